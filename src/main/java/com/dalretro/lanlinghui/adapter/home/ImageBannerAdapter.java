/*
 * Supplies image pages to a banner. Each page is a rounded, centre-cropped image view built in
 * code and loaded from a URL string with Glide. Tapping a page reports its position to an optional
 * Listener.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.BannerViewHolder> {

    /**
     * Used for Glide loads in onBindView, while the page views themselves are created with the
     * parent's context.
     */
    private Context context;
    private Listener mListener;

    public ImageBannerAdapter(List<String> data,Context context) {
        super(data);
        this.context = context;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Each page is a single RoundedImageView that fills the banner. The holder stores it
        // directly, so no layout file is inflated.
        RoundedImageView roundedImageView = new RoundedImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        roundedImageView.setLayoutParams(params);
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置圆角矩形的弧度
        roundedImageView.setCornerRadius(DisplayUtil.dip2px(parent.getContext(), 10));
        //设置左右两边的间距
        int padding15 = DisplayUtil.dp2px(parent.getContext(), 15);
         roundedImageView.setPadding(padding15,0,padding15,0);
        return new BannerViewHolder(roundedImageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        Glide.with(context)
                .load(data)
                .into(holder.imageView);

        // The lambda reads mListener when the tap happens, so a listener set after binding still
        // gets clicks. It reports the position passed to this bind.
        holder.imageView.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onClick(position);
            }
        });


    }

    /**
     * Passing null stops click reports, since each tap checks for null first.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener
    {
        void onClick(int position);
    }

}
