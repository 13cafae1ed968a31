/*
 * Shows a list of path strings, one text row each, and reports taps as the row's adapter position.
 * The adapter reads the caller's list directly, so changes to that list need a notify call before
 * they appear.
 */
package app.clear.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvivo.clear.R

class PathAdapter(private val list: MutableList<String>, private val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<PathAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.path_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_path, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = list[position]
        holder.itemView.setOnClickListener {
            // The position is read at click time, not bind time, so moved rows report their
            // current place; NO_POSITION while a row is being removed drops the tap.
            val p = holder.bindingAdapterPosition
            if (p != RecyclerView.NO_POSITION) onItemClick(p)
        }
    }

    override fun getItemCount() = list.size
}
