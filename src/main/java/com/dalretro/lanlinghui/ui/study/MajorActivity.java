/*
 * Shows a list of major tags and returns the one the user taps to the activity that started it.
 * start launches it for a result with MAJOR_REQUEST_CODE. initData builds the adapter and an
 * in-code EmptyView, then loads the tags. A tap marks that tag alone as selected and puts its id
 * and name into the result intent under the two extra keys. It then sets RESULT_OK and closes the
 * screen.
 */
package com.dalretro.lanlinghui.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.major.NewMajorTagAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.List;

public class MajorActivity extends BaseActivity {

    @BindView(R.id.ttb_liked_title)
    TitleToolBar ttbLikedTitle;
    @BindView(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;

    /**
     * Built in code rather than bound from the layout; it serves as the adapter's empty view and
     * is also passed to the load subscriber.
     */
    private EmptyView emptyView;
    private NewMajorTagAdapter mAdapter;

    /**
     * Callers compare this against the request code in their onActivityResult to recognise the
     * reply.
     */
    public static final int MAJOR_REQUEST_CODE = 100;

    /**
     * Extra keys for the chosen tag's category id and name in the result intent.
     */
    public static final String MAJOR_RESULT_TAG_ID = "major_result_tag_id";
    public static final String MAJOR_RESULT_TAG_NAME = "major_result_tag_name";


    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MajorActivity.class), MAJOR_REQUEST_CODE);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the single request is made directly from loadData.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_learn_majors;
    }

    @Override
    public void initData() {

        mAdapter = new NewMajorTagAdapter();
        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries the same request.
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerViewRight.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewMajorTag newMajorTag = mAdapter.getItem(position);
                // Every row's flag is cleared first, so exactly one tag ends up selected, and the
                // whole list is then redrawn.
                for (NewMajorTag majorTag : mAdapter.getData()) {
                    majorTag.isSelect = false;
                }
                newMajorTag.isSelect = true;
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra(MAJOR_RESULT_TAG_ID, newMajorTag.getCategoryId());
                intent.putExtra(MAJOR_RESULT_TAG_NAME, newMajorTag.getCategoryName());
                // The result is set before finish so the caller gets RESULT_OK with both extras;
                // leaving any other way gives no tag.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadData();
    }



    private void loadData() {

        RetrofitManager.getRetrofitManager().getStudyService().majorTags()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<NewMajorTag>>(emptyView, true) {
                    @Override
                    public void onNext(List<NewMajorTag> majorTags) {
                        // The adapter's data is replaced outright, not appended to, so a retry
                        // does not duplicate rows.
                        mAdapter.setList(majorTags);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the subscriber's own handling, the error is also passed to the
                        // activity's onError.
                        MajorActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through MajorActivity_ViewBinding once super.onCreate
        // returns; the returned Unbinder is not kept.
        ButterKnife.bind(this);

    }


}
