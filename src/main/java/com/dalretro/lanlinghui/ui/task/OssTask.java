/*
 * Requests upload credentials from ossSts and stores the result in UploadInstance. A successful
 * response stores its data as it is. A failed status or a thrown error stores a new empty Upload
 * instead. After the call finishes, UploadInstance holds the value from this attempt rather than
 * an older one.
 */
package com.dalretro.lanlinghui.ui.task;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.base.launchstarter.task.Task;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public class OssTask extends Task {
    private final MainActivity activity;

    public OssTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                .compose(RxSchedulers.executeFlow(activity))
                .subscribe(new Consumer<BaseResp<Upload>>() {
                    @Override
                    public void accept(BaseResp<Upload> uploadBaseResp) throws Exception {
                        // With resultStatus true, resultData is stored unchanged, even when it is
                        // null.
                        if (uploadBaseResp.resultStatus) {
                            Upload upload = uploadBaseResp.resultData;
                            UploadInstance.INSTANCE.setUpload(upload);
                        } else {
                            // A failed status replaces any earlier credentials with an empty
                            // Upload, so stale values are not kept.
                            Upload upload = new Upload();
                            UploadInstance.INSTANCE.setUpload(upload);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is logged with XLog before the same empty-Upload fallback as a
                        // failed status.
                        XLog.e(throwable);
                        Upload upload = new Upload();
                        UploadInstance.INSTANCE.setUpload(upload);
                    }
                });

    }
}
