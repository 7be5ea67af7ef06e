/*
 * A form where the user types one custom tag, or a profession when type is 0, and returns it to
 * the caller under the "Tag" extra with result code 1. Either start overload launches it for a
 * result, and the second one also passes existing tags to reject duplicates. A counter under the
 * field shows the typed length against a limit of 10.
 */
package com.dalretro.lanlinghui.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.io.Serializable;
import java.util.List;

public class CustomizeTagActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.etTag)
    EditText etTag;
    @BindView(R.id.tvLimit)
    TextView tvLimit;

    private int type;
    private List<String> strList;

    public static void start(Activity activity, int requestCode, int type){
        Intent intent = new Intent(activity, CustomizeTagActivity.class);
        intent.putExtra("Type", type);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * The list travels as a Serializable extra, so data must be a Serializable List such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Activity activity, int requestCode, int type, List<String> data){
        Intent intent = new Intent(activity, CustomizeTagActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("List",(Serializable) data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_customize_tag;
    }

    @Override
    public void initData() {
        // The default type 1 keeps the title and hint from the layout; only 0 switches them to the
        // profession texts.
        type = getIntent().getIntExtra("Type", 1);
        // type 0: profession tag
        if (type == 0){
           titleToolBar.setTitle(getString(R.string.create_profession));
           titleToolBar.setTvRightText(getString(R.string.ugckit_use));
           etTag.setHint(getString(R.string.please_input_profession));
        }

        // Null when the first start overload was used, which skips the duplicate check below.
        strList = (List<String>)getIntent().getSerializableExtra("List");

        // The right toolbar text confirms. Empty input shows the hint as a toast. Input matching
        // an existing tag exactly shows the repeat toast, because contains compares
        // case-sensitively with no trimming, so "art " passes when "art" exists. Any other input
        // is returned.
        titleToolBar.getTvRight().setOnClickListener(v -> {
            if (!TextUtils.isEmpty(etTag.getText().toString())){
                if (strList != null && strList.size() > 0){
                    if (strList.contains(etTag.getText().toString())){
                        ToastUtil.showToast(getString(R.string.tag_repeat_tip));
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("Tag", etTag.getText().toString());
                        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the
                        // caller must check for 1.
                        setResult(1, intent);
                        finish();
                    }
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("Tag", etTag.getText().toString());
                    setResult(1, intent);
                    finish();
                }

            }else{
                ToastUtil.showToast(etTag.getHint().toString());
            }
        });

        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MyUtil.checkLimitTip(CustomizeTagActivity.this, s.toString(), 10);
                // The counter shows the current length, for example "abc" gives "3/10".
                String content = s.length() + "/" + 10;
                tvLimit.setText(content);
            }
        });
    }

}
