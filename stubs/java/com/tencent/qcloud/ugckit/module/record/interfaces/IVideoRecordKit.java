// Stand-in for UGCKit's IVideoRecordKit (com.tencent.qcloud.ugckit.module.record.interfaces), written from
// the app's record view, which implements it: the options a recording screen offers.
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.module.record.MusicInfo;

public interface IVideoRecordKit {

    void setBeautyManager();

    void setRecordMusicInfo(MusicInfo musicInfo);

    void setOnRecordListener(OnRecordListener listener);

    void setOnMusicChooseListener(OnMusicChooseListener listener);

    void disableBeauty();

    void disableLongPressRecord();

    void disableAspect();

    void disableRecordSoundEffect();

    void disableRecordMusic();

    void disableRecordSpeed();

    void disableTakePhoto();

    /** The app passes none (its record view takes the listener without using it). */
    interface OnRecordListener {
    }

    /** The app passes none (its record view takes the listener without using it). */
    interface OnMusicChooseListener {
    }
}
