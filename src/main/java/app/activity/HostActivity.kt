/*
 * Base for screens that host fragments. During construction it registers a saved-state provider
 * and a restore hook, and in onCreate it sets up its ImmersionBar. Each instance stores itself in
 * the companion's weak reference on create and again on resume. Static code can then reach the
 * last foreground host without keeping a destroyed activity alive.
 */
package app.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry
import com.gyf.immersionbar.ImmersionManager
import java.lang.ref.WeakReference

abstract class HostActivity : AppCompatActivity() {
    class RegistryHolder(@JvmField val savedStateRegistry: SavedStateRegistry)

    @JvmField
    val savedStateRegistryController = RegistryHolder(savedStateRegistry)

    init {
        /**
         * A key may be registered only once per registry, so this runs once in init, before any
         * state restore reads providers.
         */
        savedStateRegistry.registerSavedStateProvider("android:support:fragments:host", ActivityStateProvider(this))
        /**
         * The listener fires once the context is ready, inside super.onCreate, so restoring
         * happens before subclass setup.
         */
        addOnContextAvailableListener { ActivityRestoreCallback(this).restoreAppCompatState() }
    }

    fun getFragmentController() = ActivityController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every host (HomeActivity, StandardActivity) gets its ImmersionBar here.
        ImmersionManager.SingletonHolder.INSTANCE.get(this)
        current = WeakReference(this)
    }

    override fun onResume() {
        super.onResume()
        // Resuming an older activity makes it current again after another one was created on top
        // of it.
        current = WeakReference(this)
    }

    companion object {
        /** The last created or resumed host, used to start other screens. */
        var current: WeakReference<HostActivity>? = null
    }
}
