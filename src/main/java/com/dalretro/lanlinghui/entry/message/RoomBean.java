package com.dalretro.lanlinghui.entry.message;

public class RoomBean implements java.io.Serializable {
}
