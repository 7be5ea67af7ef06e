// Stand-in for LineHeightEditText's TextWatcher (com.hanks.lineheightedittext), written from the app's
// calls: RichEditText.addTextWatcher(new com.hanks.lineheightedittext.TextWatcher() {...}) implementing
// the three text-change callbacks.
package com.hanks.lineheightedittext;

import android.text.Editable;

public interface TextWatcher {

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable editable);
}
