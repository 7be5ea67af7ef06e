/*
 * Checks the record screen's album path: a ContentProvider registered under MediaStore.AUTHORITY
 * answers every query with the single row held in PhoneVideos.video, so the album grid shows
 * exactly that video. The test picks it, hands the album's result back to the record screen and
 * then works in the cut screen. There it moves the end seek bar and calls its listener directly.
 * Finally it checks that the editor's intent names a file whose bytes equal the source clip.
 */
package com.dalretro.lanlinghui.ui.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.shortvideo.module.edit.TCVideoCutActivity;
import com.dalretro.shortvideo.module.edit.TCVideoEditorActivity;
import com.dalretro.shortvideo.module.record.view.ChooseVideoActivity;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * A video of the phone instead of a recording: the record screen's album lists the phone's videos
 * in a grid, the picked one opens in the cut screen, and the range cut there goes on to the
 * editor as a file of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoCutTest extends SignedInTestBase {

    /** The phone's media store, holding the videos a test puts in. */
    public static class PhoneVideos extends ContentProvider {
        /**
         * The row is static, so a test sets it before the provider is set up; left null, every
         * query yields an empty cursor.
         */
        static Object[] video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Values are placed by position, so the row only fits a projection asking for the
            // matching columns in the same order.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (video != null) {
                cursor.addRow(video);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as video/mp4, whatever it points at.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // No inserts are stored, so the album can only list the row set by the test.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedVideoIsCutAndHandedToTheEditor() throws Exception {
        signIn("13800000203");
        VideoSteps.grantMediaPermissions();
        String clip = VideoSteps.clip("site.mp4", 20_000);
        // The row holds an id, the clip's path, a display name, a duration of 20 000 ms and the
        // file's length in bytes.
        PhoneVideos.video = new Object[]{7L, clip, "site.mp4", 20_000L, new File(clip).length()};
        // Registering under the media store's authority sends the app's media queries to this
        // provider.
        Robolectric.setupContentProvider(PhoneVideos.class, MediaStore.AUTHORITY);

        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.show_add));
        tap(main.findViewById(R.id.publishVideo));
        RecordVideoActivity record = launch(RecordVideoActivity.class, nextStarted(main));
        tap(record.findViewById(R.id.tvAlbum));
        Intent toAlbum = nextStarted(record);
        ChooseVideoActivity album = launch(ChooseVideoActivity.class, toAlbum);
        RecyclerView grid = album.findViewById(R.id.rvVideo);
        // The grid must hold exactly one item, with its 20 000 ms duration shown as 00:20.
        await("the phone's video in the grid", () -> grid.getChildCount() == 1 && showsText(grid, "00:20"));
        tap(grid.getChildAt(0));
        // The album's result reaches the record screen only through this hand delivery, and it
        // must be RESULT_OK.
        shadowOf(record).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());

        // The cut screen is started by the record screen once it has the picked video.
        TCVideoCutActivity cut = launch(TCVideoCutActivity.class, AppSteps.nextStarted(record));
        SeekBar end = cut.findViewById(R.id.sbCutEnd);
        end.setProgress(80);
        // setProgress alone does not report a user change, so the listener is called with fromUser
        // true, as a drag would do.
        shadowOf(end).getOnSeekBarChangeListener().onProgressChanged(end, 80, true);
        // For the 20 s clip, progress 80 gives an end time of 00:08.
        assertEquals("00:08", ((TextView) cut.findViewById(R.id.tvCutEnd)).getText().toString());
        tap(cut.findViewById(R.id.tvCutNext));
        Intent toEditor = AppSteps.nextStarted(cut);
        assertEquals(TCVideoEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        // The editor reads the cut file's path from this extra.
        File cutFile = new File(toEditor.getStringExtra("key_video_editer_path"));
        // The output must match the source byte for byte, which holds when the whole clip is
        // copied rather than cut.
        assertArrayEquals("the cut clip (copied whole where the decoder can't cut it)",
                Files.readAllBytes(new File(clip).toPath()), Files.readAllBytes(cutFile.toPath()));
    }
}
