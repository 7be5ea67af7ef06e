/*
 * A three-column grid for choosing images and videos, backed by ImageAdapter over a list of
 * LocalMedia. While fewer than maxSelectNum items are chosen, the list ends with a placeholder
 * entry whose path is null. setImages, the delete handler and the gallery result each append it
 * again, and openFile and getSelList strip it before handing data out. After storage permission is
 * granted, tapping the placeholder opens PictureSelector's gallery and tapping a real item
 * previews it. setActivity must be called before any tap, since PictureSelector is created from
 * mActivity.get().
 */
package com.dalretro.lanlinghui.widget.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.dalretro.lanlinghui.R;
import com.ui.ClickLimit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择器
 */
public class SelectImageView extends RelativeLayout {

    String TAG = "SelectImageView";
    private WeakReference<Activity> mActivity;
    /**
     * The limit read by every placeholder check, by the gallery's image and video limits, and by
     * getSelList.
     */
    private int maxSelectNum = 9;
    private final RecyclerView mRvImage;
    private final ImageAdapter mAdapter;
    /**
     * Passed to openGallery; the default ofAll lists both images and videos.
     */
    private int openType = PictureMimeType.ofAll();

    private final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Replaced by setImages and by gallery results; the adapter's own data is the source that the
     * click handlers and getSelList read.
     */
    private List<LocalMedia> Images = new ArrayList<>();
    private OnResultCallbackListener<LocalMedia> mCallbackListener;

    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public SelectImageView(Context context) {
        this(context,null);
    }
    public SelectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_select_image, this);
        mRvImage = view.findViewById(R.id.rv_img);
        mRvImage.setLayoutManager(new GridLayoutManager(context, 3));
        // Seeds one placeholder so that an empty picker still shows the add cell.
        Images.add(new LocalMedia());
        mAdapter = new ImageAdapter(Images);
        mRvImage.setAdapter(mAdapter);
        initListener();
    }

    public void setImages(List<LocalMedia> images) {
        // Copies the caller's list, so appending the placeholder leaves their list untouched.
        Images = new ArrayList<>(images);
        // With the default limit of 9, three real images become four entries including the
        // placeholder, while nine images get none. A list already ending in a placeholder is not
        // given a second one.
        if (Images.size() < maxSelectNum
                && (Images.isEmpty() || Images.get(Images.size() - 1).getPath() != null)) {
            Images.add(new LocalMedia());
        }
        mAdapter.setNewInstance(Images);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // If the user denies the request, onDenied is empty and the tap does nothing.
                if (!PermissionUtils.isGranted(PERMISSIONS_STORAGE)) {
                    PermissionUtils.permission(PERMISSIONS_STORAGE).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            openFile(adapter, position);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {

                        }
                    }).request();
                } else {
                    openFile(adapter, position);
                }

            }
        });
        mAdapter.addChildClickViewIds(R.id.iv_delete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                {
                    // After removal, a placeholder is appended when the count is below the limit
                    // and the last entry is real. For example, deleting one of nine full slots
                    // leaves eight images plus the placeholder.
                    adapter.removeAt(position);
                    if (mAdapter.getData().size() < maxSelectNum) {
                        if (mAdapter.getData().size() <= 0) {
                            mAdapter.addData(new LocalMedia());
                        } else if (mAdapter.getData().get(mAdapter.getData().size() - 1).getPath() != null) {
                            mAdapter.addData(new LocalMedia());
                        }
                    }
                }
            }
        });
    }

    private void openFile(BaseQuickAdapter<?, ?> adapter, int position) {
        LocalMedia item = (LocalMedia) adapter.getItem(position);
        List<LocalMedia> data = mAdapter.getData();
        List<LocalMedia> realMedia = new ArrayList<>();
        // Strips the trailing placeholder. Three images plus the placeholder become a three-item
        // list, which is used both as the gallery's preselection and as the preview list.
        if (data.size() <= maxSelectNum && data.get(data.size() - 1).getPath() == null) {
            realMedia.addAll(data.subList(0, data.size() - 1));
            data = realMedia;
            LogUtils.d("subList");
        } else {
            LogUtils.d("data");
        }
        LogUtils.d("" + data.size());
        // A null path means the add cell was tapped, so the gallery opens with the current items
        // already selected.
        if (item.getPath() == null) {
            showPhoto(data);
        } else {
            // Only video and image types are handled; other MIME types fall through with no
            // action.
            switch (PictureMimeType.getMimeType(item.getMimeType())) {
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(mActivity.get()).externalPictureVideo(item.getPath());
                    break;
                case PictureConfig.TYPE_IMAGE:
                    // 图片预览
                    PictureSelector.create(mActivity.get())
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .openExternalPreview(position, data);
                    break;
            }
        }
    }

    private void showPhoto(List<LocalMedia> selectList) {
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.pictureOriginalFontColor = Color.WHITE;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // mActivity.get() returns null if setActivity was never called or the activity has been
        // collected.
        PictureSelector.create(mActivity.get())
                .openGallery(openType)
                .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)///单选或多选
                .isWeChatStyle(true)// 微信风格样式
                .isCamera(true)
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .maxSelectNum(maxSelectNum)
                .maxVideoSelectNum(maxSelectNum)///最大视频可选数量
                .imageSpanCount(4)// 每行显示个数
                .selectionData(selectList)// 是否传入已选图片
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCompress(true)
                .isAndroidQTransform(true) // Android Q版本下是否需要拷贝文件至应用沙盒内
                .isWithVideoImage(true)// 图片和视频是否可以同选
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                        }
                        // The listener receives the same list object that then gains the
                        // placeholder below.
                        if (mCallbackListener != null) {
                            mCallbackListener.onResult(result);
                        }
                        if (result.size() < maxSelectNum){
                            result.add(new LocalMedia());
                        }
                        // The result list itself becomes the adapter's data, with the placeholder
                        // appended when below the limit.
                        mAdapter.setNewInstance(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void setCallbackListener(OnResultCallbackListener<LocalMedia> callbackListener) {
        mCallbackListener = callbackListener;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        // A new limit does not change the current list; it takes effect at the next set, delete or
        // gallery result.
        this.maxSelectNum = maxSelectNum;
    }

    public List<LocalMedia> getSelList() {
        // Below the limit, the last entry is taken to be the placeholder and is left out. At
        // exactly the limit, slot maxSelectNum - 1 is checked for a placeholder. The sublists are
        // views backed by the adapter's data, not copies. For example, with a limit of 9 and five
        // entries, the first four are returned.
        if (mAdapter.getData().size() < maxSelectNum) {
            return mAdapter.getData().subList(0,mAdapter.getData().size()-1);
        } else if (mAdapter.getData().size() == maxSelectNum) {
            if (mAdapter.getData().get(maxSelectNum-1).getPath() == null){
                return mAdapter.getData().subList(0,mAdapter.getData().size()-1);
            }
            return mAdapter.getData();
        }
        return mAdapter.getData();
    }

    public void setOpenType(int openType) {
        // Read only when the gallery opens, so a change applies to the next tap on the add cell.
        this.openType = openType;
    }
}
