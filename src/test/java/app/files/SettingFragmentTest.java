/*
 * Robolectric tests for the settings page reached from the home title bar, following each row as a
 * user would. Setup builds HomeActivity, clicks the title bar's right button and builds the
 * started StandardActivity, asserting that it hosts a SettingFragment. tap() clicks a settings row
 * and follows the next started activity in the same way; page() finds the fragment in the
 * container that is the first child of the content view. Tests cover the version line, the two
 * path-list modes, the about text, the feedback dialog and the agreement pages loaded from bundled
 * HTML assets.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvivo.clear.R;
import com.evvivo.clear.ui.HomeActivity;
import com.raltebex.android.base.activity.StandardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import util.DateUtils;

/** Home title bar -> settings -> each row, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private StandardActivity settings;

    @Before
    public void openSettings() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.title_right_button).performClick();
        settings = follow(home);
        assertTrue(page(settings) instanceof SettingFragment);
    }

    /** Builds the StandardActivity that {@code from} started last. */
    private static StandardActivity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Every page is hosted in StandardActivity; any other target fails here, before the
        // activity is built.
        assertEquals(StandardActivity.class.getName(), intent.getComponent().getClassName());
        StandardActivity next = Robolectric.buildActivity(StandardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return next;
    }

    private static Fragment page(StandardActivity activity) {
        // The fragment container's id is read at runtime from the content view's first child.
        int container = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getId();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private StandardActivity tap(int row) {
        settings.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return follow(settings);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    /** Asserts the WebView loaded a file URL of a bundled asset; returns the asset's name. */
    public static String loadedAsset(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:"));
        String name = url.substring(url.indexOf("android_asset/") + "android_asset/".length());
        try {
            // A missing asset fails through the AssertionError below, and an empty one fails
            // because read() returns -1.
            assertTrue(web.getContext().getAssets().open(name).read() > 0);
        } catch (java.io.IOException e) {
            throw new AssertionError("no asset " + name, e);
        }
        return name;
    }

    @Test
    public void versionLineAndListRows() {
        assertEquals(settings.getString(R.string.caption_text_set), title(settings));
        // The version line combines the version name with a fixed build timestamp formatted by
        // DateUtils.
        assertEquals(settings.getString(R.string.app_version, "1.0", DateUtils.format(1690858715461L)),
                ((TextView) settings.findViewById(R.id.textViewVersion)).getText().toString());
        // The white-list row opens the path list in mode 1, the black-list row in mode 2.
        assertEquals(1, ((CleanPathListFragment) page(tap(R.id.textViewWhite))).mode);
        assertEquals(2, ((CleanPathListFragment) page(tap(R.id.textViewBlack))).mode);
    }

    @Test
    public void aboutFillsAppNameAndEmail() {
        StandardActivity about = tap(R.id.disclaimerTitle);
        assertEquals(settings.getString(R.string.disclaimer_title), title(about));
        // The about text is the template with "####" replaced by the app name and "@email" by the
        // contact address.
        String expected = settings.getString(R.string.disclaimer_des)
                .replace("####", settings.getString(R.string.app_name)).replace("@email", "support@mail.example");
        assertEquals(expected, ((TextView) about.findViewById(R.id.disclaimer)).getText().toString());
    }

    @Test
    public void feedbackDialogOpensAndItsButtonClosesIt() {
        // The feedback dialog must be a new dialog, not one left over from before.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.sysFeedbackTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        // Here the view with id web is a TextView holding the feedback text.
        assertEquals(settings.getString(R.string.dialog_feedback_text),
                ((TextView) dialog.findViewById(R.id.web)).getText().toString());
        // The dialog's confirm button dismisses it.
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementAndPrivacyPagesShowBundledHtml() {
        // The agreement and privacy rows each load their own HTML asset into the tvAgreement
        // WebView and set their own titles.
        StandardActivity agreement = tap(R.id.userServiceTitle);
        assertEquals(settings.getString(R.string.user_service_title), title(agreement));
        assertEquals("用户协议.html", loadedAsset(agreement.findViewById(R.id.tvAgreement)));
        StandardActivity privacy = tap(R.id.userServicePrivateTitle);
        assertEquals(settings.getString(R.string.user_service_private_title), title(privacy));
        assertEquals("APP隐私协议.html", loadedAsset(privacy.findViewById(R.id.tvAgreement)));
    }
}
