// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), written from the app's calls: its
// popups override getImplLayoutId(), initPopupContent(), init(), onCreate(), doAfterShow(), onShow(),
// beforeDismiss(), doAfterDismiss(), onDismiss(), onDestroy(), show() and dismiss(), and call
// findViewById(), getContext(), dismiss(), show() and isShow().
//
// How it works: the popup is a full-screen FrameLayout laid over the activity (added to the
// window's decor view, or to that of a dialog fragment showing over the activity). The app's layout (getImplLayoutId) is inflated into one content container
// that each popup type places: centred, at the bottom, against an anchor view, or as a side drawer.
// Order on show(): attach; on the first show only, initPopupContent() (inflates
// the layout) and init() (which calls onCreate()); the show animation; doAfterShow(), which calls
// onShow(). Order on dismiss(): beforeDismiss(); the hide animation; doAfterDismiss(), which
// removes the popup and calls onDismiss() (and onDestroy() with isDestroyOnDismiss). onDestroy()
// also runs when the host activity is destroyed. A tap outside the content and the back key close
// the popup unless the builder turned that off; a popup that closes hands the focus (and so the
// back key) back to the popup still shown beneath it.
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;

public abstract class BasePopupView extends FrameLayout {

    static final int ANIMATION_DURATION = 250;
    private static final int SHADOW_COLOR = 0x7F000000;

    private static final int STATUS_DISMISSED = 0;
    private static final int STATUS_SHOWING = 1;
    private static final int STATUS_SHOWN = 2;
    private static final int STATUS_DISMISSING = 3;

    /** The options set through XPopup.Builder (defaults when shown without it). */
    public PopupSettings popupSettings = new PopupSettings();

    /** Holds the inflated layout; each popup type places it. */
    final LimitFrameLayout contentContainer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int status = STATUS_DISMISSED;
    private boolean created;
    private Activity hostActivity;
    private Lifecycle observedLifecycle;
    private Animator runningAnimator;
    private Drawable shadowDrawable;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private ViewTreeObserver keyboardObserverOwner;
    private boolean hidStatusBar;
    private boolean touchDownOutside;
    private boolean removingSelf;

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                onDestroy();
            }
        }
    };

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new LimitFrameLayout(context);
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    // ---- hooks the app overrides ----

    /** The layout shown as the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest content height in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Largest content width in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return popupSettings.maxWidth;
    }

    /** Inflates the content layout into its container (first show only). */
    protected void initPopupContent() {
        if (contentContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
        }
    }

    /** First-show setup after the content is inflated; calls onCreate(). */
    protected void init() {
        onCreate();
    }

    /** Called once, when the content has been inflated: find the views and wire them here. */
    protected void onCreate() {
    }

    /** Called when the show animation has ended; calls onShow(). */
    protected void doAfterShow() {
        if (status != STATUS_SHOWING) {
            return;
        }
        status = STATUS_SHOWN;
        focusAndKeyboard();
        onShow();
    }

    /** Called each time the popup is fully shown. */
    protected void onShow() {
    }

    /** Called at the start of each dismissal, before the hide animation. */
    protected void beforeDismiss() {
    }

    /** Called when the hide animation has ended: removes the popup, then calls onDismiss(). */
    protected void doAfterDismiss() {
        cancelAnimation();
        stopKeyboardWatch();
        restoreStatusBar();
        ViewGroup host = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        removeFromParent();
        status = STATUS_DISMISSED;
        focusPopupBelow(host);
        onDismiss();
        if (popupSettings.isDestroyOnDismiss) {
            onDestroy();
        }
    }

    /** Called each time the popup has been closed and removed. */
    protected void onDismiss() {
    }

    /** Called when the host activity is destroyed (or after a dismissal with isDestroyOnDismiss). */
    public void onDestroy() {
        if (observedLifecycle != null) {
            observedLifecycle.removeObserver(lifecycleObserver);
            observedLifecycle = null;
        }
        if (status != STATUS_DISMISSED) {
            cancelAnimation();
            stopKeyboardWatch();
            restoreStatusBar();
            removeFromParent();
            status = STATUS_DISMISSED;
        }
    }

    // ---- public calls ----

    /** Shows the popup over its activity. Returns this popup. */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return this;
        }
        if (status == STATUS_SHOWING || status == STATUS_SHOWN) {
            return this;
        }
        if (status == STATUS_DISMISSING) {
            doAfterDismiss();
        }
        Activity activity = findActivity();
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return this;
        }
        ViewGroup decor = hostView(activity);
        Drawable blur = popupSettings.hasBlurBg ? captureBlur(decor) : null;

        hostActivity = activity;
        removeFromParent();
        status = STATUS_SHOWING;
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        observeLifecycle(activity);

        if (!created) {
            created = true;
            initPopupContent();
            init();
            if (status != STATUS_SHOWING) {
                // onCreate closed the popup again
                return this;
            }
        }
        prepareLayout();
        contentContainer.maxWidth = getMaxWidth();
        contentContainer.maxHeight = getMaxHeight();
        applyBackground(blur);
        if (!popupSettings.hasStatusBar) {
            hideStatusBar(activity);
        }
        if (popupSettings.isRequestFocus) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
        startKeyboardWatch(decor);
        runAnimation(true, decor);
        return this;
    }

    /** Closes the popup (with its hide animation). */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        if (status == STATUS_DISMISSING || status == STATUS_DISMISSED) {
            return;
        }
        status = STATUS_DISMISSING;
        hideKeyboard();
        beforeDismiss();
        runAnimation(false, getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null);
    }

    /** True from show() until dismiss() starts. */
    public boolean isShow() {
        return status == STATUS_SHOWING || status == STATUS_SHOWN;
    }

    // ---- placement, used by the popup types ----

    /** Sets up the content container's placement before each show. */
    void prepareLayout() {
    }

    /** Places the content container after each layout pass (attached popups). */
    void positionContent() {
    }

    /** Animates the content in or out; distance is the size of the host for slide animations. */
    Animator contentAnimator(boolean in, ViewGroup host) {
        View c = contentContainer;
        if (in) {
            c.setAlpha(0f);
            c.setScaleX(0.85f);
            c.setScaleY(0.85f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(c, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(c, View.SCALE_X, 0.85f, 1f),
                    ObjectAnimator.ofFloat(c, View.SCALE_Y, 0.85f, 1f));
            return set;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(c, View.ALPHA, c.getAlpha(), 0f),
                ObjectAnimator.ofFloat(c, View.SCALE_X, c.getScaleX(), 0.85f),
                ObjectAnimator.ofFloat(c, View.SCALE_Y, c.getScaleY(), 0.85f));
        return set;
    }

    /** Puts the content back to its resting state (no animation offsets). */
    void resetContentTransform() {
        contentContainer.setAlpha(1f);
        contentContainer.setScaleX(1f);
        contentContainer.setScaleY(1f);
    }

    // ---- view callbacks ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionContent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not taken by the content land here, i.e. outside the content
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = !insideContent(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchDownOutside && !insideContent(event) && popupSettings.dismissOnTouchOutside) {
                    dismiss();
                }
                touchDownOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDownOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                    && popupSettings.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // ---- internals ----

    /**
     * Gives the focus back to the popup still shown beneath this one (e.g. a comment sheet under
     * its input box), so that the back key closes that popup next and not the screen under it.
     */
    private static void focusPopupBelow(ViewGroup host) {
        if (host == null) {
            return;
        }
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            View child = host.getChildAt(i);
            if (child instanceof BasePopupView && ((BasePopupView) child).isShow()) {
                if (((BasePopupView) child).popupSettings.isRequestFocus) {
                    child.requestFocus();
                }
                return;
            }
        }
    }

    private boolean insideContent(MotionEvent event) {
        Rect r = new Rect();
        contentContainer.getHitRect(r);
        return r.contains((int) event.getX(), (int) event.getY());
    }

    private Activity findActivity() {
        Activity a = unwrap(getContext());
        if (a == null) {
            a = unwrap(popupSettings.builderContext);
        }
        if (a == null) {
            a = ActivityUtils.getTopActivity();
        }
        return a;
    }

    private static Activity unwrap(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                Context base = ((ContextWrapper) context).getBaseContext();
                if (base == context) {
                    return null;
                }
                context = base;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * The window the popup goes into: the activity's, or that of a dialog fragment showing over it
     * (the latest one), so that popups opened from a dialog fragment appear above it.
     */
    private static ViewGroup hostView(Activity activity) {
        if (activity instanceof FragmentActivity) {
            Window top = topDialogWindow(((FragmentActivity) activity).getSupportFragmentManager());
            if (top != null) {
                return (ViewGroup) top.getDecorView();
            }
        }
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static Window topDialogWindow(FragmentManager fm) {
        Window found = null;
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing() && d.getWindow() != null) {
                    found = d.getWindow();
                }
            }
            Window child = topDialogWindow(f.getChildFragmentManager());
            if (child != null) {
                found = child;
            }
        }
        return found;
    }

    private void observeLifecycle(Activity activity) {
        if (!(activity instanceof LifecycleOwner)) {
            return;
        }
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        if (lifecycle == observedLifecycle) {
            return;
        }
        if (observedLifecycle != null) {
            observedLifecycle.removeObserver(lifecycleObserver);
        }
        observedLifecycle = lifecycle;
        lifecycle.addObserver(lifecycleObserver);
    }

    private void applyBackground(Drawable blur) {
        Drawable shadow = new ColorDrawable(popupSettings.hasShadowBg ? SHADOW_COLOR : 0);
        if (blur != null) {
            shadowDrawable = new LayerDrawable(new Drawable[]{blur, shadow});
        } else {
            shadowDrawable = shadow;
        }
        setBackground(shadowDrawable);
    }

    /** A small copy of the screen, stretched back up with filtering, reads as a blur. */
    private Drawable captureBlur(ViewGroup decor) {
        int w = decor.getWidth();
        int h = decor.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        int scale = 8;
        try {
            Bitmap small = Bitmap.createBitmap(Math.max(1, w / scale), Math.max(1, h / scale),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            canvas.scale(1f / scale, 1f / scale);
            decor.draw(canvas);
            BitmapDrawable d = new BitmapDrawable(getResources(), small);
            d.setFilterBitmap(true);
            return d;
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    private void runAnimation(final boolean in, ViewGroup host) {
        cancelAnimation();
        Animator content = contentAnimator(in, host);
        ValueAnimator bg = ValueAnimator.ofInt(in ? 0 : 255, in ? 255 : 0);
        bg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (shadowDrawable != null) {
                    shadowDrawable.setAlpha((Integer) animation.getAnimatedValue());
                }
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(content, bg);
        set.setDuration(ANIMATION_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (runningAnimator == animation) {
                    runningAnimator = null;
                }
                if (cancelled) {
                    return;
                }
                if (in) {
                    resetContentTransform();
                    doAfterShow();
                } else if (status == STATUS_DISMISSING) {
                    doAfterDismiss();
                }
            }
        });
        runningAnimator = set;
        set.start();
    }

    private void cancelAnimation() {
        Animator a = runningAnimator;
        runningAnimator = null;
        if (a != null) {
            a.cancel();
        }
        resetContentTransform();
        if (shadowDrawable != null) {
            shadowDrawable.setAlpha(255);
        }
    }

    private void focusAndKeyboard() {
        if (!popupSettings.autoOpenSoftInput && !popupSettings.autoFocusEditText) {
            return;
        }
        final EditText edit = firstEditText(contentContainer);
        if (edit == null) {
            return;
        }
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        if (popupSettings.autoOpenSoftInput) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private void hideKeyboard() {
        View focused = findFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** While shown, pads the bottom of the popup by the keyboard height, so the content sits above it. */
    private void startKeyboardWatch(final ViewGroup decor) {
        stopKeyboardWatch();
        if (!popupSettings.moveUpToKeyboard) {
            return;
        }
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int height = decor.getHeight();
                int keyboard = height - visible.bottom;
                if (keyboard < height / 5) {
                    keyboard = 0;
                }
                if (getPaddingBottom() != keyboard) {
                    setPadding(0, 0, 0, keyboard);
                }
            }
        };
        keyboardObserverOwner = decor.getViewTreeObserver();
        keyboardObserverOwner.addOnGlobalLayoutListener(keyboardListener);
    }

    private void stopKeyboardWatch() {
        if (keyboardListener != null && keyboardObserverOwner != null && keyboardObserverOwner.isAlive()) {
            keyboardObserverOwner.removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        keyboardObserverOwner = null;
        if (getPaddingBottom() != 0) {
            setPadding(0, 0, 0, 0);
        }
    }

    private void hideStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        if (insets != null && !insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
            return;
        }
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(decor);
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
            hidStatusBar = true;
        }
    }

    private void restoreStatusBar() {
        if (!hidStatusBar || hostActivity == null || hostActivity.getWindow() == null) {
            return;
        }
        hidStatusBar = false;
        WindowInsetsControllerCompat controller =
                ViewCompat.getWindowInsetsController(hostActivity.getWindow().getDecorView());
        if (controller != null) {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            removingSelf = true;
            try {
                ((ViewGroup) getParent()).removeView(this);
            } finally {
                removingSelf = false;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!removingSelf && status != STATUS_DISMISSED) {
            // the window under the popup went away (e.g. the dialog it was shown over)
            cancelAnimation();
            stopKeyboardWatch();
            restoreStatusBar();
            status = STATUS_DISMISSED;
            onDismiss();
        }
    }

    /** A FrameLayout that keeps its measured size within maxWidth / maxHeight (0 = no limit). */
    static class LimitFrameLayout extends FrameLayout {
        int maxWidth;
        int maxHeight;

        LimitFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // a layout with a fixed size in pixels/dp keeps it; the limits apply to the others
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            boolean fixedWidth = child != null && child.getLayoutParams() != null && child.getLayoutParams().width > 0;
            boolean fixedHeight = child != null && child.getLayoutParams() != null && child.getLayoutParams().height > 0;
            super.onMeasure(fixedWidth ? widthMeasureSpec : limit(widthMeasureSpec, maxWidth),
                    fixedHeight ? heightMeasureSpec : limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
