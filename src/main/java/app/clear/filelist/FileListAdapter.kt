/*
 * Binds FileNode entries into list rows that show a size bar scaled against the parent directory,
 * a type icon, the name and size text, and passes taps and long presses to the fragment by row
 * position. Selection is kept as a set of positions in `selected`, which toggleSelection changes.
 * When edit mode is on, each bind shows a checkbox that reflects that set. A bind with non-empty
 * payloads skips the full rebind and only updates the checkbox.
 */
package app.clear.filelist

import android.animation.ArgbEvaluator
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evvivo.clear.R
import com.evvivo.clear.databinding.ItemFileListBinding
import app.files.FileListFragment
import base.BaseAdapter
import app.model.FileNode
import app.utils.DebouncedClickListener
import util.divide

class FileListAdapter(@JvmField val items: List<FileNode>, private val fragment: FileListFragment): BaseAdapter() {

    /**
     * Holds row positions, not nodes, so it matches the right entries only while items keeps its
     * order.
     */
    @JvmField val selected = HashSet<Int>()

    @JvmField var editMode = false

    companion object {
        val evaluator = ArgbEvaluator()
    }

    override fun getItems() = items

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ItemFileListBinding.inflate(inflater, parent, false)

    override fun bindViewHolder(holder: ViewBinding, item: Any, position: Int, payloads: List<Any>) {
        val binding = holder as ItemFileListBinding
        val data = item as FileNode
        if (payloads.isEmpty()) {
            val total = data.size.toDouble()
            // The bar is scaled against the size of the listed directory (the parent). Without
            // one, max is 0 and the bar is drawn empty.
            val max = data.parent?.size?.toDouble() ?: 0.0
            // Share of this entry's size, used for the width and color of the size bar
            val percent = if(total > 0.0 && max > 0.0) divide(total, max, 2).toFloat() else 0f
            val layoutParams = binding.viewPercent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = percent
            // Percent 0 gives the first color and 1 gives the second, with values in between
            // blended per channel. A 250-byte entry in a 1000-byte directory gives about 0.25, so
            // the bar fills about a quarter of its constrained width and is tinted near the first
            // color.
            val color = evaluator.evaluate(percent, 0xFFEAD799.toInt(), 0xFFE96E3E.toInt()) as Int
            binding.viewPercent.setBackgroundColor(color)
            if (data.selected) {
                binding.imageViewRubbish.visibility = View.VISIBLE
            } else {
                binding.imageViewRubbish.visibility = View.GONE
            }
            binding.imageViewType.setImageResource(if(data.isDirectory) R.drawable.icon_directory else R.drawable.icon_file)
            binding.nameText.text = data.name
            val context = binding.root.context
            val description = if(data.isDirectory) {
                val size = Formatter.formatFileSize(context, data.size)
                context.getString(R.string.state_directory_size, size, data.childCount)
            } else {
                Formatter.formatFileSize(context, data.size)
            }
            binding.descriptionText.text = description
            // The lambda captures the position from bind time, so it stays correct only until the
            // row is rebound.
            binding.root.setOnClickListener(DebouncedClickListener(binding.root, 50L) {
                fragment.onItemClick(position)
            })
            binding.root.setOnLongClickListener {
                fragment.onItemLongClick(position)
                // Returning true consumes the long press, so no click is also sent.
                return@setOnLongClickListener true
            }
        }
        // Runs on every bind, including payload-only binds, so the checkbox follows selection
        // changes without a full rebind.
        if (editMode) {
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.isChecked = selected.contains(position)
        } else {
            binding.checkBox.visibility = View.GONE
        }
    }

    /**
     * Position -1 toggles select-all. For example, with 3 items and {0} selected, the first call
     * fills the set to {0,1,2} and returns true, and a second call clears it and returns false.
     * With no items, -1 clears the set and returns true. The result tells whether every item is
     * now selected.
     */
    fun toggleSelection(position: Int): Boolean {
        if (position == -1) {
            if (selected.size == items.size) {
                selected.clear()
            } else {
                selected += items.indices
            }
        } else {
            if (selected.contains(position)) {
                selected.remove(position)
            } else {
                selected.add(position)
            }
        }
        return selected.size == items.size
    }

}
