/*
 * Each test signs in its own account, opens a selection screen and waits on the main looper until
 * the backend's tags are bound. It then taps the first tag and submits, reads the account's
 * checked tags back from the backend through checked, and expects just the picked name.
 */
package com.dalretro.lanlinghui.ui.login;

import static com.dalretro.lanlinghui.AppSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.dalretro.lanlinghui.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection screens list the backend stand-in's tags (in their group colours) and save the
 * choice: the interests of the first login, and the career picked from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestChoiceTest extends SignedInTestBase {

    @Test
    public void firstLoginInterestsAreListedAndSaved() throws Exception {
        signIn("13700001341");
        ChoosingInterestedCareerActivity screen = launch(ChoosingInterestedCareerActivity.class);
        RecyclerView groups = screen.findViewById(R.id.recyclerView);
        // idleUntil keeps running the main looper while the supplier returns null and hands back
        // the first non-null value; here that is the first group's header, which is tapped before
        // its interests are read.
        tap(idleUntil("the interest groups", () -> groups.getChildCount() > 0 ? groups.getChildAt(0).findViewById(R.id.clTop) : null));
        RecyclerView children = groups.getChildAt(0).findViewById(R.id.flexboxLayout);
        View first = idleUntil("the group's interests", () -> children.getChildCount() > 0 ? children.getChildAt(0) : null);
        // The name is read from the shown chip before tapping, so the check compares against what
        // the screen displayed.
        String picked = ((TextView) first.findViewById(R.id.tv_child_name)).getText().toString();
        tap(first);
        tap(screen.findViewById(R.id.tv_submit));

        assertEquals(MainActivity.class.getName(), AppSteps.nextStarted(screen).getComponent().getClassName());
        // List.of with one name means exactly one interest of type LEARN_VIDEO may be checked,
        // across all groups.
        assertEquals(List.of(picked), checked("LEARN_VIDEO"));
    }

    @Test
    public void careerPickedFromTheProfileIsSaved() throws Exception {
        signIn("13700001342");
        Activity screen = launch(ChoosingCareerActivity.class, new Intent()
                .setClassName("com.dalretro.lanlinghui", ChoosingCareerActivity.class.getName()));
        // The first roundTextView in the screen is the first career; findViewById gives null until
        // the list is bound, so the looper runs until then.
        TextView chip = idleUntil("the careers", () -> screen.findViewById(R.id.roundTextView));
        String picked = chip.getText().toString();
        tap(chip);
        tap(screen.findViewById(R.id.stateButton));

        // Saving ends with the screen finishing, and its result code must be RESULT_OK.
        await("the career saved", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals(List.of(picked), checked("ACCOUNT"));
    }

    /** The names of the tags the stand-in holds as chosen by the signed-in account. */
    private static List<String> checked(String tagType) {
        // Collects names in the backend's order of groups and then children; the list is empty
        // when nothing is checked.
        List<String> names = new ArrayList<>();
        for (NewAccountTag group : RetrofitManager.getRetrofitManager().getMyService().accountTags(tagType).blockingFirst().resultData) {
            for (NewAccountTag.ChildrenBean child : group.getChildren()) {
                if (child.isCheck()) {
                    names.add(child.getCategoryName());
                }
            }
        }
        return names;
    }
}
