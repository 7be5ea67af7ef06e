// Stand-in for PageMenuLayout's PageMenuViewHolderCreator (com.stx.xhb.pagemenulibrary.holder), written
// from the app's calls in GiftDialog: getLayoutId() names the item layout, createHolder(itemView)
// makes the holder for one inflated item.
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {

    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
