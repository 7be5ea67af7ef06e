/*
 * Implements a search box over an inflated layout: a text field, a clear icon and a search icon.
 * The watcher shows the clear icon only when there is text and calls onSearchClear when the field
 * becomes empty. The keyboard search action and the search icon both send the current text to
 * onSearchResult. A null listener is tolerated everywhere.
 */
package com.dalretro.lanlinghui.widget.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretro.lanlinghui.R;

public class CustomGroupSearchView extends RelativeLayout {
    private ImageView ivClose;
    private EditText edContent;
    /**
     * Public field, also set by setOnSearchOnClick; it can remain null.
     */
    public OnGroupSearchListener onSearchOnClick;

    public void setOnSearchOnClick(OnGroupSearchListener onSearchOnClick) {
        this.onSearchOnClick = onSearchOnClick;
    }

    public CustomGroupSearchView(Context context) {
        // The one-argument form delegates with a null AttributeSet.
        this(context, null);
    }

    /**
     * Every constructor inflates custom_cs_group_search_view and calls initView.
     */
    public CustomGroupSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_cs_group_search_view,this,true);
        initView();
    }

    public CustomGroupSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_cs_group_search_view,this,true);
        initView();
    }

    public void initView() {
        ImageView ivSearch = findViewById(R.id.ivSearch);
        edContent = findViewById(R.id.edContent);
        ivClose = findViewById(R.id.ivClose);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change that leaves the field empty reaches this branch, whether typed,
                // cleared with the icon, or set through setText.
                if (s.length() == 0) {
                    ivClose.setVisibility(INVISIBLE);
                    if (onSearchOnClick != null) {
                        onSearchOnClick.onSearchClear();
                    }
                } else {
                    ivClose.setVisibility(VISIBLE);
                }
            }
        });
        // false means the editor action is not consumed, so the default keyboard behaviour
        // continues after onSearchResult.
        edContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (onSearchOnClick != null)
                    onSearchOnClick.onSearchResult(edContent.getText().toString());
            }
            return false;
        });
        ivClose.setOnClickListener(v -> {
            // Setting "" here leads through the watcher to onSearchClear.
            edContent.setText("");
        });
        ivSearch.setOnClickListener(v -> {
            if (onSearchOnClick != null)
                onSearchOnClick.onSearchResult(edContent.getText().toString());
        });
    }

    public void setText(String string){
        // A null argument is treated as "", so the cursor index below is always valid.
        string = TextUtils.isEmpty(string)?"":string;
        edContent.setText(string);
        // Moves the cursor to the end of the new text.
        edContent.setSelection(string.length());
    }

    public EditText getEdContent() {
        return edContent;
    }

    public interface OnGroupSearchListener {
        void onSearchResult(String key);
        void onSearchClear();
    }
}
