package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;
import java.util.List;

/**
 * An activity's rules: a heading and the numbered rule lines.
 */
public class ActiveRuleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private List<String> rules;

    public String getTitle() {
        return title;
    }

    public List<String> getRules() {
        return rules;
    }
}
