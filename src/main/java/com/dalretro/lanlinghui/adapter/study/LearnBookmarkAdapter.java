/*
 * Binds saved bookmark records to list rows, showing each bookmark's creation time, title and
 * first catalog name plus a single preview of its stored content. The content string is parsed
 * into WebText pieces, which are split by item type, and only the first piece of the
 * highest-ranked kind is shown: text before image, image before video. The three preview views are
 * toggled so that one of them, or none, is visible per row.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.Bookmark;
import com.ui.setting.GsonUtil;
import com.ui.setting.WebText;
import com.ui.span.QMUISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

public class LearnBookmarkAdapter extends BaseQuickAdapter<Bookmark, BaseViewHolder> {
    public LearnBookmarkAdapter() {
        super(R.layout.layout_learn_bookmark_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bookmark item) {
        helper.setText(R.id.createTime, item.getCreateTime())
                .setText(R.id.bookmarkTitle, item.getBookmarkTitle())
                .setText(R.id.firstCatalogName, item.getFirstCatalogName());
        QMUISpanTouchFixTextView webWord = helper.findView(R.id.webWord);

        ImageView webImage = helper.findView(R.id.webImage);
        ConstraintLayout webVideo = helper.findView(R.id.webVideo);
        FrameLayout container = helper.getView(R.id.list_item_container);
        String content = item.getContent();
        List<WebText> datas = new ArrayList<>();

        // A null content string leaves the list empty, so the row falls through to the last
        // branch, which hides all three previews.
        if (content != null) {
            datas.addAll(GsonUtil.jsonWebText(content));
        }

        List<WebText> words = new ArrayList<>();
        List<WebText> images = new ArrayList<>();
        List<WebText> videos = new ArrayList<>();

        // item types: 0 = text, 1 = image, 2 = video
        for (WebText webText : datas) {
            // Pieces whose type is not 0, 1 or 2 are dropped and never affect which preview is
            // shown.
            switch (webText.getItemType()) {
                case 0:
                    words.add(webText);
                    break;
                case 1:
                    images.add(webText);
                    break;
                case 2:
                    videos.add(webText);
                    break;
                default:
                    break;

            }
        }

        // The branches are checked in order, so a bookmark holding both text and an image shows
        // only its first text piece. Every branch sets all three visibilities because rows are
        // recycled and may still carry a previous bookmark's state.
        if (words.size() > 0) {
            WebText wordWeb = words.get(0);
            webWord.setVisibility(View.VISIBLE);
            webImage.setVisibility(View.GONE);
            webVideo.setVisibility(View.GONE);
            webWord.setMovementMethodDefault();//修改可滑动
            webWord.setText(wordWeb.getParagraphContent());

        } else if (images.size() > 0) {
            WebText imageWeb = images.get(0);
            webWord.setVisibility(View.GONE);
            webImage.setVisibility(View.VISIBLE);
            webVideo.setVisibility(View.GONE);
            Glide.with(getContext()) .load(imageWeb.getParagraphContent()).into(webImage);


        } else if (videos.size() > 0) {
            WebText videoWeb = videos.get(0);
            webWord.setVisibility(View.GONE);
            webImage.setVisibility(View.GONE);
            webVideo.setVisibility(View.VISIBLE);
            // A fresh ImageView is created on each bind and loaded with the video piece's content.
            ImageView imageView = new ImageView(getContext());

                Glide.with(getContext())
                        .load(videoWeb.getParagraphContent())
                        .into(imageView);
            // Clearing the container first keeps a recycled row from stacking the view added on an
            // earlier bind beside this one.
            container.removeAllViews();
            container.addView(imageView);

        } else {
            webWord.setVisibility(View.GONE);
            webImage.setVisibility(View.GONE);
            webVideo.setVisibility(View.GONE);
        }

    }


}
