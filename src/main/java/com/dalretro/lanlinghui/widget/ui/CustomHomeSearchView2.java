/*
 * Inflates the search layout into itself and wires its parts. A text watcher shows the clear cross
 * only while there is text, and both the keyboard's search action and the search icon hand the
 * current text to one optional OnSearchOnClick. Clearing goes through setText, which fires the
 * watcher and so hides the cross again.
 */
package com.dalretro.lanlinghui.widget.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretro.lanlinghui.R;

/**
 * Search box of the home search page: the query goes to onSearch on the keyboard's search action or the search icon; the cross clears the text.
 */
public class CustomHomeSearchView2 extends RelativeLayout {
    private EditText edContent;
    private ImageView ivClose;
    private OnSearchOnClick onSearchOnClick;

    public CustomHomeSearchView2(Context context) {
        this(context, null);
    }

    public CustomHomeSearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views go inside this RelativeLayout, so initView can
        // find them by id right after.
        LayoutInflater.from(context).inflate(R.layout.custom_cs_search_view2, this, true);
        initView();
    }

    public void setOnSearchOnClick(OnSearchOnClick onSearchOnClick) {
        this.onSearchOnClick = onSearchOnClick;
    }

    private void initView() {
        ImageView ivSearch = findViewById(R.id.ivSearch);
        edContent = findViewById(R.id.edContent);
        ivClose = findViewById(R.id.ivClose);
        // INVISIBLE rather than GONE keeps its space in the layout.
        ivClose.setVisibility(INVISIBLE);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClose.setVisibility(s.length() == 0 ? INVISIBLE : VISIBLE);
            }
        });
        edContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // true consumes the search action; other actions return false and get the default
                // handling.
                return true;
            }
            return false;
        });
        ivClose.setOnClickListener(v -> edContent.setText(""));
        ivSearch.setOnClickListener(v -> search());
    }

    private void search() {
        if (onSearchOnClick != null) {
            // The text is sent as typed, even empty or with spaces; no search happens without a
            // listener.
            onSearchOnClick.onSearch(edContent.getText().toString());
        }
    }

    public EditText getEdContent() {
        return edContent;
    }

    public interface OnSearchOnClick {
        void onSearch(String key);
    }
}
