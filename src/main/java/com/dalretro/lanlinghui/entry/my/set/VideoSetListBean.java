/*
 * Empty serializable type with no fields or behavior of its own.
 */
package com.dalretro.lanlinghui.entry.my.set;

public class VideoSetListBean implements java.io.Serializable {
}
