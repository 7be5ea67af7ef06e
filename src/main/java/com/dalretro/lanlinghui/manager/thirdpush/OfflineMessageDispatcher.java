package com.dalretro.lanlinghui.manager.thirdpush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;

/**
 * Reads the chat an IM offline push points to from the intent that opened the app: the push
 * carries an "ext" JSON ({"entity": {sender, nickname, chatType, action ...}}) either as an extra
 * or, when a vendor's notification opens the app through a link, as a query parameter of the
 * intent's data. Null when the intent carries no such push.
 */
public class OfflineMessageDispatcher {

    private static final String EXT = "ext";

    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        if (intent == null) {
            return null;
        }
        OfflineMessageBean bean = parseOfflineMessage(intent.getExtras());
        if (bean == null) {
            Uri data = intent.getData();
            if (data != null && data.isHierarchical()) {
                bean = parse(data.getQueryParameter(EXT));
            }
        }
        return bean;
    }

    public static OfflineMessageBean parseOfflineMessage(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Object ext = bundle.get(EXT);
        return ext instanceof String ? parse((String) ext) : null;
    }

    private static OfflineMessageBean parse(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            OfflineMessageContainerBean container = new Gson().fromJson(ext, OfflineMessageContainerBean.class);
            return container == null ? null : container.entity;
        } catch (JsonParseException | IllegalStateException e) {
            XLog.e("offline push not readable: " + e.getMessage());
            return null;
        }
    }
}
