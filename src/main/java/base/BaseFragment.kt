/*
 * Fragment base that inflates its view binding by reflection on its generic type argument, then
 * runs four hook methods in a fixed order once the view exists. Each fragment is also its own
 * main-thread coroutine scope, cancelled in onDestroy. inflateBinding is shared with BaseActivity.
 * It walks up the class hierarchy to the first parameterized superclass with a concrete
 * ViewBinding argument and calls that class's static inflate.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment(), CoroutineScope by MainScope() {
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    val binding: VB get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(javaClass, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fixed order is initViews, initView, loadData, then refreshUi, all after the view
        // exists.
        initViews()
        initView()
        loadData()
        refreshUi()
    }

    open fun initViews() {}
    open fun initView() {}
    open fun loadData() {}
    open fun refreshUi() {}

    open fun onBackPressed() = requireActivity().finish()

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the fragment's scope so its coroutines end with it; later launches in it start
        // cancelled.
        cancel()
    }
}

/** Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the ViewBinding type argument. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(type: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB {
    // The search starts at the concrete class; for a non-generic subclass of a BaseFragment
    // subclass, the first pass finds no parameters and the loop climbs a level.
    var cls: Class<*>? = type
    while (cls != null) {
        val superType = cls.genericSuperclass
        if (superType is ParameterizedType) {
            // Only concrete classes are kept, so an unresolved type variable is skipped and the
            // search goes up.
            val arg = superType.actualTypeArguments.filterIsInstance<Class<*>>()
                .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
            if (arg != null) {
                // Generated binding classes have a static inflate with this signature; otherwise
                // getMethod throws NoSuchMethodException.
                val inflate = arg.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // The receiver is null because the method is static, and attachToParent is false
                // because the caller attaches the root itself.
                return inflate.invoke(null, inflater, parent, false) as VB
            }
        }
        cls = cls.superclass
    }
    // Reached when no superclass names a concrete ViewBinding type.
    throw IllegalStateException("No ViewBinding type argument on $type")
}
