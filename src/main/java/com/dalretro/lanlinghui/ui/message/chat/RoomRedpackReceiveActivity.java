/*
 * Shows the record of one red packet, looked up by the integer id passed in the launching Intent.
 * initData reads that id, attaches an empty list adapter and then asks the message service for the
 * record. When the record arrives, onNext fills the header: the sender's avatar and name, the
 * amount, the message, and a "received/total" count. It also hands the list of received entries to
 * the adapter. The amount arrives as an integer in hundredths and toFloat turns it into a
 * two-decimal string.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.RoomRedpackReceiveAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.RedPackRecord;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RoomRedpackReceiveActivity extends BaseActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Red packet id from the "Id" extra; loadData sends it to getRedPackRecordList.
     */
    private int id;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.vSplit)
    View vSplit;
    @BindView(R.id.tv_receive_record)
    TextView tvReceiveRecord;

    private RoomRedpackReceiveAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Starts the activity, putting the id under the "Id" key that initData reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, RoomRedpackReceiveActivity.class);
        intent.putExtra("Id", id);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_redpack_receive;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // With no "Id" extra the id is 0, and that 0 is still sent to the service.
        id = getIntent().getIntExtra("Id", 0);

        // The adapter must be attached before loadData, because onNext only replaces its list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomRedpackReceiveAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService().getRedPackRecordList(id).
                compose(RxSchedulers.handleResult(this)).
                subscribe(new LlhFlowableSubscriber<RedPackRecord>() {
                    @Override
                    public void onNext(RedPackRecord redPackRecord) {
                        Glide.with(RoomRedpackReceiveActivity.this).load(redPackRecord.getPublishAvatar()).into(ivPhoto);
                        tvTitle.setText(String.format(getString(R.string.xx_publish_redpack), redPackRecord.getPublishNickname()));
                        tvAmount.setText(toFloat(redPackRecord.getAmount()));
                        tvMsg.setText(redPackRecord.getContent());
                        // Received count over total count, e.g. 3 and 10 give "3/10".
                        String count = redPackRecord.getCount() + "/" + redPackRecord.getTotalCount();
                        tvReceiveRecord.setText(String.format(getString(R.string.receive_condition_xx), count));
                        adapter.setList(redPackRecord.getDetailList());
                    }
                });
    }

    /**
     * Divides the integer by 100 at scale 2. Since an int over 100 has at most two decimals,
     * HALF_DOWN never has to round. For example 1234 gives "12.34", 5 gives "0.05" and -150 gives
     * "-1.50".
     */
    private String toFloat(int fun){
        return new BigDecimal(String.valueOf(fun)).divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
    }
}
