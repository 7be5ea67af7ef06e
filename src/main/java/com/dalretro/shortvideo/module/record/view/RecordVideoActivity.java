/*
 * Hosts the capture screen for photos (mode 1) or videos (mode 2) and returns a result to the
 * caller. The start helpers put the mode and the gallery pick limit into the intent. initData
 * copies the intent's recording settings into the shared UGCKitRecordConfig and wires up the
 * view's callbacks. onStart requests camera, audio and storage permissions before starting the
 * preview, and onStop stops it. A recorded video goes to the editor; a picked video gets a cover
 * frame and goes to the cutter. A camera or gallery photo is returned with a type flag, and a
 * PublishVideoEvent or an OK from the editor or cutter closes this screen with RESULT_OK.
 */
package com.dalretro.shortvideo.module.record.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.PublishVideoEvent;
import com.dalretro.shortvideo.module.edit.TCVideoCutActivity;
import com.dalretro.shortvideo.module.edit.TCVideoEditorActivity;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.ui.ARoute;
import com.ui.GlideEngine;
import com.ui.InternationalizationActivity;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ------------- Description -------------
 * 视频录制/拍照页面
 * 支持从相册选择图片或视频
 * ---------------------------------------
 */
public class RecordVideoActivity extends InternationalizationActivity implements RecordVideoView.StateListener {

    /**
     * Request codes that startVideo and startImage respectively pass to startActivityForResult.
     */
    public static final int RECORD_VIDEO_REQUEST_CODE = 70;
    public static final int RECORD_IMAGE_REQUEST_CODE = 71;

    private RecordVideoView recordVideoView;
    /**
     * Copies of the intent's recording settings. After initData, only mResolution and
     * mRecommendQuality are read again (in onRecordCompleted), plus mRecordMode (in onClickAlbum).
     */
    private int mMinDuration;
    private int mMaxDuration;
    private int mAspectRatio;
    private int mRecommendQuality;
    private int mResolution;
    private int mVideoBitrate;
    private int mFps;
    private int mGop;
    private int mOrientation;
    private boolean mTouchFocus;
    private boolean mNeedEdit;

    /**
     * Intent extra keys: RECORD_MODE holds 1 for photos or 2 for video, and RECORD_NUM holds the
     * maximum number of gallery picks in photo mode.
     */
    private static final String RECORD_MODE = "record_mode";
    private static final String RECORD_NUM = "record_num";
    private int mRecordMode;

    /**
     * All four must be granted in onStart, or the screen shows a refusal toast and closes.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    public static void startVideo(Activity activity) {
        Intent intent = new Intent(activity, RecordVideoActivity.class);
        intent.putExtra(RECORD_MODE,2);
        activity.startActivityForResult(intent, RECORD_VIDEO_REQUEST_CODE);
    }

    /**
     * maxSelect is read back in onClickAlbum as the gallery pick limit, which defaults to 1 when
     * the extra is missing.
     */
    public static void startImage(Activity activity, int maxSelect) {
        Intent intent = new Intent(activity, RecordVideoActivity.class);
        intent.putExtra(RECORD_MODE,1);
        intent.putExtra(RECORD_NUM,maxSelect);
        activity.startActivityForResult(intent, RECORD_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content is set, so initWindowParam runs
        // ahead of setContentView.
        initWindowParam();
        setContentView(R.layout.sv_activity_record_video);
        recordVideoView = findViewById(R.id.recordVideoView);
        // The layout's status view is handed to ImmersionBar as the view that stands in for the
        // status bar.
        ImmersionBar.with(this).statusBarView(recordVideoView.getStatusView()).init();
        initData();
        // Registered here and unregistered in onDestroy, so onMessageEvent can close the screen
        // while the activity exists.
        EventBus.getDefault().register(this);
        //预先初始化视频编辑SDK
        VideoEditerSDK.getInstance().initSDK(null);
    }

    private void initWindowParam() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each missing extra falls back to a literal default: durations of 5000 and 15000 ms,
            // resolution 2, bitrate 6500, 20 fps and GOP 3. The recommended quality defaults to
            // -1, which onRecordCompleted treats as no override.
            mMinDuration = intent.getIntExtra("record_config_min_duration", 5000);
            mMaxDuration = intent.getIntExtra("record_config_max_duration", 15000);
            mAspectRatio = intent.getIntExtra("record_config_aspect_ratio", 0);
            mRecommendQuality = intent.getIntExtra("record_config_recommend_quality", -1);
            mResolution = intent.getIntExtra("record_config_resolution", 2);
            mVideoBitrate = intent.getIntExtra("record_config_bite_rate", 6500);
            mFps = intent.getIntExtra("record_config_fps", 20);
            mGop = intent.getIntExtra("record_config_gop", 3);
            mOrientation = intent.getIntExtra("record_config_home_orientation", 1);
            mTouchFocus = intent.getBooleanExtra("record_config_touch_focus", false);
            mNeedEdit = intent.getBooleanExtra("record_config_go_editer", true);
            // With no mode extra, the screen falls back to photo mode 1.
            mRecordMode = intent.getIntExtra(RECORD_MODE,1);

            // The settings go into the shared UGCKitRecordConfig singleton and are then handed to
            // the view. When the intent is null, nothing is written and the fields keep their zero
            // values.
            UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
            config.mMinDuration = mMinDuration;
            config.mMaxDuration = mMaxDuration;
            config.mAspectRatio = mAspectRatio;
            config.mQuality = mRecommendQuality;
            config.mVideoBitrate = mVideoBitrate;
            config.mResolution = mResolution;
            config.mFPS = mFps;
            config.mGOP = mGop;
            config.mHomeOrientation = mOrientation;
            config.mTouchFocus = mTouchFocus;
            config.mIsNeedEdit = mNeedEdit;
            config.mRecordMode = mRecordMode;
            recordVideoView.setConfig(config);
        }

        recordVideoView.setCurrentRecordMode(mRecordMode);
        recordVideoView.setStateListener(this);
        recordVideoView.setOnRecordVideoListener(new RecordVideoView.OnRecordVideoListener() {
            @Override
            public void onClickAlbum() {
                // Mode 1 opens the image gallery with the caller's pick limit, cropping and
                // compression. Any other mode opens ChooseVideoActivity. The results come back in
                // onActivityResult under PictureConfig.CHOOSE_REQUEST or
                // VIDEO_CHOOSE_REQUEST_CODE.
                if (mRecordMode == 1) {
                    int maxSelectNum = intent.getIntExtra(RECORD_NUM,1);
                    PermissionX.init(RecordVideoActivity.this).
                            permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        PictureSelector.create(RecordVideoActivity.this).openGallery(PictureMimeType.ofImage())
                                                .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                                .maxSelectNum(maxSelectNum)
                                                .imageEngine(new GlideEngine())
                                                .isEnableCrop(true)
                                                .isCompress(true)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    } else {
                                        ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                                    }
                                }
                            });

                } else {
                    PermissionX.init(RecordVideoActivity.this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    // If storage access is refused, the video picker is simply not
                                    // opened and no message is shown.
                                    if (allGranted) {
                                        ChooseVideoActivity.start(RecordVideoActivity.this);
                                    }
                                }
                            });
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so the preview restarts each time the activity returns to
        // the foreground after onStop stopped it.
        PermissionX.init(this)
                .permissions(PERMISSIONS)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            recordVideoView.start();
                        } else {
                            ToastUtil.showToast(getString(R.string.permission_refuse_tip));
                            finish();
                        }
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
        recordVideoView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recordVideoView.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish-on-back does not happen here; handling is
        // left to the view.
        recordVideoView.backPressed();
    }

    /**
     * Delivered on the main thread. A published video ends this screen with RESULT_OK for the
     * caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishVideoEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancellation from any child screen is ignored, and
        // this screen stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == ChooseVideoActivity.VIDEO_CHOOSE_REQUEST_CODE) {
                if (data != null) {
                    TCVideoFileInfo info = data.getParcelableExtra("key_tc_video_file_info");
                    // Cover extraction runs off the main thread. It takes the frame at 1
                    // microsecond, snapped to the closest sync frame, stores it on the info and
                    // saves it to a file whose path becomes the thumb path. The finally block
                    // releases the retriever even when setDataSource or frame extraction throws.
                    Flowable.just(info).map(new Function<TCVideoFileInfo, TCVideoFileInfo>() {
                        @Override
                        public TCVideoFileInfo apply(TCVideoFileInfo videoFileInfo) throws Exception {
                            //默认取第一帧作为封面图
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(videoFileInfo.getFilePath());
                                Bitmap bitmap = retriever.getFrameAtTime(1l, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                videoFileInfo.setBitmap(bitmap);

                                File file = PublishBitmapUtils.saveImage(RecordVideoActivity.this, bitmap);
                                // If saving returns no file, the thumb path is left unchanged.
                                if (file != null) {
                                    videoFileInfo.setThumbPath(file.getAbsolutePath());
                                }
                                return videoFileInfo;
                            } finally {
                                retriever.release();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<TCVideoFileInfo>() {
                                @Override
                                public void accept(TCVideoFileInfo videoFileInfo) throws Exception {
                                    String filePath = videoFileInfo.getFilePath();
                                    String fileUri = videoFileInfo.getFileUri().toString();
                                    String thumbPath = videoFileInfo.getThumbPath();
                                    // Back on the main thread, the video's path, URI string and
                                    // cover path go to the cutter, whose OK result is handled
                                    // further down.
                                    TCVideoCutActivity.start(RecordVideoActivity.this, filePath, fileUri, thumbPath);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failure is only logged, and the user stays on the
                                    // recording screen.
                                    XLog.e("choose video cover error", throwable);
                                }
                            });
                }
            } else if (requestCode == TCVideoEditorActivity.REQUEST_CODE) {
                // An OK from the editor or the cutter is passed on to this screen's caller.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == TCVideoCutActivity.REQUEST_CODE) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //相册选图结果
                data.putExtra(IMAGE_RESULT_TYPE, IMAGE_RESULT_TYPE_PICTURE);
                // The gallery result intent is returned as it is, tagged with
                // IMAGE_RESULT_TYPE_PICTURE so the caller can tell it apart from a camera photo.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }


    @Override
    public void onRecordCompleted(UGCKitResult result) {
        // The recommended quality overrides the configured resolution only for the values 0, 2 and
        // 3, each mapping to the same number. For example, the default quality of -1 keeps
        // mResolution, which itself defaults to 2.
        int resolution = mResolution;
        if (mRecommendQuality == 0) {
            resolution = 0;
        } else if (mRecommendQuality == 2) {
            resolution = 2;
        } else if (mRecommendQuality == 3) {
            resolution = 3;
        }
        //录制完成跳转到编辑页面
        TCVideoEditorActivity.start(this, resolution, result.outputPath, result.coverPath);
    }

    @Override
    public void onRecordCancel() {
        //录制取消，退出录制
        finish();
    }

    @Override
    public void onTakeCompleted(Uri uri, Bitmap thumbnail) {
        String filePath = "";
        // A URI without an authority, such as a file URI, already carries the path. Otherwise the
        // media store is queried for the DATA column of the first row to get the file path.
        if (TextUtils.isEmpty(uri.getAuthority())) {
            filePath = uri.getPath();
        } else {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor == null) {
                XLog.e("onTakeCompleted cursor error");
                // Without a cursor, no result is set and the screen stays open.
                return;
            }
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.
                    getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        }
        successively(filePath);
    }

    //返回拍照结果
    private void successively(String filePath) {
        // An empty path stops here without setting a result or closing the screen.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The photo result screen shows that the photo is taken, over the caller that gets it.
        ARouter.getInstance().build(ARoute.IMAGE_PHOTO_ACTIVITY).withString(IMAGE_RESULT_DATA, filePath).navigation(this);
        // The caller receives the camera type flag and the file path under IMAGE_RESULT_DATA, the
        // same key that was passed to the photo screen.
        Intent intent = new Intent();
        intent.putExtra(IMAGE_RESULT_TYPE, IMAGE_RESULT_TYPE_CAMERA);
        intent.putExtra(IMAGE_RESULT_DATA, filePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Result keys: IMAGE_RESULT_TYPE tells camera results (1) from gallery results (2), and
     * IMAGE_RESULT_DATA carries the camera photo's file path.
     */
    public static final String IMAGE_RESULT_TYPE = "image_result_type";

    public static final int IMAGE_RESULT_TYPE_CAMERA = 0x01;

    public static final int IMAGE_RESULT_TYPE_PICTURE = 0x02;

    public static final String IMAGE_RESULT_DATA = "image_result_data";

}
