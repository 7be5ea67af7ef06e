/*
 * Sets up two friendships that share 13800004714, then searches that account's friends list twice
 * through one search box, waiting on the rows after each search.
 */
package com.dalretro.lanlinghui.ui.message;

import android.view.View;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomBuddySearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching the friends list (BuddyManagerActivity): a second search, typed over the first, finds
 * a friend whom the first search left out.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsListSearchTest extends ImTestBase {

    @Test
    public void aSecondSearchFindsAFriendTheFirstLeftOut() {
        friends("13800004715", "读书春", "13800004714", "读书秋");
        // friends leaves its second account signed in, so 读书秋 owns the list, with 读书春 and 读书夏 as
        // its friends.
        friends("13800004716", "读书夏", "13800004714", "读书秋");

        BuddyManagerActivity buddies = launch(BuddyManagerActivity.class);
        await("the friends", () -> row(decor(buddies), "读书夏") != null);
        CustomBuddySearchView searchView = buddies.findViewById(R.id.searchView);
        searchView.getEdContent().setText("春");
        tap(searchView.findViewById(R.id.ivSearch));
        // Typing "春" must drop 读书夏, so finding 读书夏 later proves that the second search replaced
        // the first.
        await("only the first match", () -> row(decor(buddies), "读书春") != null && row(decor(buddies), "读书夏") == null);
        searchView.getEdContent().setText("夏");
        tap(searchView.findViewById(R.id.ivSearch));
        await("the friend the first search left out", () -> row(decor(buddies), "读书夏") != null);
    }
}
