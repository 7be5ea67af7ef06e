// Stand-in for RichEditor's OnImageClickListener (com.yuruiyin.richeditor.callback), written from the
// app's calls: handed to RichEditText.insertBlockImage, told when that image is tapped.
package com.yuruiyin.richeditor.callback;

import com.yuruiyin.richeditor.span.BlockImageSpan;

public interface OnImageClickListener {

    void onClick(BlockImageSpan blockImageSpan);
}
