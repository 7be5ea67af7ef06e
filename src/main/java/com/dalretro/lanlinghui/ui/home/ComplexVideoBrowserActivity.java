/*
 * Screen that shows a list of videos by hosting ComplexVideoBrowserFragment. Callers use one of
 * the start overloads, which pack the list, start position, paging numbers, keyword, account id
 * and a source type into a Bundle and launch the screen for a result. initData hands that Bundle
 * unchanged to the fragment. Activity results go to the Tencent SDK share handler, and pressing
 * back also opens MainActivity when the launching intent carried to_main set to true.
 */
package com.dalretro.lanlinghui.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * 视频浏览页，内容由 ComplexVideoBrowserFragment 承载
 */
public class ComplexVideoBrowserActivity extends BaseActivity {

    public static final String COMPLEX_VIDEO_BROWSER_REQUEST_DATA = "complex_video_browser_request_data";

    /**
     * Request code that every start overload passes to startActivityForResult, so the caller's
     * onActivityResult can recognise results from this screen.
     */
    public static final int COMPLEX_VIDEO_BROWSER_REQUEST_CODE = 19;


    /**
     * Launches with a ready VideoInfo list and fixed values: source type 8, page number and size
     * 0, empty keyword, position 0 and account id -1. The list is stored as a Serializable, so its
     * elements must be serializable for the intent to be delivered.
     */
    public static void start(Activity activity, ArrayList<VideoInfo> list) {
        Intent intent = new Intent(activity, ComplexVideoBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("video_extra_from_type", 8);
        bundle.putInt("video_page_size", 0);
        bundle.putInt("video_page_no", 0);
        bundle.putString("video_search_key_word", "");
        bundle.putSerializable("video_video_list", list);
        bundle.putInt("video_position", 0);
        bundle.putInt("video_account_id", -1);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, COMPLEX_VIDEO_BROWSER_REQUEST_CODE);
    }

    /**
     * Uses the same keys as the other overloads, but first maps the VideoDetail list with
     * convertVideos; the result returns to the given activity.
     */
    public static void start(Activity activity, int fromType, List<VideoDetail> list, int pos, int mPageNo, int mPageSize, int accountId, String keyword) {
        Intent intent = new Intent(activity, ComplexVideoBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("video_extra_from_type", fromType);
        bundle.putInt("video_page_size", mPageSize);
        bundle.putInt("video_page_no", mPageNo);
        bundle.putString("video_search_key_word", keyword);
        bundle.putSerializable("video_video_list", convertVideos(list));
        bundle.putInt("video_position", pos);
        bundle.putInt("video_account_id", accountId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, COMPLEX_VIDEO_BROWSER_REQUEST_CODE);
    }

    /**
     * Launches through the fragment, so the result is delivered to that fragment's
     * onActivityResult rather than the activity's; the activity argument only supplies the Context
     * for the Intent.
     */
    public static void start(Activity activity, Fragment fragment, int fromType, List<VideoDetail> list, int pos, int mPageNo, int mPageSize, int accountId, String keyword) {
        Intent intent = new Intent(activity, ComplexVideoBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("video_extra_from_type", fromType);
        bundle.putInt("video_page_size", mPageSize);
        bundle.putInt("video_page_no", mPageNo);
        bundle.putString("video_search_key_word", keyword);
        bundle.putSerializable("video_video_list", convertVideos(list));
        bundle.putInt("video_position", pos);
        bundle.putInt("video_account_id", accountId);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, COMPLEX_VIDEO_BROWSER_REQUEST_CODE);
    }

    /**
     * Maps each VideoDetail to a VideoInfo in the same order, so three details give a
     * three-element list; a null list yields an empty ArrayList rather than null.
     */
    public static ArrayList<VideoInfo> convertVideos(List<VideoDetail> list) {
        ArrayList<VideoInfo> videoInfoList = new ArrayList<>();
        if (list != null) {
            for (VideoDetail videoDetail : list) {
                videoInfoList.add(videoDetail.coverVideoInfo());
            }
        }
        return videoInfoList;
    }

    @Override
    public int getContentViewId() {
        return R.layout.video_broswer_activity_video_main;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // The whole extras Bundle is passed through, so the keys written by the start overloads
        // are the ones the fragment receives.
        ComplexVideoBrowserFragment videoBrowserFragment = ComplexVideoBrowserFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.flLayout, videoBrowserFragment).commit();
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * QQ分享回调
     */

    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            XLog.e(getString(R.string.qq_share_success));
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
            XLog.e(getString(R.string.cancel_qq_sharing));
        }

        @Override
        public void onWarning(int i) {
            XLog.e(getString(R.string.cancel_qq_sharing));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to Tencent.onActivityResultData first, whatever its request
        // code; the handleResultData call below runs only for the SDK's API request code combined
        // with one of its three share result codes.
        super.onActivityResult(requestCode, resultCode, data);


        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, iuiListener);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first. MainActivity is started afterwards only when the extra
        // to_main is true, and a missing extra counts as false.
        super.onBackPressed();
        /**
         * 如果 to_main 为 true
         */
        if (getIntent().getBooleanExtra("to_main",false)){
            MainActivity.startNew(this);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


}
