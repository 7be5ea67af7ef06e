/*
 * Searches the messages already loaded in the current one-to-one chat for text messages containing
 * a keyword, lists them, and opens the chat record when a result is tapped. The keyword comes from
 * the launching intent or from typing. Each edit of the search box either clears the list (when
 * the trimmed text is empty) or runs loadData. loadData stores the keyword in the local
 * search-history table, filters the messages, and ignores results that finish after the keyword
 * has changed. The delete-history button asks for confirmation and then clears every stored
 * history row through clearAll.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.SearchChatAdapter;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.AppDatabase;
import com.dalretro.lanlinghui.db.bean.MessageSearchHistory;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * @describe 个人搜索消息
 */
public class PersonalSearchChatActivity extends BaseActivity {
	/**
	 * Intent extra keys that start writes and initData reads back; the request code is passed to
	 * startActivityForResult so the caller can recognise this screen's result.
	 */
	public static final String SEARCH_CHAT_SEARCH_KEY = "SEARCH_CHAT_SEARCH_KEY";
	public static final String SEARCH_CHAT_ACCOUNT = "SEARCH_CHAT_ACCOUNT";
	public static final String SEARCH_CHAT_IM_ID = "SEARCH_CHAT_IM_ID";
	public static final String SEARCH_CHAT_NAME = "SEARCH_CHAT_NAME";
	public static final int SEARCH_CHAT_REQUEST_CODE = 19;

	/**
	 * These fields are assigned directly by PersonalSearchChatActivity_ViewBinding, so they cannot
	 * be private, and they stay null until ButterKnife.bind runs in onCreate.
	 */
	@BindView(R.id.search_view)
	CustomHomeSearchView searchView;
	@BindView(R.id.tvCancel)
	TextView tvCancel;
	@BindView(R.id.toolbar)
	TitleToolBar toolbar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.hasDataLayout)
	LinearLayout hasDataLayout;

	private SearchChatAdapter mAdapter;
	/**
	 * Holds the current trimmed search text. Every edit overwrites it, and loadData reads it both
	 * to reject an empty search and to detect stale results.
	 */
	private String mKeyword = "";
	private AppDatabase mAppDatabase;
	private EmptyView emptyView;

	private final List<MessageSearchHistory> recordList = new ArrayList<>();
	private final boolean isObserver = true;
	/**
	 * Chat partner details taken from the launching intent and passed unchanged to
	 * ChatRecordActivity; account is 0 when the extra is absent.
	 */
	private String imId;
	private String nickName;
	private int account;

	/**
	 * Uses startActivityForResult, so the calling activity gets control back in onActivityResult
	 * with SEARCH_CHAT_REQUEST_CODE.
	 */
	public static void start(Activity activity, String searchKey, int targetAccount, String imId, String nickName) {
		Intent intent = new Intent(activity, PersonalSearchChatActivity.class);
		intent.putExtra(SEARCH_CHAT_SEARCH_KEY, searchKey);
		intent.putExtra(SEARCH_CHAT_ACCOUNT, targetAccount);
		intent.putExtra(SEARCH_CHAT_IM_ID, imId);
		intent.putExtra(SEARCH_CHAT_NAME, nickName);
		activity.startActivityForResult(intent, SEARCH_CHAT_REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		// Both loadData and clearAll use this database to write and delete search history.
		mAppDatabase = MyApp.getInstance().getAppDatabase();

		mAdapter = new SearchChatAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(mAdapter);

		// The adapter shows this view while its list is empty, and tapping it runs loadData again
		// with the current keyword.
		emptyView = new EmptyView(this, R.mipmap.search_no, getString(R.string.your_search_was_not_found));
		emptyView.setOnClickListener(new EmptyView.ClickListener() {
			@Override
			public void onClick(View view) {
				loadData();
			}

			@Override
			public void goPublish(View view) {

			}
		});
		mAdapter.setEmptyView(emptyView);

		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@ClickLimit
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				MessageInfo info = mAdapter.getItem(position);
				// The same account value fills both account parameters; the tapped message's id
				// and the current keyword go along with it.
				ChatRecordActivity.start(PersonalSearchChatActivity.this, false, imId, nickName, account, account, mKeyword, info.getId());
			}
		});


		searchView.setOnSearchOnClick(new CustomHomeSearchView.OnSearchOnClick() {
			@Override
			public void onSearch(String searchContent) {
				// Pressing the search action hides the keyboard and runs the same search that
				// typing does.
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
				// Because the text is trimmed, input of only spaces counts as empty: results are
				// cleared and hidden instead of searched.
				mKeyword = searchView.getEdContent().getText().toString().trim();
				if (TextUtils.isEmpty(mKeyword)) {
					showSoftInputFromWindow(searchView.getEdContent());
					hasDataLayout.setVisibility(View.GONE);
					mAdapter.setList(null);
				}
				else {
					loadData();
				}
			}
		});

		// The screen starts with results hidden and the keyboard up; hasDataLayout becomes visible
		// only when loadData accepts a keyword.
		hasDataLayout.setVisibility(View.GONE);
		showSoftInputFromWindow(searchView.getEdContent());
		// Listeners are already attached, so the setText below fires afterTextChanged, which also
		// sets mKeyword and calls loadData.
		mKeyword = getIntent().getStringExtra(SEARCH_CHAT_SEARCH_KEY);
		account = getIntent().getIntExtra(SEARCH_CHAT_ACCOUNT, 0);
		imId = getIntent().getStringExtra(SEARCH_CHAT_IM_ID);
		nickName = getIntent().getStringExtra(SEARCH_CHAT_NAME);
		if (!TextUtils.isEmpty(mKeyword)) {
			searchView.getEdContent().setText(mKeyword);
			loadData();
		}
	}

	/**
	 * An empty keyword only shows a toast. Otherwise a one-item Flowable carries the keyword
	 * through history insertion, filtering and delivery. Example: if the user types "ab" and then
	 * "abc" quickly, two searches run; when the "ab" search delivers, its captured keyword differs
	 * from mKeyword "abc", so the adapter is left alone.
	 */
	private void loadData() {
		if (TextUtils.isEmpty(mKeyword)) {
			ToastUtil.showToast(getString(R.string.search_term_cannot_be_empty));
			return;
		}
		hasDataLayout.setVisibility(View.VISIBLE);
		// The keyword is captured at call time, so onNext can compare it with mKeyword, which
		// later edits may have changed.
		final String keyword = mKeyword;
		Flowable.just(keyword)
				.doOnSubscribe(new Consumer<Subscription>() {
					@Override
					public void accept(Subscription subscription) throws Exception {
						// Writes the keyword to search history when the stream is subscribed,
						// before filtering starts; the value 4 is stored alongside it.
						mAppDatabase.messageSearchHistory().insert(new MessageSearchHistory(mKeyword, 4));
					}
				})
				.map(new Function<String, List<MessageInfo>>() {
					@Override
					public List<MessageInfo> apply(String s) throws Exception {
						List<MessageInfo> messageInfoList = new ArrayList<>();
						// Scans the messages held by the current C2C provider and keeps only
						// text-type messages whose extra, as a string, contains the keyword.
						// String.contains is case-sensitive, so "hi" matches "this" but not "Hi
						// there".
						for (MessageInfo messageInfo:C2CChatManagerKit.getInstance().getCurrentProvider().getDataSource()) {
							if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT){
								if (messageInfo.getExtra().toString().contains(s)){
									messageInfoList.add(messageInfo);
								}
							}
						}
						return messageInfoList;
					}
				})
				.compose(RxSchedulers.executeFlow(this))
				.subscribe(new LlhFlowableSubscriber<List<MessageInfo>>(emptyView, true) {
					@Override
					public void onNext(List<MessageInfo> messageInfos) {
						// A search for an older keyword is dropped.
						if (!keyword.equals(mKeyword)) {
							return;
						}
						// Orders results by MessageInfo's own Comparable ordering.
						Collections.sort(messageInfos);
						// The search key is set before the list so the rows bound for this list
						// use the matching keyword.
						mAdapter.setSearchKey(mKeyword);
						mAdapter.setList(messageInfos);
					}

					@Override
					public void onError(Throwable throwable) {
						// Runs the subscriber's own error handling first, then the activity's
						// onError.
						super.onError(throwable);
						PersonalSearchChatActivity.this.onError(throwable);
					}
				});
	}

	@ClickLimit
	@OnClick({R.id.tvCancel, R.id.ivDeleteHistory})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvCancel:
				// Cancel first clears non-empty text, and the TextWatcher then empties the results
				// and raises the keyboard; only a tap on an already empty box closes the screen.
				if (TextUtils.isEmpty(searchView.getEdContent().getText().toString())) {
					finish();
				}
				else {
					searchView.setText("");
				}
				break;
			case R.id.ivDeleteHistory:
				ChooseDialog chooseDialog = new ChooseDialog(PersonalSearchChatActivity.this, getString(R.string.are_you_sure_to_delete_all_search_history),
						getString(R.string.cancel), getString(R.string.delete));
				BasePopupView popupView = new XPopup.Builder(PersonalSearchChatActivity.this)
						.hasShadowBg(true)
						.asCustom(chooseDialog);
				popupView.show();
				// Both buttons dismiss the popup, but only the confirm button (onDefine) deletes
				// history.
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
		}
	}

	private void clearAll() {
		// Reads every history row, then deletes exactly that list. The deleted count reaches
		// onNext and is not used.
		Flowable.create(new FlowableOnSubscribe<List<MessageSearchHistory>>() {
			@Override
			public void subscribe(FlowableEmitter<List<MessageSearchHistory>> e) throws Exception {
				e.onNext(mAppDatabase.messageSearchHistory().getAll());
			}
		}, BackpressureStrategy.BUFFER)
				.map(new Function<List<MessageSearchHistory>, Integer>() {
					@Override
					public Integer apply(List<MessageSearchHistory> MessageSearchHistories) throws Exception {
						return mAppDatabase.messageSearchHistory().deleteAll(MessageSearchHistories);
					}
				})
				.compose(RxSchedulers.executeFlow(this))
				.subscribe(new LlhFlowableSubscriber<Integer>() {
					@Override
					public void onNext(Integer integer) {

					}
				});
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	public int getContentViewId() {
		// This layout must contain every id bound in PersonalSearchChatActivity_ViewBinding, or
		// binding throws.
		return R.layout.layout_messgae_search_chat;
	}
}
