/*
 * Shows up to two remotely loaded images together with a circular progress indicator and a
 * percentage label, all taken from a fixed inflated layout. setImg fills the images through Glide,
 * and setProgress drives both the indicator and the label from one integer.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;

public class UploadView extends FrameLayout {

    private View rootView;

    private RoundedImageView img1;

    private RoundedImageView img2;

    private CircularProgressView progressBar;

    private TextView tvProgress;


    public UploadView(Context context) {
        this(context, null,0);
    }

    public UploadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UploadView(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // With this as root the layout is attached and this view is returned, so rootView is the
        // view itself.
        rootView = View.inflate(getContext(), R.layout.upload_view,this);
        img1 = rootView.findViewById(R.id.img1);
        img2 = rootView.findViewById(R.id.img2);
        progressBar = rootView.findViewById(R.id.progressView);
        tvProgress = rootView.findViewById(R.id.tvProgress);
    }

    public void setImg(String img1Url,String img2Url){
        // An empty or null first URL leaves img1 showing its current image. The second image uses
        // INVISIBLE, which keeps its layout space.
        if(!TextUtils.isEmpty(img1Url)){
            Glide.with(getContext())
                    .load(img1Url)
                    .into(img1);
        }
        if(TextUtils.isEmpty(img2Url)){
            img2.setVisibility(INVISIBLE);
        }else{
            img2.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(img2Url)
                    .into(img2);
        }
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
        // The same value goes to the indicator and the label; for example, 42 gives the text
        // "42%".
        tvProgress.setText(String.format("%s%s",progress,"%"));
    }

}
