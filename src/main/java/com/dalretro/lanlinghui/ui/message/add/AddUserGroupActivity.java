/*
 * Hosts two search pages, one for users and one for groups, in a ViewPager2 under a shared search
 * field. The starting page comes from the INDEX_KEY extra. The radio buttons and the pager each
 * update the other, so the checked tab, the page and the field's hint stay in step. Each edit
 * stores the raw text in the public keyword field, shows or hides the clear button, and posts an
 * EventBus event announcing the change.
 */
package com.dalretro.lanlinghui.ui.message.add;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.message.add.fragment.AddGroupFragment;
import com.dalretro.lanlinghui.ui.message.add.fragment.AddUserFragment;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class AddUserGroupActivity extends BaseActivity {
    private static final String INDEX_KEY = "INDEX_KEY";
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.vpView)
    ViewPager2 vpView;

    @BindView(R.id.rbUser)
    RadioButton rbUser;
    @BindView(R.id.rbGroup)
    RadioButton rbGroup;
    @BindView(R.id.rlSearch)
    RoundLinearLayout rlSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSearchTip)
    EditText tvSearchTip;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(R.id.vStatus)
    View vStatus;


    private int index;
    /**
     * Both fragments are created once in initData, and the adapter hands them back by position: 0
     * for users, 1 for groups.
     */
    private final Stack<Fragment> stack = new Stack<>();

    public String keyword = "";

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, AddUserGroupActivity.class);
        intent.putExtra(INDEX_KEY, index);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_add_user_group;
    }

    @Override
    public void initData() {
        // Sets up the status bar here: white with dark icons, with vStatus used as the status bar
        // view.
        ImmersionBar.with(this).statusBarView(vStatus).statusBarDarkFont(true)
                .statusBarColor(android.R.color.white)
                .init();
        // A missing extra gives 0, the user page.
        index = getIntent().getIntExtra(INDEX_KEY, 0);
        stack.add(AddUserFragment.newInstance());
        stack.add(AddGroupFragment.newInstance());
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return stack.get(position);
            }

            @Override
            public int getItemCount() {
                return stack.size();
            }
        };
        vpView.setAdapter(adapter);
        // A limit of 2 keeps both pages alive beside the current one, so switching tabs does not
        // tear either fragment down.
        vpView.setOffscreenPageLimit(2);
        rgGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbUser) {
                vpView.setCurrentItem(0);
                tvSearchTip.setHint(getString(R.string.input_username_id));
            }
            if (i == R.id.rbGroup) {
                vpView.setCurrentItem(1);
                tvSearchTip.setHint(getString(R.string.enter_group_name));
            }
        });
        // Swiping reports the new page here. Calling setChecked on a button that is already
        // checked changes nothing, so this callback and the radio listener settle after one round.
        vpView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                rbUser.setChecked(position == 0);
                rbGroup.setChecked(position == 1);
            }
        });
        // For index 1, checking rbGroup fires the radio listener, which switches the pager and
        // sets the group hint. Any other value checks neither button, and setCurrentItem clamps it
        // to the last page.
        rbUser.setChecked(index == 0);
        rbGroup.setChecked(index == 1);
        vpView.setCurrentItem(index);
        tvCancel.setOnClickListener(view -> finish());


        tvSearchTip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is not trimmed, so spaces alone count as input and show the clear
                // button.
                keyword = s.toString();
                if (keyword.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new EventBean(EventConstant.AddUserGroupSearchKeywordChange));
            }
        });

        ivClear.setOnClickListener(view -> {
            // Setting empty text fires the watcher above, which hides this button and posts the
            // change event.
            tvSearchTip.setText("");
        });


        rlSearch.setOnClickListener(view -> {

        });

    }


}
