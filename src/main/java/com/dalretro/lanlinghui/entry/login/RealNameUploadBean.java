/*
 * Maps an upload response: code, msg, a success flag, a string data payload and an untyped
 * stacktrace.
 */
package com.dalretro.lanlinghui.entry.login;

public class RealNameUploadBean {

    public String code;
    public String msg;
    public boolean success;
    public String data;
    public Object stacktrace;


}
