/*
 * A bottom sheet showing a non-cyclic wheel of certification levels taken from the list passed to
 * the constructor. The wheel's selection listener keeps mCertificateLevel in step with the
 * scrolled item. The confirm button passes that bean to the listener's sure(), cancel calls
 * cancel(), and both buttons then close the sheet.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.CertificationLevelBean;

import java.util.List;

public class CertificateLevelDialog extends BottomPopupView {
    private OnCertificateLevelListener mListener;
    private CertificationLevelBean mCertificateLevel;
    /**
     * The list must hold at least one entry, because onCreate reads index 0 as the default.
     */
    private final List<CertificationLevelBean> levelBeanList;

    public CertificateLevelDialog(Context context,List<CertificationLevelBean> levelBeans) {
        super(context);
        this.levelBeanList =levelBeans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        // The confirm button sends whichever bean was last selected. If the wheel was never
        // scrolled, that is the first bean.
        findViewById(R.id.tvSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.sure(mCertificateLevel);
                }
                dismiss();
            }
        });
        WheelView wheelView = findViewById(R.id.wheelView);
        // The wheel is non-cyclic, shows five rows and uses double line spacing, so it stops at
        // both ends of the list.
        wheelView.setCyclic(false);
        //可见项数量
        wheelView.setItemsVisibleCount(5);
        //间距
        wheelView.setLineSpacingMultiplier(2f);
        // Each wheel row shows the bean's getValue(), and the row count follows the list size.
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return levelBeanList.size();
            }

            @Override
            public Object getItem(int i) {
                return levelBeanList.get(i).getValue();
            }

            @Override
            public int indexOf(Object o) {
                return 1;
            }
        });

        // The wheel's selected-item callback replaces the current bean on every scroll stop. The
        // line after it sets the first bean so confirming straight away has a value.
        wheelView.setOnItemSelectedListener(index -> mCertificateLevel=levelBeanList.get(index));
        mCertificateLevel=levelBeanList.get(0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_certificate_level;
    }

    public void setOnCertificateLeveListener(OnCertificateLevelListener listener) {
        this.mListener = listener;
    }

    public interface OnCertificateLevelListener {
        void cancel();

        void sure(CertificationLevelBean certificateLevel);
    }

    /**
     * A small holder that pairs an upload string with a display string.
     */
    public static class CertificateLevel {
        public String upload;
        public String show;

        public CertificateLevel(String upload, String show) {
            this.upload = upload;
            this.show = show;
        }
    }


}
