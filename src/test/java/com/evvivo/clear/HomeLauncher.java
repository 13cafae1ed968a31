/*
 * Runs the app's start as on a device: settings first, then the androidx.startup provider and
 * HomeActivity. It prints every visible text of the home screen, renders the window at 1080 × 1920
 * and writes it as a PNG to target/home.png. The order matters: the settings are stored before the
 * provider runs its initializers, and the main looper is drained before the views are read.
 */
package com.evvivo.clear;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivo.clear.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: the host's part only (Robolectric creates App and the startup provider), then HomeActivity.
 * The settings point the licence server and the time sync at this machine (see README's stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLauncher {
    @Test
    public void start() throws Exception {
        // commit() stores the values synchronously, before the provider and the activity below can
        // read them; the ports are fixed, so the servers must already be listening there.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("com.example.android.key.API_URL", "http://127.0.0.1:8192/star")
                .putString("com.example.android.shade.EarthTime.host", "127.0.0.1")
                .putString("com.example.android.shade.EarthTime.port", "8123").commit();
        // Creating the provider under this authority runs the androidx.startup initializers, as
        // the app's own start would.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work posted to the main thread during start-up, so the texts read below are the
        // ones actually shown.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root);
        // Measures and lays out the window explicitly at a fixed phone size, since nothing else
        // sizes it here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // With native graphics mode, drawing fills the bitmap with real pixels.
        root.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    private static void print(View view) {
        // Walks the tree depth first; buttons are TextViews too, so their labels are printed as
        // well.
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
