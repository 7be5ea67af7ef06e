// Stand-in for wheelview's WheelAdapter (com.contrarywind.adapter), written from the app's calls:
// anonymous adapters with getItemsCount(), getItem(index) and indexOf(item), given to
// WheelView.setAdapter. The wheel shows String.valueOf(getItem(i)) for each row.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
