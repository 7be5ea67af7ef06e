/*
 * Groups one search's results by kind: accounts as PeopleSearch, learn videos, lives and short
 * videos, each in a separate list that is null until filled.
 */
package com.dalretro.lanlinghui.entry.home;

import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import java.io.Serializable;
import java.util.List;

public class SearchAllBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PeopleSearch> account;
    private List<LearnVideoBean> learnVideo;
    private List<LiveBean> live;
    /**
     * Uses VideoDetail, whose equality is by videoId, so id-only lookups work on this list.
     */
    private List<VideoDetail> video;

    public List<PeopleSearch> getAccount() {
        return account;
    }

    public List<LearnVideoBean> getLearnVideo() {
        return learnVideo;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public List<VideoDetail> getVideo() {
        return video;
    }
}
