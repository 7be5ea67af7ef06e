/*
 * Renders a rich-text body as a list of WebText paragraphs in three kinds: text, image and video.
 * Image rows load a bitmap into a CustomTarget, resize the view's height to match the bitmap's
 * aspect ratio, and keep the target in a view tag so that the next bind of that view clears it
 * first. Video rows show a cover taken from the paragraph content; tapping play passes the row
 * position, TAG and URL to the shared SmallVideoHelper and its builder, then starts playback. Text
 * rows either show plain text or turn every occurrence of the keyword into a touchable span that
 * shows a toast.
 */
package com.dalretro.lanlinghui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.ToastUtil;
import com.ui.roundview.RoundFrameLayout;
import com.ui.setting.WebText;
import com.ui.span.QMUISpanTouchFixTextView;
import com.ui.span.QMUITouchableSpan;

public class WebTextViewAdapter extends BaseMultiItemQuickAdapter<WebText, BaseViewHolder> {

    /**
     * Passed with the row position to setPlayPositionAndTag so the helper can tell which list
     * started playback.
     */
    public static final String TAG = "WebTextView";

    private int screenSizeWidth = 0;
    /**
     * Shared by all video rows; each play tap updates it before starting playback.
     */
    private final SmallVideoHelper smallVideoHelper;
    /**
     * 详情页小视频
     */
    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public WebTextViewAdapter(SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        // Each WebText type constant maps to its own layout, so a holder only ever sees the views
        // of its own type.
        addItemType(WebText.WORD_TYPE, R.layout.layout_web_text_word);
        addItemType(WebText.IMAGE_TYPE, R.layout.layout_web_text_image);
        addItemType(WebText.VIDEO_TYPE, R.layout.layout_web_text_video);
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        screenSizeWidth = DisplayUtil.getScreenWidth(getContext());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WebText webText) {
        int itemType = webText.getItemType();
        switch (itemType) {
            case WebText.IMAGE_TYPE:
                FrameLayout layout = baseViewHolder.findView(R.id.root_view);

                final RoundedImageView imageView = baseViewHolder.findView(R.id.webImage);
                // The tag keyed by R.id.webImage holds the target from this view's last load;
                // clearing it stops a stale bitmap from a recycled row landing in the new item.
                Object previousTarget = imageView.getTag(R.id.webImage);
                if (previousTarget instanceof CustomTarget) {
                    Glide.with(getContext()).clear((CustomTarget<?>) previousTarget);
                }
                CustomTarget<Bitmap> imageTarget = Glide.with(getContext()).asBitmap().load(webText.getParagraphContent()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        final int bitmapWidth = resource.getWidth();
                        final int bitmapHeight = resource.getHeight();
                        //这里只以宽度来计算
                        int width = imageView.getWidth();
                        if (width > 0) {
                            // Height is scaled from the view's width. Example: width 1000 and a
                            // bitmap of 800x600 give 1000*600/800 = 750; integer division drops
                            // any fraction.
                            layoutParams.height = width * bitmapHeight / bitmapWidth;
                            imageView.setLayoutParams(layoutParams);
                            Drawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                            imageView.setImageDrawable(drawable);
                        }else {
                            // The width is still 0 before the first layout pass, so the resize is
                            // posted to run after layout, when the width is known.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int width = imageView.getWidth();
                                    layoutParams.height = width * bitmapHeight / bitmapWidth;
                                    imageView.setLayoutParams(layoutParams);
                                    Drawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                                    imageView.setImageDrawable(drawable);
                                }
                            });
                        }
                    }

                    // The bitmap was handed straight to the view, so the view drops it here
                    // once the load is cleared.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }
                });
                // Saved so that the next bind of this view can clear this load first.
                imageView.setTag(R.id.webImage, imageTarget);
                break;
            case WebText.VIDEO_TYPE:
                final RoundFrameLayout container = baseViewHolder.getView(R.id.list_item_container);
                final ImageView playButton = baseViewHolder.getView(R.id.list_item_btn);

                // A new cover view is created on every bind; removeAllViews below drops the
                // previous one, so the container holds only one cover.
                RoundedImageView coverView = new RoundedImageView(getContext());
                coverView.setCornerRadius(10);
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = "";
                String paragraphContent = webText.getParagraphContent();
                // Only the part before the first ';' is used as the cover URL. Example: "x;y"
                // gives "x"; content with no ';' is used whole.
                if (webText.getParagraphContent().contains(";")) {
                    url = paragraphContent.split(";")[0];
                } else {
                    url = paragraphContent;
                }
                Glide.with(getContext()).load(url).into(coverView);
                container.removeAllViews();
                container.addView(coverView);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDataSetChanged();
                        // getLayoutPosition is read at click time, so it gives the row's current
                        // position even if the list has changed since the bind.
                        smallVideoHelper.setPlayPositionAndTag(baseViewHolder.getLayoutPosition(), TAG);
                        gsySmallVideoHelperBuilder.setUrl(webText.getParagraphContent());
                        // Started only after the position, tag and URL have been set on the helper
                        // and builder.
                        smallVideoHelper.startPlay();
                    }
                });
                break;
            case WebText.WORD_TYPE:
                QMUISpanTouchFixTextView tvMsg = baseViewHolder.findView(R.id.webWord);
                // With an empty keyword the plain text is shown with the default movement
                // method.
                if (TextUtils.isEmpty(webText.getKeyWord())) {
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setMovementMethodDefault();
                    tvMsg.setText(webText.getParagraphContent());
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    // convert reaches this only with a non-empty keyword, which generateSp relies
                    // on to move forward through the text.
                    tvMsg.setText(generateSp(webText.getParagraphContent(), webText.getKeyWord()));
                }
                break;
        }
    }

    /**
     * 设置可点击的关键字
     *
     * @return 可点击的SpannableString
     */
    private SpannableString generateSp(String text, String keyWord) {
        final SpannableString sp = new SpannableString(text);
        // Scans forward from beginIndex and wraps each non-overlapping match. Example: text
        // "abcab" with keyword "ab" gives spans 0 to 2 and 3 to 5, then indexOf returns -1 and the
        // loop ends.
        int beginIndex = 0;
        while (true) {
            int start = text.indexOf(keyWord, beginIndex);
            if (start > -1) {
                int end = start + keyWord.length();
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(
                        R.color.colorFF0, // 普通文本颜色
                        R.color.colorFF0, // 按下文本颜色
                        R.color.colorFE9, // 普通背景色
                        R.color.colorFE9) {// 按下背景色
                    @Override
                    public void onSpanClick(View widget) {
                        // Every span shows the same keyword, whichever occurrence is tapped.
                        ToastUtil.showToast(keyWord);
                    }
                };
                // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span,
                // while text inserted at its end does not.
                sp.setSpan(touchableSpan, start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                beginIndex = end;
            } else {
                break;
            }
        }
        return sp;
    }
}
