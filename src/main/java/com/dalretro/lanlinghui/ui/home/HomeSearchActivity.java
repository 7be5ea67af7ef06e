/*
 * Search entry screen: a keyword typed into the search view, or a tapped hot or history tag, is
 * stored in mKeyword and opens HomeSearchDetailActivity. Submitting typed text also writes it to
 * the local search history before searching, while tag taps search directly. Hot words are fetched
 * once in initData, and history is reloaded on every onResume. History tags sit in a FlexboxLayout
 * whose layout listener measures them; while folded it cuts them back to two lines and appends an
 * icon that toggles folding.
 */
package com.dalretro.lanlinghui.ui.home;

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
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView2;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeSearchActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.ivDeleteHistory)
    ImageView ivDeleteHistory;
    @BindView(R.id.historyLayout)
    FlexboxLayout historyLayout;
    @BindView(R.id.ivDeleteHot)
    ImageView ivDeleteHot;
    @BindView(R.id.hotLayout)
    FlexboxLayout hotLayout;
    @BindView(R.id.search_view)
    CustomHomeSearchView2 searchView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private AppDatabase mAppDatabase;


    /**
     * Replaced wholesale by each loadHistory result; the folded view is built from a leading
     * subList of it.
     */
    private List<HomeSearchHistory> recordList=new ArrayList<>();

    /**
     * Current search term, set by the text watcher (trimmed), a hot tag or a history tag; loadData
     * ignores an empty value.
     */
    private String mKeyword="";


    @Override
    public void initData() {
        mAppDatabase = MyApp.getInstance().getAppDatabase();
        showSoftInputFromWindow(searchView.getEdContent());

        searchView.setOnSearchOnClick(new CustomHomeSearchView2.OnSearchOnClick() {
            @Override
            public void onSearch(String keyword) {
                // The callback's keyword argument is not used; loadData reads mKeyword, which the
                // text watcher keeps in step with the input.
                hideSoftInputFromWindow();
                loadData();
            }
        });

        searchView.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so '  tea ' becomes 'tea' and whitespace-only input becomes empty;
                // clearing the field reopens the keyboard.
                String trim = searchView.getEdContent().getText().toString().trim();
                mKeyword=trim;
                if (TextUtils.isEmpty(trim)) {
                    showSoftInputFromWindow(searchView.getEdContent());
                }
            }
        });


        // The fold icon is inflated once without being attached, so addMoreIcon can add it only
        // when it has no parent and reuse it across rebuilds.
        fold = getLayoutInflater().inflate(R.layout.item_search_history_image, historyLayout, false);
        ivFold = fold.findViewById(R.id.ivTag);

        loadHot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so entries inserted by loadData appear when returning from the
        // results screen.
        loadHistory();
    }


    /**
     * Index of the first history tag that starts the third line; tags from here on are cut when
     * folded.
     */
    private int currentPos = 0;

    /**
     * true means folded, showing at most two lines plus the icon; the fold icon toggles it, and
     * clearing history resets it to true.
     */
    private boolean isAddFold = true;//是否折叠
    private float totalWidth = 0;//总宽度
    /**
     * During measuring this counts line breaks, not lines, so a value of 2 means a third line has
     * started.
     */
    private int rows = 1;//总行数
    /**
     * true only after the full list was added; the truncated list is added with false, so the
     * layout pass it causes is not measured and truncated again.
     */
    private boolean isObserver = true;
    private View fold;
    private ImageView ivFold;
    /**
     * Kept so the previous listener can be removed before a new one is registered, leaving at most
     * one on the tree.
     */
    private ViewTreeObserver.OnGlobalLayoutListener historyLayoutListener;

    private void loadHot() {
        RetrofitManager.getRetrofitManager().getHomeService().hotSearch()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> hotList) {
                        // Each hot word becomes a tag whose tap searches at once without adding
                        // the word to history.
                        for (int i = 0; i < hotList.size(); i++) {
                            String hotWord = hotList.get(i);
                            View view = getLayoutInflater().inflate(R.layout.item_search_history, hotLayout, false);
                            view.setTag(i);
                            TextView textView = view.findViewById(R.id.tvTag);
                            textView.setText(hotWord);
                            hotLayout.addView(view);

                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mKeyword=hotWord;
                                    startHomeSearch();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        HomeSearchActivity.this.onError(t);
                    }
                });
    }

    private void loadData() {
        // Empty or whitespace-only input does nothing: no history row and no search.
        if (TextUtils.isEmpty(mKeyword)){
            return;
        }
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                long insert = mAppDatabase.homeSearchHistory().insert(new HomeSearchHistory(mKeyword));
                // An insert result of -1 becomes false, but onNext ignores the flag, so history is
                // reloaded and the search opens either way.
                emitter.onNext(insert != -1);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean flag) {
                        loadHistory();
                        startHomeSearch();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        HomeSearchActivity.this.onError(t);
                    }
                });
    }

    /**
     * 加载历史记录
     */
    private void loadHistory() {
        Flowable.create(new FlowableOnSubscribe<List<HomeSearchHistory>>() {
            @Override
            public void subscribe(FlowableEmitter<List<HomeSearchHistory>> emitter) throws Exception {
                List<HomeSearchHistory> all = mAppDatabase.homeSearchHistory().getAll();
                emitter.onNext(all);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<List<HomeSearchHistory>>() {
                    @Override
                    public void onNext(List<HomeSearchHistory> listList) {
                        recordList = listList;
                        updateHistory();
                    }
                });
    }


    /**
     * 预览历史
     */
    private void updateHistory() {
        // 8dp is the gap added after each tag when summing widths, converted to pixels for this
        // screen.
        float horizontal = ScreenUtils.dp2px(this, 8.0F);
        historyLayout.removeAllViews();
        // All records are added with observer true so the listener below measures the untruncated
        // set.
        addItem(recordList, true);

        //使用ViewTreeObserver在View绘制之前计算
        if (historyLayoutListener != null) {
            historyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(historyLayoutListener);
        }
        historyLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isObserver) {
                    int count = historyLayout.getChildCount();
                    if (count == 0) return;//无子项目时，直接返回
                    rows = 0;
                    totalWidth = 0;
                    int buttonWidth = 0;
                    int end = 0;
                    // end ends up holding the width left on the second line before the tag that wraps to the third.
                    int width = historyLayout.getWidth();//获取容器宽度
                    // Worked example with width 300, gap 8 and tags 100 wide: tags 0 and 1 sum to
                    // 216, tag 2 makes 324 and wraps (rows 1, total reset to 100), tag 3 makes
                    // 208, tag 4 makes 316 and wraps again (rows 2), so currentPos is 4 and end is
                    // 92.
                    for (int i = 0; i < count; i++) {
                        //记录当前child宽度
                        buttonWidth = historyLayout.getChildAt(i).getWidth();
                        //Flexlayout剩余宽度
                        int left = (int) (width - totalWidth);
                        //加新按钮后总宽度
                        totalWidth = totalWidth + buttonWidth + horizontal;
                        if (totalWidth > width) {
                            //换行
                            rows++;
                            //各自占一行
                            totalWidth = buttonWidth;

                            if (rows == 2) {
                                currentPos = i;
                                end = left;
                            }
                        }
                    }
                    // Only content that reaches a third line gets the icon; two lines of tags are
                    // shown in full without it.
                    if (rows > 1) {
                        if (isAddFold) {
                            // This also detaches the fold icon, so addMoreIcon below re-adds it
                            // after the kept tags.
                            historyLayout.removeAllViews();
                            List<HomeSearchHistory> tempList;
                            // If the second line still has more than 36dp free before the wrapping
                            // tag, all tags before it are kept; otherwise one more tag is dropped
                            // to make room for the icon. In the example, 92 pixels against 36dp in
                            // pixels decides between keeping 4 tags and keeping 3.
                            if (end > ScreenUtils.dp2px(HomeSearchActivity.this, 36.0F)) {
                                tempList = recordList.subList(0, currentPos);
                            } else {
                                tempList = recordList.subList(0, currentPos - 1);
                            }
                            addItem(tempList, false);
                        }
                        // When expanded, the full list stays and the icon is appended after it
                        // with the collapse image.
                        addMoreIcon(isAddFold);
                    }
                }
            }
        };
        historyLayout.getViewTreeObserver().addOnGlobalLayoutListener(historyLayoutListener);
    }


    @OnClick({R.id.ivDeleteHistory, R.id.ivDeleteHot, R.id.tvCancel})
    @ClickLimit
    public void onViewClicked(View view) {
        // The hot-delete icon has no action; cancel closes the screen.
        switch (view.getId()) {
            case R.id.ivDeleteHistory:
                ChooseDialog dialog = new ChooseDialog(this, getString(R.string.are_you_sure_to_delete_all_search_history),
                        getString(R.string.cancel), getString(R.string.delete));
                BasePopupView customPopup = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .asCustom(dialog).show();
                dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        customPopup.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        // Only the confirm button clears history; either button dismisses the
                        // popup first.
                        customPopup.dismiss();
                        clearAll();
                    }
                });
                break;
            case R.id.ivDeleteHot:


                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    /**
     * Reads every history row, deletes those rows in the map step and emits the delete count,
     * which onNext ignores. It then resets to folded and reloads; with an empty list the listener
     * returns before adding any icon.
     */
    private void clearAll() {
        Flowable.create(new FlowableOnSubscribe<List<HomeSearchHistory>>() {
            @Override
            public void subscribe(FlowableEmitter<List<HomeSearchHistory>> emitter) throws Exception {
                List<HomeSearchHistory> all = mAppDatabase.homeSearchHistory().getAll();
                emitter.onNext(all);
            }
        }, BackpressureStrategy.BUFFER).
                map(new Function<List<HomeSearchHistory>, Integer>() {
                    @Override
                    public Integer apply(List<HomeSearchHistory> homeSearchHistories) throws Exception {
                        int deleteCount = mAppDatabase.homeSearchHistory().deleteAll(homeSearchHistories);
                        return deleteCount;
                    }
                })
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        isAddFold = true;
                        loadHistory();
                    }
                });
    }


    /**
     * 批量添加标签
     *
     * @param list
     */
    private void addItem(List<HomeSearchHistory> list, boolean observer) {
        // Records whether this batch should be measured by the layout listener, then adds one tag
        // per record; tapping a tag searches its text directly without inserting it into history
        // again.
        isObserver = observer;
        for (int i = 0; i < list.size(); i++) {
            HomeSearchHistory record = list.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_search_history, historyLayout, false);
            view.setTag(i);
            TextView textView = view.findViewById(R.id.tvTag);
            textView.setText(record.getHistory());
            historyLayout.addView(view);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mKeyword=record.getHistory();
                    startHomeSearch();
                }
            });
        }
    }

    /**
     * search_more is shown while folded and search_more_top while expanded. Each tap flips
     * isAddFold and rebuilds the history from recordList, and each call replaces the previous
     * click listener.
     */
    private void addMoreIcon(boolean isAdd) {
        //将更多按钮放在FloxLayout最后
        if (fold.getParent() == null) {
            historyLayout.addView(fold);
        }
        //更换向上/向下图标
        if (isAdd) {
            ivFold.setBackgroundResource(R.mipmap.search_more);
        } else {
            ivFold.setBackgroundResource(R.mipmap.search_more_top);
        }
        //点击更多/收回图标
        ivFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddFold = !isAddFold;
                updateHistory();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding class looks views up in the window's decor view, so the content view must
        // already be in place; the @BindView fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Opens results for whatever mKeyword holds at the moment of the call; hot and history taps
     * set it just before.
     */
    private void startHomeSearch(){
        HomeSearchDetailActivity.start(this,mKeyword);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_home_search;
    }


}
