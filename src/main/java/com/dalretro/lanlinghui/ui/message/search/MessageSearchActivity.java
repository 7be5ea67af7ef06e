/*
 * Message search screen: it tracks the typed keyword, saves each submitted keyword to the local
 * database's search history, and opens MessageSearchDetailActivity with it. History is reread on
 * every resume and after each insert or clear. It is drawn as tappable chips in a FlexboxLayout,
 * followed by one shared fold/expand icon. After layout, a measuring pass counts line breaks and,
 * while folding is on, redraws only the records that come before the third break. Database work
 * runs in RxJava Flowables composed with RxSchedulers.executeFlow, and results arrive in
 * LlhFlowableSubscriber callbacks.
 */
package com.dalretro.lanlinghui.ui.message.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.bean.MessageSearchHistory;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

//消息搜索
public class MessageSearchActivity extends BaseActivity {

    @BindView(R.id.ivDeleteHistory)
    ImageView ivDeleteHistory;
    @BindView(R.id.historyLayout)
    FlexboxLayout historyLayout;
    @BindView(R.id.search_view)
    CustomHomeSearchView searchView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private AppDatabase mAppDatabase;

    private List<MessageSearchHistory> recordList = new ArrayList<>();
    /**
     * Trimmed search term, set by the text watcher and overwritten when a history chip is tapped;
     * while empty, loadData does nothing.
     */
    private String mKeyword = "";
    /**
     * Index of the child at which the measuring pass counted its third line break; it is the
     * exclusive end of the truncated history list.
     */
    private int currentPos = 0;
    private View fold;      //控制收缩值的itemview
    private ImageView ivFold;      //控制收缩图标

    /**
     * True means the folded, truncated view is wanted; the fold icon toggles it and clearing
     * history resets it to true.
     */
    private boolean isAddFold = true;    //添加关键字历史是否添加收缩的view
    /**
     * Guards the layout listener so measuring and truncation run at most once per updateHistory
     * call.
     */
    private boolean isFold = true;       //更新view是否需要载入收缩itemView
    private float totalWidth = 0;  //每个item宽度相加
    /**
     * Counts line breaks found by the measuring pass, starting from zero, rather than lines.
     */
    private int rows = 1;    //控制显示行数


    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageSearchActivity.class));
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the activity calls AppDatabase itself.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_search;
    }


    @Override
    public void initData() {

        mAppDatabase = MyApp.getInstance().getAppDatabase();
        //自动弹出小输入
        showSoftInputFromWindow(searchView.getEdContent());

        searchView.setOnSearchOnClick(new CustomHomeSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String string) {
                hideSoftInputFromWindow();
                // Hides the keyboard, then saves the keyword and navigates through loadData.
                loadData();

            }
        });
        //搜索词监听
        searchView.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input made only of spaces counts as empty, and an empty field
                // reopens the soft keyboard.
                String key = searchView.getEdContent().getText().toString().trim();
                mKeyword = key;
                if (TextUtils.isEmpty(key)) {
                    showSoftInputFromWindow(searchView.getEdContent());
                }
            }
        });
        // Inflated once and reused by every addItem call; a view can have only one parent, so it
        // is re-added only after historyLayout.removeAllViews has detached it.
        fold = getLayoutInflater().inflate(R.layout.item_search_history_image, historyLayout, false);
        ivFold = fold.findViewById(R.id.ivTag);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the history each time the screen comes back to the foreground, for example on
        // returning from the detail screen.
        loadHistory();
    }

    private void loadData() {
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }

        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // Each submission inserts a new row; the boolean compares the returned id with -1,
                // but onNext ignores it and always reloads and navigates.
                long insert = mAppDatabase.messageSearchHistory().insert(new MessageSearchHistory(mKeyword));
                emitter.onNext(insert != -1);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        //搜索完后跳转...
                        loadHistory();
                        startHomeSearch();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MessageSearchActivity.this.onError(t);
                    }
                });
    }


    private void loadHistory() {
        Flowable.create(emitter -> emitter.onNext(mAppDatabase.messageSearchHistory().getAll()), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageSearchHistory>>() {
                    @Override
                    public void onNext(List<MessageSearchHistory> list) {
                        // The getAll result replaces recordList as a whole.
                        recordList = list;
                        updateHistory();

                    }
                });
    }

    private void updateHistory() {
        isFold = true;

        //每个item之间的间距
        float itemLeft = ScreenUtils.dp2px(this, 12f);
        // Removes the old chips and detaches the shared fold view before rebuilding.
        historyLayout.removeAllViews();

        // Draws every record first so that their real widths can be measured after layout.
        addItem(recordList, true);
        historyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFold && isAddFold) {
                    rows = 0;
                    totalWidth = 0;

                    int row1Width = historyLayout.getWidth();
                    int childCount = historyLayout.getChildCount();
                    // Adds each child's width plus the spacing, fold icon included; when the sum
                    // passes the container width it counts a break and restarts the sum at that
                    // child's width. Example: width 300, spacing 12, chips 100 wide: the sums 112,
                    // 224, 336 break at j=2, further breaks come at j=4 and j=6, so rows is 3,
                    // currentPos is 6 and chips 0 to 5 are kept.
                    for (int j = 0; j < childCount; j++) {
                        int childWidth = historyLayout.getChildAt(j).getWidth();
                        totalWidth = totalWidth + childWidth + itemLeft;
                        if (totalWidth > row1Width) {
                            rows++;
                            totalWidth = childWidth;
                            if (isFold) {
                                if (rows == 3) {
                                    currentPos = j;
                                }
                            }

                        }
                    }

                    // Three or more breaks: redraw the records before currentPos with the
                    // collapsed icon; this removeAllViews also detaches fold so addItem can add it
                    // again.
                    if (rows > 2) {
                        historyLayout.removeAllViews();
                        List<MessageSearchHistory> listMax = recordList.subList(0, currentPos);
                        addItem(listMax, false);
                    }

                    isFold = false;
                }
                // Removing itself on the first callback stops later layouts, including the one the
                // rebuild triggers, from measuring again.
                historyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }


    /**
     * isFoldMore picks the icon: search_more_top when every record is shown, search_more when the
     * list is truncated.
     */
    private void addItem(List<MessageSearchHistory> list, boolean isFoldMore) {

        for (int i = 0; i < list.size(); i++) {
            MessageSearchHistory descBean = list.get(i);
            View item = getLayoutInflater().inflate(R.layout.item_search_history, historyLayout, false);
            item.setTag(i);

            TextView textView = item.findViewById(R.id.tvTag);
            textView.setText(descBean.getHistory());

            historyLayout.addView(item);
            //添加点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping a chip searches its text directly and inserts no new history row.
                    mKeyword = descBean.getHistory();
                    startHomeSearch();
                }
            });
        }

        // 添加图标收缩
        historyLayout.addView(fold);
        //设置完后才设置事件点击
        if (isFoldMore) {
            ivFold.setBackgroundResource(R.mipmap.search_more_top);
        } else {
            ivFold.setBackgroundResource(R.mipmap.search_more);
        }

        // Set again on each rebuild; toggling isAddFold and redrawing shows either the full list
        // (false skips the measuring pass) or the truncated one.
        ivFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddFold = !isAddFold;
                updateHistory();
            }
        });
    }

    private void startHomeSearch() {
        Intent intent = new Intent(this, MessageSearchDetailActivity.class);
        intent.putExtra(MessageSearchDetailActivity.MESSAGE_SEARCH_INFO_KEY_WORD, mKeyword);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivDeleteHistory, R.id.tvCancel})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDeleteHistory:
                // Deleting all history needs confirmation, and only onDefine clears it.
                ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_to_delete_all_search_history), getString(R.string.cancel), getString(R.string.delete));
                BasePopupView popupView = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .asCustom(chooseDialog)
                        .show();

                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        popupView.dismiss();
                        clearAll();
                    }
                });
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    private void clearAll() {
        // Reads every record and passes the list to deleteAll in the same chain, so the delete
        // follows the read; the Integer result is not inspected.
        Flowable.<List<MessageSearchHistory>>create(emitter -> emitter.onNext(mAppDatabase.messageSearchHistory()
                .getAll()), BackpressureStrategy.BUFFER)
                .map(list -> mAppDatabase.messageSearchHistory().deleteAll(list))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Returns to folded mode so the next history shown starts collapsed.
                        isAddFold = true;
                        loadHistory();
                    }
                });
    }
}
