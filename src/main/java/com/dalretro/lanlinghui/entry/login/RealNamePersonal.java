/*
 * Maps a real-name check response: code, message, a sequence number, and data holding a single
 * double score.
 */
package com.dalretro.lanlinghui.entry.login;

public class RealNamePersonal {

    public String code;
    public String message;
    public DataBean data;
    public String seqNo;

    public static class DataBean {

        public double score;

    }
}
