/*
 * Fetches the newest notice for one group and shows it in ChatRecordActivity if the current user
 * has no read record of it. The response is checked first. A successful response must carry a
 * notice with a non-empty title and content. Then the local database is queried, and a read record
 * is inserted before the notice reaches the dialog. Any stage that decides there is nothing to
 * show ends the chain with an error, which the error consumer ignores.
 */
package com.dalretro.lanlinghui.ui.task;

import android.text.TextUtils;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.base.launchstarter.task.Task;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.db.bean.GroupNoticeRecord;
import com.dalretro.lanlinghui.entry.message.GroupNotice;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.message.chat.ChatRecordActivity;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class GroupRecordNoticeTask extends Task {

    private final ChatRecordActivity activity;
    /**
     * This group id goes into the notice request, the record query and the inserted record alike.
     */
    private final int groupId;

    public GroupRecordNoticeTask(ChatRecordActivity activity, int groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        RetrofitManager.getRetrofitManager().getMessageService().noticeNew(groupId)
                .flatMap(new Function<BaseResp<GroupNotice>, Publisher<GroupNotice>>() {
                    @Override
                    public Publisher<GroupNotice> apply(BaseResp<GroupNotice> groupNoticeBaseResp) throws Exception {
                        // A notice gets through only when resultStatus is true, resultData is not
                        // null, and its title and content are both non-empty.
                        if (groupNoticeBaseResp.resultStatus) {
                            GroupNotice notice = groupNoticeBaseResp.resultData;
                            if (null != notice) {
                                if (!TextUtils.isEmpty(notice.getNoticeTitle()) && !TextUtils.isEmpty(notice.getNoticeContent()))
                                    return Flowable.just(notice);
                            }
                        }
                        // This error stands for "no usable notice"; nothing reads its message.
                        return Flowable.error(new RuntimeException("GroupNoticeTask "));
                    }
                })
                .flatMap(new Function<GroupNotice, Publisher<GroupNotice>>() {
                    @Override
                    public Publisher<GroupNotice> apply(GroupNotice groupNoticeBaseResp) throws Exception {
                        // The lookup key is the group, the current user id, the title and the
                        // content. Only element 0 of the result decides whether the notice counts
                        // as read.
                        List<GroupNoticeRecord> list = MyApp.getInstance().getAppDatabase().groupNoticeRecordDao()
                                .queryNotice(groupId, CurrentInfoSetting.INSTANCE.currentId(), groupNoticeBaseResp.getNoticeTitle(), groupNoticeBaseResp.getNoticeContent());
                        // A null or empty list, or an unread first record, lets the notice
                        // through. It is first stored as read, so the same title and content pass
                        // only once. For example, a second run for that group finds the stored row
                        // with read true and ends in the error branch.
                        if (null == list || list.size() <= 0 || !list.get(0).isRead()) {
                            MyApp.getInstance().getAppDatabase().groupNoticeRecordDao()
                                    .insert(new GroupNoticeRecord(groupId, CurrentInfoSetting.INSTANCE.currentId(),
                                            true, groupNoticeBaseResp.getNoticeTitle(), groupNoticeBaseResp.getNoticeContent()));
                            return Flowable.just(groupNoticeBaseResp);
                        } else {
                            return Flowable.error(new RuntimeException("GroupNoticeTask "));
                        }
                    }
                })
                .compose(RxSchedulers.executeFlow(activity))
                .subscribe(new Consumer<GroupNotice>() {
                    @Override
                    public void accept(GroupNotice notice) throws Exception {
                        // This runs only after both stages passed, and it hands the notice to the
                        // activity's dialog method.
                        activity.onGroupNoticeDialog(notice);
                    }
                }, throwable -> {
                    // No new notice to show: the chain ended with the error above.
                });
    }
}
