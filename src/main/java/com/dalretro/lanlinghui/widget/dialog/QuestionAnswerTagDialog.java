/*
 * Shows question-answer tags in a three-column grid, in a full-width PopupWindow dropped under an
 * anchor. Tags are fetched from the network when show is called with an empty list, and a locally
 * built entry with category id 0 is put in front of them. Tapping a tag records it in the adapter,
 * closes the window and passes the tag to the listener. Tapping ll_parent closes the window with
 * no choice. An EmptyView attached to the adapter covers the empty state, and tapping it retries
 * the load.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.question.QuestionAnswerTagSelectAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class QuestionAnswerTagDialog extends PopupWindow {

    private Context context;
    private View view;

    private RecyclerView recyclerView;
    private QuestionAnswerTagSelectAdapter adapter;
    private CallBackListener callBackListener;
    private EmptyView emptyView;

    public QuestionAnswerTagDialog(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_question_answer_tag, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // On Android N and later, showAsDropDown replaces this MATCH_PARENT height with the space
        // below the anchor.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                DisplayUtil.dip2px(context, 15), false));
        view.findViewById(R.id.ll_parent).setOnClickListener(v -> dismiss());

        emptyView = new EmptyView(context);
        emptyView.setBackGroundColor(R.color.color_f5f);
        // onClick retries the fetch; goPublish does nothing here.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });

        adapter = new QuestionAnswerTagSelectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selected position stays in the adapter, and so does the data, so the next
                // show presents the same list with the previous selection.
                QuestionAnswerTagDialog.this.adapter.setSelectIndex(position);
                QuestionAnswerTagDialog.this.adapter.notifyDataSetChanged();
                dismiss();
                if (callBackListener != null) {
                    // Position 0 returns the locally built entry with category id 0, not a server
                    // tag.
                    callBackListener.select((NewAllTag) QuestionAnswerTagDialog.this.adapter.getData().get(position));
                }
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The window is shown first and the fetch follows, so the empty view is visible during the
     * load. Once data has arrived, later shows reuse it without fetching again. If a fetch leaves
     * the list empty, the next show tries again.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
        if (adapter.getData().size() == 0) {
            loadData();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From N on, the height is set explicitly to the screen height minus the anchor's visible
        // bottom, plus the status bar height. For example, 2000 − 300 + 80 = 1780. Below N, the
        // MATCH_PARENT height from the constructor is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = ScreenUtil.getScreenHeight(context) - rect.bottom + ScreenUtil.getStatusBarHeight();
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getQuestionAnswerService()
                .getSecondTags("FAQS")
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp<List<NewAllTag>>>(emptyView, true) {
                    @Override
                    public void onNext(BaseResp<List<NewAllTag>> listBaseResp) {
                        // A null response or a null resultData leaves the adapter's current list
                        // untouched.
                        if (listBaseResp != null) {
                            List<NewAllTag> resultData = listBaseResp.resultData;
                            if (resultData != null) {
                                // The extra entry is inserted at index 0 of the response list
                                // itself. Server tags therefore shift by one: tapping position 1
                                // returns the server's first tag.
                                NewAllTag tag = new NewAllTag();
                                tag.setCategoryId(0);
                                tag.setCategoryName(context.getString(R.string.whole));
                                resultData.add(0, tag);
                                adapter.setList(resultData);
                            }
                        }
                    }
                });
    }

    public interface CallBackListener {
        void select(NewAllTag s);
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
