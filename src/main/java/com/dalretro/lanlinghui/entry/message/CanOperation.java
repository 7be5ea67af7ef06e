package com.dalretro.lanlinghui.entry.message;

/**
 * What the current user may do to a group member, from the two roles involved.
 */
public enum CanOperation {
    MEMBER, OWNER, ADMIN
}
