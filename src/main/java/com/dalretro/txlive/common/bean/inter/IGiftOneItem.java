/*
 * Read-only view of a gift entry: image, name and id, all as strings.
 */
package com.dalretro.txlive.common.bean.inter;

public interface IGiftOneItem {
    String getImg();

    String getName();

    String getId();
}
