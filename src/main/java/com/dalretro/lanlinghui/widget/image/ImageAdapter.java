/*
 * A BaseQuickAdapter that binds LocalMedia items into recycle_item_image_add cells. An item with a
 * null path is the add placeholder: it shows the add icon and hides the delete button. Any other
 * item shows the delete button and loads its most processed file through GlideUtils.
 */
package com.dalretro.lanlinghui.widget.image;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.GlideUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public ImageAdapter(List<LocalMedia> data) {
        super(R.layout.recycle_item_image_add, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        RoundedImageView roundedImageView = holder.getView(R.id.riv_image);
        if (item.getPath() == null) {
            roundedImageView.setImageResource(R.mipmap.add);
            holder.setGone(R.id.iv_delete, true);
        } else {
            String path;
            // Compressed output wins over cropped output, and cropped over the original. For
            // example, an item that is both cut and compressed loads getCompressPath.
            if (item.isCut() && !item.isCompressed()) {
                // 裁剪过
                path = item.getCutPath();
            } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = item.getCompressPath();
            } else {
                // 原图
                path = item.getPath();
            }
            holder.setGone(R.id.iv_delete, false);
            // Only an untouched original whose path is a content address is passed as a Uri; cut
            // or compressed items are always passed as plain strings.
            GlideUtils.setImageView(getContext(), PictureMimeType.isContent(path) && !item.isCut() && !item.isCompressed() ? Uri.parse(path) : path, roundedImageView);
        }

    }
}
