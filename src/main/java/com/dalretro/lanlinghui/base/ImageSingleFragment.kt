/*
 * Shows one image in a zoomable subsampling view, downloaded from the URL passed to newInstance.
 * requestData finds the view, starts the download and passes taps to the parent. The download's
 * bytes are decoded into a bitmap on an IO thread and set on the view on the main thread.
 * mDisposable holds the subscription so onDestroyView can cancel it.
 */
package com.dalretro.lanlinghui.base

import android.graphics.BitmapFactory
import android.os.Bundle

import com.elvishew.xlog.XLog
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.dalretro.lanlinghui.R
import com.dalretro.lanlinghui.base.net.RetrofitManager
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Description: 单个图片展示
 */
class ImageSingleFragment :
    LazyLoadFragment() {
    companion object {
        private const val IMAGE_URL = "image_url"

        /**
         * Putting the URL in the arguments bundle keeps it when the fragment is recreated;
         * requestData reads it back under the same key.
         */
        fun newInstance(imageUrl: String):ImageSingleFragment{
            val args = Bundle()
            args.putString(IMAGE_URL,imageUrl)
            val fragment = ImageSingleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mScaleImageView: SubsamplingScaleImageView
    override fun getLayoutId(): Int {
        return R.layout.dialog_image_single
    }

    private var mDisposable: Disposable? = null
    override fun requestData() {
        // The view must be looked up before loadImageBitmap runs, because the success callback
        // writes into it.
        mScaleImageView = mRootView.findViewById(R.id.scale_image_view)
        arguments?.getString(IMAGE_URL)?.let {
            loadImageBitmap(it)
        }
        // A tap on the image is passed to the viewer this page sits in; this fragment never closes itself.
        mScaleImageView.setOnClickListener {
            (parentFragment as ImageMultipleDismiss).imageDismiss()
        }

    }

    private fun loadImageBitmap(imgUrl:String){
        mDisposable = RetrofitManager.getRetrofitManager().imageService
            .downloadPicFromNet(imgUrl)
            .map { t ->
                val bytes = t.bytes()
                // Bytes that are not a decodable image give null here; RxJava 2 rejects null in
                // map, so the error callback logs it and no bitmap is set.
                BitmapFactory.decodeByteArray(bytes,0,bytes.size)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({bitmap->
                mScaleImageView.setImage(ImageSource.bitmap(bitmap))
            },{e->
                XLog.e("imageLoad $e")
            })
    }

    /**
     * Disposing first stops a late download from calling setImage on a view that is being torn
     * down.
     */
    override fun onDestroyView() {
        mDisposable?.let {
            if (!it.isDisposed){
                it.dispose()
            }
        }
        super.onDestroyView()
    }

}
