/*
 * Public-field holder for one app version record, with its download link, force-update flag,
 * package size and change notes.
 */
package com.dalretro.lanlinghui.entry;

public class AppVersionBean {

    public String versionCode; //版本号

    public String downloadUrl; // 下载地址

    public int versionId;

    public String osType;

    public String createTime;

    public boolean isForce;

    public String packageSize;

    public boolean checkStatus;

    public String updateContent;

    public String updateTime;

}
