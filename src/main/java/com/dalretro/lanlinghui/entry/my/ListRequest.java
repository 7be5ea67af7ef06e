/*
 * Holds one private int, number, with no constructor, getter or setter declared.
 */
package com.dalretro.lanlinghui.entry.my;

public class ListRequest {

    private int number;
}
