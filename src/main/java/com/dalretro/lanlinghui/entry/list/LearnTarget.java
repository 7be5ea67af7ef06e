/*
 * Pair of a numeric target id and a target type string, both fixed at construction.
 */
package com.dalretro.lanlinghui.entry.list;

public class LearnTarget {
    private final int targetId;
    private final String targetType;

    public LearnTarget(int targetId, String targetType) {
        this.targetId = targetId;
        this.targetType = targetType;
    }
}
