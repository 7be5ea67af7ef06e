/*
 * Keeps the caller's LearnTarget list by reference, not as an array copy, together with an
 * allDelete flag.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class LearnTargetList {
    private final List<LearnTarget> learnTargets;
    private final boolean allDelete;

    public LearnTargetList(List<LearnTarget> learnTargets, boolean allDelete) {
        this.learnTargets = learnTargets;
        this.allDelete = allDelete;
    }
}
