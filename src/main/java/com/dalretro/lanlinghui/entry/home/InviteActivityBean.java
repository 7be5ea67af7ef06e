/*
 * Holds the invite-activity data: counters and amounts as ints, an award list, an invite link, a
 * nested object of amount texts and a ranking list. RankBean rows feed InviteRankAdapter, which
 * shows each row's amount divided by 100 with two decimals and its invite count followed by a
 * suffix text. AmountBean keeps its four amounts as strings, so unlike the int fields they need no
 * conversion before display. All accessors store and return references unchanged.
 */
package com.dalretro.lanlinghui.entry.home;

import java.util.List;

public class InviteActivityBean {

    /**
     * The top-level ints default to 0 when unset, so a zero count or amount cannot be told apart
     * from an absent one.
     */
    private int inviteNum;
    private int totalAmount;
    private int count;
    private int rank;
    private int inviteAmount;
    /**
     * The elements are Integer objects, so an entry may be null even though the outer counters are
     * primitives.
     */
    private List<Integer> awardList;
    private int rankInvite;
    private String inviteUrl;
    private AmountBean activityAmount;
    /**
     * getRankList returns this list itself, not a copy, so edits made through the getter change
     * this bean.
     */
    private List<RankBean> rankList;

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getInviteAmount() {
        return inviteAmount;
    }

    public void setInviteAmount(int inviteAmount) {
        this.inviteAmount = inviteAmount;
    }

    public List<Integer> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Integer> awardList) {
        this.awardList = awardList;
    }

    public int getRankInvite() {
        return rankInvite;
    }

    public void setRankInvite(int rankInvite) {
        this.rankInvite = rankInvite;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public AmountBean getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(AmountBean activityAmount) {
        this.activityAmount = activityAmount;
    }

    public List<RankBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankBean> rankList) {
        this.rankList = rankList;
    }

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing
     * InviteActivityBean instance, as in outer.new RankBean().
     */
    public class RankBean {
        private String nickname;
        private String avatar;
        private int inviteNum;
        /**
         * This is a whole-number amount. InviteRankAdapter divides it by 100 for display, so 1250
         * shows as 12.50.
         */
        private int amount;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * This is also a non-static inner class. Its fields ending in 2 are separate strings with no
     * link to the ones without the suffix.
     */
    public class AmountBean {
        private String yourAmount;
        private String friendAmount;
        private String yourAmount2;
        private String friendAmount2;

        public String getYourAmount() {
            return yourAmount;
        }

        public void setYourAmount(String yourAmount) {
            this.yourAmount = yourAmount;
        }

        public String getFriendAmount() {
            return friendAmount;
        }

        public void setFriendAmount(String friendAmount) {
            this.friendAmount = friendAmount;
        }

        public String getYourAmount2() {
            return yourAmount2;
        }

        public void setYourAmount2(String yourAmount2) {
            this.yourAmount2 = yourAmount2;
        }

        public String getFriendAmount2() {
            return friendAmount2;
        }

        public void setFriendAmount2(String friendAmount2) {
            this.friendAmount2 = friendAmount2;
        }
    }
}
