/*
 * Fetches the newest notice for one group and shows it in RoomActivity unless the current user has
 * already got it recorded as read. The server response is filtered first: it needs a true status
 * and a notice with a non-empty title and content. Then the local record store is checked, and a
 * read record is written before the notice is emitted. Both filters stop the chain with an error,
 * and the empty error consumer swallows it.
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
import com.dalretro.lanlinghui.ui.message.chat.RoomActivity;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class RoomNoticeTask extends Task {

    private final RoomActivity activity;
    /**
     * The same group id is used for the request, the database query and the new record.
     */
    private final int groupId;

    public RoomNoticeTask(RoomActivity activity, int groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        RetrofitManager.getRetrofitManager().getMessageService().noticeNew(groupId)
                .flatMap(new Function<BaseResp<GroupNotice>, Publisher<GroupNotice>>() {
                    @Override
                    public Publisher<GroupNotice> apply(BaseResp<GroupNotice> groupNoticeBaseResp) throws Exception {
                        // Only a true status with a non-null notice that has both a title and
                        // content moves on to the record check.
                        if (groupNoticeBaseResp.resultStatus) {
                            GroupNotice notice = groupNoticeBaseResp.resultData;
                            if (null != notice) {
                                if (!TextUtils.isEmpty(notice.getNoticeTitle()) && !TextUtils.isEmpty(notice.getNoticeContent()))
                                    return Flowable.just(notice);
                            }
                        }
                        // This error is a "nothing to show" signal, and its text is never used.
                        return Flowable.error(new RuntimeException("GroupNoticeTask "));
                    }
                })
                .flatMap(new Function<GroupNotice, Publisher<GroupNotice>>() {
                    @Override
                    public Publisher<GroupNotice> apply(GroupNotice groupNoticeBaseResp) throws Exception {
                        // The query filters by group, current user, title and content, and the
                        // code looks only at the first row it returns.
                        List<GroupNoticeRecord> list = MyApp.getInstance().getAppDatabase().groupNoticeRecordDao()
                                .queryNotice(groupId, CurrentInfoSetting.INSTANCE.currentId(), groupNoticeBaseResp.getNoticeTitle(), groupNoticeBaseResp.getNoticeContent());
                        // Missing, empty or unread records let the notice through after a read
                        // record is inserted. This means one title and content pair shows at most
                        // once per user and group. For example, a repeat run finds the inserted
                        // row marked read and ends in the error branch.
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
                        // Reached only after both filters passed and the notice was stored as
                        // read.
                        activity.onGroupNoticeDialog(notice);
                    }
                }, throwable -> {
                    // No new notice to show: the chain ended with the error above.
                });
    }
}
