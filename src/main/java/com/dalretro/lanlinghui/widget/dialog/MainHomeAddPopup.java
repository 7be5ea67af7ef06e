/*
 * Shows a popup of publish choices above an anchor view and forwards the chosen one to an
 * ItemClickListener. The constructor inflates the layout, sizes the window to its content and
 * makes it focusable and closable by outside touches. It then binds the four choice views to
 * onClick. The live choice is shown only if MyApp's isOpenLive flag is set when the popup is
 * constructed. Each choice notifies the optional listener and then closes the popup.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MainHomeAddPopup extends PopupWindow implements View.OnClickListener {
    private final Context context;
    private final View view;
    public LinearLayout publishVideo;
    public LinearLayout publishStudy;
    public LinearLayout publishPicture;
    public LinearLayout publishLive;

    public MainHomeAddPopup(Context mContext) {
        super(mContext);
        this.context = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_tips_publish_video, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // An empty background drawable is set so that, together with setOutsideTouchable, touches
        // outside the window close it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        initView(view);

    }

    private void initView(View view) {
        publishLive = view.findViewById(R.id.publishLive);
        publishStudy = view.findViewById(R.id.publishStudy);
        publishVideo = view.findViewById(R.id.publishVideo);
        // The field publishPicture holds the publishDynamic view, whose click reports
        // setOnPublishDynamic.
        publishPicture = view.findViewById(R.id.publishDynamic);
        // The flag is read only here, so a later change takes effect only in a newly constructed
        // popup.
        if (MyApp.getInstance().isOpenLive) {
            publishLive.setVisibility(View.VISIBLE);
        } else {
            publishLive.setVisibility(View.GONE);
        }
        publishLive.setOnClickListener(this);
        publishStudy.setOnClickListener(this);
        publishVideo.setOnClickListener(this);
        publishPicture.setOnClickListener(this);

    }

    private ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;

    }

    public interface ItemClickListener {
        void setOnPublishLive();

        void setOnPublishVideo();

        void setOnPublishStudy();

        void setOnPublishDynamic();
    }

    public void show(View view) {
        // Measuring with 0, 0 (unspecified in both directions) gives the content's natural size
        // before the window is shown. The height offset below needs that size.
        this.view.measure(0, 0);
        int[] location = new int[2];
        // The x offset assumes a popup 350 dp wide: on a 1080 px screen at density 3, (1080 -
        // 1050) / 2 = 15 px. The y offset is the anchor's top minus the popup's height.
        view.getLocationOnScreen(location);
        // Centered horizontally, placed right above the anchor view
        showAtLocation(view, Gravity.NO_GRAVITY, (ScreenUtils.getScreenWidth() - UIUtil.dip2px(context, 350)) / 2, location[1] - this.view.getMeasuredHeight());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publishLive:
                if (mListener != null) {
                    mListener.setOnPublishLive();
                }
                dismiss();
                break;
            case R.id.publishStudy:
                if (mListener != null) {
                    mListener.setOnPublishStudy();
                }
                dismiss();
                break;
            case R.id.publishDynamic:
                if (mListener != null) {
                    mListener.setOnPublishDynamic();
                }
                dismiss();
                break;
            case R.id.publishVideo:
                if (mListener != null) {
                    mListener.setOnPublishVideo();
                }
                dismiss();
                break;
        }

    }

}
