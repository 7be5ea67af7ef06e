/*
 * Publishes two learning videos in category 101 through publishLearn, opens the main screen, finds
 * the study tab's resumed 推荐 list by walking the fragment tree, and checks where its rows fall on
 * the configured 360x640dp screen.
 */
package com.dalretro.lanlinghui.ui.study;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.home.feed.FeedTestBase;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.study.fragment.MainLearnStudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The study tab's 推荐 page (MainLearnRecommendAdapter's rows) on a 360x640dp phone: the first
 * row is on screen whole and the second row's title below it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudyRecommendRowsTest extends FeedTestBase {

    @Test
    public void recommendListShowsTheFirstRowWholeAndTheSecondRowsTitle() {
        signIn("13800003401");
        publishLearn("配电箱的日常检查", 101);
        publishLearn("脚手架的搭设要点", 101);
        MainActivity main = open(MainActivity.class, new Intent()).get();

        // A one-element array lets the await lambda keep the list it finds, since a lambda can
        // only capture effectively final locals; the lookup is redone on each poll because the
        // fragment may not exist yet.
        RecyclerView[] list = new RecyclerView[1];
        await("two videos in the 推荐 list", () -> {
            list[0] = recommendList(main.getSupportFragmentManager());
            // An item count alone does not mean rows are laid out; getChildCount above zero keeps
            // getChildAt(0) below from returning null.
            return list[0] != null && list[0].getAdapter().getItemCount() >= 2 && list[0].getChildCount() > 0;
        });
        View first = list[0].getChildAt(0);
        // A child's top and bottom are relative to the list, so 0 up to getHeight means the first
        // row is fully on screen.
        assertTrue("first row " + first.getTop() + "-" + first.getBottom() + " of " + list[0].getHeight(),
                first.getTop() >= 0 && first.getBottom() <= list[0].getHeight());
        RecyclerView.ViewHolder second = list[0].findViewHolderForAdapterPosition(1);
        assertNotNull("the second row laid out below the first", second);
        View secondTitle = second.itemView.findViewById(R.id.tv_title);
        Rect title = new Rect();
        secondTitle.getDrawingRect(title);
        // getDrawingRect gives the title's own bounds from 0,0, and the offset adds each parent's
        // position: a title spanning 20-60 inside a row whose top is 500 becomes 520-560, which
        // can then be compared with the list's height.
        list[0].offsetDescendantRectToMyCoords(secondTitle, title);
        assertTrue("second row's title at " + title + " of " + list[0].getHeight(),
                secondTitle.isShown() && title.height() > 0 && title.bottom <= list[0].getHeight());
    }

    /** The list of the resumed 推荐 page (category 0) of the study tab, or null. */
    private static RecyclerView recommendList(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            // Only a resumed MainLearnStudyFragment whose CategoryId is 0 counts; a missing
            // CategoryId reads as -1 and never matches, while requireArguments throws if such a
            // fragment has no arguments at all.
            if (f instanceof MainLearnStudyFragment && f.isResumed() && f.getView() != null
                    && f.requireArguments().getInt("CategoryId", -1) == 0) {
                return f.getView().findViewById(R.id.recyclerView);
            }
            // The search is depth-first and descends only into added fragments, since
            // getChildFragmentManager throws on a fragment that is not attached.
            RecyclerView found = f.isAdded() ? recommendList(f.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
