package com.dalretro.lanlinghui.base.video;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * A player that sits in one list row (one per row, unlike the shared list helpers): it shows the
 * row's cover with view count and duration, starts on startPlay, and its full-screen button moves
 * it into the given full-view container and back.
 */
public class CoverGSYVideoPlayer extends SampleCoverVideo {

    private ViewGroup fullViewContainer;
    private ViewGroup rowParent;
    private int rowIndex;
    private ViewGroup.LayoutParams rowLayoutParams;
    private GSYVideoOptionBuilder optionBuilder;

    public CoverGSYVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Where the player goes when the full-screen button is pressed.
     */
    public void setFullViewContainer(ViewGroup fullViewContainer) {
        this.fullViewContainer = fullViewContainer;
    }

    /**
     * Applies the options (url, cover, callbacks ...) to this player.
     */
    public void setVideoOptionBuilder(GSYVideoOptionBuilder builder) {
        this.optionBuilder = builder;
        builder.build(this);
        if (getFullscreenButton() != null) {
            getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFull();
                }
            });
        }
    }

    /**
     * Starts playing the url given in the options.
     */
    public void startPlay() {
        if (optionBuilder != null) {
            startPlayLogic();
        }
    }

    private void toggleFull() {
        if (fullViewContainer == null) {
            return;
        }
        if (!isIfCurrentIsFullscreen()) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null && parent != fullViewContainer) {
                rowParent = parent;
                rowIndex = parent.indexOfChild(this);
                rowLayoutParams = getLayoutParams();
                parent.removeView(this);
            }
            fullViewContainer.setBackgroundColor(Color.BLACK);
            fullViewContainer.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullViewContainer.setVisibility(View.VISIBLE);
            setIfCurrentIsFullscreen(true);
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            fullViewContainer.setBackgroundColor(Color.TRANSPARENT);
            setIfCurrentIsFullscreen(false);
            if (rowParent != null) {
                rowParent.addView(this, Math.min(rowIndex, rowParent.getChildCount()), rowLayoutParams != null
                        ? rowLayoutParams
                        : new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
