/*
 * Lets the user pick one local video and returns it to the caller. onCreate builds a three-column
 * grid, then scans the device's videos on a background thread and fills the adapter on the main
 * thread. A tap returns the chosen TCVideoFileInfo with RESULT_OK. Cancel closes the screen
 * without a result. The scan's subscription is kept so that onDestroy can dispose of it.
 */
package com.dalretro.shortvideo.module.record.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.record.adapter.LocalVideoAdapter;
import com.dalretro.shortvideo.module.record.adapter.SpaceItemDecoration;
import com.tencent.qcloud.ugckit.module.picker.data.PickerManagerKit;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.ui.ClickLimit;
import com.ui.InternationalizationActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseVideoActivity extends InternationalizationActivity {
    /**
     * Request code the caller must match in onActivityResult; RecordVideoActivity checks it to
     * pick up the chosen video.
     */
    public static final int VIDEO_CHOOSE_REQUEST_CODE = 55;

    private LocalVideoAdapter localVideoAdapter;
    private RecyclerView rvVideo;
    private Disposable mDisposable;

    public static void start (Activity activity) {
        Intent intent = new Intent(activity,ChooseVideoActivity.class);
        activity.startActivityForResult(intent,VIDEO_CHOOSE_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_video);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        localVideoAdapter = new LocalVideoAdapter();

        rvVideo = findViewById(R.id.rvVideo);
        rvVideo.setLayoutManager(new GridLayoutManager(this,3));
        rvVideo.setAdapter(localVideoAdapter);

        // Items are spaced by 4 dp, converted to pixels for the decoration.
        SpaceItemDecoration decoration = new SpaceItemDecoration(ConvertUtils.dp2px(4));
        rvVideo.addItemDecoration(decoration);

        localVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is returned under key_tc_video_file_info, the same key
                // RecordVideoActivity reads back, and the screen closes with RESULT_OK.
                TCVideoFileInfo item = localVideoAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("key_tc_video_file_info",item);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // The scan runs on the io scheduler and its list is applied on the main thread. The
        // emitter sends a single list and never completes. An exception thrown by getAllVideo
        // reaches the error consumer, which only logs it.
        mDisposable = Observable.create(new ObservableOnSubscribe<List<TCVideoFileInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TCVideoFileInfo>> emitter) throws Exception {
                List<TCVideoFileInfo> allVideo = PickerManagerKit.getInstance(ChooseVideoActivity.this).getAllVideo();
                emitter.onNext(allVideo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TCVideoFileInfo>>() {
                    @Override
                    public void accept(List<TCVideoFileInfo> tcVideoFileInfos) throws Exception {
                        localVideoAdapter.setList(tcVideoFileInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e(throwable.getMessage());
                    }
                });


        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a scan that is still running from delivering its list to the adapter
        // after the activity is gone.
        if (mDisposable!=null&&!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
