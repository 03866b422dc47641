/*
 * Adds view-type selection and an item count to iRecyclerItem.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import androidx.recyclerview.widget.RecyclerView;

public interface iRecyclerItemPlus<T, V extends RecyclerView.ViewHolder> extends iRecyclerItem<T, V> {

    /**
     * Returns the view type for a position, which is later passed to createView.
     */
    int getItemViewType(int position);

    /**
     * Defaults to 0 unless overridden.
     */
    default int getItemCount() {
        return 0;
    }

}
