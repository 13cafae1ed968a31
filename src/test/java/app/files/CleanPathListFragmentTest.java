/*
 * Robolectric tests for the screens that list white-listed and black-listed paths. Setup seeds
 * both static PathConfig lists with paths under external storage and builds HomeActivity. open()
 * invokes a settings click handler, then builds the StandardActivity that home was asked to start.
 * Rows show each path with the storage root replaced by the str_path_rootFile label. Tapping a row
 * opens a removal dialog unless a scan is running; confirming removes the path from its list,
 * rewrites the list as a JSON array in ConfigStore and rebinds the adapter.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.filetree.FileTreeManager;
import app.filetree.PathConfig;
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

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CleanPathListFragmentTest {
    private HomeActivity home;
    private String a, b, c;

    @Before
    public void lists() {
        // scanState is static and outlives a test, so it is reset here; a value of 1 makes row
        // taps do nothing, as the white-list test shows.
        FileTreeManager.scanState = 0;
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        String root = Environment.getExternalStorageDirectory().getPath();
        a = root + "/a"; b = root + "/b"; c = root + "/c";
        // Both lists are static and shared by every test, so they are cleared before seeding:
        // white gets a and b, black gets c.
        PathConfig.whiteList().clear();
        PathConfig.whiteList().addAll(Arrays.asList(a, b));
        PathConfig.blackList().clear();
        PathConfig.blackList().add(c);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The handler is invoked with a null argument; the intent it starts is read from home's queue
     * of started activities.
     */
    private StandardActivity open(kotlin.jvm.functions.Function1<Object, Object> settingsClick) {
        settingsClick.invoke(null);
        StandardActivity list = Robolectric.buildActivity(StandardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the list fragment's posted work run so the adapter holds its rows before the test
        // reads them.
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static RecyclerView rows(StandardActivity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // findViewByPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static String row(StandardActivity list, int position) {
        // Each row view is itself a TextView holding the displayed path.
        return ((TextView) rows(list).getLayoutManager().findViewByPosition(position)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void whiteListRemovesTappedPathOnConfirmButNotWhileScanning() {
        StandardActivity list = open(WhiteListClick.INSTANCE);
        // The storage root is shown as this label, so the path …/a is expected as label + "/a".
        String rootFile = list.getString(R.string.str_path_rootFile);
        assertEquals(list.getString(R.string.caption_text_white), ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        assertEquals(rootFile + "/a", row(list, 0));
        assertEquals(rootFile + "/b", row(list, 1));

        // With scanState 1 the tap must not show a dialog, so the latest dialog stays the same
        // object.
        Dialog before = ShadowDialog.getLatestDialog();
        FileTreeManager.scanState = 1;
        rows(list).getLayoutManager().findViewByPosition(1).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        // Once the scan state is 3, the same tap asks to remove the displayed path, not the
        // absolute one.
        FileTreeManager.scanState = 3;
        rows(list).getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(list.getString(R.string.dialog_list_path_remove, rootFile + "/b"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        // Only the tapped entry b is gone, in memory and in the stored JSON array under
        // WHITE_LIST.
        assertEquals(Collections.singletonList(a), PathConfig.whiteList());
        assertEquals("[\"" + a + "\"]", ConfigStore.getString("WHITE_LIST", ""));
        // The adapter rebinds to the shorter list.
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertEquals(rootFile + "/a", row(list, 0));
    }

    @Test
    public void blackListRemovesTappedPathOnConfirm() {
        StandardActivity list = open(BlackListClick.INSTANCE);
        assertEquals(list.getString(R.string.caption_text_black), ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        // c is the only row of the black list.
        rows(list).getLayoutManager().findViewByPosition(0).performClick();
        confirm();
        assertEquals(Collections.emptyList(), PathConfig.blackList());
        // Removing from the black list leaves the white list as seeded.
        assertEquals(Arrays.asList(a, b), PathConfig.whiteList());
        // An emptied list is still stored, as the JSON array "[]".
        assertEquals("[]", ConfigStore.getString("BLACK_LIST", ""));
        assertEquals(0, rows(list).getAdapter().getItemCount());
    }
}
