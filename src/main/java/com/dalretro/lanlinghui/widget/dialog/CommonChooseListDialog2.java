/*
 * A bottom sheet for choosing one option of a notification setting. type picks the title by
 * formatting accept_xx_notification with the word for comment, like, follow, work update or live
 * start. The current choice goes to CommonTextAdapter2 so that row starts highlighted. A tap moves
 * the highlight, reports the index through setlect, then closes; beforeDismiss calls onDismiss on
 * every close, so setlect comes first.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.CommonTextAdapter2;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;

import java.util.List;

public class CommonChooseListDialog2 extends BottomPopupView {

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private CommonTextAdapter2 adapter;
    private List<String> list;
    private int selectPosition;
    private int type;//0：评论 1：点赞 2：关注 3：作品更新 其余：直播

    public CommonChooseListDialog2(Context context,int type, List<String> list, int selectPosition) {
        super(context);
        this.type = type;
        this.list = list;
        this.selectPosition = selectPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_close).setOnClickListener(view -> { dismiss();});

        tvTitle = findViewById(R.id.tv_title);
        String text;
        // Types 0 to 3 each have their own word; any other value, such as 5 or -1, falls through
        // to the live-start title.
        if (type == 0) {
            text = String.format(getContext().getString(R.string.accept_xx_notification),getContext().getString(R.string.comment));
        }else if (type == 1) {
            text = String.format(getContext().getString(R.string.accept_xx_notification),getContext().getString(R.string.give_the_thumbs_up));
        }else if (type == 2) {
            text = String.format(getContext().getString(R.string.accept_xx_notification),getContext().getString(R.string.follow));
        }else if (type == 3) {
            text = String.format(getContext().getString(R.string.accept_xx_notification),getContext().getString(R.string.work_update));
        }else  {
            text = String.format(getContext().getString(R.string.accept_xx_notification),getContext().getString(R.string.start_live));
        }
        tvTitle.setText(text);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, ColorUtils.getColor(R.color.color_ddd), 0.5f));
        // The highlighted row starts at the index given to the constructor.
        adapter = new CommonTextAdapter2(selectPosition);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The highlight moves before the callback runs, and then the sheet closes.
                CommonChooseListDialog2.this.adapter.setSelectPosition(position);
                if (callBackListener != null) {
                    callBackListener.setlect(position);
                }
                // Closing here triggers beforeDismiss, so onDismiss follows setlect.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setList(list);

    }

    @Override
    protected void beforeDismiss() {
        // Runs for every way of closing, including the close icon and row taps.
        super.beforeDismiss();
        if (callBackListener != null) {
            callBackListener.onDismiss();
        }
    }

    private CallBackListener callBackListener;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener {
        /**
         * 消失前回调
         */
        void onDismiss();

        /**
         * 选中
         * @param position
         */
        void setlect(int position);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_choose_list2;
    }
}
