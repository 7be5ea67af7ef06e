/*
 * Shows a full-screen, swipeable pager of images from a URL list, opening at a given index, and
 * saves the current image to the device gallery. newInstance packs the URLs and start index into
 * arguments, and onCreate reads them back before onCreateView builds one child page per URL. The
 * "n/total" counter is updated as pages change. The save button downloads the current image,
 * writes it to a file off the main thread, then registers that file with the media store. The last
 * download subscription is disposed when the view is destroyed.
 */
package com.dalretro.lanlinghui.base

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.dalretro.lanlinghui.R
import com.dalretro.lanlinghui.base.net.RetrofitManager
import com.dalretro.lanlinghui.manager.RxPagerAdapter
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils
import com.ui.BaseApplication
import com.ui.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import okhttp3.ResponseBody

class ImageMultipleFragment: ImmersionFragment2(), ImageMultipleDismiss {

    /**
     * 图片链接
     */
    private var imageUrls: ArrayList<String>? = null
    /**
     * 图片位置
     */
    private var position: Int = 0
    /**
     * 根布局
     */
    private lateinit var rootView: View
    /**
     * ViewPager
     */
    private lateinit var mViewPager: ViewPager

    private var isShow = false
    private var mDisposable: Disposable? = null

    private val fragmentList: MutableList<Fragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
        imageUrls = arguments?.getStringArrayList(IMAGE_URL_LIST)
        // The arguments must have been set, as newInstance does, or the !! throws here.
        position = arguments?.getInt(IMAGE_POSITION, 0)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setWindowAnimations(R.style.dialogSlideAnim) //添加动画
        rootView = inflater.inflate(R.layout.dialog_image_multiple, container, false)
        val bgView: RelativeLayout = rootView.findViewById(R.id.fragment_bg)
        // 255 keeps the background fully opaque.
        bgView.background.alpha = 255
        mViewPager = rootView.findViewById(R.id.viewPager)
        // Pages are added in list order, so a pager index is also an index into imageUrls, which
        // the save button relies on.
        imageUrls?.forEach {imageUrl->
            fragmentList.add(ImageSingleFragment.newInstance(imageUrl))
        }
        // childFragmentManager makes the pages children of this fragment, so they share its
        // lifecycle.
        mViewPager.adapter = RxPagerAdapter(    childFragmentManager,fragmentList)
        val tvNum: TextView = rootView.findViewById(R.id.tvNum)
        val tvSave: TextView = rootView.findViewById(R.id.tvSave)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {


            }

            override fun onPageSelected(position: Int) {
                // The counter is 1-based, e.g. selecting index 2 of 5 URLs shows "3/5".
                tvNum.text = "${(position + 1)}/${imageUrls?.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        tvSave.setOnClickListener{
            val currentItem = mViewPager.currentItem
            // Because page order matches URL order, currentItem selects the URL of the image on
            // screen.
            val imageUrl: String? = imageUrls?.get(currentItem)
            if (imageUrl != null) {
                loadImageBitmap(imageUrl)
            }

        }
        // This is set after the adapter is attached, so the index refers to pages that already
        // exist.
        mViewPager.currentItem = position

        // The counter is set directly here so it shows the start page before any swipe, e.g.
        // position 0 of 4 shows "1/4".
        tvNum.text = "${(position + 1)}/${imageUrls?.size}"

        return rootView
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .titleBarMarginTop(R.id.toolbar)
            .statusBarColor(android.R.color.black)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun imageDismiss() {
        dismiss()
    }
    /**
     * The body is read and decoded, then saved on the io scheduler, and the result arrives on the
     * main thread. saveImage's result is used as a File: its name, path and length feed the media
     * store row.
     */
    private fun loadImageBitmap(imgUrl: String) {
        mDisposable = RetrofitManager.getRetrofitManager().getImageService().downloadPicFromNet(imgUrl)
            .map { body: ResponseBody ->
                val bytes = body.bytes()
                // If the bytes can't be decoded, the platform null fails the non-null Bitmap type
                // and the chain ends in the error callback.
                val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.size)
                PublishBitmapUtils.saveImage(requireContext(), bitmap)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val contentResolver = requireContext().contentResolver
                val values = ContentValues()
                values.put(MediaStore.Images.Media.TITLE, it.name)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, it.name)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis())
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
                values.put(MediaStore.Images.Media.ORIENTATION, 0)
                values.put(MediaStore.Images.Media.DATA, it.absolutePath)
                values.put(MediaStore.Images.Media.SIZE, it.length())
                // This adds a gallery row pointing at the saved file's absolute path, with all
                // three date columns set to the current time.
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // The scanner broadcast asks the system to index the same file as well.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(it)
                requireContext().sendBroadcast(intent)
                ToastUtil.showToast(
                    BaseApplication.getApplication()
                        .getString(R.string.video_saved_to_phone_album)
                )
            },{
                // On a download, decode or save failure the error is only logged, and no toast is
                // shown.
                XLog.e("imageLoad $it")
            })

    }
    override fun onDestroyView() {
        // Disposing before super keeps a late success callback from calling requireContext after
        // the view is gone.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        super.onDestroyView()
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes the arguments, and onCreate, which
         * reads them.
         */
        private val IMAGE_URL_LIST = "image_url_list"
        private val IMAGE_POSITION = "image_position"

        /**
         * @param imageUrls 显示的图片
         */
        fun newInstance(imageUrls: ArrayList<String>, position:Int): ImageMultipleFragment {
            val args = Bundle()
            args.putStringArrayList(IMAGE_URL_LIST, imageUrls)
            args.putInt(IMAGE_POSITION, position)
            val fragment = ImageMultipleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
