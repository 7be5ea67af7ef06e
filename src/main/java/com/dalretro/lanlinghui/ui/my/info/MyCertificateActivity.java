/*
 * Shows the user's uploaded certificates in a list and keeps that list current. initData registers
 * for events, wires the toolbar and empty-view upload buttons, and fetches the list. A tap opens a
 * certificate's details unless it is invalid. The list is fetched again on an empty-view retry,
 * after an upload result with RESULT_OK, or when a certificate-deletion event arrives.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.MyCertificateAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.Certificates;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的认证
 */
public class MyCertificateActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initData and replaced wholesale by each successful load.
     */
    private MyCertificateAdapter mAdapter;
    /**
     * Shown by the adapter when the list is empty; also given to the subscriber in loadData.
     */
    private EmptyView emptyView;

    /**
     * Starts the activity through the fragment's startActivity; context is only used to build the
     * Intent.
     */
    public static void start(Activity context, Fragment fragment){
        fragment.startActivity(new Intent(context, MyCertificateActivity.class));
    }
    public static void start(Activity context){
        context.startActivity(new Intent(context, MyCertificateActivity.class));
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_my_certificate;
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy; EventBus keeps a reference to a registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        titleToolBar.rightOnclick(v->{
            UploadCertificateActivity.start(this);
        });
        mAdapter = new MyCertificateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Certificates certificates = mAdapter.getItem(position);
            // Invalid certificates are not opened; a toast asks the user to upload again.
            if (certificates.isInvalidStatus()) {
                ToastUtil.showToast(getString(R.string.invalid_certificate_please_upload_again));
            } else {
                CertificateDetailsActivity.start(this, certificates.getCertificateId());
            }
        });
        // The empty view carries its own upload button, so the user can upload even when the list
        // has no items.
        emptyView = new EmptyView(this, R.mipmap.empty_nocertification, getString(R.string.you_have_not_uploaded_the_certificate_yet));
        emptyView.setBtnShow();
        emptyView.setBtnText(getString(R.string.upload_certificate_now));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Retry action reloads the list from the server.
                loadData();
            }

            @Override
            public void goPublish(View view) {
                // Same upload entry point as the toolbar's right button.
                UploadCertificateActivity.start(MyCertificateActivity.this);
            }
        });
        mAdapter.setEmptyView(emptyView);
        loadData();

    }

    /**
     * Every trigger refetches the whole list and hands it to the adapter with setList, replacing
     * whatever was shown.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService().certificates().compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<Certificates>>(emptyView,true) {
                    @Override
                    public void onNext(List<Certificates> certificates) {
                        mAdapter.setList(certificates);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs the base subscriber's error handling first, then the activity's own
                        // onError.
                        super.onError(t);
                        MyCertificateActivity.this.onError(t);
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated MyCertificateActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the upload request code with RESULT_OK, so a cancelled upload leaves
        // the list as it is.
        if(requestCode==UploadCertificateActivity.UPLOAD_CERTIFICATE_REQUEST_CODE && resultCode== Activity.RESULT_OK){
            loadData();
        }
    }
    /**
     * Events are delivered on the main thread; only DeleteCertificate triggers a reload and any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        switch (event.getCode()) {
            case EventConstant.DeleteCertificate://刷新认证
                loadData();
                break;


        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
