/*
 * Maps a verification response whose data holds a single result string, beside code, message and
 * sequence number.
 */
package com.dalretro.lanlinghui.entry.login;

public class RealNameReal {

    public String code;
    public String message;
    public DataBean data;
    public String seqNo;

    public static class DataBean {

        public String result;

    }
}
