package com.dalretro.lanlinghui.ui.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Managing my learning tags (LearnVideoTagListActivity2, the study page's more button): the
 * screen lists my tags and all tags; a tag tapped below is added, one closed in manage mode is
 * removed, and one dragged in the grid takes its new place, each kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTagManagerTest extends SignedInTestBase {

    @Test
    public void listsAddsRemovesAndReordersMyTags() {
        signIn("13800001601");
        LearnVideoTagListActivity2 screen = launch(LearnVideoTagListActivity2.class);
        RecyclerView mine = screen.findViewById(R.id.my_tags);
        RecyclerView all = screen.findViewById(R.id.all_tags);
        await("my tags and all tags", () -> showsText(mine, "建筑施工") && showsText(all, "电工"));

        tap(findText(all, "电工"));
        await("the added tag", () -> showsText(mine, "电工"));
        assertEquals(Arrays.asList("建筑施工", "餐饮服务", "汽车维修", "电工"), myTags());

        tap(((TitleToolBar) screen.findViewById(R.id.titleToolBar)).getTvRight());
        tap(((View) findText(mine, "餐饮服务").getParent()).findViewById(R.id.iv_close));
        await("the removed tag gone", () -> !showsText(mine, "餐饮服务"));
        assertEquals(Arrays.asList("建筑施工", "汽车维修", "电工"), myTags());

        dragOntoTheOneBefore(mine, 2);
        await("the new order kept", () -> Arrays.asList("汽车维修", "建筑施工", "电工").equals(myTags()));
    }

    /** My tags in the stand-in's order. */
    private static List<String> myTags() {
        List<String> names = new ArrayList<>();
        for (NewAllTag tag : RetrofitManager.getRetrofitManager().getHomeService().getMyLearnHomeTag()
                .blockingFirst().resultData.getMySubTags()) {
            names.add(tag.getCategoryName());
        }
        return names;
    }

    /** Long-presses the row at position and moves it left past the start of the row before it, then lets go. */
    private static void dragOntoTheOneBefore(RecyclerView list, int position) {
        View source = list.findViewHolderForAdapterPosition(position).itemView;
        View target = list.findViewHolderForAdapterPosition(position - 1).itemView;
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        float distance = source.getLeft() - target.getLeft() + 20;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the long press
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x - distance * step / 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - distance, y, 0));
    }
}
