/*
 * Robolectric tests for the home screen's scan and clean buttons and its back handling. Setup
 * resets the static scan state and Storage totals, makes external storage look mounted and
 * allowed, clears both path lists and builds HomeActivity. Tests click a button, then call
 * waitFor, which polls FileTreeManager.scanState while idling the main looper until it reaches the
 * expected value: 3 after a scan, 6 after a clean. They then check the status texts, the Storage
 * totals, the layout guidelines and the files left on disk.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.filetree.FileTreeManager;
import app.filetree.FileTreeManager.Storage;
import app.filetree.PathConfig;
import app.model.FileNode;
import com.evvivo.clear.R;
import com.evvivo.clear.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Matches an elapsed time in parentheses with exactly three decimals, e.g. "(1.234秒)".
     */
    private static final String TIME = "\\(\\d+\\.\\d{3}秒\\)";
    private HomeActivity activity;

    @Before
    public void start() {
        FileTreeManager.scanState = 0;
        // A fresh empty root and zeroed counters keep totals from earlier tests out of the
        // assertions.
        Storage.INSTANCE.setRoot(new FileNode());
        Storage.INSTANCE.setSelectedCount(0);
        Storage.INSTANCE.setSelectedSize(0);
        // Environment.isExternalStorageManager() reads the first of the user's external dirs,
        // which Robolectric leaves empty; its app op then defaults to allowed.
        ShadowEnvironment.addExternalDir("external");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        PathConfig.whiteList().clear();
        PathConfig.blackList().clear();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles after the click so UI updates posted by the handler have landed.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private float guide(int id) {
        return ((ConstraintLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).guidePercent;
    }

    /**
     * Polls up to 100 × 50 ms and fails on the wrong state; it then advances the looper clock by a
     * second so delayed UI posts also run.
     */
    private void waitFor(int state) throws InterruptedException {
        for (int i = 0; i < 100 && FileTreeManager.scanState != state; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(state, FileTreeManager.scanState);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static File write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[size]); }
        return file;
    }

    @Test
    public void scanMarksBlackListThenCleanDeletesExactlyThoseFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // junk is black-listed as a whole, while keep.txt inside it is white-listed.
        File junk = new File(root, "junk");
        File log = write(junk, "a.log", 100);
        File kept = write(junk, "keep.txt", 30);
        File doc = write(new File(root, "docs"), "b.txt", 200);
        PathConfig.blackList().add(junk.getAbsolutePath());
        PathConfig.whiteList().add(kept.getAbsolutePath());

        // The top button starts the scan.
        click(R.id.buttonTop);
        waitFor(3);
        assertEquals(activity.getString(R.string.state_scan_finish), text(R.id.textViewState));
        assertTrue(text(R.id.textViewTime).matches(TIME));
        // The junk directory and a.log are marked; keep.txt is white-listed.
        assertEquals(100, Storage.INSTANCE.getSelectedSize());
        // Two marked entries: the junk directory and a.log.
        assertEquals(2, Storage.INSTANCE.getSelectedCount());
        assertEquals(activity.getString(R.string.state_fileCount_rubbish, Formatter.formatFileSize(activity, 100), 2),
                text(R.id.textViewRubbish));
        // The total 330 is 100+30+200; the count of 5 includes the two directories as well as the
        // three files.
        assertEquals(activity.getString(R.string.state_fileCount_file, Formatter.formatFileSize(activity, 330), 5),
                text(R.id.textViewFile));
        // 100 bytes is negligible against the volume size, so this guideline sits at 0.
        assertEquals(0f, guide(R.id.guideLineRubbish), 0.001);
        // The system guideline is the used share of the volume, 1 − free/total, within 0.002.
        assertEquals(1 - Storage.INSTANCE.getFreeSpace() / (double) Storage.INSTANCE.getTotalSpace(), guide(R.id.guideLineSystem), 0.002);

        // The left button cleans the marked entries and ends in state 6.
        click(R.id.buttonLeft);
        waitFor(6);
        assertEquals(activity.getString(R.string.state_clean_finish), text(R.id.textViewState));
        assertTrue(text(R.id.textViewTime).matches(TIME));
        // Only a.log is deleted; the white-listed keep.txt and the unmarked doc remain.
        assertFalse(log.exists());
        assertTrue(kept.exists() && doc.exists());
        assertEquals(0, Storage.INSTANCE.getSelectedSize());
        // Root size drops from 330 by the deleted 100, to 230.
        assertEquals(230, Storage.INSTANCE.getRoot().size);

        // With nothing marked, a clean only shows a toast and leaves the state at 6.
        click(R.id.buttonLeft);
        assertEquals("请先选择标记垃圾文件", ShadowToast.getTextOfLatestToast());
        assertEquals(6, FileTreeManager.scanState);
    }

    @Test
    public void startWithoutStorageOrAccess() throws Exception {
        // With storage unmounted the scan button shows an error toast and no scan starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.buttonTop);
        assertEquals(activity.getString(R.string.toast_sdcard_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, FileTreeManager.scanState);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.sleep(850); // the same button ignores a second click within 800 ms
        // Denying the all-files-access app op makes the same button open the settings screen for
        // that permission instead of scanning.
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        int uid = activity.getApplicationInfo().uid;
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        click(R.id.buttonTop);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.getAction());
        assertEquals(0, FileTreeManager.scanState);

        // Access granted in settings: checked again on return, the scan starts.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Even a canceled result triggers the access check again, and the scan then starts.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        waitFor(3);
    }

    @Test
    public void backTwiceLeavesAndResets() {
        // Nonzero values make the reset on exit visible.
        Storage.INSTANCE.setSelectedSize(5);
        FileTreeManager.scanState = 3;
        // The first back only shows the quit prompt.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.toast_quitConfirm), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS); // the window closes after 2 s
        // Once the window has expired, back shows the prompt again instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A second back within the window finishes the activity and resets the scan state and
        // selected size.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, FileTreeManager.scanState);
        assertEquals(0, Storage.INSTANCE.getSelectedSize());
    }
}
