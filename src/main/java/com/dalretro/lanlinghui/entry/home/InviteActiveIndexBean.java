/*
 * Gathers an invite activity's data: intro and rule sections as RuleBean lists, counts and an
 * amount, an invite title and URL, notice lines and an openStatus flag.
 */
package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;
import java.util.List;

public class InviteActiveIndexBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Intro and rules share the RuleBean shape, a title plus lines of content, so the same code
     * can read either list.
     */
    private List<RuleBean> activityIntro;
    private List<RuleBean> activityRule;
    private int amount;
    private int inviteCount;
    private String inviteTitle;
    private String inviteUrl;
    private List<String> notices;
    private int remainCount;
    private boolean openStatus;

    public List<RuleBean> getActivityIntro() {
        return activityIntro;
    }

    public List<RuleBean> getActivityRule() {
        return activityRule;
    }

    public int getAmount() {
        return amount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public List<String> getNotices() {
        return notices;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    /**
     * Static nested section type holding a title and a list of content strings, both read-only.
     */
    public static class RuleBean implements Serializable {
        private List<String> content;
        private String title;

        public List<String> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
