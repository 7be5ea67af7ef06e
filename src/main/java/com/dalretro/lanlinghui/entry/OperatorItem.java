/*
 * Each constant is one entry in a share or operation menu: a numeric type code, an icon resource
 * and a label, read through the three getters. The labels are looked up through
 * StringUtils.getString when the enum class is first initialised, so each text is fixed at that
 * moment. Resources that change later, such as the language, don't update it. No method maps a
 * type code back to its constant.
 */
package com.dalretro.lanlinghui.entry;

import com.blankj.utilcode.util.StringUtils;
import com.dalretro.lanlinghui.R;

public enum OperatorItem {
    /**
     * Type codes run from 1 to 10, one per constant, and none repeat.
     */
    FRIEND(1, R.mipmap.share_friends, StringUtils.getString(R.string.video_browser_share_type_friend)),
    CONTACT(2, R.mipmap.video_browser_share_contact, StringUtils.getString(R.string.video_browser_share_type_contact)),
    WECHAT_FRIEND(3 ,R.mipmap.share_wetchat, StringUtils.getString(R.string.video_browser_share_type_wechat_friend)),
    WECHAT_CYCLE(4 ,R.mipmap.share_circle, StringUtils.getString(R.string.video_browser_share_type_wechat_cycle)),
    QQ(5, R.mipmap.share_qq, StringUtils.getString(R.string.video_browser_share_type_qq)),
    QZONE(6, R.mipmap.share_zone, StringUtils.getString(R.string.video_browser_share_type_qzone)),
    REPORT(7, R.mipmap.video_browser_share_report, StringUtils.getString(R.string.video_browser_share_operator_type_report)),
    SAVE(8, R.mipmap.video_browser_share_save, StringUtils.getString(R.string.video_browser_share_operator_type_save)),
    DELETE(9, R.mipmap.share_delete, StringUtils.getString(R.string.delete)),
    /**
     * SAVE_BAN reuses SAVE's label string but has its own icon and its own type code, 10.
     */
    SAVE_BAN(10, R.mipmap.video_browser_share_save_ban, StringUtils.getString(R.string.video_browser_share_operator_type_save))
    ;
    private final int type ;
    private final int iconRes ;
    private final String text;

    OperatorItem(int type, int iconRes, String text) {
        this.type = type;
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }
}
