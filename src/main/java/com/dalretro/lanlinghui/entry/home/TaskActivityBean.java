/*
 * Holds a total amount and twelve activity slots, activity1 through activity12. Each slot is an
 * inner Bean carrying status text, a summary, a score string and an integer amount. The slots are
 * fixed fields rather than a list, so adding a thirteenth means a new field with its own getter
 * and setter, and callers go through the slots by calling each getter in turn. totalAmount is
 * stored as given and is not computed from the slot amounts.
 */
package com.dalretro.lanlinghui.entry.home;

public class TaskActivityBean {

    private int totalAmount;
    /**
     * Any slot reference stays null until set, so check it before reading its fields.
     */
    private Bean activity1;
    private Bean activity2;
    private Bean activity3;
    private Bean activity4;
    private Bean activity5;
    private Bean activity6;
    private Bean activity7;
    private Bean activity8;
    private Bean activity9;
    private Bean activity10;
    private Bean activity11;
    private Bean activity12;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Bean getActivity1() {
        return activity1;
    }

    public void setActivity1(Bean activity1) {
        this.activity1 = activity1;
    }

    public Bean getActivity2() {
        return activity2;
    }

    public void setActivity2(Bean activity2) {
        this.activity2 = activity2;
    }

    public Bean getActivity3() {
        return activity3;
    }

    public void setActivity3(Bean activity3) {
        this.activity3 = activity3;
    }

    public Bean getActivity4() {
        return activity4;
    }

    public void setActivity4(Bean activity4) {
        this.activity4 = activity4;
    }

    public Bean getActivity5() {
        return activity5;
    }

    public void setActivity5(Bean activity5) {
        this.activity5 = activity5;
    }

    public Bean getActivity6() {
        return activity6;
    }

    public void setActivity6(Bean activity6) {
        this.activity6 = activity6;
    }

    public Bean getActivity7() {
        return activity7;
    }

    public void setActivity7(Bean activity7) {
        this.activity7 = activity7;
    }

    public Bean getActivity8() {
        return activity8;
    }

    public void setActivity8(Bean activity8) {
        this.activity8 = activity8;
    }

    public Bean getActivity9() {
        return activity9;
    }

    public void setActivity9(Bean activity9) {
        this.activity9 = activity9;
    }

    public Bean getActivity10() {
        return activity10;
    }

    public void setActivity10(Bean activity10) {
        this.activity10 = activity10;
    }

    public Bean getActivity11() {
        return activity11;
    }

    public void setActivity11(Bean activity11) {
        this.activity11 = activity11;
    }

    public Bean getActivity12() {
        return activity12;
    }

    public void setActivity12(Bean activity12) {
        this.activity12 = activity12;
    }

    /**
     * This non-static inner class is separate from NewUserActiveBean.Bean despite the shared name.
     * An instance needs an enclosing TaskActivityBean, as in outer.new Bean().
     */
    public class Bean {
        private int activityId;
        /**
         * activityStatus is free text, and no allowed values are enforced here.
         */
        private String activityStatus;
        private String activitySummary;
        /**
         * The score is a String here, so numeric use needs parsing, and null or non-numeric text
         * would make Integer.parseInt throw.
         */
        private String score;
        /**
         * The primitive amount reads 0 when unset, while the String fields read null.
         */
        private int amount;

        public String getActivitySummary() {
            return activitySummary;
        }

        public void setActivitySummary(String activitySummary) {
            this.activitySummary = activitySummary;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
