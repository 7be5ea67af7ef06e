/*
 * Provides a PopupWindow menu of string options that shows an arrow image either above or below
 * the list. The constructor inflates the layout, fixes the width at 82dp, wraps the height and
 * calls initView. initView wires the list so that a row tap closes the window and reports the
 * chosen string. Callers fill the list with setData, pick the arrow with setArrowStyle, then show
 * the menu through showTop, showBtm or showBtm2, which differ only in placement.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.itemdecoration.DividerItemDecoration;
import com.dalretro.lanlinghui.adapter.question.QuestionAnswerMenuAdapter;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class QuestionAnswerMoreMenuDialog extends PopupWindow {

    private Context context;
    private View view;

    private ImageView ivTop;
    private ImageView ivBtm;
    private RecyclerView recyclerView;
    private QuestionAnswerMenuAdapter adapter;
    private CallBackListener callBackListener;

    public QuestionAnswerMoreMenuDialog(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_question_answer_more_menu, null);
        setContentView(view);
        // The show methods repeat this 82dp to compute their offsets, so the two values must
        // change together.
        setWidth(DisplayUtil.dp2px(context, 82));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // On older Android versions a PopupWindow dismisses on outside touches only when a
        // background is set, which setOutsideTouchable below relies on.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        ivTop = view.findViewById(R.id.iv_top_arrow);
        ivBtm = view.findViewById(R.id.iv_btm_arrow);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                context, 1, Color.parseColor("#707070"), 1));
        adapter = new QuestionAnswerMenuAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The window closes before the callback runs, and the chosen string is read from
                // the adapter's data at the tapped position.
                QuestionAnswerMoreMenuDialog.this.adapter.notifyDataSetChanged();
                dismiss();
                if (callBackListener != null) {
                    callBackListener.select(QuestionAnswerMoreMenuDialog.this.adapter.getData().get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Call this before showing; showTop measures the content to find its height.
     */
    public void setData(List<String> list) {
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    /**
     * True shows the bottom arrow and hides the top one; false does the reverse.
     */
    public void setArrowStyle(boolean arrowBtm) {
        if (arrowBtm) {
            ivBtm.setVisibility(View.VISIBLE);
            ivTop.setVisibility(View.GONE);
        } else {
            ivBtm.setVisibility(View.GONE);
            ivTop.setVisibility(View.VISIBLE);
        }
    }

    public void showTop(View anchor) {
        // The window is not laid out yet, so measuring with UNSPECIFIED yields the natural content
        // height that the y coordinate needs.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowWidth = DisplayUtil.dp2px(context, 82);
        int windowHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // x places the window's right edge 14dp from the screen's right edge, and y places its
        // bottom edge at the anchor's top. For example, with a 1080px-wide screen at density 3, x
        // is 1080 − 246 − 42 = 792.
        showAtLocation(anchor, Gravity.NO_GRAVITY,
                ScreenUtil.getScreenWidth(context) - windowWidth - DisplayUtil.dip2px(context, 14),
                location[1] - windowHeight);
    }

    public void showBtm(View anchor) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowWidth = DisplayUtil.dp2px(context, 82);
        int windowHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The window is shifted left so its right edge sits 14dp inside the anchor's right edge,
        // and raised 10dp. For example, with a 60px-wide anchor at density 3, xoff is −(246 − 60 +
        // 42) = −228, so the window's right edge lands at anchor left + 18.
        showAsDropDown(anchor, -(windowWidth - anchor.getWidth() + DisplayUtil.dip2px(context, 14)),
                -DisplayUtil.dip2px(context, 10));
    }

    public void showBtm2(View anchor) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowWidth = DisplayUtil.dp2px(context, 82);
        int windowHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Here the right edge ends 6dp past the anchor's right edge, with no vertical shift. For
        // example, with a 60px-wide anchor at density 3, xoff is −(246 − 60 − 18) = −168.
        showAsDropDown(anchor, -(windowWidth - anchor.getWidth() - DisplayUtil.dip2px(context, 6)),
                0);
    }

    public interface CallBackListener {
        void select(String s);
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
