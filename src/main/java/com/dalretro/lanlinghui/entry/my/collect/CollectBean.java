/*
 * Holds one favorites folder: id, name, picture, item count and creation time. Only the id and
 * name have setters, so code can build or rename a folder record locally while the count, picture
 * and time stay as they were filled.
 */
package com.dalretro.lanlinghui.entry.my.collect;

import java.io.Serializable;

public class CollectBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    private String createTime;
    private String favoritesName;
    private String favoritesPicture;
    private int favoritesId;

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFavoritesId() {
        return favoritesId;
    }

    public String getFavoritesName() {
        return favoritesName;
    }

    public String getFavoritesPicture() {
        return favoritesPicture;
    }

    /**
     * Overwrites the id in place, with no check for zero or negative values.
     */
    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setFavoritesName(String favoritesName) {
        this.favoritesName = favoritesName;
    }
}
