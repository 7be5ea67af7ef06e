// Stand-in for wheelview's OnItemSelectedListener (com.contrarywind.listener), written from the
// app's calls: wheelView.setOnItemSelectedListener(index -> ...) receives the row the wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
