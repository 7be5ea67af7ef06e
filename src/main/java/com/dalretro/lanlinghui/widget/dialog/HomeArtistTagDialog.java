/*
 * Full-width dropdown that lists tags in a three-column grid under an anchor view and reports the
 * tapped tag. The constructor inflates the layout, makes the window focusable and closable by
 * outside touch, and builds the grid in initView. show drops the window below the anchor, and on
 * Android N and later it is sized to the space between the anchor and the navigation bar. A tap
 * marks the item selected, dismisses the window, then calls select with the tapped tag.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.HomeArtistTagSelectAdapter;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class HomeArtistTagDialog extends PopupWindow {


    /**
     * Kept for building the grid and measuring the screen height in showAsDropDown.
     */
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private HomeArtistTagSelectAdapter adapter;
    private List<NewMajorTag> list;

    public HomeArtistTagDialog(Context context, List<NewMajorTag> majors) {
        super(context);
        this.context = context;
        this.list = majors;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_home_artist_tag, null);
        setContentView(view);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setTouchable(true);

        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires on every dismissal, whether from a tag tap, the v_btm area or an outside
                // touch.
                if (callBackListener != null) callBackListener.onDismiss();
            }
        });

        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The 8dp gap is converted to pixels and spaced across the three columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(context, 8), false));
        // The v_btm view acts as a tap-to-close area.
        view.findViewById(R.id.v_btm).setOnClickListener(v -> dismiss());
        adapter = new HomeArtistTagSelectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Calls go through HomeArtistTagDialog.this because the callback's adapter and
                // view parameters shadow the outer fields.
                HomeArtistTagDialog.this.adapter.setSelectIndex(position);
                HomeArtistTagDialog.this.adapter.notifyDataSetChanged();
                dismiss();
                if (HomeArtistTagDialog.this.callBackListener!=null){
                    // The tag is taken from the adapter's data at the tapped position, which
                    // setList filled from the constructor's majors.
                    HomeArtistTagDialog.this.callBackListener.select(HomeArtistTagDialog.this.adapter.getData().get(position));
                }

            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
    }


    public void show(View v) {
        showAsDropDown(v);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // Before N, the window keeps the MATCH_PARENT height set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            //设置弹窗的真实高度 = 屏幕高度 - anchor的底部坐标 - 虚拟键盘的高度
            int h = ScreenUtil.getScreenHeight(context) - rect.bottom - ScreenUtil.getNavigationBarHeight();
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Optional; every use checks it for null.
     */
    private CallBackListener callBackListener;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener {
        void onDismiss();
        /**
         * Receives the tag at the tapped position after the window has been dismissed.
         */
        void select(NewMajorTag newMajorTag);
    }
}
