/*
 * Binds a list of Integer items, whose values convert does not read, into rows that each hold a
 * slot for an inline video player and a flex row of two inflated item views. A shared
 * GSYVideoHelper manages the player slots. Each bind registers the row's container, cover and play
 * button with the helper under this adapter's TAG and the row's layout position. Tapping the play
 * button rebinds the whole list, records that row as the play position and starts playback.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class VideoListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public static final String TAG = "VideoListAdapter";

    private final GSYVideoHelper smallVideoHelper;

    private final GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private LayoutInflater mInflater;

    public VideoListAdapter(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(R.layout.layout_study_100_adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        ImageView imageView = baseViewHolder.getView(R.id.list_item_btn);
        FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);

        //增加封面
        ImageView imageView1 = new ImageView(getContext());
        // The layout position plus TAG is how the helper tells rows apart, so the same pair is
        // used here and in the click handler; the cover is a new ImageView on each bind.
        smallVideoHelper.addVideoPlayer(baseViewHolder.getLayoutPosition(), imageView1, TAG, frameLayout, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is rebound first, then the new play position is recorded, and only
                // then does playback start.
                notifyDataSetChanged();
                smallVideoHelper.setPlayPositionAndTag(baseViewHolder.getLayoutPosition(),TAG);
                smallVideoHelper.startPlay();
            }
        });

        FlexboxLayout flexboxLayout = baseViewHolder.getView(R.id.flexLayout);
        // Clearing first keeps a recycled row at exactly two inflated views instead of adding two
        // more on each bind.
        flexboxLayout.removeAllViews();
        LayoutInflater from = LayoutInflater.from(getContext());
        for (int i = 0; i < 2; i++) {
            View view = from.inflate(R.layout.layout_item_100, null);
            flexboxLayout.addView(view);
        }
    }
}
