/*
 * Tests the privacy dialog that HomeActivity shows on resume. start creates the activity, waits
 * for the dialog and checks its title and the HTML asset loaded into its web view. Each test then
 * clicks through it or drives the lifecycle through controller. Declining closes the activity.
 * Confirming works only once the box is ticked, and it stores a flag so that no later resume or
 * new activity shows the dialog again.
 */
package com.evvivo.clear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evvivo.clear.R;

import app.files.SettingFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The first-run privacy dialog HomeActivity shows on resume. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    /**
     * Kept so that the tests can drive the same activity through pause, stop and resume.
     */
    private ActivityController<HomeActivity> controller;
    private Dialog dialog;

    @Before
    public void start() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户隐私协议", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The web view must have loaded the privacy page from the app's assets.
        assertEquals("APP隐私协议.html", SettingFragmentTest.loadedAsset(dialog.findViewById(R.id.web)));
    }

    @Test
    public void cancelClosesTheDialogAndTheActivity() {
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void resumingAgainKeepsOneDialog() {
        // A full stop-and-restart cycle resumes the activity a second time.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // Still one dialog shown: a repeated resume must not stack another dialog on the one
        // already open.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void confirmNeedsTheTickAndIsRemembered() {
        // Without the tick, confirm only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请勾选本人同意并接受上述隐私条例", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.checkbox).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(controller.get().isFinishing());
        // Confirming stores false under "asd" in the "ad" preferences; the default of true shows
        // that the key was actually written.
        assertFalse(controller.get().getSharedPreferences("ad", Context.MODE_PRIVATE).getBoolean("asd", true));

        controller.pause().resume();
        // A brand-new activity reads the stored flag, so the count of shown dialogs stays at one.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
