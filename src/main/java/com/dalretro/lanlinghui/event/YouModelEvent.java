/*
 * Declares no fields or methods, so any instance carries only its type.
 */
package com.dalretro.lanlinghui.event;

public class YouModelEvent {
}
