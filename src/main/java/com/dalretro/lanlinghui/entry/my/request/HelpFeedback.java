/*
 * Wraps one result string, fixed at construction, with no accessor.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class HelpFeedback {



    private final String feedbackResult;

    public HelpFeedback(String feedbackResult) {
        this.feedbackResult = feedbackResult;
    }
}
