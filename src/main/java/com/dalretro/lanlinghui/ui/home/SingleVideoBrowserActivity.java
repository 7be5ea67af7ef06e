/*
 * Opens one short video by id inside the shared video browser fragment. initData requests the
 * video's detail, and on success showVideo wraps it as a one-item list in an argument bundle. It
 * then adds ComplexVideoBrowserFragment to the flLayout container. A failed request closes the
 * screen, and activity results are passed to the Tencent SDK with iuiListener.
 */
package com.dalretro.lanlinghui.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * 单个短视频浏览 (from a chat card or a push).
 * Loads the one short video by id and shows it in the video browser, like the video browser screen
 * does for a list ({@link ComplexVideoBrowserActivity}).
 */
public class SingleVideoBrowserActivity extends BaseActivity {

    /**
     * Also written by the push-notification routing.
     */
    public static final String VIDEO_ID = "VIDEO_ID";
    /**
     * Browser "from" type of a single, unpaged video list.
     */
    private static final int FROM_TYPE_SINGLE = 8;

    public static void start(Context context, int videoId) {
        Intent intent = new Intent(context, SingleVideoBrowserActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        // A context that is not an Activity needs the new-task flag for startActivity to work.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.video_broswer_activity_video_main;
    }

    @Override
    public void initData() {
        // Status bar icons are set to a light, not dark, font over the video.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // A missing extra becomes id 0, which is still requested.
        int videoId = getIntent().getIntExtra(VIDEO_ID, 0);
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .fetchVideoDetail(videoId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<VideoDetail>() {
                    @Override
                    public void onNext(VideoDetail videoDetail) {
                        showVideo(videoDetail.coverVideoInfo());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        SingleVideoBrowserActivity.this.onError(t);
                        // Finishing after the error leaves no empty screen behind.
                        finish();
                    }
                });
    }

    private void showVideo(VideoInfo videoInfo) {
        ArrayList<VideoInfo> list = new ArrayList<>();
        list.add(videoInfo);
        Bundle bundle = new Bundle();
        bundle.putInt("video_extra_from_type", FROM_TYPE_SINGLE);
        // The single video is sent with a page size and page number of 0, an empty keyword and
        // account id -1; position 0 selects it in the one-item list.
        bundle.putInt("video_page_size", 0);
        bundle.putInt("video_page_no", 0);
        bundle.putString("video_search_key_word", "");
        bundle.putSerializable("video_video_list", list);
        bundle.putInt("video_position", 0);
        bundle.putInt("video_account_id", -1);
        // Committing after the state is saved throws, and a finishing activity has no use for the
        // fragment, so in either case the video is simply not shown.
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flLayout, ComplexVideoBrowserFragment.newInstance(bundle))
                    .commit();
        }
    }

    /**
     * Shares started from the browser report back through QQ's result.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, Tencent.onActivityResultData receives every activity result and
        // reports through iuiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
