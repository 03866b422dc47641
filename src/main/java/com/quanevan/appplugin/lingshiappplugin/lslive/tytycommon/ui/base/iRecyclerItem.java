/*
 * Contract for creating and filling RecyclerView holders: createView builds a holder for a view
 * type, and updateView fills it with item t at a position.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用来限定recycleview item的自定义api接口。<br>
 */
public interface iRecyclerItem<T, V extends RecyclerView.ViewHolder> {

    V createView(ViewGroup viewGroup, int itemViewType);

    void updateView(V vh, int position, T t);

}
