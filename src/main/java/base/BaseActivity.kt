/*
 * Activity base that inflates the binding named by its type argument and sets it as content. It
 * calls setupFragment on a fresh start only and initData every time. Back presses go to the
 * topmost visible BaseFragment.
 */
package base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.activity.HostActivity

abstract class BaseActivity<VB : ViewBinding> : HostActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(javaClass, layoutInflater, null)
        setContentView(binding.root)
        // After recreation the fragment manager restores earlier fragments, so adding them again
        // would duplicate them.
        if (savedInstanceState == null) setupFragment()
        initData()
    }

    abstract fun setupFragment()
    abstract fun initData()

    override fun onBackPressed() {
        // The last visible BaseFragment in the manager's list takes the back press; with none, the
        // default handling runs.
        val fragment = supportFragmentManager.fragments.lastOrNull { it is BaseFragment<*> && it.isVisible }
        if (fragment is BaseFragment<*>) fragment.onBackPressed() else super.onBackPressed()
    }
}
