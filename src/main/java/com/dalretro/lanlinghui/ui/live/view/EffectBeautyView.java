/*
 * Builds a horizontal strip of selectable effect items and sends the chosen one to a
 * TXBeautyManager: beauty presets when effectType is 0, image filters otherwise. The (Context,
 * int) constructor runs initData to build the item list from BeautyUtils' default tabs, then runs
 * initView to bind that list to a RecyclerView adapter. The other constructors do neither, so the
 * public methods that read the adapter need that constructor. A tap or a setBeautyLevel call
 * routes the selected ItemInfo either to setBeauty or to dispatchFilterEffects. Both record the
 * values in mBeautyParams and forward them to the manager only once setBeautyManager has supplied
 * one.
 */
package com.dalretro.lanlinghui.ui.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.txlive.anchor.adapter.HorizontalItemDecoration;
import com.dalretro.txlive.anchor.adapter.LiveEffectAdapter;
import com.dalretro.txlive.anchor.bean.VideoEffect;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.beauty.model.BeautyInfo;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.ui.ClickLimit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 美颜/滤镜 视图
 * effectType 0美颜，其他为滤镜
 */
public class EffectBeautyView extends FrameLayout {


    private static final String TAG = "EffectBeautyView";
    private RecyclerView rvEffect;
    private List<VideoEffect> beautyEffects;
    private List<ItemInfo> filterEffects;
    private LiveEffectAdapter liveEffectAdapter;
    private final int selectedFilterIndex = 0;
    private int effectType = 0;
    /**
     * Holds the last applied style, level, filter bitmap, filter index and strength. It is written
     * on every apply, whether or not a manager is set.
     */
    private BeautyParams mBeautyParams;
    private TXBeautyManager beautyManager;
    private OnVideoEffectChangeListener videoEffectChangeListener;
    /**
     * Field initializers run after super(context), so getContext() already returns the context
     * here. Entries line up by index with beautyIcons and with the first items of the default
     * beauty tab, which is why initData takes at most five of them.
     */
    private final String[] beautyNames = new String[]{
            getString(R.string.live_effect_beauty_smooth),
            getString(R.string.live_effect_beauty_natural),
            getString(R.string.live_effect_beauty_pitu),
            getString(R.string.live_effect_beauty_whitening),
            getString(R.string.live_effect_beauty_ruddy)};

    private final int[] beautyIcons = new int[]{
            R.mipmap.live_beauty_smooth,
            R.mipmap.live_beauty_natural,
            R.mipmap.live_beauty_pitu,
            R.mipmap.live_beauty_whitening,
            R.mipmap.live_beauty_ruddy};

    /**
     * Leaves the item list and adapter unbuilt; only the (Context, int) constructor calls initData
     * and initView.
     */
    public EffectBeautyView(Context context) {
        super(context);
    }

    public EffectBeautyView(Context context, int effectType) {
        super(context);
        this.effectType = effectType;
        // initData must run before initView, because initView hands the list that initData builds
        // to the adapter.
        initData();
        initView();
    }

    public EffectBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public EffectBeautyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private void initView() {
        rvEffect = new RecyclerView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        rvEffect.setLayoutParams(layoutParams);
        addView(rvEffect);

        // Both strips start with position 0 selected. The beauty strip is given a spacing of 20
        // and the filter strip a spacing of 10.
        if (effectType == 0) {
            liveEffectAdapter = new LiveEffectAdapter(beautyEffects);
            rvEffect.addItemDecoration(new HorizontalItemDecoration(20, getContext()));
            liveEffectAdapter.setSelectPosition(0);

        } else {
            liveEffectAdapter = new LiveEffectAdapter(filterEffects);
            liveEffectAdapter.setSelectPosition(0);
            rvEffect.addItemDecoration(new HorizontalItemDecoration(10, getContext()));
        }

        rvEffect.setAdapter(liveEffectAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEffect.setLayoutManager(layoutManager);
        liveEffectAdapter.notifyDataSetChanged();

        liveEffectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection is updated before the item is read and applied, so later
                // setBeautyLevel and getCurrentItem calls target the tapped item. The listener is
                // told only after the effect has been applied.
                liveEffectAdapter.setSelectPosition(position);
                ItemInfo itemInfo = liveEffectAdapter.getItem(position);

                if (effectType == 0) {
                    Log.e(TAG, "beauty item:" + itemInfo.getItemType());
                    setBeauty(itemInfo);
                } else {
                    dispatchFilterEffects(itemInfo, position);
                }

                if (videoEffectChangeListener != null) {
                    videoEffectChangeListener.onVideoEffectChanged(effectType, position, itemInfo);
                }
            }
        });
    }

    /**
     * In beauty mode, copies the first min(5, size) entries of tab 0 into VideoEffect items; in
     * filter mode, takes every entry of tab 1. Only the list for the current mode is created, and
     * the other stays null.
     */
    private void initData() {
        mBeautyParams = new BeautyParams();
        // 默认美颜参数
        BeautyInfo defaultBeautyInfo = BeautyUtils.getDefaultBeautyInfo();
        if (effectType == 0) {
            beautyEffects = new ArrayList<>();
            // 默认展示 前五个 美颜
            List<ItemInfo> itemInfoList = defaultBeautyInfo.getBeautyTabList().get(0).getTabItemList();
            // Caps the count at both the tab size and the five names and icons: a tab of 7 items
            // gives 5 entries, and a tab of 3 gives 3.
            int size = 5;
            if (itemInfoList.size() < 5) {
                size = itemInfoList.size();
            }

            for (int i = 0; i < size; i++) {
                ItemInfo itemInfo = itemInfoList.get(i);
                VideoEffect videoEffect = new VideoEffect(beautyNames[i], beautyIcons[i]);
                videoEffect.setItemType(itemInfo.getItemType());
                // The first entry starts at level 4, and any entry of item type 20104 starts at
                // level 1. When entry 0 has type 20104, the second check runs later and leaves it
                // at 1.
                if (i == 0) {
                    videoEffect.setItemLevel(4);
                }

                if (itemInfo.getItemType() == 20104) {
                    videoEffect.setItemLevel(1);
                }
                beautyEffects.add(videoEffect);

            }
        } else {
            filterEffects = new ArrayList<>();
            // The list holds the tab's own ItemInfo objects rather than copies.
            List<ItemInfo> filterList = defaultBeautyInfo.getBeautyTabList().get(1).getTabItemList();
            for (ItemInfo itemInfo : filterList) {
                filterEffects.add(itemInfo);
            }
        }
    }

    private void setBeauty(ItemInfo itemInfo) {
        // Style and level are stored before the manager check, so without a manager the values are
        // only kept in mBeautyParams.
        mBeautyParams.mBeautyStyle = itemInfo.getItemType();
        mBeautyParams.mBeautyLevel = itemInfo.getItemLevel();
        if (beautyManager != null) {
            beautyManager.setBeautyStyle(itemInfo.getItemType());
            beautyManager.setBeautyLevel(itemInfo.getItemLevel());
        }

    }


    public void setBeautyLevel(int beautyLevel) {

        // Writes the level onto the currently selected item, then reapplies that item the same way
        // a tap would, but without notifying the listener. In filter mode the level becomes the
        // filter strength divided by ten, so level 7 gives 0.7.
        ItemInfo itemInfo = liveEffectAdapter.getItem(liveEffectAdapter.getSelectPosition());
        itemInfo.setItemLevel(beautyLevel);
        if (effectType == 0) {
            Log.e(TAG, "beauty");
            setBeauty(itemInfo);
        } else {
            dispatchFilterEffects(itemInfo, liveEffectAdapter.getSelectPosition());
        }
    }

    private void dispatchFilterEffects(ItemInfo itemInfo, int mFilterIndex) {
        // Decodes the item's filter image, which is null when its type has no mapped drawable, and
        // sets it with the list position as its index. It then derives the strength from the item
        // level, so level 5 gives 0.5f.
        Bitmap bitmap = decodeFilterResource(itemInfo);
        mBeautyParams.mFilterBmp = bitmap;
        mBeautyParams.mFilterIndex = mFilterIndex;
        setFilter(bitmap, mFilterIndex);
        setFilterStrength(itemInfo.getItemLevel() / 10f);
    }


    private Bitmap decodeFilterResource(ItemInfo itemInfo) {
        // Maps item types 20202 to 20220 to bundled filter drawables. Any other type leaves resId
        // at 0 and yields a null bitmap, which setFilter still passes on to the manager.
        int resId = 0;
        switch (itemInfo.getItemType()) {
            case 20202:
                resId = R.drawable.beauty_filter_biaozhun;
                break;
            case 20203:
                resId = R.drawable.beauty_filter_ziran;
                break;
            case 20204:
                resId = R.drawable.beauty_filter_baixi;
                break;
            case 20205:
                resId = R.drawable.beauty_filter_yinghong;
                break;
            case 20206:
                resId = R.drawable.beauty_filter_yunshang;
                break;
            case 20207:
                resId = R.drawable.beauty_filter_chunzhen;
                break;
            case 20208:
                resId = R.drawable.beauty_filter_bailan;
                break;
            case 20209:
                resId = R.drawable.beauty_filter_yuanqi;
                break;
            case 20210:
                resId = R.drawable.beauty_filter_chaotuo;
                break;
            case 20211:
                resId = R.drawable.beauty_filter_xiangfen;
                break;
            case 20212:
                resId = R.drawable.beauty_filter_white;
                break;
            case 20213:
                resId = R.drawable.beauty_filter_langman;
                break;
            case 20214:
                resId = R.drawable.beauty_filter_qingxin;
                break;
            case 20215:
                resId = R.drawable.beauty_filter_weimei;
                break;
            case 20216:
                resId = R.drawable.beauty_filter_fennen;
                break;
            case 20217:
                resId = R.drawable.beauty_filter_huaijiu;
                break;
            case 20218:
                resId = R.drawable.beauty_filter_landiao;
                break;
            case 20219:
                resId = R.drawable.beauty_filter_qingliang;
                break;
            case 20220:
                resId = R.drawable.beauty_filter_rixi;
                break;
        }
        return resId != 0 ? decodeResource(resId) : null;
    }

    private Bitmap decodeResource(int resId) {
        // Opening the raw resource and closing it right away only fills typedValue with the
        // density of the resource bucket the file came from. Using that density as inTargetDensity
        // makes the decoder keep the file's pixel size instead of scaling it to the screen. If the
        // open fails, density stays 0 and BitmapFactory falls back to the display density.
        TypedValue typedValue = new TypedValue();
        try {
            ResourceUtils.getResources().openRawResource(resId, typedValue).close();
        } catch (IOException ignored) {
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = typedValue.density;
        return BitmapFactory.decodeResource(ResourceUtils.getResources(), resId, opts);
    }


    private void setFilter(final Bitmap bitmap, int filterIndex) {
        mBeautyParams.mFilterBmp = bitmap;
        mBeautyParams.mFilterIndex = filterIndex;

        if (beautyManager != null) {
            beautyManager.setFilter(bitmap);
        }
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setVideoEffectChangeListener(OnVideoEffectChangeListener videoEffectChangeListener) {
        this.videoEffectChangeListener = videoEffectChangeListener;
    }

    private void setFilterStrength(float strength) {
        mBeautyParams.mFilterMixLevel = strength;
        if (beautyManager != null) {
            beautyManager.setFilterStrength(strength);
        }
    }

    /**
     * Called after each tap with the mode, the tapped position and its item. setBeautyLevel and
     * reset do not call it.
     */
    public interface OnVideoEffectChangeListener {
        void onVideoEffectChanged(int effectType, int position, ItemInfo itemInfo);
    }

    private String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * 获取当前选中 ITEM 的位置
     */
    public int getCurrentPosition() {
        return liveEffectAdapter.getSelectPosition();
    }

    /**
     * 获取当前选中item
     */
    public ItemInfo getCurrentItem() {
        return liveEffectAdapter.getItem(getCurrentPosition());
    }

    public void reset() {
        //美颜样式 0 ,默认等级 4
        if (beautyManager != null) {
            if (effectType == 0) {
                beautyManager.setBeautyStyle(0);
                beautyManager.setBeautyLevel(4f);
            } else {
                dispatchFilterEffects(liveEffectAdapter.getItem(0), 0);
            }
        }


    }
}
