/*
 * Tests the photo picker and preview against pictures from Pictures, a content provider registered
 * under MediaStore.AUTHORITY that answers every query with three rows. The picker grid shows them,
 * picking stops at the limit set on PhotoPickerIntent, and confirm returns the picked paths in its
 * result intent. The preview test starts PhotoPreviewActivity with two paths in multi mode,
 * unpicks the one shown, and checks which path is submitted.
 */
package com.sina.lottery.gai.utils.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.gai.news.AreaTests;
import com.sina.lottery.sports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Pictures of the device's store are offered; at most the asked number can be picked. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    /** The device's picture store, with three pictures. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor.addRow needs one value per column, so these four-value rows fit only a
            // four-column projection. Rows come out p3, p2, p1; for example i = 3 gives
            // /sdcard/DCIM/p3.jpg, p3.jpg, 1700000003 and 3.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 3; i >= 1; i--) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/p" + i + ".jpg", "p" + i + ".jpg", 1700000000L + i, (long) i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    @Before
    public void setUp() throws Exception {
        AreaTests.start();
        // Registers Pictures under the MediaStore authority, so queries for media content reach
        // its query method.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // The storage permissions are granted before the picker starts, so it can go straight to
        // loading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void picksUpToTheLimitAndReturnsThePaths() throws Exception {
        PhotoPickerIntent intent = new PhotoPickerIntent(RuntimeEnvironment.getApplication());
        // The picker accepts at most two pictures.
        intent.setMaxSize(2);
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.photo_picker_recycler);
        // The grid is loaded asynchronously; the test waits until all three rows from Pictures are
        // there.
        AreaTests.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // Lays the grid out so that findViewHolderForAdapterPosition returns holders for its rows.
        AreaTests.layout(grid);
        TextView confirm = activity.findViewById(R.id.photo_picker_confirm);
        // With nothing picked, confirm is disabled.
        assertFalse(confirm.isEnabled());

        // Taps the indicator of all three rows and lays the grid out again after each tap so that
        // the next holder is current.
        for (int i = 0; i < 3; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_photo_picker_indicator).performClick();
            AreaTests.layout(grid);
        }
        // The third pick is refused: two is the limit.
        assertTrue(confirm.isEnabled());
        // The confirm text is the confirm tip formatted with the count picked, 2.
        assertEquals(activity.getString(R.string.photo_picker_confirm_tip, 2), confirm.getText().toString());

        confirm.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result list holds two paths, with p3, the first row, at the front.
        ArrayList<String> picked = shadow.getResultIntent().getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT);
        assertEquals(2, picked.size());
        assertEquals("/sdcard/DCIM/p3.jpg", picked.get(0));
    }

    @Test
    public void previewUnpicksTheShownPictureAndSubmitsTheRest() {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(RuntimeEnvironment.getApplication());
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/DCIM/p3.jpg");
        paths.add("/sdcard/DCIM/p2.jpg");
        // The preview gets the two paths and opens on item 1, which is p2, in multi mode.
        intent.setPhotoPaths(paths);
        intent.setCurrentItem(1);
        intent.setMode(PhotoPreviewActivity.MODE_MULTI);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        // right_button unpicks the picture being shown, p2, and confirm then submits what is left.
        preview.findViewById(R.id.right_button).performClick();
        preview.findViewById(R.id.photo_preview_confirm).performClick();

        ShadowActivity shadow = shadowOf(preview);
        // -1 is the default when no flag is set; the submit path sets FLAG_SUBMIT.
        assertEquals(PhotoPreviewActivity.FLAG_SUBMIT, shadow.getResultIntent().getIntExtra(PhotoPreviewActivity.EXTRA_RESULT_FLAG, -1));
        ArrayList<String> kept = shadow.getResultIntent().getStringArrayListExtra(PhotoPreviewActivity.EXTRA_RESULT);
        assertEquals(1, kept.size());
        assertEquals("/sdcard/DCIM/p3.jpg", kept.get(0));
    }
}
