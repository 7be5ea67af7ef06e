/*
 * Handles the result of a like or unlike request for one comment shown in
 * MyLearnVideoDetailsActivity. On success it flips that comment's like state and count, both in
 * the activity's detail views and in its adapter row. On failure it shows a toast. It keeps the
 * comment and the adapter position it was created with.
 */
package com.dalretro.lanlinghui.ui.study;

import android.text.TextUtils;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;

class MyLearnVideoDetailsLikeSubscriber extends LlhFlowableSubscriber<Object> {

    final MyLearnVideoDetailsActivity activity;
    final Comment comment;
    final int position;

    MyLearnVideoDetailsLikeSubscriber(MyLearnVideoDetailsActivity activity, Comment comment, int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        // The new count is worked out from the comment's state before the request. Example: liked
        // with 5 becomes 4 with the gray icon; not liked with 5 becomes 6.
        boolean isLike = comment.isLikeStatus();
        int likeNum = comment.getLikeNum();
        if (isLike) {
            likeNum -= 1;
        } else {
            likeNum += 1;
        }
        activity.tvChildLike.setText(String.valueOf(likeNum));
        activity.ivChildLike.setImageResource(isLike ? R.mipmap.ic_good_gray : R.mipmap.home_niced);
        // Writes to the adapter item at the stored position, then redraws only that row, so the
        // position must still match the list.
        activity.mAdapter.getData().get(position).setLikeStatus(!isLike);
        activity.mAdapter.getData().get(position).setLikeNum(likeNum);
        activity.mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (t instanceof BaseThrowable) {
            BaseThrowable throwable = (BaseThrowable) t;
            // For this one error code the server's own message is shown. Any other failure,
            // including non-BaseThrowable errors, shows the generic like-failed text.
            if (TextUtils.equals(throwable.getErrorCode(), "000600")) {
                ToastUtil.showToast(throwable.getMessage());
            } else {
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
            }
        } else {
            ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
        }
    }
}
