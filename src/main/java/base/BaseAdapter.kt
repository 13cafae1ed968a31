/*
 * RecyclerView adapter base that wraps each row's ViewBinding in a single Holder type. Subclasses
 * supply the items, the binding and the bind step, and both bind entry points end in
 * bindViewHolder with the item at that position.
 */
package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter : RecyclerView.Adapter<BaseAdapter.Holder>() {
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun getItems(): List<*>

    abstract fun bindViewHolder(holder: ViewBinding, item: Any, position: Int, payloads: List<Any>)

    /**
     * Subclasses that don't override this fail when the first row is created.
     */
    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        throw UnsupportedOperationException("createBinding")

    override fun getItemCount() = getItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(createBinding(LayoutInflater.from(parent.context), parent))

    /**
     * An empty payload list marks a full bind, so subclasses handle both cases in one method.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // A null item throws here.
        bindViewHolder(holder.binding, getItems()[position]!!, position, payloads)
    }
}
