/*
 * Holds a fixed like flag and a favorites id that stays 0 unless the two-argument constructor
 * supplies it.
 */
package com.dalretro.lanlinghui.entry.request;

public class LikeRequest {
    private final boolean likeStatus;
    private int favoritesId;

    public LikeRequest(boolean likeStatus){
        this.likeStatus = likeStatus;
    }

    public LikeRequest(boolean likeStatus, int favoritesId) {
        this.likeStatus = likeStatus;
        this.favoritesId = favoritesId;
    }
}
