/*
 * Shows a list of ItemCell rows, diffing each submitted list on a background thread with
 * AsyncListDiffer, which then posts the changes to this adapter. A row's layout id doubles as its
 * view type, view holders come from the first current cell with that layout, and binding is handed
 * to the holder together with any change payloads.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class StableAdapter(
    private val support: RecyclerSupport,
    config: AsyncDifferConfig<ItemCell> = AsyncDifferConfig.Builder<ItemCell>(object :
        DiffUtil.ItemCallback<ItemCell>() {
        /**
         * Rows match only when both layout and id are equal, so the same id under a different
         * layout counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: ItemCell, newItem: ItemCell) =
            oldItem.layoutResId() == newItem.layoutResId() && oldItem.itemId() == newItem.itemId()

        override fun areContentsTheSame(oldItem: ItemCell, newItem: ItemCell) =
            oldItem.itemContent() == newItem.itemContent()

        /**
         * Every changed row gets this constant payload, so a holder sees a non-empty payloads list
         * on updates and an empty one on a fresh bind.
         */
        override fun getChangePayload(oldItem: ItemCell, newItem: ItemCell): Any =
            "update"
    }
    ).build()
) :
    RecyclerView.Adapter<RecyclerVH>() {

    private val differ = AsyncListDiffer(AdapterListUpdateCallback(this), config)

    override fun getItemViewType(position: Int) =
        differ.currentList.get(position).layoutResId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        differ.currentList.forEach {
            if (viewType == it.layoutResId()) {
                return it.onCreateViewHolder(parent, support)
            }
        }

        // Reached when no cell in the current list uses the requested layout id.
        throw IllegalArgumentException("viewType not found")
    }

    override fun getItemCount() =
        differ.currentList.size

    // Left empty because the payload overload below is overridden and does all the binding.
    override fun onBindViewHolder(holder: RecyclerVH, position: Int) {

    }

    override fun onBindViewHolder(
        holder: RecyclerVH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bind(differ.currentList.get(position), payloads)
    }

    fun currentList(): List<ItemCell> = differ.currentList

    // The callback runs once the diff has been applied and currentList holds the new items.
    fun submitList(temp: List<ItemCell>, callback: () -> Unit = {}) =
        differ.submitList(temp) {
            callback.invoke()
        }
}
