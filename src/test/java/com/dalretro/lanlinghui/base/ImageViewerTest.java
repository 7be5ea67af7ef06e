/*
 * Uploads small red PNGs to the test backend's object store, then shows ImageMultipleFragment as a
 * dialog over HomeSearchActivity and waits on it through the main looper with await. One test
 * checks the counter text as the pager moves from the first image to the second. The other
 * recreates the host screen and checks that the restored viewer still closes when its image is
 * tapped.
 */
package com.dalretro.lanlinghui.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.home.HomeSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The full-screen image viewer (ImageMultipleFragment) over a screen: it opens on the given
 * image of the server's with its counter and pages to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends SignedInTestBase {

    @Test
    public void viewerOpensOnTheImageAndPages() throws Exception {
        // Two images give the counter a total of 2; index 0 opens on the first, so it should read
        // "1/2".
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(upload("viewer/a.png"), upload("viewer/b.png")));
        HomeSearchActivity screen = launch(HomeSearchActivity.class);
        ImageMultipleFragment viewer = ImageMultipleFragment.Companion.newInstance(urls, 0);
        viewer.show(screen.getSupportFragmentManager(), "images");
        // show() commits the fragment transaction through the main looper, so the view exists only
        // once await has run it.
        await("the viewer", () -> viewer.getView() != null && viewer.getView().isShown());
        TextView counter = viewer.getView().findViewById(R.id.tvNum);
        assertEquals("1/2", counter.getText().toString());

        ((ViewPager) viewer.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // Waits rather than asserting at once, so any update the page change posts to the looper
        // has run; index 1 of 2 reads "2/2".
        await("the second image", () -> "2/2".contentEquals(counter.getText()));
    }

    @Test
    public void viewerOverARecreatedScreenStillClosesOnATap() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(upload("viewer/c.png")));
        ActivityController<HomeSearchActivity> screen = open(HomeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class));
        ImageMultipleFragment.Companion.newInstance(urls, 0).show(screen.get().getSupportFragmentManager(), "images");
        await("the viewer", () -> screen.get().getSupportFragmentManager().findFragmentByTag("images") != null);

        // recreate() destroys and rebuilds the activity, and its fragment manager restores the
        // viewer under the same tag, so the viewer is looked up again rather than kept from
        // before.
        screen.recreate();
        ImageMultipleFragment viewer = (ImageMultipleFragment) screen.get().getSupportFragmentManager().findFragmentByTag("images");
        await("the viewer again", () -> viewer.getView() != null && viewer.getView().isShown());
        // tap() runs the looper once after the click, so the dismissal it starts gets under way
        // before the await.
        tap(viewer.getView().findViewById(R.id.scale_image_view));
        // The viewer counts as closed once the rebuilt screen's fragment manager no longer holds
        // the tag.
        await("the viewer closed", () -> screen.get().getSupportFragmentManager().findFragmentByTag("images") == null);
    }

    /** Puts a small PNG on the stand-in's OSS, as an upload does; its address. */
    private static String upload(String key) throws Exception {
        // An 8×8 bitmap compressed at quality 100 gives a small PNG the viewer can decode; its
        // colour only has to be something.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The key is stored under oss/ at the backend's base URL; this address is what the viewer
        // is given to load.
        String url = backend.getBaseUrl() + "oss/" + key;
        putObject(url, png.toByteArray());
        return url;
    }
}
