/*
 * Robolectric tests that run the app's androidx-startup initializers before each test and then
 * drive real activities and dialogs. The immersion test shares one singleton manager across
 * several activities and checks that each activity keeps its own cached bar and at most one
 * immersion fragment. The packet test compares built bytes with the UTF-8 encoding of the same
 * text. The touch test feeds synthetic ACTION_UP events to the listener and watches what reaches
 * the dialog's onTouchEvent. The recreation test checks saved-state registration, fragment restore
 * and the HostActivity.current reference on the new instance.
 */
package app.activity

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import app.files.HomeFragment
import app.packet.BytePacketBuilder
import com.evvivo.clear.R
import com.evvivo.clear.ui.HomeActivity
import com.gyf.immersionbar.ImmersionManager
import com.gyf.immersionbar.SupportImmersionFragment
import dialog.TouchOutsideListener
import io.ktor.utils.io.core.readBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** ImmersionManager, BytePacketBuilder, TouchOutsideListener and the host activity's saved state. */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    @Before
    fun startApp() {
        // Runs the initializers registered under this authority, as app start would, so the
        // activities built below find them already done.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evvivo.clear.androidx-startup")
    }

    @Test
    fun immersionManagerKeepsOneBarPerActivity() {
        val manager = ImmersionManager.SingletonHolder.INSTANCE
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Fragment commits are posted to the main looper, so idling it lets the immersion fragment
        // attach before it is counted.
        ShadowLooper.idleMainLooper()
        // The host asked for its bar while being created: one immersion fragment holds it.
        assertEquals(1, home.supportFragmentManager.fragments.count { it is SupportImmersionFragment })
        // A second get on the same activity must return the cached bar and must not add another
        // fragment, even after posted work runs.
        val bar = manager.get(home)
        ShadowLooper.idleMainLooper()
        assertSame(bar, manager.get(home))
        assertEquals(1, home.supportFragmentManager.fragments.count { it is SupportImmersionFragment })
        // A different HomeActivity instance gets its own bar, so the cache is keyed per activity
        // and not per class.
        assertNotSame(bar, manager.get(Robolectric.buildActivity(HomeActivity::class.java).setup().get()))
        // A plain platform Activity has no support fragment manager, yet the manager still caches
        // one bar for it.
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plainBar = manager.get(plain)
        ShadowLooper.idleMainLooper()
        assertSame(plainBar, manager.get(plain))
        assertNotSame(bar, plainBar)
    }

    @Test
    fun bytePacketBuilderBuildsTheAppendedBytes() {
        // Mixes a non-ASCII string with a Char; the expected bytes come from Kotlin's toByteArray,
        // which encodes as UTF-8.
        val packet = BytePacketBuilder().append("清理 ok").append('!').build()
        assertArrayEquals("清理 ok!".toByteArray(), packet.readBytes())
        // A builder with nothing appended still builds, giving a packet with zero remaining bytes.
        assertEquals(0L, BytePacketBuilder().build().remaining)
    }

    @Test
    fun touchOutsideTheDialogReachesItAsAnOutsideTouch() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Stays -1 unless some event reaches the dialog's onTouchEvent.
        var received = -1
        val dialog = object : Dialog(activity) {
            // Records each action that reaches the dialog while keeping the default handling.
            override fun onTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(event).also { received = event.action }
        }
        // A fixed 200×200 content view leaves room inside the decor that lies outside the content.
        dialog.setContentView(View(activity), ViewGroup.LayoutParams(200, 200))
        dialog.show()
        ShadowLooper.idleMainLooper()
        val decor = dialog.window!!.decorView
        val content = decor.findViewById<View>(android.R.id.content)
        val listener = TouchOutsideListener(dialog, Rect())
        // Builds an ACTION_UP at a point, with down time 0 and no meta state.
        fun up(x: Float, y: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)
        // A zero width would mean no layout had happened yet, and the centre point below would
        // land on the content's corner.
        assertTrue(content.width > 0)
        // A touch at the content's centre is not consumed, and nothing is forwarded to the dialog.
        assertFalse(listener.onTouch(decor, up(content.left + content.width / 2f, content.top + content.height / 2f)))
        assertEquals(-1, received)
        // Five pixels past the content's bottom-right corner is outside it, so the listener passes
        // the event on and the dialog sees ACTION_OUTSIDE.
        listener.onTouch(decor, up(content.right + 5f, content.bottom + 5f))
        assertEquals(MotionEvent.ACTION_OUTSIDE, received)
    }

    @Test
    fun recreatedHomeActivityKeepsWorking() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Destroys the activity and builds a new instance from its saved state; controller.get
        // then returns the new one.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        // The state provider was registered and saved its entry, and is registered again.
        assertNotNull(activity.savedStateRegistry.consumeRestoredStateForKey("android:support:fragments:host"))
        assertTrue(activity.savedStateRegistry.getSavedStateProvider("android:support:fragments:host") is ActivityStateProvider)
        // The fragment is restored once, not added again on top of the restored copy.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is HomeFragment })
        assertNotNull(activity.findViewById(R.id.textViewState))
        // The static reference must point at the recreated instance, not the destroyed one.
        assertSame(activity, HostActivity.current?.get())
    }
}
