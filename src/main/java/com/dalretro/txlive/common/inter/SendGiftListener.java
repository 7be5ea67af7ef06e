/*
 * Callback for sending a gift, with the name, id and count as strings.
 */
package com.dalretro.txlive.common.inter;

public interface SendGiftListener {
    void sendGift(String goodName, String id, String count);
}
