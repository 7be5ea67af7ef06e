/*
 * Provides a search box from an inflated layout with a text field, a clear icon, a search icon and
 * a not_click_view child. Typing toggles the clear icon, but there is no clear callback. Only the
 * keyboard search action or a tap on the search icon reports the text, through onSearch.
 * setNotClick toggles not_click_view and sets its click handler.
 */
package com.dalretro.lanlinghui.widget.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretro.lanlinghui.R;

public class CustomHomeSearchView extends RelativeLayout {
    private ImageView ivSearch, ivClose;
    private EditText edContent;
    /**
     * Public and settable through setOnSearchOnClick; every call site checks it for null.
     */
    public OnSearchOnClick onSearchOnClick;
    private View not_click_view;

    public void setOnSearchOnClick(OnSearchOnClick onSearchOnClick) {
        this.onSearchOnClick = onSearchOnClick;
    }

    public CustomHomeSearchView(Context context) {
        // Delegates with a null AttributeSet to the two-argument constructor.
        this(context, null);
    }

    /**
     * Every constructor inflates custom_cs_search_view1 and finds the children.
     */
    public CustomHomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_cs_search_view1,this,true);
        initView();
    }

    public CustomHomeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_cs_search_view1,this,true);
        initView();
    }

    public void initView() {
        ivSearch = findViewById(R.id.ivSearch);
        edContent = findViewById(R.id.edContent);
        ivClose = findViewById(R.id.ivClose);
        not_click_view = findViewById(R.id.not_click_view);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the clear icon's visibility follows the text here; no listener is told that
                // the field was emptied.
                if (s.length() == 0) {
                    ivClose.setVisibility(INVISIBLE);
                } else {
                    ivClose.setVisibility(VISIBLE);
                }
            }
        });
        // The action is not consumed (false), so default keyboard handling still runs.
        edContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (onSearchOnClick != null)
                    onSearchOnClick.onSearch(edContent.getText().toString());
            }
            return false;
        });
        ivClose.setOnClickListener(v -> {
            // Empties the field; the watcher then hides the clear icon.
            edContent.setText("");
        });
        ivSearch.setOnClickListener(v -> {
            if (onSearchOnClick != null)
                onSearchOnClick.onSearch(edContent.getText().toString());
        });
    }

    public void setText(String string){
        // Null maps to "", so the cursor index below is valid.
        string = TextUtils.isEmpty(string)?"":string;
        edContent.setText(string);
        edContent.setSelection(string.length());
    }

    public void setNotClick(boolean isNotClick, OnClickListener onClickListener){
        // GONE rather than INVISIBLE when disabled; the click listener is attached in both cases,
        // so it is in place for a later call that shows the view.
        not_click_view.setVisibility(isNotClick ? VISIBLE :GONE);
        not_click_view.setOnClickListener(onClickListener);
    }

    public EditText getEdContent() {
        return edContent;
    }

    public interface OnSearchOnClick {
        void onSearch(String key);
    }
}
