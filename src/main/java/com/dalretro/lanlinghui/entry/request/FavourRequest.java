/*
 * Immutable holder for one favour flag, set only through the constructor.
 */
package com.dalretro.lanlinghui.entry.request;

public class FavourRequest {
    private final boolean favourStatus;

    public FavourRequest(boolean favourStatus) {
        this.favourStatus = favourStatus;
    }
}
