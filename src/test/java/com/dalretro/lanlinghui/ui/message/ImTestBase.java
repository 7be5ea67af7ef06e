package com.dalretro.lanlinghui.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.ui.SplashActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatFragment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.ui.setting.LoginBean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Steps of the chat tests: friends (mutual follows) made through the app's follow call, the app
 * started as a returning user (the launcher signs IM in), switching the signed-in account as a
 * log out and log in do, and typing into a chat screen. A test fails on an error that would crash
 * the app (one an Rx chain of a screen could not deliver).
 */
public abstract class ImTestBase extends SignedInTestBase {

    /** What would crash the app: errors that the screens' Rx chains could not deliver. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void recordCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrashes() {
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("errors that would crash the app", new ArrayList<Throwable>(), new ArrayList<>(crashes));
    }

    /** Accounts of the two numbers, with these nicknames, that follow each other; b is left signed in. */
    protected static LoginBean[] friends(String phoneA, String nameA, String phoneB, String nameB) {
        LoginBean a = named(phoneA, nameA);
        LoginBean b = named(phoneB, nameB);
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().followAccount(a.getAccountId()).blockingFirst().resultStatus);
        signIn(phoneA);
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().followAccount(b.getAccountId()).blockingFirst().resultStatus);
        signIn(phoneB);
        return new LoginBean[]{a, b};
    }

    /** Signs the number in with this nickname. */
    protected static LoginBean named(String phone, String nickname) {
        signIn(phone);
        InfoRequest info = new InfoRequest();
        info.setNickname(nickname);
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().infoPut(info).blockingFirst().resultStatus);
        return signIn(phone);
    }

    /** Closes the screens and signs IM out (as SetUpActivity's log out does), then makes phone the app's account. */
    protected LoginBean switchTo(String phone) {
        closeScreens();
        TUIKit.logout(null);
        await("IM signed out", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT);
        return signIn(phone);
    }

    /** The launcher as a returning user opens it: it signs IM in and routes to the main screen. */
    protected static MainActivity startApp() throws Exception {
        DataSettings.INSTANCE.setRead_agreement_privacy(true);
        SplashActivity splash = launch(SplashActivity.class);
        Intent route = AppSteps.nextStarted(splash);
        MainActivity main = launch(MainActivity.class, route);
        await("IM signed in", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return main;
    }

    /** Opens the chat with a friend from the friends list (BuddyManagerActivity), ready to send. */
    protected static ChatActivity openChatWith(String friend) {
        BuddyManagerActivity buddies = launch(BuddyManagerActivity.class);
        await(friend + " in the friends list", () -> row(decor(buddies), friend) != null);
        tap(row(decor(buddies), friend).findViewById(R.id.ivChat));
        ChatActivity chat = launch(ChatActivity.class, nextStarted(buddies));
        awaitChatReady(chat);
        return chat;
    }

    /** The intent of the next screen of this class that activity starts (other intents, such as permission requests, are passed over). */
    protected static Intent started(Activity activity, Class<? extends Activity> screen) throws Exception {
        return AppSteps.idleUntil(screen.getSimpleName() + " started", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            return next;
        });
    }

    protected static ChatLayout chatLayout(Activity chat) {
        return chat.findViewById(R.id.chat_layout);
    }

    /** Waits until the chat screen can send: IM signed in, the chat set and (one-to-one) the peer's profile read. */
    protected static void awaitChatReady(Activity chat) {
        await("the chat screen", () -> chatLayout(chat) != null && chatLayout(chat).getChatInfo() != null);
        ChatFragment fragment = null;
        for (Fragment f : ((FragmentActivity) chat).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                fragment = (ChatFragment) f;
            }
        }
        ChatFragment chatFragment = fragment;
        if (!chatLayout(chat).getChatInfo().isGroup()) {
            await("the friend's profile", () -> field(chatFragment, "personalInfo") != null);
        }
    }

    /** Types text into the chat's input and taps send. */
    protected static void send(Activity chat, String text) {
        ChatLayout layout = chatLayout(chat);
        EditText input = find(layout.getInputLayout(), EditText.class);
        input.setText(text);
        tap(findText(layout.getInputLayout(),
                RuntimeEnvironment.getApplication().getString(com.tencent.qcloud.tim.uikit.R.string.chat_send)));
    }

    /** The list row (a RecyclerView child) that shows text, or null. */
    protected static View row(View root, String text) {
        View v = findText(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
