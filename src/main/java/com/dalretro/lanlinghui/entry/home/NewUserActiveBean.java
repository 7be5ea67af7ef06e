/*
 * Holds a total amount, an open flag, a days/hours/minutes triple and six activity slots numbered
 * 16 through 21. Each slot is an inner Bean with an id, status text, a summary, an integer score
 * and an integer amount. The slots are separate fields rather than a list, so code that reads them
 * must call each getter by its number and handle any that are null. All accessors store and return
 * values unchanged, with no validation.
 */
package com.dalretro.lanlinghui.entry.home;

public class NewUserActiveBean {

    private int totalAmount;
    private boolean openStatus;
    /**
     * These are three independent ints. Nothing here normalises them, so 90 minutes stays 90
     * rather than becoming 1 hour 30.
     */
    private int days;
    private int hours;
    private int minutes;
    private Bean activity16;
    private Bean activity17;
    private Bean activity18;
    private Bean activity19;
    private Bean activity20;
    private Bean activity21;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public Bean getActivity16() {
        return activity16;
    }

    public void setActivity16(Bean activity16) {
        this.activity16 = activity16;
    }

    public Bean getActivity17() {
        return activity17;
    }

    public void setActivity17(Bean activity17) {
        this.activity17 = activity17;
    }

    public Bean getActivity18() {
        return activity18;
    }

    public void setActivity18(Bean activity18) {
        this.activity18 = activity18;
    }

    public Bean getActivity19() {
        return activity19;
    }

    public void setActivity19(Bean activity19) {
        this.activity19 = activity19;
    }

    public Bean getActivity20() {
        return activity20;
    }

    public void setActivity20(Bean activity20) {
        this.activity20 = activity20;
    }

    public Bean getActivity21() {
        return activity21;
    }

    public void setActivity21(Bean activity21) {
        this.activity21 = activity21;
    }

    /**
     * This non-static inner class is distinct from TaskActivityBean.Bean: here score is an int,
     * there it is a String, so the two cannot be swapped. Creating one needs an enclosing
     * NewUserActiveBean instance.
     */
    public class Bean {
        private int activityId;
        /**
         * The status is free text, and no fixed set of values is checked here.
         */
        private String activityStatus;
        private String activitySummary;
        /**
         * These are primitives, so an unset score or amount reads 0.
         */
        private int score;
        private int amount;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getActivitySummary() {
            return activitySummary;
        }

        public void setActivitySummary(String activitySummary) {
            this.activitySummary = activitySummary;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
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
