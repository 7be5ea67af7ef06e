package com.dalretro.lanlinghui.ui.my;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MyFragment;


/**
 * Reaches the profile area's screens as a user does: the main screen, the my tab, then the my
 * page's control.
 */
public abstract class MyTabTestBase extends SignedInTestBase {

    /** The main screen with the my page in front (the current account signed in). */
    protected static MyFragment myPage() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent()).get();
        tap(main.findViewById(R.id.main_my));
        return AppSteps.idleUntil("the my page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.isResumed()) {
                    return (MyFragment) f;
                }
            }
            return null;
        });
    }

    /** Taps the my page's control and answers the screen it started. */
    protected static Intent fromMyTab(int control) throws Exception {
        MyFragment my = myPage();
        tap(my.getView().findViewById(control));
        return AppSteps.nextStarted(my.requireActivity());
    }

    /** Taps the item of the my page's creation grid that shows the name, and answers the screen it started. */
    protected static Intent fromCreationGrid(String name) throws Exception {
        MyFragment my = myPage();
        RecyclerView grid = my.getView().findViewById(R.id.rvCreation);
        View item = AppSteps.idleUntil("the creation item " + name, () -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (AppSteps.texts(grid.getChildAt(i)).contains(name)) {
                    return grid.getChildAt(i);
                }
            }
            return null;
        });
        tap(item);
        return AppSteps.nextStarted(my.requireActivity());
    }

    /** The row of a list that holds the view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
