/*
 * Payload for a legal consultation: contact name and phone, question text, an image URL and a
 * four-part location. The fields are not final, but there are no setters or getters, so only the
 * constructor assigns them.
 */
package com.dalretro.lanlinghui.entry.my;

/**
 * Describe:请求法律
 */
public class LawConsultRequest {
    private String realName;
    private String phoneNumber;
    private String content;
    private String imgUrl;//	String	法律咨询图片
    private String province;//	String	待咨询的省份
    private String city;//	String	待咨询的城市
    private String district;//	String	待咨询的区县
    private String address;//	String	待咨询的详细地址

    /**
     * All eight parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. Keep the order realName, phoneNumber, content, imgUrl, province, city, district,
     * address.
     */
    public LawConsultRequest(String realName, String phoneNumber, String content, String imgUrl, String province, String city, String district, String address) {
        this.realName = realName;
        this.phoneNumber = phoneNumber;
        this.content = content;
        this.imgUrl = imgUrl;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }
}
