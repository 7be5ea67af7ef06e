/*
 * Renders an answer's content as a mixed list of blocks, choosing a text layout for item type 0
 * and an image layout for type 1. A single GestureDetector, shared by all text rows, turns double
 * taps into clickText callbacks that carry screen coordinates. Image taps report the item's
 * content string through clickImg. Image rows are sized to the screen width minus 24dp while
 * keeping the aspect ratio, using the stored width and height when both are non-zero and the
 * loaded bitmap's own size otherwise. With no callback set, taps are ignored.
 */
package com.dalretro.lanlinghui.adapter.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.question.RequestQuestion;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class QuestionAnswerDetailAdapter extends BaseMultiItemQuickAdapter<RequestQuestion, BaseViewHolder> {

    private CallBack callBack;

    public QuestionAnswerDetailAdapter(Context context) {
        addItemType(0, R.layout.item_question_answer_text);
        addItemType(1, R.layout.item_question_answer_img);

        // Built once per adapter and reused by every text row's touch listener, so all text blocks
        // report double taps through the same listener.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callBack != null) {
                    // Raw coordinates are relative to the screen, not to the tapped view.
                    callBack.clickText(e.getRawX(),e.getRawY());
                }
                return super.onDoubleTap(e);
            }
        });
    }

    private static final long CLICK_INTERVAL_TIME = 300;
    private static long lastClickTime;

    private final GestureDetector gestureDetector;

    @Override
    protected void convert(BaseViewHolder helper, RequestQuestion item) {

        switch (item.getItemType()) {
            case 0:

                TextView tvText = helper.getView(R.id.tv_text);
                tvText.setText(item.getContent());

                tvText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Every event on the text goes to the detector, and returning true
                        // consumes it, so the TextView's own touch handling does not receive these
                        // events.
                        gestureDetector.onTouchEvent(event);
                        return true;
                    }
                });

                break;
            case 1:

                RoundedImageView imageView = helper.getView(R.id.image);
                // Records which item this recycled view is currently bound to, so the asynchronous
                // load below can check it.
                imageView.setTag(R.id.image, item);

                // A zero in either dimension means the size is unknown, so the bitmap is loaded
                // first and measured before the height is set.
                if (item.getWidth() == 0 || item.getHeight() == 0) {

                    Glide.with(getContext())
                            .asBitmap()
                            .load(item.getContent())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {

                                    // The view may have been rebound to another item while the
                                    // bitmap was loading. On a mismatch the result is dropped so
                                    // the wrong image is never shown.
                                    if (imageView.getTag(R.id.image) != item) {
                                        return;
                                    }

                                    int width = resource.getWidth();
                                    int height = resource.getHeight();

                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                                    int screenWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 24);
                                    // The height is scaled by the available width over the bitmap
                                    // width. Example: a 1080px screen at density 3 leaves 1080 −
                                    // 72 = 1008px; a 500×250 bitmap then gets a height of 250 ×
                                    // 1008 / 500 = 504px.
                                    layoutParams.height = (int) (height * (1.0 * screenWidth / width));

                                    imageView.setLayoutParams(layoutParams);

                                    imageView.setImageBitmap(resource);
                                }

                                // The bitmap is handed straight to the view and no reference is
                                // kept, so there is nothing to release here.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                } else {
                    // With a known size, the layout height is set right away and Glide fills the
                    // view directly. This branch is only reached when the width is non-zero, so
                    // the division below is safe.
                    Glide.with(getContext()).load(item.getContent()).into(imageView);

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    int screenWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 24);
                    layoutParams.height = (int) (item.getHeight() * (1.0 * screenWidth / item.getWidth()));

                    imageView.setLayoutParams(layoutParams);

                }

                // Reports the item's content string, the same value used as the image load source.
                imageView.setOnClickListener(v -> {
                    if (callBack != null) {
                        callBack.clickImg(item.getContent());
                    }
                });

                break;
        }

    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void clickText(float rawX, float rawY);

        void clickImg(String content);
    }
}
