// Stand-in for UGCKit's IRecordButton (com.tencent.qcloud.ugckit.module.record.interfaces), written from the
// app's listener: what the record button reports.
package com.tencent.qcloud.ugckit.module.record.interfaces;

public interface IRecordButton {

    void setOnRecordButtonListener(OnRecordButtonListener listener);

    void setCurrentRecordMode(int recordMode);

    interface OnRecordButtonListener {
        void onRecordStart();

        void onRecordPause();

        void onTakePhoto();

        void onDeleteParts(int partsSize, long duration);
    }
}
