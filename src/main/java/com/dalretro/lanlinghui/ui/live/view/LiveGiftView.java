/*
 * Shows incoming gifts one at a time in a banner and plays full-screen effect animations for them.
 * setData parses a gift message into a ShowGiftBean and queues it. A two-second interval, started
 * in the constructor, takes one bean per tick on the main thread, fills the banner and counts
 * back-to-back identical gifts as a combo. EFFECT gifts also push their url onto a second queue,
 * which playGif drains one animation at a time into the image view given by setImageEffect.
 * destroy stops the ticker, while the effect queue moves forward only from load and animation
 * callbacks.
 */
package com.dalretro.lanlinghui.ui.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class LiveGiftView extends FrameLayout {
    private CircleImageView anchorImg;
    private TextView anchorName;
    private ImageView giftImage;
    private TextView giftTitle;
    private TextView viewX;
    private TextView viewNum;

    /**
     * Pending banner gifts, filled by setData and drained one per tick.
     */
    private final Queue<ShowGiftBean> queue = new LinkedBlockingDeque<>();
    /**
     * Urls of EFFECT gifts waiting for the effect view, taken one at a time by playGif.
     */
    private final Queue<String> gifQueue = new LinkedBlockingDeque<>();

    /**
     * The ticker subscription; ticks keep arriving until destroy disposes it.
     */
    private Disposable disposable;
    /**
     * Gift shown on the previous tick, compared with the next one to build combos; set back to
     * null when a tick finds the queue empty.
     */
    private ShowGiftBean mLastBean;

    /**
     * Screen size, used in play to cap the size of an effect.
     */
    private int mScreenWidth;//屏幕宽度
    private int mScreenHeight;//屏幕高度

    /**
     * Full-screen effect view supplied by setImageEffect; play casts its layout params to
     * ConstraintLayout.LayoutParams, so it must sit in a ConstraintLayout.
     */
    private ImageView ivEffect;

    public LiveGiftView(Context context) {
        super(context);
        initView(context);
    }

    public LiveGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.live_layout_room_gift_view, this);
        anchorImg = findViewById(R.id.anchor_img);
        anchorName = findViewById(R.id.anchor_name);
        giftImage = findViewById(R.id.giftImage);
        giftTitle = findViewById(R.id.giftTitle);
        viewX = findViewById(R.id.viewX);
        viewNum = findViewById(R.id.viewNum);

        // Every 2000 ms, on the main thread, at most one queued gift is shown, so a burst of gifts
        // is spread out at one per two seconds; a tick with nothing queued hides the banner.
        disposable = Flowable.interval(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ShowGiftBean bean = queue.poll();
                        if (bean!=null) {
                            Glide.with(getContext()).load(bean.getAvatar())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(anchorImg);
                            anchorName.setText(bean.getName());
                            // Only CHAT_BOX and EFFECT load a gift image; any other type leaves
                            // the previous gift's image in place.
                            if (TextUtils.equals(bean.getAnimationType(), "CHAT_BOX")){
                                Glide.with(getContext()).load(bean.getGiftUrl())
                                        .into(giftImage);

                            }else if (TextUtils.equals(bean.getAnimationType(), "EFFECT")){
                                Glide.with(getContext()).asGif().load(bean.getGiftUrl())
                                        .into(giftImage);
                                //play gif
                                gifQueue.offer(bean.getGiftUrl());
                                // Queued rather than played at once, so an effect already running
                                // is not replaced.
                                playGif();
                            }
                            giftTitle.setText(String.format("%s%s",getContext().getString(R.string.live_send_out),bean.getGiftName()));
                            // equals ignores num, so a gift matching the previous tick's extends
                            // the combo. Example: two identical gifts queued back to back show
                            // count hidden, then 2; an empty tick between them resets mLastBean
                            // and the second starts over.
                            if (bean.equals(mLastBean)){
                                bean.setNum(mLastBean.getNum()+1);
                                viewX.setVisibility(VISIBLE);
                                viewNum.setVisibility(VISIBLE);
                                viewNum.setText(String.valueOf(bean.getNum()));
                            }else{
                                viewX.setVisibility(GONE);
                                viewNum.setVisibility(GONE);
                            }
                            mLastBean = bean;
                            setVisibility(VISIBLE);
                        }else{
                            mLastBean=null;
                            setVisibility(GONE);
                        }
                    }
                });

        setVisibility(GONE);
        mScreenWidth = DisplayUtil.getScreenWidth(context);
        mScreenHeight = DisplayUtil.getScreenHeight(context);
    }

    /**
     * True from the start of an effect's load until it shows (or fails), so that a gift that
     * comes during the load waits in the queue instead of replacing it.
     */
    private boolean effectLoading;

    /**
     * setImageEffect must have been called before any EFFECT gift, or this throws inside the tick
     * consumer. An effect that is loading, or ivEffect being visible, works as the busy flag.
     * Meanwhile urls stay queued until the current effect ends.
     */
    private void playGif(){
        if(ivEffect == null){
            throw new RuntimeException("ivEffect is null , please call setImageEffect ");
        }
        // Busy while a load is pending or the effect view is showing; the url then stays queued
        // until a later callback calls back in.
        if(!effectLoading && ivEffect.getVisibility() != View.VISIBLE){
            String giftUrl = gifQueue.poll();
            // An empty url is dropped without trying the next one.
            if (!TextUtils.isEmpty(giftUrl)){
                play(giftUrl);
            }

        }
    }

    /**
     * Start time of the current effect, used only for the elapsed-time log in onAnimationEnd.
     */
    private long time;
    private void play(String giftUrl){
        // Set before the load starts, so a playGif call during the load leaves the queue alone.
        effectLoading = true;
        Glide.with(getContext())
                .asGif()
                .load(giftUrl)
                .into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        effectLoading = false;

                        int gifWidth = resource.getIntrinsicWidth();
                        int gifHeight = resource.getIntrinsicHeight();

                        float percentWidth = gifWidth*1.0f/mScreenWidth;
                        float percentHeight = gifHeight*1.0f/mScreenHeight;

                        // Only a gif larger than the screen on some side is scaled, keeping its
                        // aspect ratio by the side that overflows most. Example on a 1080x1920
                        // screen: a 1440x900 gif has ratios 1.33 and 0.47, so it becomes 1080 wide
                        // and 1080*900/1440 = 675 high; smaller gifs keep their own size.
                        if(percentWidth>1||percentHeight>1){
                            if(percentWidth>percentHeight){
                                gifWidth = mScreenWidth;
                                gifHeight = mScreenWidth*gifHeight/resource.getIntrinsicWidth();
                            }else{
                                gifHeight = mScreenHeight;
                                gifWidth = mScreenHeight*gifWidth/resource.getIntrinsicHeight();
                            }
                        }


                        ConstraintLayout.LayoutParams ivEffectParams = (ConstraintLayout.LayoutParams) ivEffect.getLayoutParams();
                        ivEffectParams.width = gifWidth;
                        ivEffectParams.height = gifHeight;
                        ivEffect.setLayoutParams(ivEffectParams);

                        ivEffect.setImageDrawable(resource);
                        ivEffect.setVisibility(View.VISIBLE);
                        // Played once, so onAnimationEnd comes after a single pass and frees the
                        // view for the next url.
                        resource.setLoopCount(1);
                        time = System.currentTimeMillis();
                        resource.start();
                        // The first of these two callbacks to fire hides the effect, detaches
                        // itself so it cannot fire again, and starts the next queued url.
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);
                                ivEffect.setVisibility(GONE);
                                resource.unregisterAnimationCallback(this);
                                playGif();
                            }

                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                ivEffect.setVisibility(GONE);
                                resource.unregisterAnimationCallback(this);
                                playGif();
                                XLog.e("play(String giftUrl) "+(System.currentTimeMillis()-time));

                            }
                        });
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The next queued url plays in its place.
                        effectLoading = false;
                        playGif();
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Clearing does not call playGif, so queued urls wait until the next
                        // EFFECT gift calls it.
                        effectLoading = false;
                        ivEffect.setVisibility(GONE);
                    }
                });
    }

    /**
     * Must be called before the first EFFECT gift reaches the ticker, or playGif throws.
     */
    public void setImageEffect(ImageView ivEffect){
        this.ivEffect = ivEffect;
    }
    /**
     * info is split on ';' as url;giftName;count;animationType, and a url holding '|||' is
     * replaced by its second part. Example: "a.png|||b.gif;Rose;5;EFFECT" queues url b.gif, name
     * Rose, count 5, type EFFECT. A null info, fewer than four fields or a non-numeric count
     * throws inside the try, and nothing is queued.
     */
    public void setData(String name,String avatar, String info) {
        try {
            String[] strs = info.split(";");
            String url = strs[0];
            if (url.contains("|||")){
                String[] gifs = url.split("\\|\\|\\|");
                if (gifs.length>1){
                    url = gifs[1];
                }

            }
            String giftName = strs[1];
            int giftNum = Integer.parseInt(strs[2]);
            String animationType = strs[3];
            ShowGiftBean showGiftBean = new ShowGiftBean(name,avatar,url,giftName,giftNum,animationType);
            // The combo count starts at 1; the ticker raises it when the same gift repeats.
            showGiftBean.setNum(1);
            queue.offer(showGiftBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Stops the ticker only; queued gifts are left as they are and a running effect is not
     * stopped.
     */
    public void destroy(){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
