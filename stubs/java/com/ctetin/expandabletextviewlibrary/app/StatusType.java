// Stand-in for ExpandableTextView's StatusType (com.ctetin.expandabletextviewlibrary.app), written from
// the app's calls: the project's ExpandableTextView.getStatus() is compared with STATUS_CONTRACT.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    /** The text shows in full. */
    STATUS_EXPAND,
    /** The text is folded to its collapsed line count. */
    STATUS_CONTRACT
}
