/*
 * Holds one live-room chat entry, either a text comment or a gift, for a multi-type list adapter.
 * getItemType passes the adapter the numeric type of commentType. The name and message getters
 * return their text with HTML tags stripped. The three-argument constructor always fixes the type
 * to GIFT, while the four-argument one takes the type from the caller.
 */
package com.dalretro.lanlinghui.entry.live;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretro.lanlinghui.ui.live.view.ShowGiftBean;
import com.dalretro.txlive.common.bean.CommentType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentBean implements MultiItemEntity {
    private int accountId;
    private String username;
    private String msg;
    private ShowGiftBean giftBean;

    /**
     * 评论类型
     */
    public CommentType commentType;


    public int getAccountId() {
        return accountId;
    }

    public String getUsername() {
        return getHTMLStr(username);
    }

    public String getMsg() {
        return getHTMLStr(msg);
    }

    public ShowGiftBean getGiftBean() {
        return giftBean;
    }

    /**
     * Null or empty input returns an empty string, never null, so callers of getUsername and
     * getMsg need no null check.
     */
    private String getHTMLStr(String content) {
        if (TextUtils.isEmpty(content)) return "";

        // <br/> is turned into a newline before the general tag pattern runs, because that pattern
        // would otherwise delete it. For example, "a<BR/><b>b</b>" becomes "a\nb". A bare <br>
        // without the slash is simply removed.
        content = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("\n");
        // 定义HTML标签的正则表达式
        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(content);
        content = m_html.replaceAll("");
        return content;
    }

    @Override
    public int getItemType() {
        // Throws NullPointerException when commentType was never assigned, as after the
        // no-argument constructor.
        return commentType.type;
    }

    public CommentBean() {

    }

    public CommentBean(CommentType commentType, int accountId, String username, String msg) {
        this.commentType = commentType;
        this.accountId = accountId;
        this.username = username;
        this.msg = msg;
    }

    /**
     * The message stays null here, so getMsg returns an empty string for gift entries.
     */
    public CommentBean(int accountId, String username, ShowGiftBean giftBean) {
        this.commentType = CommentType.GIFT;
        this.accountId = accountId;
        this.username = username;
        this.giftBean = giftBean;
    }

}
