/*
 * Walks one consult on a single LawHelpActivity. The row is found by its label on the my page and
 * the three fields are filled. Submit raises a confirmation whose define button sends the consult.
 * The success text then shows, and resubmit brings the question field back.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.fragment.MyFragment;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A free law consult from the my tab's law help: sent, its result shown in the form's place, and
 * the form back for another consult.
 */
@RunWith(RobolectricTestRunner.class)
public class LawHelpTest extends MyTabTestBase {

    @Test
    public void consultShowsItsResultAndCanBeResubmitted() throws Exception {
        signIn("13800001791");
        MyFragment my = myPage();
        // The label is awaited first, as the my page's rows may come after the page itself.
        await("law help", () -> findText(my.getView(), my.getString(R.string.law_help)) != null);
        tap(rowOf(findText(my.getView(), my.getString(R.string.law_help))));
        LawHelpActivity law = launch(LawHelpActivity.class, AppSteps.nextStarted(my.requireActivity()));
        ((EditText) law.findViewById(R.id.etQuestion)).setText("邻居装修占了公共走廊怎么办");
        ((EditText) law.findViewById(R.id.etName)).setText("王小明");
        ((EditText) law.findViewById(R.id.etPhone)).setText("13800001791");
        tap(law.findViewById(R.id.tvSubmit));
        // The confirmation is looked for in the decor view, not the activity's content, since it
        // is not part of the layout.
        await("the confirmation", () -> decor(law).findViewById(R.id.tvDefine) != null);
        tap(decor(law).findViewById(R.id.tvDefine));

        await("the result", () -> showsText(decor(law), law.getString(R.string.submitted_successfully)));
        tap(law.findViewById(R.id.tv_resubmit));
        // isShown also needs every ancestor visible, so this checks that the form itself is back.
        assertTrue(law.findViewById(R.id.etQuestion).isShown());
    }
}
