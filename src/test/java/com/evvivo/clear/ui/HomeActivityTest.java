/*
 * Starts HomeActivity under Robolectric, with the androidx.startup provider created first, and
 * checks the home screen once the main looper has run. It checks the title caption, the ready
 * state text, a labelled top button and the presence of the storage summary view.
 */
package com.evvivo.clear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.TextView;

import com.evvivo.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startsOnTheHomeScreen() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains the main thread, so the state text is read after any updates posted during
        // start-up.
        ShadowLooper.idleMainLooper();
        TextView state = activity.findViewById(R.id.textViewState);
        assertEquals(activity.getString(R.string.caption_text_mine),
                ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(activity.getString(R.string.state_ready), state.getText().toString());
        assertNotNull(((Button) activity.findViewById(R.id.buttonTop)).getText());
        assertNotNull(activity.findViewById(R.id.storageSummary));
    }
}
