/*
 * Fetches the newest notice for one group and shows it in ChatActivity only if the current user
 * hasn't got a read record of it. Two flatMap stages filter the result. The first keeps only a
 * successful response whose notice has a non-empty title and content. The second checks the local
 * notice records and inserts a read record before passing the notice on. Each stage signals
 * "nothing to show" with an error, which the subscriber ignores.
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
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class GroupNoticeTask extends Task {

    private final ChatActivity activity;
    /**
     * The group id is used both for the server request and as part of the local record key.
     */
    private final int groupId;

    public GroupNoticeTask(ChatActivity activity, int groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        RetrofitManager.getRetrofitManager().getMessageService().noticeNew(groupId)
                .flatMap(new Function<BaseResp<GroupNotice>, Publisher<GroupNotice>>() {
                    @Override
                    public Publisher<GroupNotice> apply(BaseResp<GroupNotice> groupNoticeBaseResp) throws Exception {
                        // The notice passes only when the status is true, the data is not null,
                        // and both title and content are non-empty.
                        if (groupNoticeBaseResp.resultStatus) {
                            GroupNotice notice = groupNoticeBaseResp.resultData;
                            if (null != notice) {
                                if (!TextUtils.isEmpty(notice.getNoticeTitle()) && !TextUtils.isEmpty(notice.getNoticeContent()))
                                    return Flowable.just(notice);
                            }
                        }
                        // The error only means "no notice"; its message is never read, because the
                        // error consumer does nothing.
                        return Flowable.error(new RuntimeException("GroupNoticeTask "));
                    }
                })
                .flatMap(new Function<GroupNotice, Publisher<GroupNotice>>() {
                    @Override
                    public Publisher<GroupNotice> apply(GroupNotice groupNoticeBaseResp) throws Exception {
                        // Records are matched by group, current user id, title and content, and
                        // only the first row's read flag is checked.
                        List<GroupNoticeRecord> list = MyApp.getInstance().getAppDatabase().groupNoticeRecordDao()
                                .queryNotice(groupId, CurrentInfoSetting.INSTANCE.currentId(), groupNoticeBaseResp.getNoticeTitle(), groupNoticeBaseResp.getNoticeContent());
                        // The notice is shown when no record exists or the first one is unread. A
                        // read record is inserted before the notice is emitted. For example, the
                        // first run finds no row, inserts one with read set to true and shows the
                        // dialog; a later run with the same title and content finds that row and
                        // stops with the error.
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
                        // This is reached only when both stages passed, so each dialog here is for
                        // a notice that has just been marked read.
                        activity.onGroupNoticeDialog(notice);
                    }
                }, throwable -> {
                    // No new notice to show: the chain ended with the error above.
                });
    }
}
