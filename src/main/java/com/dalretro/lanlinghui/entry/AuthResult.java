/*
 * Turns the raw map returned by an Alipay authorization into named fields; the constructor does
 * all the parsing once, and afterwards the values are only read through the getters.
 */
package com.dalretro.lanlinghui.entry;

import java.io.Serializable;
import java.util.Map;

public class AuthResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String alipayOpenId;
    private String authCode;
    private String resultCode;
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Reads an Alipay auth result map ("resultStatus", "result", "memo"). The "result" value is a
     * list of key="value" pairs joined by '&'; auth_code, alipay_open_id and result_code are taken
     * from it. With removeBrackets the surrounding quotes of each value are dropped.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        // Keys other than the three named ones are ignored.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
        // Without a result string the auth code, open id and result code all stay null.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // eq <= 0 skips pieces with no '=' and pieces whose key is empty; if a key appears
            // twice, the later pair wins.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Only the first '=' splits the pair, so the value keeps any later '='; for example
            // auth_code="ab=c" gives the key auth_code and the value "ab=c", quotes included.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("result_code".equals(key)) {
                resultCode = value;
            }
        }
    }

    /**
     * Strips at most one quote character from each end, each end checked on its own: a value
     * quoted at only one end loses just that quote, and a value that is a single quote character
     * becomes the empty string.
     */
    private static String removeBrackets(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
