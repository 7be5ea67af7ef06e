/*
 * A bottom popup for choosing a beauty or filter effect for the camera recorder and setting its
 * strength on a tick seek bar. The constructor fixes the mode and fills effectList through
 * initData: the first tab of the default beauty info is used for beauty, and the second for
 * filters. onCreate binds a horizontal list to that data and attaches the recorder's beauty
 * manager to BeautyImpl. Item clicks and seek changes both pass the selected ItemInfo to
 * dispatchBeautyEffects or dispatchFilterEffects. show and dismiss broadcast the popup's
 * visibility inside the process.
 */
package com.dalretro.shortvideo.module.record.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.record.adapter.HorizontalItemDecoration;
import com.dalretro.shortvideo.module.record.adapter.VideoEffectAdapter;
import com.dalretro.shortvideo.module.record.bean.VideoEffect;
import com.tencent.liteav.demo.beauty.BeautyImpl;
import com.tencent.liteav.demo.beauty.model.BeautyInfo;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.model.TabInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXUGCRecord;
import com.ui.ClickLimit;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

public class VideoEffectDialog extends BottomPopupView {
    private final static String TAG = "VideoEffectDialog";
    public final static int EFFECT_TYPE_BEAUTY = 0;
    public final static int EFFECT_TYPE_FILTER = 1;

    /**
     * Fixed by the constructor before initData runs, so it decides both which tab fills effectList
     * and how onCreate and the listeners behave.
     */
    private int effectType = EFFECT_TYPE_BEAUTY;
    private TickSeekBar seekBar;
    private RecyclerView rvEffect;
    private VideoEffectAdapter videoEffectAdapter;
    private TextView tvEffectName;

    private final BeautyImpl beautyImpl;
    /**
     * Field initializers run after super(context), so getContext already returns the context here;
     * index i pairs with beautyIcons[i] in initData.
     */
    private final String[] beautyNames = {
            getString(R.string.sv_video_effect_beauty_smooth),
            getString(R.string.sv_video_effect_beauty_natural),
            getString(R.string.sv_video_effect_beauty_pitu),
            getString(R.string.sv_video_effect_beauty_whitening),
            getString(R.string.sv_video_effect_beauty_ruddy),
    };
    private final int[] beautyIcons = {
            R.mipmap.short_video_beauty_smooth,
            R.mipmap.short_video_beauty_natural,
            R.mipmap.short_video_beauty_pitu,
            R.mipmap.short_video_beauty_whitening,
            R.mipmap.short_video_beauty_ruddy
    };

    /**
     * Filled once by initData in the constructor, before onCreate builds the adapter from it.
     */
    private final List<ItemInfo> effectList = new ArrayList<>();

    /**
     * May be set by setFilterIndex before onCreate; onCreate then uses it for the starting
     * selection and seek bar.
     */
    private int selectedFilterIndex = 0;

    public VideoEffectDialog(Context context, int effectType) {
        super(context);
        this.effectType = effectType;
        beautyImpl = new BeautyImpl(context);
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sv_dialog_beauty;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        seekBar = findViewById(R.id.seekBar);
        tvEffectName = findViewById(R.id.tvEffectName);
        rvEffect = findViewById(R.id.rvEffect);
        if (effectType == EFFECT_TYPE_BEAUTY) {
            videoEffectAdapter = new VideoEffectAdapter(effectList);
            tvEffectName.setText(getString(R.string.sv_video_effect_beauty));
            rvEffect.addItemDecoration(new HorizontalItemDecoration(20, getContext()));
            // Beauty mode always starts on the first item, which is the item initData gives level
            // 4.
            videoEffectAdapter.setSelectPosition(EFFECT_TYPE_BEAUTY);
        } else {
            videoEffectAdapter = new VideoEffectAdapter(effectList);
            tvEffectName.setText(getString(R.string.sv_video_effect_filter));
            videoEffectAdapter.setSelectPosition(selectedFilterIndex);
            // Position 0 hides the seek bar, so the first filter item never gets a level control.
            seekBar.setVisibility(selectedFilterIndex == 0 ? View.GONE : View.VISIBLE);
            rvEffect.addItemDecoration(new HorizontalItemDecoration(10, getContext()));
        }
        rvEffect.setAdapter(videoEffectAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEffect.setLayoutManager(linearLayoutManager);
        videoEffectAdapter.notifyDataSetChanged();
        videoEffectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                videoEffectAdapter.setSelectPosition(position);
                ItemInfo item = videoEffectAdapter.getItem(position);
                if (effectType == EFFECT_TYPE_BEAUTY) {
                    beautyImpl.dispatchBeautyEffects(item);
                } else {
                    seekBar.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    beautyImpl.dispatchFilterEffects(item, position);
                }
                seekBar.setProgress(item.getItemLevel());
            }
        });
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Writing the progress back into the selected item keeps its level, so reselecting
                // the item later restores the same seek position.
                ItemInfo item = videoEffectAdapter.getItem(videoEffectAdapter.getSelectPosition());
                item.setItemLevel(seekBar.getProgress());
                if (effectType == EFFECT_TYPE_BEAUTY) {
                    beautyImpl.dispatchBeautyEffects(item);
                } else {
                    beautyImpl.dispatchFilterEffects(item, videoEffectAdapter.getSelectPosition());
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });
        // Beauty mode matches the level 4 that initData gives the first beauty item; filter mode
        // shows the selected filter's stored level.
        seekBar.setProgress(effectType == EFFECT_TYPE_BEAUTY
                ? 4 : effectList.get(selectedFilterIndex).getItemLevel());

        // The beauty manager comes from the recorder held by the shared VideoRecordSDK instance
        // and is attached only when the popup is created.
        TXUGCRecord mTXCameraRecord = VideoRecordSDK.getInstance().getRecorder();
        beautyImpl.setBeautyManager(mTXCameraRecord.getBeautyManager());
    }

    /**
     * Beauty mode wraps the first min(items, 5) items of tab 0 in VideoEffect objects with local
     * names and icons; for example, a tab with 7 items yields 5 entries. Filter mode adds the tab
     * 1 items unchanged.
     */
    private void initData() {
        BeautyInfo defaultBeautyInfo = BeautyUtils.getDefaultBeautyInfo();
        if (effectType == EFFECT_TYPE_BEAUTY) {
            TabInfo tabInfo = defaultBeautyInfo.getBeautyTabList().get(0);
            List<ItemInfo> itemList = tabInfo.getTabItemList();
            int min = Math.min(itemList.size(), beautyIcons.length);
            for (int i = 0; i < min; i++) {
                ItemInfo itemInfo = itemList.get(i);
                VideoEffect videoEffect = new VideoEffect(beautyNames[i], beautyIcons[i]);
                videoEffect.setItemType(itemInfo.getItemType());
                if (i == 0) {
                    videoEffect.setItemLevel(4);
                }
                // This runs after the i == 0 check, so a first item of this type ends up at level
                // 1, not 4.
                if (itemInfo.getItemType() == 20104) {
                    videoEffect.setItemLevel(1);
                }
                effectList.add(videoEffect);
            }
        } else {
            TabInfo tabInfo = defaultBeautyInfo.getBeautyTabList().get(1);
            effectList.addAll(tabInfo.getTabItemList());
        }
    }

    private String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Delegates to BeautyImpl.clear; the popup itself stays usable.
     */
    public void releaseBeauty() {
        beautyImpl.clear();
    }

    /**
     * Before onCreate the adapter is null, so only the index is stored. After that, the list
     * selection, seek level and seek visibility change at once. The position must be a valid index
     * into the adapter data.
     */
    public void setFilterIndex(int position){
        selectedFilterIndex = position;
        if (videoEffectAdapter != null) {
            videoEffectAdapter.setSelectPosition(position);
            videoEffectAdapter.notifyDataSetChanged();
            seekBar.setProgress(videoEffectAdapter.getData().get(position).getItemLevel());
            seekBar.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Returns the dialog's own list rather than a copy.
     */
    public List<ItemInfo> getFilterEffects() {
        return effectList;
    }

    @Override
    public BasePopupView show() {
        // The broadcast is sent before the popup starts showing, so receivers react as it opens.
        notifyVisible(true);
        return super.show();
    }

    @Override
    public void dismiss() {
        notifyVisible(false);
        super.dismiss();
    }

    /**
     * Receivers must register with LocalBroadcastManager for this action and read the boolean
     * extra.
     */
    private void notifyVisible(boolean isVisible) {
        Intent intent = new Intent("action.video.effect.show");
        intent.putExtra("extra.visible", isVisible);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
