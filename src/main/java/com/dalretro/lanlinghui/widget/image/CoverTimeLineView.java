/*
 * A RelativeLayout holding a VideoFrameView thumbnail strip and a slider image, inflated from
 * cover_video_timeline. On construction it sizes the strip to the screen width and gives it an
 * empty bitmap list. Callers then push frames one at a time through addData and set the length
 * with setDuration. The context must be an Activity, because initViews casts it to read the window
 * size.
 */
package com.dalretro.lanlinghui.widget.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretro.lanlinghui.R;

import java.util.ArrayList;

public class CoverTimeLineView extends RelativeLayout {

    private VideoFrameView mVideoProgressView;
    private ImageView mImageSlider;

    private Activity mActivity;

    public CoverTimeLineView(Context context) {
        super(context);
        initViews();
    }

    public CoverTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CoverTimeLineView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // Throws ClassCastException when the view is built with a context that is not an Activity.
        mActivity = (Activity) getContext();
        inflate(getContext(), R.layout.cover_video_timeline,
                CoverTimeLineView.this);
        mImageSlider = (ImageView)findViewById(R.id.iv_player_slider);
        mVideoProgressView = (VideoFrameView) findViewById(R.id.video_progress_view);
        initVideoProgressLayout();
    }


    public void initVideoProgressLayout() {
        Point point = new Point();
        // getSize fills the point with the display size in pixels; only the x value is used, as
        // the strip width.
        mActivity.getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        ArrayList<Bitmap> dataList = new ArrayList<>();
        mVideoProgressView.setViewWidth(screenWidth);
        mVideoProgressView.setThumbnailData(dataList);
    }

    public void addData(Bitmap bitmap){
        // Null bitmaps are dropped without any notice.
        if (mVideoProgressView != null&&bitmap != null){
            mVideoProgressView.addBitmap(bitmap);
        }
    }

    public void setDuration(long duration){
        mVideoProgressView.setDuration(duration);
    }

    public VideoFrameView getVideoProgressView() {
        return mVideoProgressView;
    }
}
