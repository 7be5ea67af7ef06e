/*
 * Sends the two actions of the personal-information permission dialog back to
 * MyLearnVideoDetailsActivity.
 */
package com.dalretro.lanlinghui.ui.study;

import com.dalretro.lanlinghui.ui.my.info.LearnVideoPermissionSettingActivity;
import com.dalretro.lanlinghui.widget.dialog.PersonalInformationPermissionDialog;

class MyLearnVideoDetailsPermissionListener implements PersonalInformationPermissionDialog.PersonalInformationPermissionListener {

    final MyLearnVideoDetailsActivity activity;

    MyLearnVideoDetailsPermissionListener(MyLearnVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        // Delete goes to the activity's own confirmation dialog.
        activity.showDeleteDialog();
    }

    @Override
    public void onPower() {
        // Opens the permission settings with the video's id and its current privacy and download
        // states; mLearnVideo must already be set.
        LearnVideoPermissionSettingActivity.start(activity, activity.mLearnVideo.getLearnVideoId(),
                activity.mLearnVideo.getPrivacyState(), activity.mLearnVideo.getDownloadState());
    }
}
