/*
 * Joins a backend-created room as the anchor or as a viewer. `login` only checks that the IM SDK
 * is already signed in as the given user, then binds that user. `createRoom` and `enterRoom` join
 * the IM group; only on success do they record `roomID`, start the message and group listeners,
 * and start the pusher or player. Push and play events are moved to the main thread. There the
 * pending `createRoom` is answered on push begin or on a negative event, and other events become
 * warnings or debug logs. Incoming group messages are kept only for the current `roomID` and
 * decoded from UTF-8 JSON. An IM sign-out seen by the periodic check, or a sign-in error while
 * sending, calls `forceOffline`. That clears the bound user, so create, enter and send fail until
 * `login` runs again.
 */
package com.dalretro.txlive.mlvb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalretro.txlive.entiy.AdminMessageBean;
import com.dalretro.txlive.mlvb.commondef.AudienceInfo;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.BaseConstants;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The live room over the LiteAV pusher/player and the IM SDK.
 * <p>
 * Room messages are group custom messages whose payload is a {@link MyMessage} as JSON: the
 * sender (account id, name, avatar), a command and its text. Comments use the command
 * {@link #CMD_TEXT}; everything else (enter "2", leave "3", gifts, anchor pause/resume, manager /
 * mute / block updates, blocked words) is handed to the listener as a custom message. Notices of
 * the backend (cmd "customCmd...") arrive either as such a message or as the group's REST custom
 * data and are handed on as {@link AdminMessageBean}.
 */
public class MLVBLiveRoomImpl extends MLVBLiveRoom {

    private static final String TAG = "MLVBLiveRoom";

    /** Command of a comment (text message). */
    public static final String CMD_TEXT = "CustomTextMsg";
    /** Backend notices start with this command prefix (customCmdWarning, customCmdForbidden). */
    private static final String CMD_ADMIN_PREFIX = "customCmd";
    /** Error reported when a call needs a room or a login that is not there. */
    private static final int ERR_NOT_IN_ROOM = -1;
    /**
     * Reported by `login`, and by `createRoom` and `enterRoom` when no user is bound.
     */
    private static final int ERR_LOGIN = BaseConstants.ERR_SDK_NOT_LOGGED_IN;
    /** How often the IM sign-in is checked while in a room (ms). */
    private static final long LOGIN_CHECK_INTERVAL = 5000;
    /** How long login() waits for an IM sign-in that is still under way (ms). */
    private static final long LOGIN_WAIT = 10000;
    /**
     * Poll step while waiting: starting at 0ms and adding 500ms per retry, up to 20 re-checks
     * happen before `waited` reaches 10000 and the wait ends with an error.
     */
    private static final long LOGIN_WAIT_STEP = 500;

    /**
     * The same charset encodes outgoing payloads and decodes incoming ones, so non-ASCII names and
     * texts round-trip.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * A room message: the command, its text and the sender. Serialized with Gson.
     */
    public static class MyMessage {
        public String cmd;
        public String msg;
        /**
         * The sender's app account id (not the IM user id); taken from `selfInfo` when sending,
         * and left at 0 by Gson when an incoming JSON lacks it.
         */
        public int userid;
        public String userName;
        public String userAvatar;
    }

    /**
     * Delivers results on the main thread and runs the login retries and `loginCheck`; `destroy`
     * empties it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private Context appContext;
    private IMLVBLiveRoomListener listener;
    /**
     * Set by a successful `login`, cleared by `forceOffline`; `createRoom`, `enterRoom` and
     * `sendMessage` refuse to run without it.
     */
    private LoginInfo selfInfo;

    /** IM group id of the room joined, null outside a room. */
    private String roomID;
    /**
     * Guards `startImListening` so the message listener is added only once per room.
     */
    private boolean imListening;

    private TXLivePusher pusher;
    /**
     * True only after `startPusher` returned 0; pause, resume and stop check it so they never act
     * on a pusher that is not streaming.
     */
    private boolean pushing;
    private TXLivePlayer player;

    /** Pending createRoom: answered when the push has started (or failed). */
    private IMLVBLiveRoomListener.CreateRoomCallback pendingCreate;
    private String pendingRoomInfo;

    /**
     * Package-private: instances come from `sharedInstance`.
     */
    MLVBLiveRoomImpl() {
    }

    // ------------------------------------------------------------------ setup

    @Override
    public void init(Context context) {
        if (context != null) {
            // The application context is kept when there is one, so the long-lived instance does
            // not hold on to an Activity passed in.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.userImId)) {
            postLoginError(callback, "no signed-in user");
            return;
        }
        // The wait counter starts at 0; see `LOGIN_WAIT_STEP`.
        checkImLogin(loginInfo, callback, 0);
    }

    /** Succeeds when IM is signed in as loginInfo.userImId; waits while a sign-in is under way. */
    private void checkImLogin(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback, final long waited) {
        V2TIMManager im = V2TIMManager.getInstance();
        // Three outcomes: signed in (success only if the user matches), still signing in (retry
        // later), anything else (error).
        int status = im.getLoginStatus();
        if (status == V2TIMManager.V2TIM_STATUS_LOGINED) {
            if (TextUtils.equals(loginInfo.userImId, im.getLoginUser())) {
                selfInfo = loginInfo;
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                }
            } else {
                // `selfInfo` stays as it was, so an earlier bound user is not replaced by a
                // mismatched one.
                postLoginError(callback, "IM is signed in as another user");
            }
        } else if (status == V2TIMManager.V2TIM_STATUS_LOGINING && waited < LOGIN_WAIT) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkImLogin(loginInfo, callback, waited + LOGIN_WAIT_STEP);
                }
            }, LOGIN_WAIT_STEP);
        } else {
            postLoginError(callback, "IM is not signed in");
        }
    }

    private void postLoginError(final IMLVBLiveRoomListener.LoginCallback callback, final String info) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERR_LOGIN, info);
            }
        });
    }

    // ------------------------------------------------------------------ anchor

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // Lets callers skip `init`: the view's context is used the first time.
        if (appContext == null && view != null) {
            init(view.getContext());
        }
        // The pusher and its config are built once; a later call with another `frontCamera` value
        // only restarts the preview. The config is rebuilt only after `stopLocalPreview` drops the
        // pusher.
        if (pusher == null) {
            pusher = new TXLivePusher(appContext);
            TXLivePushConfig config = new TXLivePushConfig();
            config.setFrontCamera(frontCamera);
            // While paused the stream keeps running with a black picture and no sound, so viewers
            // stay connected until the anchor comes back.
            Bitmap pauseImg = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            pauseImg.eraseColor(Color.BLACK);
            config.setPauseImg(pauseImg);
            config.setPauseImg(300, 5);
            config.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
            pusher.setConfig(config);
            pusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, false, false);
            pusher.setPushListener(pushListener);
        }
        // Runs on every call, so the preview can be moved to a new view without rebuilding the
        // pusher.
        pusher.startCameraPreview(view);
    }

    @Override
    public void stopLocalPreview() {
        // Stops any push first; dropping the pusher makes `getBeautyManager` return null and
        // `createRoom` fail until the next preview.
        if (pusher == null) {
            return;
        }
        if (pushing) {
            pusher.stopPusher();
            pushing = false;
        }
        pusher.stopCameraPreview(true);
        pusher.setPushListener(null);
        pusher = null;
    }

    @Override
    public void createRoom(final String roomID, final String roomInfo, final String pushURL, String customInfo,
                           final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // Checked in order: bound user, then arguments, then a running preview, because the push
        // needs the pusher built by `startLocalPreview`.
        if (selfInfo == null) {
            postCreateError(callback, ERR_LOGIN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(roomID) || TextUtils.isEmpty(pushURL)) {
            postCreateError(callback, ERR_NOT_IN_ROOM, "no room id or push url");
            return;
        }
        if (pusher == null) {
            postCreateError(callback, ERR_NOT_IN_ROOM, "no local preview");
            return;
        }
        // Joining the IM group comes first: a room the user cannot join never starts streaming.
        joinGroup(roomID, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                postCreateError(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                MLVBLiveRoomImpl.this.roomID = roomID;
                startImListening();
                // Stored before `startPusher`, since push events are posted to the main handler
                // and could otherwise find no pending call.
                pendingCreate = callback;
                pendingRoomInfo = roomInfo;
                int ret = pusher.startPusher(pushURL);
                // A non-zero return means the stream never started; the pending call is cleared so
                // a later push event cannot answer it a second time.
                if (ret != 0) {
                    pendingCreate = null;
                    postCreateError(callback, ret, "startPusher failed: " + ret);
                    return;
                }
                pushing = true;
            }
        });
    }

    private void postCreateError(final IMLVBLiveRoomListener.CreateRoomCallback callback, final int code, final String info) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, info);
            }
        });
    }

    private final ITXLivePushListener pushListener = new ITXLivePushListener() {
        @Override
        public void onPushEvent(final int event, final Bundle param) {
            // SDK events are handled on the main thread, where `pendingCreate`, `pushing` and the
            // listener are read and written.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String desc = param != null ? param.getString(TXLiveConstants.EVT_DESCRIPTION) : "";
                    // Push begin is what completes `createRoom`: the room id joined and the room
                    // info given to `createRoom` are handed back.
                    if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                        IMLVBLiveRoomListener.CreateRoomCallback callback = pendingCreate;
                        pendingCreate = null;
                        if (callback != null) {
                            callback.onSuccess(roomID, pendingRoomInfo);
                        }
                    } else if (event < 0) {
                        IMLVBLiveRoomListener.CreateRoomCallback callback = pendingCreate;
                        pendingCreate = null;
                        if (callback != null) {
                            // The stream never started: the room is not usable.
                            if (pusher != null && pushing) {
                                pusher.stopPusher();
                            }
                            pushing = false;
                            callback.onError(event, desc);
                        } else if (listener != null) {
                            listener.onError(event, desc);
                        }
                    } else {
                        dispatchEvent(event, desc, param);
                    }
                }
            });
        }

        @Override
        public void onNetStatus(Bundle status) {
        }
    };

    @Override
    public void pausePush() {
        // Only while streaming; the pause image and flags set in `startLocalPreview` decide what
        // viewers receive meanwhile.
        if (pusher != null && pushing) {
            pusher.pausePusher();
        }
    }

    @Override
    public void resumePush() {
        if (pusher != null && pushing) {
            pusher.resumePusher();
        }
    }

    @Override
    public void switchCamera() {
        if (pusher != null) {
            pusher.switchCamera();
        }
    }

    @Override
    public void setMirror(boolean enable) {
        if (pusher != null) {
            pusher.setMirror(enable);
        }
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        // Null until `startLocalPreview` has built a pusher, and again after `stopLocalPreview`.
        return pusher != null ? pusher.getBeautyManager() : null;
    }

    // ------------------------------------------------------------------ viewer

    @Override
    public void enterRoom(final String roomID, final String playURL, final TXCloudVideoView view,
                          final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // Same order of checks as `createRoom`, except that the player needs no prior preview.
        if (selfInfo == null) {
            postEnterError(callback, ERR_LOGIN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(roomID) || TextUtils.isEmpty(playURL)) {
            postEnterError(callback, ERR_NOT_IN_ROOM, "no room id or play url");
            return;
        }
        if (appContext == null && view != null) {
            init(view.getContext());
        }
        joinGroup(roomID, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                postEnterError(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                MLVBLiveRoomImpl.this.roomID = roomID;
                startImListening();
                // Any player of an earlier room is released before the new one is built.
                stopPlayer();
                player = new TXLivePlayer(appContext);
                player.setPlayerView(view);
                player.setPlayListener(playListener);
                player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                int ret = player.startPlay(playURL, playType(playURL));
                if (ret != 0) {
                    stopPlayer();
                    postEnterError(callback, ret, "startPlay failed: " + ret);
                    return;
                }
                // Success follows straight after `startPlay` returns 0, without waiting for the
                // first frame, and is called directly from the join callback rather than through
                // `mainHandler`.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** RTMP for rtmp:// addresses, FLV (http-flv) for everything else. */
    private static int playType(String url) {
        return url.toLowerCase().startsWith("rtmp://") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }

    private void postEnterError(final IMLVBLiveRoomListener.EnterRoomCallback callback, final int code, final String info) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, info);
            }
        });
    }

    /**
     * Play events have no pending call to answer: negative ones go to `onError`, the rest to
     * `dispatchEvent`.
     */
    private final ITXLivePlayListener playListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(final int event, final Bundle param) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String desc = param != null ? param.getString(TXLiveConstants.EVT_DESCRIPTION) : "";
                    if (event < 0) {
                        if (listener != null) {
                            listener.onError(event, desc);
                        }
                    } else {
                        dispatchEvent(event, desc, param);
                    }
                }
            });
        }

        @Override
        public void onNetStatus(Bundle status) {
        }
    };

    @Override
    public void pausePlay() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resumePlay() {
        if (player != null) {
            player.resume();
        }
    }

    private void stopPlayer() {
        if (player != null) {
            // The listener is detached before stopping, so events of the old player cannot reach
            // the room after it is gone.
            player.setPlayListener(null);
            player.stopPlay(true);
            player = null;
        }
    }

    /** Push/play warnings (11xx, 21xx) go to onWarning, other events to onDebugLog. */
    private void dispatchEvent(int event, String desc, Bundle param) {
        if (listener == null) {
            return;
        }
        // Example: 1101 or 2105 goes to `onWarning`, while 1002 or 2004 only becomes a debug log
        // line.
        if ((event >= 1101 && event < 1200) || (event >= 2101 && event < 2200)) {
            listener.onWarning(event, desc, param);
        } else {
            listener.onDebugLog("event " + event + ": " + desc);
        }
    }

    // ------------------------------------------------------------------ leaving

    @Override
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        stopPlayer();
        // A `createRoom` still waiting for push begin is dropped, so a late push event cannot
        // report success for a room already left.
        pendingCreate = null;
        if (pusher != null && pushing) {
            pusher.stopPusher();
            pushing = false;
        }
        final String room = roomID;
        // `roomID` is cleared before quitting, so `inRoom` rejects messages and `loginCheck` stops
        // while the quit is under way; the camera preview keeps running until `stopLocalPreview`.
        roomID = null;
        stopImListening();
        // Not in a room: leaving succeeds at once, still through the main handler.
        if (TextUtils.isEmpty(room)) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
            return;
        }
        V2TIMManager.getInstance().quitGroup(room, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // The owner of the group cannot quit it, and a dismissed group is gone already:
                // either way this side has left the room.
                if (callback == null) {
                    return;
                }
                if (code == BaseConstants.ERR_SVR_GROUP_SUPER_NOT_ALLOW_QUIT
                        || code == BaseConstants.ERR_SVR_GROUP_NOT_FOUND) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Used by destroySharedInstance: leaves silently. */
    void destroy() {
        // `exitRoom` first, so the push stops and the group is quit while the pusher still exists.
        // `removeCallbacksAndMessages` then drops queued results, login retries and `loginCheck`.
        exitRoom(null);
        stopLocalPreview();
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    // ------------------------------------------------------------------ messages

    @Override
    public void sendRoomTextMsg(final String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        // The sender is captured at send time, so `onSuccess` can still report it if
        // `forceOffline` clears `selfInfo` before the send completes.
        final LoginInfo self = selfInfo;
        sendMessage(CMD_TEXT, message, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (callback != null) {
                    callback.onSuccess(self, message);
                }
            }
        });
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        sendMessage(cmd, message, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Both callers pass a non-null callback, which is called without a check; a missing room or
     * user fails on the main thread without touching IM.
     */
    private void sendMessage(String cmd, String text, final V2TIMValueCallback<V2TIMMessage> callback) {
        final String room = roomID;
        if (TextUtils.isEmpty(room) || selfInfo == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERR_NOT_IN_ROOM, "not in a room");
                }
            });
            return;
        }
        MyMessage myMessage = new MyMessage();
        myMessage.cmd = cmd;
        myMessage.msg = text;
        myMessage.userid = selfInfo.accountId;
        myMessage.userName = selfInfo.userName;
        myMessage.userAvatar = selfInfo.userAvatar;
        // Gson leaves out null fields: a comment "hi" from account 12 without avatar becomes
        // {"cmd":"CustomTextMsg","msg":"hi","userid":12,"userName":...}.
        byte[] data = gson.toJson(myMessage).getBytes(UTF8);
        V2TIMManager.getInstance().sendGroupCustomMessage(data, room, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                        // These codes mean the IM sign-in is gone; the caller gets the send error
                        // first, then the listener hears `onForceOffline`.
                        if (code == BaseConstants.ERR_SDK_NOT_LOGGED_IN
                                || code == BaseConstants.ERR_LOGIN_KICKED_OFF_BY_OTHER
                                || code == BaseConstants.ERR_USER_SIG_EXPIRED) {
                            forceOffline();
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        callback.onSuccess(v2TIMMessage);
                    }
                });
    }

    @Override
    public void getUserProfile(final String userID, final IMLVBLiveRoomListener.GetUserProfileCallback callback) {
        // The callback must be non-null; an empty id fails without asking IM.
        if (TextUtils.isEmpty(userID)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERR_NOT_IN_ROOM, "no user id");
                }
            });
            return;
        }
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userID), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                ArrayList<LoginInfo> result = new ArrayList<>();
                if (infos != null) {
                    for (V2TIMUserFullInfo info : infos) {
                        result.add(toLoginInfo(info));
                    }
                }
                // An unknown id comes back as an empty list, which is reported as an error so that
                // `onSuccess` always carries at least one profile.
                if (result.isEmpty()) {
                    callback.onError(ERR_NOT_IN_ROOM, "user not found: " + userID);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * IM profiles hold no app account id: it is known for the signed-in user; for anyone else it
     * is read from a numeric IM id, else 0.
     */
    private LoginInfo toLoginInfo(V2TIMUserFullInfo info) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.userImId = info.getUserID();
        loginInfo.userName = info.getNickName();
        loginInfo.userAvatar = info.getFaceUrl();
        LoginInfo self = selfInfo;
        // Example: bound user with account 12 and IM id "u12"; a profile with id "u12" or "12"
        // gets 12, "345" parses to 345, and "u7" gets 0.
        if (self != null && (TextUtils.equals(self.userImId, info.getUserID())
                || TextUtils.equals(String.valueOf(self.accountId), info.getUserID()))) {
            loginInfo.accountId = self.accountId;
        } else {
            try {
                loginInfo.accountId = Integer.parseInt(info.getUserID());
            } catch (NumberFormatException e) {
                loginInfo.accountId = 0;
            }
        }
        return loginInfo;
    }

    // ------------------------------------------------------------------ IM events

    private void joinGroup(final String groupID, final V2TIMCallback callback) {
        // The join message is empty; joining a group the user is already in counts as success, so
        // re-entering the same room works.
        V2TIMManager.getInstance().joinGroup(groupID, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == BaseConstants.ERR_SVR_GROUP_ALLREADY_MEMBER) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    private void startImListening() {
        if (imListening) {
            return;
        }
        imListening = true;
        // Registered once per room; `stopImListening` removes it again.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        // The room takes the IM group listener over; the app gives its own back when the room
        // screen closes (MyApp.registerTUIKitListener).
        V2TIMManager.getInstance().setGroupListener(groupListener);
        // Removing before posting keeps a single `loginCheck` chain even when rooms are entered
        // one after another.
        mainHandler.removeCallbacks(loginCheck);
        mainHandler.postDelayed(loginCheck, LOGIN_CHECK_INTERVAL);
    }

    /**
     * Only the message listener is removed here; the group listener stays set, but `inRoom`
     * filters its events once `roomID` is null.
     */
    private void stopImListening() {
        mainHandler.removeCallbacks(loginCheck);
        if (!imListening) {
            return;
        }
        imListening = false;
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
    }

    /** While in a room: an IM sign-out (another device logged in, signature expired) ends it. */
    private final Runnable loginCheck = new Runnable() {
        @Override
        public void run() {
            // Leaving the room ends the chain, because the runnable reposts itself only while
            // `roomID` is set.
            if (roomID == null) {
                return;
            }
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                forceOffline();
                return;
            }
            mainHandler.postDelayed(this, LOGIN_CHECK_INTERVAL);
        }
    };

    /**
     * Does not leave the room itself; clearing `selfInfo` makes later create, enter and send calls
     * fail until `login` succeeds again.
     */
    private void forceOffline() {
        mainHandler.removeCallbacks(loginCheck);
        selfInfo = null;
        if (listener != null) {
            listener.onForceOffline();
        }
    }

    private boolean inRoom(String groupID) {
        // Filters IM events of every other group the user belongs to.
        return roomID != null && roomID.equals(groupID);
    }

    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            if (!inRoom(groupID) || listener == null) {
                return;
            }
            // A plain text from a client that sends no sender data.
            MyMessage myMessage = new MyMessage();
            myMessage.cmd = CMD_TEXT;
            myMessage.msg = text;
            if (sender != null) {
                myMessage.userName = !TextUtils.isEmpty(sender.getNickName()) ? sender.getNickName() : sender.getUserID();
                myMessage.userAvatar = sender.getFaceUrl();
            }
            listener.onRecvRoomTextMsg(groupID, sender != null ? sender.getUserID() : "", myMessage);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // Undecodable JSON, or a payload without `cmd`, is logged and dropped.
            if (!inRoom(groupID) || listener == null || customData == null) {
                return;
            }
            String json = new String(customData, UTF8);
            MyMessage myMessage = parse(json, MyMessage.class);
            if (myMessage == null || myMessage.cmd == null) {
                Log.w(TAG, "ignored room message: " + json);
                return;
            }
            String userID = sender != null ? sender.getUserID() : "";
            if (CMD_TEXT.equals(myMessage.cmd)) {
                listener.onRecvRoomTextMsg(groupID, userID, myMessage);
            } else if (myMessage.cmd.startsWith(CMD_ADMIN_PREFIX)) {
                AdminMessageBean bean = parse(json, AdminMessageBean.class);
                if (bean != null) {
                    listener.onWarningMessage(groupID, bean);
                }
            } else {
                // Other commands reach the listener as the raw JSON; the receiver decodes what it
                // needs.
                listener.onRecvRoomCustomMsg(groupID, userID, json);
            }
        }
    };

    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            if (!inRoom(groupID) || listener == null || memberList == null) {
                return;
            }
            for (V2TIMGroupMemberInfo info : memberList) {
                // The user's own join is not reported as an audience member entering.
                if (!isSelf(info)) {
                    listener.onAudienceEnter(toAudience(info));
                }
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (inRoom(groupID) && listener != null && member != null && !isSelf(member)) {
                listener.onAudienceExit(toAudience(member));
            }
        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            // Dismissal and recycling both end the live the same way.
            roomDestroyed(groupID);
        }

        @Override
        public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
            roomDestroyed(groupID);
        }

        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            if (!inRoom(groupID) || listener == null || customData == null) {
                return;
            }
            AdminMessageBean bean = parse(new String(customData, UTF8), AdminMessageBean.class);
            // REST data without a `cmd` is ignored.
            if (bean != null && bean.getCmd() != null) {
                listener.onWarningMessage(groupID, bean);
            }
        }
    };

    private void roomDestroyed(String groupID) {
        // Only reports the end; `roomID` stays set until `exitRoom` runs.
        if (!inRoom(groupID)) {
            return;
        }
        if (listener != null) {
            listener.onRoomDestroy(groupID);
        }
    }

    private boolean isSelf(V2TIMGroupMemberInfo info) {
        // Compares IM user ids; false when no user is bound.
        return selfInfo != null && info != null && TextUtils.equals(selfInfo.userImId, info.getUserID());
    }

    private static AudienceInfo toAudience(V2TIMGroupMemberInfo info) {
        return new AudienceInfo(info.getUserID(), info.getNickName(), info.getFaceUrl());
    }

    private <T> T parse(String json, Class<T> type) {
        try {
            // Malformed JSON gives null instead of an exception, so callers only check for null.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
