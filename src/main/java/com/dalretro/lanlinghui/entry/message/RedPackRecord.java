/*
 * Holds a red-packet summary: the publisher's avatar and nickname, its message, integer amount and
 * count fields, and a list of Data rows. All fields are read-only through getters.
 */
package com.dalretro.lanlinghui.entry.message;

import java.io.Serializable;
import java.util.List;

public class RedPackRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private int amount;
    private String content;
    private int count;
    /**
     * Null until filled; each element is one Data row with its own amount, and nothing here checks
     * the rows against amount or count.
     */
    private List<Data> detailList;
    private String publishAvatar;
    private String publishNickname;
    private int totalCount;

    public int getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getDetailList() {
        return detailList;
    }

    public String getPublishAvatar() {
        return publishAvatar;
    }

    public String getPublishNickname() {
        return publishNickname;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
