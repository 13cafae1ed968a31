package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;

import app.filetree.FileTreeManager;
import app.filetree.PathConfig;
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
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HomeActivity activity;

    @Before
    public void start() {
        FileTreeManager.scanState = 0;
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.evvivo.clear.androidx-startup");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        SystemClock.sleep(1000);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void waitFor(int state) throws InterruptedException {
        for (int i = 0; i < 100 && FileTreeManager.scanState != state; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(state, FileTreeManager.scanState);
    }

    private static File write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[size]); }
        return file;
    }

    @Test
    public void toastsWhenNothingMarkedOrNotMounted() {
        FileTreeManager.Storage.INSTANCE.setSelectedSize(0);
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView)).startScan();
        assertEquals("请先选择标记垃圾文件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FileTreeManager.scanState);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.buttonTop);
        assertEquals(activity.getString(R.string.toast_sdcard_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, FileTreeManager.scanState);
    }
}
