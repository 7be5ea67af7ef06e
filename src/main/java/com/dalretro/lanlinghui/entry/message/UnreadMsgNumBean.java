package com.dalretro.lanlinghui.entry.message;

public class UnreadMsgNumBean implements java.io.Serializable {
}
