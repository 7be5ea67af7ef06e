package com.dalretro.lanlinghui.entry.study;

public class MenuContent implements java.io.Serializable {
}
