/*
 * Robolectric tests for the file-browser lists built from a real scan. Setup resets the static
 * scan state and path lists, writes a small tree into external storage, starts FileTreeManager's
 * scan and polls until scanState is 3. The home right button opens the root list; each directory
 * row starts a child list for result, and next() builds whichever activity was started. Tests
 * drive select mode through long clicks, row clicks and the select-all box, then delete, clean or
 * hold the selection. They check the shared Storage tree and totals, the PathConfig lists, the
 * JSON stored in ConfigStore and the rebound rows.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.filetree.FileTreeManager;
import app.filetree.PathConfig;
import app.model.FileNode;
import com.evvivo.clear.R;
import com.evvivo.clear.ui.HomeActivity;
import com.raltebex.android.base.activity.StandardActivity;
import util.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FileListFragmentTest {
    private File root;
    private HomeActivity home;

    /** Tree: a/{x 100, y 50, z 10}, empty/, b.txt 300; rows sort as a, empty, b.txt. */
    @Before
    public void scan() throws Exception {
        // Static scan state from an earlier test could otherwise block or skip the scan below.
        FileTreeManager.scanState = 0;
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        // Empty lists mean no path is marked or held before the scan.
        PathConfig.whiteList().clear();
        PathConfig.blackList().clear();
        root = Environment.getExternalStorageDirectory();
        // Sizes are chosen so directory a totals 100+50+10 = 160 bytes and the whole tree 160+300
        // = 460.
        write(new File(root, "a"), "x", 100);
        write(new File(root, "a"), "y", 50);
        write(new File(root, "a"), "z", 10);
        write(root, "b.txt", 300);
        new File(root, "empty").mkdirs();
        // The scan runs off the test thread; the loop polls every 50 ms for at most 100 rounds,
        // about 5 s, and does not fail if state 3 never comes.
        FileTreeManager.startScan();
        for (int i = 0; i < 100 && FileTreeManager.scanState != 3; i++) Thread.sleep(50);
        Thread.sleep(500); // children are sorted on GlobalScope after the scan
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Creates the directory if needed and writes size zero bytes; try-with-resources closes the
     * stream.
     */
    private static void write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) { out.write(new byte[size]); }
    }

    /**
     * List rows start their children for a result, so the intent comes from the for-result queue.
     */
    private static StandardActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        StandardActivity activity = Robolectric.buildActivity(StandardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private StandardActivity openRoot() {
        home.findViewById(R.id.buttonRight).performClick();
        return next(home);
    }

    /**
     * Idles first so pending rebinds land, then lays out at a fixed size so row views exist for
     * findViewByPosition.
     */
    private static View row(Activity a, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity a, int position, int id) {
        return ((TextView) row(a, position).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A hidden checkbox counts as unchecked, because the boxes show only in select mode.
     */
    private static boolean checked(Activity a, int position) {
        CheckBox box = row(a, position).findViewById(R.id.checkBox);
        return box.getVisibility() == View.VISIBLE && box.isChecked();
    }

    /**
     * Polls up to 100 × 50 ms, idling the main looper each round so messages posted from other
     * threads are handled; fails if the dialog is still showing.
     */
    private static void waitForDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensRootChildAndEmptyLists() {
        StandardActivity list = openRoot();
        // The root list has its own caption, and its path label is the root label alone.
        assertEquals(list.getString(R.string.caption_text_mine), text(list, R.id.title_text));
        assertEquals(list.getString(R.string.str_path_rootFile), text(list, R.id.textViewPath));
        // Three rows: a, empty and b.txt.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("a", text(list, 0, R.id.textViewName));
        // A directory row shows its total size (100+50+10 = 160) and its child count, 3.
        assertEquals(list.getString(R.string.state_directory_size, Formatter.formatFileSize(list, 160), 3), text(list, 0, R.id.textViewDescription));
        // A file row shows only its size.
        assertEquals(Formatter.formatFileSize(list, 300), text(list, 2, R.id.textViewDescription));
        // Nothing is black-listed yet, so the rubbish icon is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.imageViewRubbish).getVisibility());
        // The bar's width is a match-constraint percent reflecting the row's share of the root
        // total.
        ConstraintLayout.LayoutParams bar = (ConstraintLayout.LayoutParams) row(list, 2).findViewById(R.id.viewPercent).getLayoutParams();
        assertEquals(0.65f, bar.matchConstraintPercentWidth, 0.001f); // 300 of 460

        // Outside select mode a directory click opens a child list titled with the directory's
        // name and with "/a" appended to the path label.
        row(list, 0).performClick();
        StandardActivity child = next(list);
        assertEquals("a", text(child, R.id.title_text));
        assertEquals(list.getString(R.string.str_path_rootFile) + "/a", text(child, R.id.textViewPath));
        assertEquals("x", text(child, 0, R.id.textViewName));
        // The empty-text view is hidden while the list has rows.
        assertEquals(View.INVISIBLE, child.findViewById(R.id.textViewEmpty).getVisibility());

        // An empty directory shows the empty text and hides the RecyclerView.
        row(list, 1).performClick();
        StandardActivity empty = next(list);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textViewEmpty).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void selectModeTogglesAndLeaves() throws Exception {
        StandardActivity list = openRoot();
        View bar = list.findViewById(R.id.linearLayoutButtonBar);
        CheckBox all = list.findViewById(R.id.checkBoxAll);
        // A long click consumes the event, enters select mode, shows the button bar and checks
        // only the pressed row.
        assertTrue(row(list, 0).performLongClick());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 1));
        // In select mode a click toggles the row; once all three are checked the select-all box
        // checks itself.
        row(list, 1).performClick();
        row(list, 2).performClick();
        assertTrue(checked(list, 1) && checked(list, 2) && all.isChecked());
        // Unchecking any row clears the select-all box.
        row(list, 0).performClick();
        assertFalse(checked(list, 0) || all.isChecked());
        // The select-all box checks every row, and a second click unchecks them all.
        all.performClick();
        assertTrue(checked(list, 0) && checked(list, 1) && checked(list, 2));
        all.performClick();
        assertFalse(checked(list, 0) || checked(list, 1) || checked(list, 2));

        // Close leaves select mode and hides the row checkboxes.
        list.findViewById(R.id.imageViewClose).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.checkBox).getVisibility());
        // While in select mode, back only leaves select mode; the next back finishes the activity.
        row(list, 2).performLongClick();
        list.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void deletesExactlySelectedAndParentRebinds() throws Exception {
        StandardActivity list = openRoot();
        // Inside a the rows are x, y and z; the long click selects x and the click adds z.
        row(list, 0).performClick();
        StandardActivity child = next(list);
        row(child, 0).performLongClick();
        row(child, 2).performClick();
        child.findViewById(R.id.textViewDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the button's listener runs from a posted message
        waitForDialog();

        // Only the two selected files leave the disk.
        assertFalse(new File(root, "a/x").exists() || new File(root, "a/z").exists());
        assertTrue(new File(root, "a/y").exists());
        // The first child of the root is a, and its node keeps only y after the deletion.
        FileNode a = FileTreeManager.Storage.INSTANCE.getRoot().children.get(0);
        assertEquals(1, a.children.size());
        assertEquals("y", a.children.get(0).name);
        // The root total drops by the deleted 100+10: 460 − 110 = 350.
        assertEquals(350, FileTreeManager.Storage.INSTANCE.getRoot().size);
        // The open child list rebinds to its one remaining row.
        assertEquals(1, ((RecyclerView) child.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("y", text(child, 0, R.id.textViewName));

        // Back finishes the child with a result; receiveResult hands that result to the parent
        // list as the system would on return.
        child.onBackPressed();
        assertTrue(child.isFinishing());
        shadowOf(list).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
        // The parent row for a now shows 50 bytes and one item.
        assertEquals(list.getString(R.string.state_directory_size, Formatter.formatFileSize(list, 50), 1), text(list, 0, R.id.textViewDescription));
    }

    @Test
    public void cleanAndHoldMoveBetweenListsAndRefreshTotals() throws Exception {
        StandardActivity list = openRoot();
        // The lists store absolute paths.
        String a = new File(root, "a").getPath(), b = new File(root, "b.txt").getPath();
        // Selects a and b.txt, then Clean adds both to the black list in row order and saves both
        // lists, the white one as "[]".
        row(list, 0).performLongClick();
        row(list, 2).performClick();
        list.findViewById(R.id.textViewClean).performClick();
        waitForDialog();
        assertEquals(Arrays.asList(a, b), PathConfig.blackList());
        assertEquals("[\"" + a + "\",\"" + b + "\"]", ConfigStore.getString("BLACK_LIST", ""));
        assertEquals("[]", ConfigStore.getString("WHITE_LIST", ""));
        // Selected size is the two marked entries, 160 + 300 = 460.
        assertEquals(460, FileTreeManager.Storage.INSTANCE.getSelectedSize());
        // A marked row shows the rubbish icon.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imageViewRubbish).getVisibility());

        // Hold on a moves it from the black list to the white list, and both stored JSON arrays
        // follow.
        row(list, 0).performLongClick();
        list.findViewById(R.id.textViewHold).performClick();
        waitForDialog();
        assertEquals(Collections.singletonList(a), PathConfig.whiteList());
        assertEquals(Collections.singletonList(b), PathConfig.blackList());
        assertEquals("[\"" + a + "\"]", ConfigStore.getString("WHITE_LIST", ""));
        assertEquals("[\"" + b + "\"]", ConfigStore.getString("BLACK_LIST", ""));
        // Selected size drops by a's 160, leaving b.txt's 300.
        assertEquals(300, FileTreeManager.Storage.INSTANCE.getSelectedSize());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imageViewRubbish).getVisibility());
    }
}
