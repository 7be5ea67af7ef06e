/*
 * Binds each certificate to a row showing its name, level and picture, plus a status badge chosen
 * from the apply state.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.Certificates;

public class MyCertificateAdapter extends BaseQuickAdapter<Certificates, BaseViewHolder> {

    public MyCertificateAdapter() {
        super(R.layout.layout_my_my_certificate_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Certificates certificates) {

        helper.setText(R.id.certificateName,certificates.getCertificateName());
        helper.setText(R.id.certificateLevel,certificates.getCertificateLevel());

        ImageView certificateStatus = helper.findView(R.id.applyState);
        // WAIT_CHECK shows the review badge, REJECT shows the failure badge, and PASS hides the
        // badge. Any other value changes neither the background nor the visibility. The state must
        // not be null, because switching on a null String throws NullPointerException.
        switch (certificates.getApplyState()) {
            case "WAIT_CHECK":
                certificateStatus.setBackgroundResource(R.mipmap.review);
                certificateStatus.setVisibility(View.VISIBLE);
                break;
            case "REJECT":
                certificateStatus.setBackgroundResource(R.mipmap.failure);
                certificateStatus.setVisibility(View.VISIBLE);
                break;
            case "PASS":
                certificateStatus.setVisibility(View.GONE);
                break;
            default:
        }


        // The picture is loaded by Glide into the row's image view on every bind, replacing
        // whatever a recycled row showed.
        Glide.with(getContext()).load(certificates.getCertificatePicture()).into((ImageView) helper.getView(R.id.certificatePicture));

    }
}
