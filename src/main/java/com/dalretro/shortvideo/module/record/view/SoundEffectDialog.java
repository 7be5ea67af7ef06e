package com.dalretro.shortvideo.module.record.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.record.adapter.HorizontalItemDecoration;
import com.dalretro.shortvideo.module.record.adapter.SoundEffectAdapter;
import com.dalretro.shortvideo.module.record.adapter.SoundEffectPageAdapter;
import com.dalretro.shortvideo.module.record.bean.SoundEffect;
import com.dalretro.shortvideo.module.record.constant.CommonConstant;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom panel of the recording screen with two pages: voice changers and reverbs. Tapping an
 * effect applies it to the recorder at once; the choice stays while the panel is reused.
 */
public class SoundEffectDialog extends BottomPopupView implements View.OnClickListener {

    private ViewPager vpSoundEffect;
    private TextView tvVoiceChanger;
    private TextView tvReverb;

    private final List<SoundEffect> voiceChangers;
    private final List<SoundEffect> reverbs;

    public SoundEffectDialog(Context context) {
        super(context);
        voiceChangers = Arrays.asList(
                voice(R.string.sv_sound_effect_original, R.mipmap.sv_sound_effect_original_unselected, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_0),
                voice(R.string.sv_voice_changer_child, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_1),
                voice(R.string.sv_voice_changer_loli, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_2),
                voice(R.string.sv_voice_changer_uncle, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_3),
                voice(R.string.sv_voice_changer_heavy_metal, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_4),
                voice(R.string.sv_voice_changer_foreigner, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_6),
                voice(R.string.sv_voice_changer_beast, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_7),
                voice(R.string.sv_voice_changer_fatso, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_8),
                voice(R.string.sv_voice_changer_current, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_9),
                voice(R.string.sv_voice_changer_machine, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_10),
                voice(R.string.sv_voice_changer_ethereal, R.mipmap.sv_sound_effect_voice, TXRecordCommon.VIDOE_VOICECHANGER_TYPE_11));
        reverbs = Arrays.asList(
                reverb(R.string.sv_sound_effect_original, R.mipmap.sv_sound_effect_original_unselected, TXRecordCommon.VIDOE_REVERB_TYPE_0),
                reverb(R.string.sv_reverb_ktv, R.mipmap.sv_sound_effect_reverb, TXRecordCommon.VIDOE_REVERB_TYPE_1),
                reverb(R.string.sv_reverb_small_room, R.mipmap.sv_sound_effect_reverb, TXRecordCommon.VIDOE_REVERB_TYPE_2),
                reverb(R.string.sv_reverb_hall, R.mipmap.sv_sound_effect_reverb, TXRecordCommon.VIDOE_REVERB_TYPE_3),
                reverb(R.string.sv_reverb_deep, R.mipmap.sv_sound_effect_reverb, TXRecordCommon.VIDOE_REVERB_TYPE_4),
                reverb(R.string.sv_reverb_loud, R.mipmap.sv_sound_effect_reverb, TXRecordCommon.VIDOE_REVERB_TYPE_5),
                reverb(R.string.sv_reverb_metal, R.mipmap.sv_sound_effect_reverb, TXRecordCommon.VIDOE_REVERB_TYPE_6),
                reverb(R.string.sv_reverb_magnetic, R.mipmap.sv_sound_effect_reverb, TXRecordCommon.VIDOE_REVERB_TYPE_7));
    }

    private SoundEffect voice(int name, int icon, int type) {
        return new SoundEffect(getContext().getString(name), icon, SoundEffect.KIND_VOICE_CHANGER, type);
    }

    private SoundEffect reverb(int name, int icon, int type) {
        return new SoundEffect(getContext().getString(name), icon, SoundEffect.KIND_REVERB, type);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sv_dialog_sound_effect;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        vpSoundEffect = findViewById(R.id.vpSoundEffect);
        tvVoiceChanger = findViewById(R.id.tvVoiceChanger);
        tvReverb = findViewById(R.id.tvReverb);
        tvVoiceChanger.setText(R.string.sv_sound_effect_voice_changer);
        tvReverb.setText(R.string.sv_sound_effect_reverb);
        tvVoiceChanger.setOnClickListener(this);
        tvReverb.setOnClickListener(this);

        List<View> pages = new ArrayList<>();
        pages.add(createPage(voiceChangers));
        pages.add(createPage(reverbs));
        vpSoundEffect.setAdapter(new SoundEffectPageAdapter(pages));
        vpSoundEffect.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    private View createPage(final List<SoundEffect> effects) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalItemDecoration(20, getContext()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final SoundEffectAdapter adapter = new SoundEffectAdapter(effects);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                adapter.setSelectPosition(position);
                apply(effects.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void apply(SoundEffect effect) {
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (recorder == null) {
            return;
        }
        if (effect.getKind() == SoundEffect.KIND_REVERB) {
            recorder.setReverb(effect.getType());
        } else {
            recorder.setVoiceChangerType(effect.getType());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvVoiceChanger) {
            vpSoundEffect.setCurrentItem(0);
        } else if (v.getId() == R.id.tvReverb) {
            vpSoundEffect.setCurrentItem(1);
        }
    }

    private void selectTab(int position) {
        int selected = ContextCompat.getColor(getContext(), R.color.main_color);
        int normal = ContextCompat.getColor(getContext(), R.color.sv_color_white);
        tvVoiceChanger.setTextColor(position == 0 ? selected : normal);
        tvReverb.setTextColor(position == 1 ? selected : normal);
    }

    @Override
    public BasePopupView show() {
        notifyVisible(true);
        return super.show();
    }

    @Override
    public void dismiss() {
        notifyVisible(false);
        super.dismiss();
    }

    /** Tells the recording screen (as the effect panel does) so it can make room for the panel. */
    private void notifyVisible(boolean visible) {
        Intent intent = new Intent(CommonConstant.ACTION_DIALOG_VISIBLE_CHANGE);
        intent.putExtra(CommonConstant.EXTRA_DIALOG_VISIBLE, visible);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
