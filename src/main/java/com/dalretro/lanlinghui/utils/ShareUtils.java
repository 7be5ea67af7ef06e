/*
 * Builds share content (page link, title, description and thumbnail) for several kinds of app
 * content, and hands it to WxShareExtKt.shareWxWebpage or QQShareKt.shareQQDefault according to
 * the chosen OperatorItem. Most public share methods first pick an image URL, load it through
 * Glide as a Bitmap tied to the activity, and send the share only from onResourceReady, so the
 * share happens after the method has returned. The WECHAT branches receive a Bitmap, while the QQ
 * and QZONE branches receive an image URL string and differ from each other only in a final
 * boolean. The three authority overloads apply one reprint-permission rule to different video
 * types. Every method is static and no state is kept between calls.
 */
package com.dalretro.lanlinghui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.live.LiveShareBean;
import com.dalretro.lanlinghui.entry.study.CourseVideo;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.ext.QQShareKt;
import com.dalretro.lanlinghui.ext.WxShareExtKt;
import com.tencent.tauth.IUiListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import java.lang.reflect.Type;
import java.util.List;

public class ShareUtils {

    /**
     * 判断权限
     */
    public static boolean authority(LearnVideoBean learnVideo) {
        // Returns false in exactly one case: the video belongs to another account, its source type
        // is "ORIGINAL" and its reprint permission is "NO_REPRINT"; every other combination
        // returns true. The owner check comes first, so an owner passes even with NO_REPRINT.
        // Example: another account, "ORIGINAL", permission null gives false on both equals checks,
        // logs, and returns true.
        if (learnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
            return true;
        }
        // TextUtils.equals accepts null on either side, so a missing source type fails this
        // comparison and falls through to the later checks.
        if (TextUtils.equals(learnVideo.getVideoSourceType(), "REPRINT")) {
            return true;
        }
        if (TextUtils.equals(learnVideo.getVideoSourceType(), "ORIGINAL")) {
            if (TextUtils.equals(learnVideo.getReprintPermission(), "REPRINT_ALLOWED")) {
                //已授权
                return true;
            }
            if (TextUtils.equals(learnVideo.getReprintPermission(), "NO_REPRINT")) {
                return false;
            } else {
                // An ORIGINAL video whose permission is neither known value is treated as allowed,
                // with only an error log.
                XLog.e("权限未知");
                return true;
            }
        }
        // Any source type other than REPRINT or ORIGINAL, including null, ends here and is
        // allowed.
        XLog.e("权限未知");
        return true;
    }
    /**
     * 判断权限
     */
    public static boolean authority(LearnVideo learnVideo) {
        // Same rule as the LearnVideoBean overload, applied to LearnVideo; the three overloads
        // must be kept in step when the rule changes.
        if (learnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
            return true;
        }
        if (TextUtils.equals(learnVideo.getVideoSourceType(), "REPRINT")) {
            return true;
        }
        if (TextUtils.equals(learnVideo.getVideoSourceType(), "ORIGINAL")) {
            if (TextUtils.equals(learnVideo.getReprintPermission(), "REPRINT_ALLOWED")) {
                //已授权
                return true;
            }
            if (TextUtils.equals(learnVideo.getReprintPermission(), "NO_REPRINT")) {
                return false;
            } else {
                XLog.e("权限未知");
                return true;
            }
        }
        XLog.e("权限未知");
        return true;
    }
    /**
     * 判断权限
     */
    public static boolean authority(CourseVideo learnVideo) {
        // Same rule again for CourseVideo, whose accessors have the same names as the other two
        // types.
        if (learnVideo.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
            return true;
        }
        if (TextUtils.equals(learnVideo.getVideoSourceType(), "REPRINT")) {
            return true;
        }
        if (TextUtils.equals(learnVideo.getVideoSourceType(), "ORIGINAL")) {
            if (TextUtils.equals(learnVideo.getReprintPermission(), "REPRINT_ALLOWED")) {
                //已授权
                return true;
            }
            if (TextUtils.equals(learnVideo.getReprintPermission(), "NO_REPRINT")) {
                return false;
            } else {
                XLog.e("权限未知");
                return true;
            }
        }
        XLog.e("权限未知");
        return true;
    }


    public static void shareDynamic(RxAppCompatActivity activity, OperatorItem operatorItem, DynamicBean dynamicBean, IUiListener listener) {


        // Picks the thumbnail by fallback: first the first entry of the comma-separated
        // dynamicUrl, then the dynamic's avatar, then the current user's avatar.
        String friendIcon = dynamicBean.getDynamicUrl();
        if (!TextUtils.isEmpty(friendIcon)) {
            // String.split drops trailing empty strings, so "," yields an empty array and takes
            // the null branch. ",b.jpg" yields ["", "b.jpg"], whose empty first entry falls
            // through to the avatar instead of using b.jpg. "a.jpg,b.jpg" gives "a.jpg".
            String[] imgArray = friendIcon.split(",");
            if (imgArray.length > 0) {
                friendIcon = imgArray[0];
            } else {
                friendIcon = null;
            }
        } else {
            friendIcon = null;
        }
        if (TextUtils.isEmpty(friendIcon)) {
            friendIcon = dynamicBean.getAvatar();
        }

        if (TextUtils.isEmpty(friendIcon)) {
            // Guarded because getCurrentInfo may return null, in which case friendIcon stays
            // empty.
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            if (currentInfo != null) {
                friendIcon = currentInfo.getAvatar();
            }
        }

        // With no image from any of the three sources, the method returns and no share is
        // attempted.
        if (TextUtils.isEmpty(friendIcon)) {
            return;
        }


        // The anonymous Glide target can capture only effectively final locals, and friendIcon is
        // reassigned above, so a final copy is taken.
        String finalFriendIcon = friendIcon;
        // Glide.with(activity) ties the request to the activity's lifecycle; the share itself is
        // sent from onResourceReady once loading finishes.
        Glide.with(activity).asBitmap().load(friendIcon).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = Bitmap.createBitmap(resource);
                // Passes both the bitmap, used by the WECHAT branches, and the URL it was loaded
                // from, used by the QQ branches.
                shareDynamicBitmap(activity, operatorItem, bitmap, dynamicBean, finalFriendIcon, listener);

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Only logs the placeholder; nothing else depends on this callback.
                XLog.e(placeholder);
            }
        });
    }


    private static void shareDynamicBitmap(RxAppCompatActivity activity, OperatorItem operatorItem, Bitmap bitmap, DynamicBean dynamicBean, String icon, IUiListener listener) {


        // The dynamic link embeds getDynamicId through %s, and the title is the dynamic_sharing
        // string resource. An OperatorItem value not matched by these four cases returns without
        // sharing.
        switch (operatorItem) {
            case WECHAT_FRIEND:
                // The WECHAT_FRIEND and WECHAT_CYCLE calls are identical except for the last int
                // argument, 0 here and 1 in the next case.
                WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/dynamic?id=%s&osType=ANDROID", dynamicBean.getDynamicId()), MyApp.getInstance().getString(R.string.dynamic_sharing), dynamicBean.getContent(), bitmap, 0);
                break;
            case WECHAT_CYCLE:

                WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/dynamic?id=%s&osType=ANDROID", dynamicBean.getDynamicId()), MyApp.getInstance().getString(R.string.dynamic_sharing), dynamicBean.getContent(), bitmap, 1);

                break;
            case QQ:
                // The QQ branches pass the URL string icon rather than the bitmap, plus an empty
                // string and a boolean that is false for QQ and true for QZONE.
                QQShareKt.shareQQDefault(activity, MyApp.getInstance().getString(R.string.dynamic_sharing), String.format("https://share.videoapp.example/dynamic?id=%s&osType=ANDROID", dynamicBean.getDynamicId()), dynamicBean.getContent(), icon, "", false, listener);
                break;
            case QZONE:
                QQShareKt.shareQQDefault(activity, MyApp.getInstance().getString(R.string.dynamic_sharing), String.format("https://share.videoapp.example/dynamic?id=%s&osType=ANDROID", dynamicBean.getDynamicId()), dynamicBean.getContent(), icon, "", true, listener);
                break;
        }
    }


    public static void shareVideo(RxAppCompatActivity activity, OperatorItem operatorItem, VideoInfo videoInfo, IUiListener listener) {
        // Loads getCoverUrl without checking that it is empty. The share goes out only from
        // onResourceReady and uses Glide's bitmap directly, without the createBitmap step used in
        // shareDynamic.
        Glide.with(activity).asBitmap().load(videoInfo.getCoverUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A value not matched by the four cases loads the cover but shares nothing.
                switch (operatorItem) {
                    case WECHAT_FRIEND:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/video?id=%s&osType=ANDROID", videoInfo.getVideoId()), MyApp.getInstance().getString(R.string.i_saw_a_funny_video_you_can_have_a_look), videoInfo.getDescription(), resource, 0);
                        break;
                    case WECHAT_CYCLE:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/video?id=%s&osType=ANDROID", videoInfo.getVideoId()), MyApp.getInstance().getString(R.string.i_saw_a_funny_video_you_can_have_a_look), videoInfo.getDescription(), resource, 1);
                        break;
                    case QQ:
                        // The QQ branches get the same cover URL that Glide loaded, so both
                        // channels use one image source.
                        QQShareKt.shareQQDefault(activity, MyApp.getInstance().getString(R.string.i_saw_a_funny_video_you_can_have_a_look), String.format("https://share.videoapp.example/video?id=%s&osType=ANDROID", videoInfo.getVideoId()), videoInfo.getDescription(), videoInfo.getCoverUrl(), "", false, listener);
                        break;
                    case QZONE:
                        QQShareKt.shareQQDefault(activity, MyApp.getInstance().getString(R.string.i_saw_a_funny_video_you_can_have_a_look), String.format("https://share.videoapp.example/video?id=%s&osType=ANDROID", videoInfo.getVideoId()), videoInfo.getDescription(), videoInfo.getCoverUrl(), "", true, listener);
                        break;
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }


    public static void shareLive(RxAppCompatActivity activity, OperatorItem operatorItem, int liveId, String liveTitle, String liveAbout, String during, String liveIcon, IUiListener listener) {

        // Chooses the image by priority: during if it is non-empty, otherwise liveIcon. When both
        // are empty the method does nothing.
        if (!TextUtils.isEmpty(during)) {
            Glide.with(activity).asBitmap().load(during).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = Bitmap.createBitmap(resource);
                    // during is passed in the liveCover position, so the QQ branches get the same
                    // URL the bitmap was loaded from.
                    shareLiveBitmap(activity, operatorItem, bitmap, liveId, liveTitle, during, liveAbout, listener);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    XLog.e(placeholder);
                }
            });
        } else if (!TextUtils.isEmpty(liveIcon)) {
            Glide.with(activity).asBitmap().load(liveIcon).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = Bitmap.createBitmap(resource);
                    // Same as the branch above, but with liveIcon as both the bitmap source and
                    // the QQ cover.
                    shareLiveBitmap(activity, operatorItem, bitmap, liveId, liveTitle, liveIcon, liveAbout, listener);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    XLog.e(placeholder);
                }
            });
        }


    }

    private static void shareLiveBitmap(RxAppCompatActivity activity, OperatorItem
            operatorItem, Bitmap bitmap, int liveId, String liveTitle, String liveCover, String
                                                liveAbout, IUiListener listener) {
        // The link is built from the int liveId, and %s renders it in decimal, so 42 becomes
        // "id=42". The caller's liveTitle and liveAbout serve as title and description on both
        // channels.
        switch (operatorItem) {
            case WECHAT_FRIEND:
                WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/liver?id=%s&osType=ANDROID", liveId), liveTitle, liveAbout, bitmap, 0);
                break;
            case WECHAT_CYCLE:
                WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/liver?id=%s&osType=ANDROID", liveId), liveTitle, liveAbout, bitmap, 1);
                break;
            case QQ:
                QQShareKt.shareQQDefault(activity, liveTitle, String.format("https://share.videoapp.example/liver?id=%s&osType=ANDROID", liveId), liveAbout, liveCover, "", false, listener);
                break;
            case QZONE:
                QQShareKt.shareQQDefault(activity, liveTitle, String.format("https://share.videoapp.example/liver?id=%s&osType=ANDROID", liveId), liveAbout, liveCover, "", true, listener);
                break;
        }

    }


    public static void shareLearnVideo(RxAppCompatActivity activity, OperatorItem operatorItem,
                                       LearnVideo learnVideo, IUiListener listener) {

        // Falls back to getVideoUrl when the cover URL is empty, so Glide is asked to load from
        // the video address. A cover of "" and a video of "v.mp4" loads "v.mp4".
        String videoCoverUrl = !TextUtils.isEmpty(learnVideo.getCoverUrl()) ? learnVideo.getCoverUrl() : learnVideo.getVideoUrl();

        Glide.with(activity).asBitmap().load(videoCoverUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                switch (operatorItem) {
                    case WECHAT_FRIEND:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoTitle(), learnVideo.getVideoAbout(), resource, 0);
                        break;
                    case WECHAT_CYCLE:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoTitle(), learnVideo.getVideoAbout(), resource, 1);
                        break;
                    case QQ:
                        // The QQ branches still pass getCoverUrl(), not videoCoverUrl. With an
                        // empty cover, QQ therefore gets an empty image URL even though the WECHAT
                        // branches got a bitmap from the video URL.
                        QQShareKt.shareQQDefault(activity, learnVideo.getVideoTitle(), String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoAbout(), learnVideo.getCoverUrl(), "", false, listener);
                        break;
                    case QZONE:
                        QQShareKt.shareQQDefault(activity, learnVideo.getVideoTitle(), String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoAbout(), learnVideo.getCoverUrl(), "", true, listener);
                        break;
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });


    }

    public static void shareLearnVideo(RxAppCompatActivity activity, OperatorItem operatorItem,
                                       LearnVideoBean learnVideo, IUiListener listener) {

        // Same flow as the LearnVideo overload, with the same accessors, the same studyVideo page
        // and the same cover fallback.
        String videoCoverUrl = !TextUtils.isEmpty(learnVideo.getCoverUrl()) ? learnVideo.getCoverUrl() : learnVideo.getVideoUrl();

        Glide.with(activity).asBitmap().load(videoCoverUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                switch (operatorItem) {
                    case WECHAT_FRIEND:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoTitle(), learnVideo.getVideoAbout(), resource, 0);
                        break;
                    case WECHAT_CYCLE:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoTitle(), learnVideo.getVideoAbout(), resource, 1);
                        break;
                    case QQ:
                        // As in the other overload, QQ receives getCoverUrl rather than the
                        // fallback URL.
                        QQShareKt.shareQQDefault(activity, learnVideo.getVideoTitle(), String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoAbout(), learnVideo.getCoverUrl(), "", false, listener);
                        break;
                    case QZONE:
                        QQShareKt.shareQQDefault(activity, learnVideo.getVideoTitle(), String.format("https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID", learnVideo.getLearnVideoId()), learnVideo.getVideoAbout(), learnVideo.getCoverUrl(), "", true, listener);
                        break;
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });


    }

    public static void shareCourseVideo(RxAppCompatActivity activity, OperatorItem operatorItem,
                                        CourseVideo learnVideo, IUiListener listener) {

        // Same pattern for CourseVideo. The link uses getCourseId, and the course title and about
        // text replace the video ones.
        String videoCoverUrl = !TextUtils.isEmpty(learnVideo.getCoverUrl()) ? learnVideo.getCoverUrl() : learnVideo.getVideoUrl();

        Glide.with(activity).asBitmap().load(videoCoverUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                switch (operatorItem) {
                    case WECHAT_FRIEND:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/writingTutorials?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseTitle(), learnVideo.getCourseAbout(), resource, 0);
                        break;
                    case WECHAT_CYCLE:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/writingTutorials?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseTitle(), learnVideo.getCourseAbout(), resource, 1);
                        break;
                    case QQ:
                        // QQ again receives getCoverUrl rather than the fallback URL chosen above.
                        QQShareKt.shareQQDefault(activity, learnVideo.getCourseTitle(), String.format("https://share.videoapp.example/writingTutorials?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseAbout(), learnVideo.getCoverUrl(), "", false, listener);
                        break;
                    case QZONE:
                        QQShareKt.shareQQDefault(activity, learnVideo.getCourseTitle(), String.format("https://share.videoapp.example/writingTutorials?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseAbout(), learnVideo.getCoverUrl(), "", true, listener);
                        break;
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });


    }

    public static void shareLawVideo(RxAppCompatActivity activity, OperatorItem operatorItem,
                                        CourseVideo learnVideo, IUiListener listener) {

        // Identical to shareCourseVideo except for the page path in the link; both take a
        // CourseVideo and read the same accessors.
        String videoCoverUrl = !TextUtils.isEmpty(learnVideo.getCoverUrl()) ? learnVideo.getCoverUrl() : learnVideo.getVideoUrl();

        Glide.with(activity).asBitmap().load(videoCoverUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                switch (operatorItem) {
                    case WECHAT_FRIEND:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/legalAid?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseTitle(), learnVideo.getCourseAbout(), resource, 0);
                        break;
                    case WECHAT_CYCLE:
                        WxShareExtKt.shareWxWebpage(activity, String.format("https://share.videoapp.example/legalAid?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseTitle(), learnVideo.getCourseAbout(), resource, 1);
                        break;
                    case QQ:
                        QQShareKt.shareQQDefault(activity, learnVideo.getCourseTitle(), String.format("https://share.videoapp.example/legalAid?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseAbout(), learnVideo.getCoverUrl(), "", false, listener);
                        break;
                    case QZONE:
                        QQShareKt.shareQQDefault(activity, learnVideo.getCourseTitle(), String.format("https://share.videoapp.example/legalAid?id=%s&osType=ANDROID", learnVideo.getCourseId()), learnVideo.getCourseAbout(), learnVideo.getCoverUrl(), "", true, listener);
                        break;
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });


    }

    public static void shareQuestion(RxAppCompatActivity activity, OperatorItem operatorItem, LiveShareBean shareBean, int from, IUiListener listener) {

        // Unlike the other share methods, the URL and title come ready-made from shareBean, and
        // only the content and image need parsing.
        String shareTitle = shareBean.getShareTitle();


        String shareContent = "";
        // getShareContent holds a JSON array of strings, and only its first element is used:
        // '["first","second"]' gives "first". An empty array or a null parse result leaves
        // shareContent as "".
        if (!TextUtils.isEmpty(shareBean.getShareContent())) {
            // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so
            // Gson can build a typed list.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> shareContentArray = GsonUtils.fromJson(shareBean.getShareContent(), type);
            if (shareContentArray != null && shareContentArray.size() > 0) {
                shareContent = shareContentArray.get(0);
            }
        }

        String shareImg = "";
        // Same first-element parsing for getShareImg. An empty result selects the local-icon
        // branch below.
        if (!TextUtils.isEmpty(shareBean.getShareImg())) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> shareImgArray = GsonUtils.fromJson(shareBean.getShareImg(), type);

            if (shareImgArray != null && shareImgArray.size() > 0) {
                shareImg = shareImgArray.get(0);
            }
        }

        if (!TextUtils.isEmpty(shareImg)) {
            // Final copies are needed because shareContent and shareImg are reassigned, and the
            // anonymous target captures only effectively final locals.
            String finalShareContent = shareContent;
            String finalShareImg = shareImg;
            Glide.with(activity).asBitmap().load(shareImg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    switch (operatorItem) {
                        case WECHAT_FRIEND:
                            WxShareExtKt.shareWxWebpage(activity, shareBean.getShareUrl(), shareTitle, finalShareContent, resource, 0);
                            break;
                        case WECHAT_CYCLE:
                            WxShareExtKt.shareWxWebpage(activity, shareBean.getShareUrl(), shareTitle, finalShareContent, resource, 1);
                            break;
                        case QQ:
                            QQShareKt.shareQQDefault(activity, shareTitle, shareBean.getShareUrl(), finalShareContent, finalShareImg, "", false, listener);
                            break;
                        case QZONE:
                            QQShareKt.shareQQDefault(activity, shareTitle, shareBean.getShareUrl(), finalShareContent, finalShareImg, "", true, listener);
                            break;
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        } else {

            // Without an image URL, the WECHAT branches get the bundled llh_circle_icon bitmap,
            // decoded synchronously, while the QQ branches get the empty shareImg string. This
            // path shares at once instead of after a load.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.llh_circle_icon);
            switch (operatorItem) {
                case WECHAT_FRIEND:
                    WxShareExtKt.shareWxWebpage(activity, shareBean.getShareUrl(), shareTitle, shareContent, bitmap, 0);
                    break;
                case WECHAT_CYCLE:
                    WxShareExtKt.shareWxWebpage(activity, shareBean.getShareUrl(), shareTitle, shareContent, bitmap, 1);
                    break;
                case QQ:
                    QQShareKt.shareQQDefault(activity, shareTitle, shareBean.getShareUrl(), shareContent, shareImg, "", false, listener);
                    break;
                case QZONE:
                    QQShareKt.shareQQDefault(activity, shareTitle, shareBean.getShareUrl(), shareContent, shareImg, "", true, listener);
                    break;
            }
        }

    }

    public static void shareInvite(RxAppCompatActivity activity, OperatorItem operatorItem, String url, IUiListener listener) {

        // No loading is needed here. The thumbnail is the round launcher icon decoded from MyApp
        // resources, and the title and description are the fixed invite_title and invite_desc
        // strings, so the share call is made synchronously.
        Bitmap bitmap = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.mipmap.ic_round_launcher);

        switch (operatorItem) {
            case WECHAT_FRIEND:
                WxShareExtKt.shareWxWebpage(activity, url, MyApp.getInstance().getString(R.string.invite_title), MyApp.getInstance().getString(R.string.invite_desc), bitmap, 0);
                break;
            case WECHAT_CYCLE:
                WxShareExtKt.shareWxWebpage(activity, url, MyApp.getInstance().getString(R.string.invite_title), MyApp.getInstance().getString(R.string.invite_desc), bitmap, 1);
                break;
            case QQ:
                // The QQ branches pass an empty image URL, so only the WECHAT channels carry the
                // launcher icon.
                QQShareKt.shareQQDefault(activity, MyApp.getInstance().getString(R.string.invite_title), url, MyApp.getInstance().getString(R.string.invite_desc), "", "", false, listener);
                break;
            case QZONE:
                QQShareKt.shareQQDefault(activity, MyApp.getInstance().getString(R.string.invite_title), url, MyApp.getInstance().getString(R.string.invite_desc), "", "", true, listener);
                break;
        }
    }

}
