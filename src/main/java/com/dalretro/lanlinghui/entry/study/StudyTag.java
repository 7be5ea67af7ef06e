/*
 * Serializable type with no fields or methods of its own.
 */
package com.dalretro.lanlinghui.entry.study;

public class StudyTag implements java.io.Serializable {
}
