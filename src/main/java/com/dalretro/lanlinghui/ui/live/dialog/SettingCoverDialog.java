/*
 * A bottom popup that shows a live room's cover and replaces it with an image the host supplies.
 * Tapping the image asks the listener to pick a picture, and the host then passes the file path to
 * requestCover. requestCover fetches OSS STS upload settings, falling back to the cached
 * UploadInstance value if that request fails. The file is uploaded with OSSKt.uploadSingleFile,
 * and the returned URL goes to requestApi. requestApi previews the URL at once and saves it with
 * livePut. On success it records the URL, posts UPDATE_LIVE_COVER and dismisses. On failure it
 * shows the previous cover again.
 */
package com.dalretro.lanlinghui.ui.live.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.live.request.CreateLiveReq;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class SettingCoverDialog<Event> extends BottomPopupView {
    private ImageView image;
    private final LifecycleProvider<Event> mLifecycleProvider;
    private final int liveId;
    /**
     * The last cover known to be saved. It is set by setCover before showing and replaced only
     * after a successful livePut, and a failed save reloads it into the image.
     */
    private String liveImg;
    /**
     * Optional. With no listener set, tapping the image does nothing.
     */
    private SettingCoverListener listener;

    public SettingCoverDialog(Context context, int liveId, LifecycleProvider<Event> lifecycleProvider) {
        super(context);
        this.liveId = liveId;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        image = findViewById(R.id.image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChooseImage();
                }
            }
        });
        // Shows whatever setCover stored before the popup was created.
        Glide.with(getContext())
                .load(liveImg)
                .into(image);
    }

    /**
     * Only stores the URL and does not reload the image, so it must be called before onCreate to
     * take effect.
     */
    public void setCover(String liveImg) {
        this.liveImg = liveImg;
    }

    public void requestCover(String realPath) {
        RetrofitManager.getRetrofitManager()
                .getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new Consumer<Upload>() {
                    @Override
                    public void accept(Upload upload) throws Exception {
                        requestImage(upload, realPath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // STS failure does not stop the upload; it retries with the cached Upload
                        // from UploadInstance.
                        requestImage(UploadInstance.INSTANCE.getUpload(), realPath);
                    }
                });
    }

    private void requestImage(Upload upload, String realPath) {
        // The upload callback receives the uploaded image URL and passes it straight to the save
        // request.
        OSSKt.uploadSingleFile(getContext(),upload, new File(realPath), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String imgUrl) {
                // Stored only after the save request succeeds.
                requestApi(imgUrl);
                // The Kotlin callback returns Unit. From Java, null is returned here.
                return null;
            }
        });
    }

    private void requestApi(String url) {
        // An optimistic preview of the new URL, shown before the server has accepted it.
        Glide.with(getContext())
                .load(url)
                .into(image);
        CreateLiveReq req = new CreateLiveReq();
        // Only the cover URL is set on the request object.
        req.setCoverUrl(url);
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .livePut(liveId, req)
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        liveImg = url;
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.modification_completed));
                        // Lets other screens know the cover changed.
                        EventBus.getDefault().post(new EventBean(EventConstant.UPDATE_LIVE_COVER));
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed save is logged and shown, and the dialog stays open
                        // showing the previous cover again.
                        XLog.e(throwable.getMessage());
                        // String.valueOf keeps the toast from receiving null: a null message shows
                        // as the text "null".
                        ToastUtil.showToast(String.valueOf(throwable.getMessage()));
                        Glide.with(getContext())
                                .load(liveImg)
                                .into(image);
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_setting_cover;
    }

    public void setSettingCoverListener(SettingCoverListener listener) {
        this.listener = listener;
    }

    public interface SettingCoverListener {
        // 选择图片
        void onChooseImage();
    }
}
