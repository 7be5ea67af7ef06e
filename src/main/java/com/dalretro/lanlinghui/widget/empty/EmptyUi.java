/*
 * Contract for views that show a network-error or empty-data state.
 */
package com.dalretro.lanlinghui.widget.empty;

public interface EmptyUi {

    void errorNetWork();

    void emptyData();
}
