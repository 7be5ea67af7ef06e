/*
 * Serializable type with no fields or methods of its own.
 */
package com.dalretro.lanlinghui.entry.study;

public class RecommendLearnVideo implements java.io.Serializable {
}
