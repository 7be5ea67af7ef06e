/*
 * Shows one group's details, fetched by the id passed to start, and lets a group admin edit the
 * avatar, name, tag and description. The same screen lets a non-member apply to join and lets a
 * member open the chat. initData reads the extras, wires the listeners and calls loadData, which
 * fills the views and mGroupDetail. The toolbar's right button flips canInput, and updateLayout
 * switches between read and edit views: it snapshots the original values when editing starts and
 * calls submit when editing ends, which sends only the changed fields. A new avatar goes through
 * gallery pick, Luban compression, credential fetch and OSS upload, which replaces faceUrl, while
 * a new tag comes back through onActivityResult. EventBus registration in initData and
 * unregistration in onDestroy let a successful join close the screen and a group exit reload it.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyRequest;
import com.dalretro.lanlinghui.event.AddGroupSuccessEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.event.PutGroupEvent;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.ext.UploadInstance;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.study.ShortTagActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.GlideEngine;
import com.ui.LanguageHelper;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 群详情
 */

public class GroupInfoActivity extends BaseActivity {
    /**
     * Views are bound by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.g_img)
    CircleImageView gImg;
    @BindView(R.id.g_name_et)
    EditText gNameEt;
    @BindView(R.id.g_num_et)
    TextView gNumEt;
    @BindView(R.id.g_desc_et)
    EditText gDescEt;
    @BindView(R.id.g_t1)
    TextView gT1;
    @BindView(R.id.g_t2)
    TextView gT2;
    @BindView(R.id.g_t3)
    TextView gT3;
    @BindView(R.id.g_t4)
    TextView gT4;

    @BindView(R.id.tvCopy)
    RoundTextView tvCopy;
    @BindView(R.id.tvApply)
    RoundTextView tvApply;
    /**
     * Bound to g_v, which is also the click target that opens the avatar picker; it is GONE in
     * read mode, so a new avatar can only be picked while editing.
     */
    @BindView(R.id.g_v)
    TextView tvNameTip;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvNum)
    TextView tvNum;
    /**
     * Hidden while editing and shown again in read mode.
     */
    @BindView(R.id.num_lin)
    Group num_lin;
    /**
     * Container for the tag row; it is enabled only in edit mode, and a click on it opens
     * ShortTagActivity.
     */
    @BindView(R.id.gTag)
    LinearLayout gTag;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    /**
     * Intent extra key for the toChat flag set by start.
     */
    private static final String MESSAGE_TO_CHAT = "message_to_chat";
    private static final String IS_JOIN_GROUP = "is_join_group";

    /**
     * Null until loadData's response arrives, which is why the apply button's handler checks it
     * first.
     */
    private MessageGroupDetail mGroupDetail;
    /**
     * Read from the intent, -1 when the extra is absent, which makes initData finish the screen.
     */
    public int mGroupId;
    //群头像url
    public String faceUrl = "";
    //群标题
    public String nameStr = "";
    //群简介
    public String descStr = "";

    /**
     * Rebuilt from the detail on every load and replaced by the ShortTagActivity result; the tag
     * id is sent to the server, but changes are detected by comparing the tag name.
     */
    private NewAllTag.ChildrenBean mShortTag;
    /**
     * True while the screen is in edit mode; the toolbar button toggles it, and submit sets it
     * back to true when validation fails.
     */
    private boolean canInput = false;

    /**
     * Snapshots taken when edit mode starts; checkChange and submit compare against them, and a
     * successful save overwrites them with the saved values.
     */
    private String originalUrl = "";
    private String originalTitle = "";
    private String originalTag = "";
    private String originalDesc="";
    /**
     * When true, a member sees a go-chat button and the admin edit button stays hidden; when
     * false, a member's button is hidden.
     */
    private boolean toChat;

    /**
     * Puts the group id and the toChat flag into the intent that initData reads.
     */
    public static void start(Context context, int id, boolean toChat) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", id);
        intent.putExtra(MESSAGE_TO_CHAT, toChat);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_info;
    }


    /**
     * Registers for events, reads the extras, wires the toolbar, description watcher and apply
     * button, starts read-only and then requests the group details.
     */
    @Override
    public void initData() {
        // Registered before the id check, so a screen that finishes at once still relies on
        // onDestroy to unregister.
        EventBus.getDefault().register(this);

        gT1.setSelected(true);
        gT2.setSelected(true);
        gT3.setSelected(true);
        gT4.setSelected(true);

        mGroupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        toChat = getIntent().getBooleanExtra(MESSAGE_TO_CHAT, false);
        if (mGroupId == -1) {
            finish();
            return;
        }

        toolbar.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                finish();
            }
        });

        // The edit button stays hidden until loadData confirms the user is an admin and toChat is
        // false.
        toolbar.getTvRight().setVisibility(View.GONE);
        tvNameTip.setVisibility(View.GONE);

        // Each press flips between edit and read mode; leaving edit mode saves through submit
        // inside updateLayout.
        toolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canInput = !canInput;
                updateLayout();

            }
        });


        // Mirrors the edited description into the read-only tvDesc and updates the counter, for
        // example 12 characters gives "12/30". The limit is not enforced here; submit rejects
        // anything over 30.
        gDescEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tvDesc.setText(gDescEt.getText().toString());
                tvNum.setText(gDescEt.getText().length() + "/30");
            }
        });

        // Both overloads put the screen into read mode: the name field is locked and the
        // description shows as plain text.
        setEtEnable(false);
        setEtEnable(gNameEt, false);

        // A member with toChat set goes straight to chat, and a non-member triggers a fresh detail
        // request so the join decision uses the server's current join option. A member without
        // toChat does nothing, and the button is hidden in that case anyway.
        tvApply.setOnClickListener(v -> {
            if (mGroupDetail != null) {
                if (mGroupDetail.getJoinGroupStatus()) {
                    if (toChat) {
                        ChatActivity.start(this, true, mGroupDetail.getImGroupId(), mGroupDetail.getGroupName(), mGroupDetail.getGroupId(), mGroupDetail.getAccountId(), "");
                    }
                } else {
                    requestGroupDetails(mGroupDetail.getGroupId());
                }
            }
        });
        loadData();

        // Initial counter text; setting the description in loadData fires the watcher, which
        // replaces it.
        tvNum.setText("0/30");
    }

    /**
     * Fetches the group by mGroupId and fills the views; OutGroupEvent calls it again to refresh
     * the join state.
     */
    private void loadData() {


        RetrofitManager.getRetrofitManager().getMessageService()
                .groupDetailForId(mGroupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                    @Override
                    public void onNext(MessageGroupDetail messageGroupDetail) {
                        mGroupDetail = messageGroupDetail;

                        Glide.with(GroupInfoActivity.this).load(messageGroupDetail.getFaceUrl()).into(gImg);
                        gNameEt.setText(messageGroupDetail.getGroupName());
                        gNumEt.setText(messageGroupDetail.getImGroupId());
                        // setText fires the description watcher, so tvDesc and the counter follow
                        // the loaded text.
                        gDescEt.setText(messageGroupDetail.getIntroduction());

                        faceUrl = messageGroupDetail.getFaceUrl();
                        // mShortTag is non-null after every load, even when the group has no tag;
                        // in that case it simply holds an empty name.
                        mShortTag = new NewAllTag.ChildrenBean();
                        mShortTag.setCategoryId(messageGroupDetail.getTagId());
                        mShortTag.setCategoryName(messageGroupDetail.getTagName());
                        if (TextUtils.isEmpty(mShortTag.getCategoryName())) {
                            tvTag.setText(R.string.no_professional_label);
                        } else {
                            tvTag.setText(mShortTag.getCategoryName());
                        }
                        // Only admins viewing without toChat get the edit button.
                        if (mGroupDetail.getAdminStatus() && !toChat) {
                            //我是管理员
                            toolbar.getTvRight().setVisibility(View.VISIBLE);
                        }

                        // Runs last because it reads mGroupDetail, which is assigned at the top of
                        // this callback.
                        setBtnEnable();

                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        GroupInfoActivity.this.onError(t);
                    }
                });
    }

    /**
     * Chooses the join button state from mGroupDetail, which must be non-null. A member with
     * toChat gets an enabled go-chat button, and a member without toChat gets no button. A
     * non-member who has already applied gets a disabled grey button, and any other non-member
     * gets an enabled apply button.
     */
    private void setBtnEnable() {
        if (mGroupDetail.getJoinGroupStatus()) {
            if (toChat) {
                tvApply.setVisibility(View.VISIBLE);
                tvApply.setEnabled(true);
                tvApply.setClickable(true);
                tvApply.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
                tvApply.setText(getString(R.string.go_chat));
            } else {
                tvApply.setVisibility(View.GONE);
            }

        } else {
            tvApply.setVisibility(View.VISIBLE);
            if ("ALREADY_APPLY".equals(mGroupDetail.getApplyStateType())) {
                tvApply.setEnabled(false);
                tvApply.setClickable(false);
                tvApply.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
                tvApply.setText(getString(R.string.already_apply));

            } else {
                tvApply.setEnabled(true);
                tvApply.setClickable(true);
                tvApply.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
                tvApply.setText(getString(R.string.apply_to_join));
            }


        }
    }

    /**
     * In read mode the field is end-aligned, cannot take focus or long-press, and has input type
     * 0, which is InputType.TYPE_NULL; edit mode uses 1, which is TYPE_CLASS_TEXT. Focus is
     * cleared and the keyboard is hidden in both directions.
     */
    private void setEtEnable(EditText editText, boolean canEdit) {
        editText.setGravity(canEdit ? GravityCompat.START : GravityCompat.END);
        editText.setFocusable(canEdit);
        editText.setFocusableInTouchMode(canEdit);
        editText.setLongClickable(canEdit);
        editText.setInputType(canEdit ? 1 : 0);
        editText.clearFocus();
        KeyboardUtils.hideSoftInput(editText);
    }

    /**
     * Swaps the read-only tvDesc for the editable gDescEt and its counter, and enables the tag row
     * only when editing.
     */
    private void setEtEnable(boolean canEdit) {
        tvDesc.setVisibility(canEdit ? View.GONE : View.VISIBLE);
        gDescEt.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        tvNum.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        gTag.setEnabled(canEdit);
    }

    /**
     * originalTag is taken from mShortTag rather than tvTag, since tvTag shows a placeholder in
     * read mode when the group has no tag.
     */
    private void saveOriginalData() {
        originalUrl = faceUrl;
        originalTitle = gNameEt.getText().toString();
        originalTag = mShortTag.getCategoryName();
        originalDesc=tvDesc.getText().toString();
    }

    /**
     * Edit mode snapshots the current values first, so submit can later send only what differs
     * from them.
     */
    private void updateLayout() {
        if (canInput) {
            saveOriginalData();
            toolbar.getTvRight().setText(getString(R.string.complete));
            setEtEnable(gNameEt, true);
            setEtEnable(true);
            gNumEt.setGravity(GravityCompat.START);
            tvCopy.setVisibility(View.GONE);
            num_lin.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            tvNameTip.setVisibility(View.VISIBLE);
            gTag.setEnabled(true);

            // After a load mShortTag is never null, so the else branch only applies when the
            // screen enters edit mode without a loaded detail.
            if (mShortTag != null) {
                tvTag.setText(mShortTag.getCategoryName());
            } else {
                tvTag.setText("");
                tvTag.setHint(R.string.please_select_professional_label);
            }
            tvTag.setGravity(GravityCompat.START);
        } else {
            // Runs while the fields still hold the edited values. If submit() stopped on a
            // validation message, it sets canInput again and the screen stays in edit mode.
            submit();
            if (canInput) {
                return;
            }

            toolbar.getTvRight().setText(getString(R.string.edit));
            num_lin.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
            tvNameTip.setVisibility(View.GONE);
            gTag.setEnabled(false);
            setEtEnable(gNameEt, false);
            setEtEnable(false);
            gNumEt.setGravity(GravityCompat.END);
            tvCopy.setVisibility(View.VISIBLE);


            // When the tag name is empty, the text left by edit mode is empty, so the hint shows
            // the no-label placeholder.
            if (TextUtils.isEmpty(mShortTag.getCategoryName())) {
                tvTag.setHint(R.string.no_professional_label);
            } else {
                tvTag.setText(mShortTag.getCategoryName());
            }
            tvTag.setGravity(GravityCompat.END);
        }
    }

    /**
     * Re-fetches the group so the join decision uses its current state. An existing member is
     * taken to chat. Otherwise the join option picks the path: a question opens GroupAddActivity,
     * permission or free access applies directly, and a disabled option only shows a toast. Any
     * other option value does nothing.
     */
    private void requestGroupDetails(int groupId) {

        RetrofitManager.getRetrofitManager().getMessageService()
                .groupDetailForId(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                    @Override
                    public void onNext(MessageGroupDetail messageGroupDetail) {
                        if (messageGroupDetail.getJoinGroupStatus()) {
                            ToastUtil.showToast(getString(R.string.you_have_joined_the_group_chat));
                            ChatActivity.start(GroupInfoActivity.this, true, messageGroupDetail.getImGroupId(), messageGroupDetail.getGroupName(), messageGroupDetail.getGroupId(), messageGroupDetail.getAccountId(), "");
                        } else {
                            switch (messageGroupDetail.getApplyJoinOption()) {
                                case "ANSWER_QUESTION":
                                    //回答问题
                                    GroupAddActivity.start(GroupInfoActivity.this, messageGroupDetail.getGroupId(), messageGroupDetail.getQuestion());

                                    break;
                                case "NEED_PERMISSION":
                                case "FREE_ASCCESS":
                                    //申请加入
                                    applyGroup(messageGroupDetail);
                                    break;
                                case "DISABLE_APPLE":
                                    //禁止任何人进入
                                    ToastUtil.showToast(getString(R.string.no_one_is_allowed_to_join_the_group));
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        GroupInfoActivity.this.onError(t);
                    }

                });
    }

    /**
     * Sends the group id and the detail's answer. On success, an approval-type group is marked as
     * applied, which greys the button. A free-access group is marked as joined and opens the chat.
     * Both cases post GroupApplyStatusChange so other screens can update the same group.
     */
    private void applyGroup(MessageGroupDetail messageGroupDetail) {
        GroupApplyRequest groupApplyRequest = new GroupApplyRequest(messageGroupDetail.getGroupId(), messageGroupDetail.getAnswer());
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupApply(groupApplyRequest)
                .compose(RxSchedulers.handleResult(GroupInfoActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (TextUtils.equals(messageGroupDetail.getApplyJoinOption(), "NEED_PERMISSION")) {
                            ToastUtil.showToast(getString(R.string.group_notification_sent));
                            Map map = new ArrayMap();
                            map.put("Id", messageGroupDetail.getGroupId());
                            map.put("ApplyStateType", "ALREADY_APPLY");
                            map.put("JoinGroupStatus", false);
                            EventBus.getDefault().post(new EventBean(EventConstant.GroupApplyStatusChange, map));
                            // The fresh detail passed in is separate from mGroupDetail, so the
                            // screen's copy is updated here for setBtnEnable to read.
                            mGroupDetail.setApplyStateType("ALREADY_APPLY");
                        } else if (TextUtils.equals(messageGroupDetail.getApplyJoinOption(), "FREE_ASCCESS")) {
                            ToastUtil.showToast(getString(R.string.joined_the_group));
                            Map map = new ArrayMap();
                            map.put("Id", messageGroupDetail.getGroupId());
                            map.put("ApplyStateType", "ALREADY_JOIN");
                            map.put("JoinGroupStatus", true);
                            EventBus.getDefault().post(new EventBean(EventConstant.GroupApplyStatusChange, map));
                            // With toChat false, the following setBtnEnable call hides the button,
                            // because the user is now a member.
                            mGroupDetail.setJoinGroupStatus(true);
                            mGroupDetail.setApplyStateType("ALREADY_JOIN");
                            ChatActivity.start(GroupInfoActivity.this, true,
                                    messageGroupDetail.getImGroupId(), messageGroupDetail.getGroupName(), messageGroupDetail.getGroupId(), messageGroupDetail.getAccountId(), "");
                        }
                        // Runs for every successful reply, so the button always reflects the
                        // updated mGroupDetail.
                        setBtnEnable();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        GroupInfoActivity.this.onError(t);
                    }
                });

    }

    /**
     * Validation runs in a fixed order: avatar, then tag, then description length. The first
     * failure shows a toast and keeps edit mode by setting canInput. The request is asynchronous,
     * so updateLayout returns to read mode without waiting for it.
     */
    private void submit() {
        nameStr = gNameEt.getText().toString().trim();
        descStr = gDescEt.getText().toString().trim();

        if (TextUtils.isEmpty(faceUrl)) {
            ToastUtil.showToast(getString(R.string.please_upload_your_avatar));
            canInput = true;
            return;
        }
        if (mShortTag == null) {
            ToastUtil.showToast(getString(R.string.please_select_the_label_first));
            canInput = true;
            return;
        }

        // The length is checked on the untrimmed text, so 29 characters plus two trailing spaces
        // count as 31 and are rejected.
        if ((gDescEt.getText().length())>30) {
            ToastUtil.showToast(getString(R.string.Group_profile_within_30_words));
            canInput = true;
            return;
        }


        // With nothing changed, no request is sent and the screen simply returns to read mode.
        if (checkChange()) {
            // Holds only the changed keys; if only the name changed, the body is just groupName.
            HashMap<String, Object> map = new HashMap();
            if (!faceUrl.equals(originalUrl)) {
                map.put("faceUrl", faceUrl);
            }
            if (!nameStr.equals(originalTitle)) {
                map.put("groupName", nameStr);
            }

            if (!descStr.equals(originalDesc)) {
                map.put("introduction", descStr);
            }

            // Changes are detected by tag name, but the tag id is what gets sent.
            if (!mShortTag.getCategoryName().equals(originalTag)) {
                map.put("tagId", mShortTag.getCategoryId());
            }
            RetrofitManager.getRetrofitManager().getMessageService()
                    .putGroup(mGroupId, MyUtil.getRequestBodyObject(map))
                    .compose(RxSchedulers.handleResult(GroupInfoActivity.this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        // Moves the snapshots to the saved values, so a later edit compares
                        // against what the server now holds, then posts the new avatar and name.
                        @Override
                        public void onNext(Object o) {
                            originalUrl = faceUrl;
                            originalTitle = nameStr;
                            originalTag = mShortTag.getCategoryName();
                            originalDesc=descStr;
                            ToastUtil.showToast(getString(R.string.update_complete));
                            PutGroupEvent event = new PutGroupEvent(mGroupId, faceUrl, nameStr);
                            EventBus.getDefault().post(event);
                        }

                        // On failure the snapshots stay unchanged, so the same edits still count
                        // as changes the next time edit mode ends.
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            GroupInfoActivity.this.onError(t);
                        }
                    });

        }
    }

    /**
     * Makes the same four comparisons submit uses to build the body, returning true at the first
     * difference. mShortTag must be non-null, which submit checks beforehand.
     */
    private boolean checkChange() {
        if (!faceUrl.equals(originalUrl)) return true;
        if (!nameStr.equals(originalTitle)) return true;
        if (!mShortTag.getCategoryName().equals(originalTag)) return true;
        if (!descStr.equals(originalDesc)) return true;

        return false;
    }

    /**
     * Handles the avatar tip, the tag row and the copy button.
     */
    @ClickLimit
    @OnClick({R.id.g_v, R.id.gTag, R.id.tvCopy})
    public void click(View view) {
        if (view.getId() == R.id.g_v) {
            // Gallery access needs storage read permission. The picker takes one image, crops and
            // compresses it, and returns it under CHOOSE_REQUEST to onActivityResult. A denial
            // only shows a toast.
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                //打开相册或者照相
                                PictureSelector.create(GroupInfoActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .setLanguage(LanguageHelper.INSTANCE.getPictureLanguage())
                                        .maxSelectNum(1)
                                        .imageEngine(new GlideEngine())
                                        .isEnableCrop(true)
                                        .isCompress(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);

                            } else {
                                ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                            }
                        }
                    });


        } else if (view.getId() == R.id.gTag) {
            // Passes the current tag so ShortTagActivity can start from it; its result arrives
            // under SHORT_TAG_REQUEST_CODE.
            ShortTagActivity.start(this, mShortTag);
        } else if (view.getId() == R.id.tvCopy) {
            // Copies the displayed group number.
            MyUtil.copy(this, gNumEt.getText().toString());
        }
    }

    /**
     * Only RESULT_OK is handled, so cancelling the picker or the tag screen leaves the current
     * values untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList != null && mSelectList.size() > 0) {
                    // Only the first selection is used, and compression starts from its cropped
                    // path.
                    LocalMedia localMedia = mSelectList.get(0);
                    //压缩图片
                    Luban.with(this).load(localMedia.getCutPath())  // 输入图片的路径
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    if (file != null) {
                                        // The compressed path is stored on the media item because
                                        // successively reads it from there.
                                        localMedia.setCompressPath(file.getAbsolutePath());
                                        successively(localMedia);
                                    } else {
                                        showToast(R.string.compression_failed);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(R.string.compression_failed);
                                }
                            }).launch();
                }
            } else if (requestCode == ShortTagActivity.SHORT_TAG_REQUEST_CODE) {
                // Replaces mShortTag with the returned tag; it is not saved until submit runs.
                mShortTag = data.getParcelableExtra("short_result_tag_id");
                tvTag.setText(mShortTag.getCategoryName());
            }
        }
    }


    /**
     * Fetches upload credentials before uploading; if that request fails, the cached upload
     * settings from UploadInstance are used instead, so the upload is still attempted.
     */
    private void successively(LocalMedia localMedia) {
        RetrofitManager.getRetrofitManager().getCommonService()
                .ossSts()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Upload>() {
                    @Override
                    public void onNext(Upload upload) {
                        uploadAvatar(upload, localMedia.getCompressPath());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        uploadAvatar(UploadInstance.INSTANCE.getUpload(), localMedia.getCompressPath());
                    }
                });
    }

    /**
     * The callback's faceUrl parameter shadows the field, hence this.faceUrl. The upload only
     * updates the field and the image; the server gets the new URL when submit sees it differ from
     * originalUrl. The callback returns null to satisfy a Kotlin Unit-returning lambda.
     */
    private void uploadAvatar(Upload upload, String filePath) {
        OSSKt.uploadSingleFile(this, upload, new File(filePath), faceUrl -> {
            this.faceUrl = faceUrl;
            Glide.with(this).load(GroupInfoActivity.this.faceUrl).into(gImg);
            return null;
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 加群成功后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddGroupSuccessEvent event) {
        finish();
    }

    /**
     * Reloads after a group exit so the join state and buttons are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutGroupEvent event) {
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; requests go straight through RetrofitManager.
        return null;
    }
}
