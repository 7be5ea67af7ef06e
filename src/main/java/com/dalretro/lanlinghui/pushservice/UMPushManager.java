package com.dalretro.lanlinghui.pushservice;

import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.ui.Settings;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

/**
 * UMeng push: registers the device (its token is kept in Settings.device_token) and keeps the
 * device's push tags (region, gender, major) in step with the signed-in account, so pushes can
 * target them. Without a real app key (the YOUR_ placeholder) nothing is registered.
 */
public class UMPushManager {

    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    private static volatile UMPushManager instance;

    private Context context;
    private boolean registered;

    public static UMPushManager getInstance() {
        if (instance == null) {
            synchronized (UMPushManager.class) {
                if (instance == null) {
                    instance = new UMPushManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (UMENG_APPKEY.startsWith("YOUR_")) {
            XLog.w("UMeng push not configured: no app key");
            return;
        }
        UMConfigure.init(this.context, UMENG_APPKEY, "official", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(this.context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                registered = true;
                Settings.INSTANCE.setDevice_token(deviceToken);
                pushTag(false);
            }

            @Override
            public void onFailure(String code, String message) {
                XLog.e("UMeng push register failed: " + code + " " + message);
            }
        });
    }

    /**
     * Rebuilds the device's tags from the stored account: the tags set before are removed (unless
     * keepOld), then the current account's tags are added; signed out, none are added.
     */
    public void pushTag(final boolean keepOld) {
        if (context == null || !registered) {
            return;
        }
        final TagManager tagManager = PushAgent.getInstance(context).getTagManager();
        final String[] newTags = currentTags();
        if (keepOld) {
            addTags(tagManager, newTags);
            return;
        }
        tagManager.getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean ok, List<String> oldTags) {
                if (ok && oldTags != null && !oldTags.isEmpty()) {
                    tagManager.deleteTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean deleted, ITagManager.Result result) {
                            addTags(tagManager, newTags);
                        }
                    }, oldTags.toArray(new String[0]));
                } else {
                    addTags(tagManager, newTags);
                }
            }
        });
    }

    private static void addTags(TagManager tagManager, String[] tags) {
        if (tags.length == 0) {
            return;
        }
        tagManager.addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean ok, ITagManager.Result result) {
                if (!ok) {
                    XLog.e("UMeng push tags not set");
                }
            }
        }, tags);
    }

    private static String[] currentTags() {
        List<String> tags = new ArrayList<>();
        CurrentInfo info = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (info != null && CurrentInfoSetting.INSTANCE.isLogin()) {
            addIfSet(tags, info.getProvince());
            addIfSet(tags, info.getCity());
            addIfSet(tags, info.getGender());
            addIfSet(tags, info.getMajorCategoryName());
        }
        return tags.toArray(new String[0]);
    }

    private static void addIfSet(List<String> tags, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tags.add(tag);
        }
    }
}
