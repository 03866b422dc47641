/*
 * Feeds BaseQuickAdapter item views from an iAdapterItem instead of a layout resource.
 * createBaseViewHolder asks it for a fresh cell view, and convert hands each bound holder's view,
 * position and data back to it for filling. Layout id 0 is passed to super because the override
 * never inflates by id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;

public class DefaultItemCreateAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private iAdapterItem<T> mAdapterItem;

    public DefaultItemCreateAdapter(iAdapterItem<T> item){
        super(0);
        mAdapterItem = item;
    }

    /**
     * Returns this so it can be chained after the constructor. Each call replaces the adapter's
     * single item-click listener, and the item is cast to T unchecked.
     */
    public DefaultItemCreateAdapter<T> setOnClickItem(iOnClickItem<T> item){

        setOnItemClickListener((adapter, view, position) -> {
            item.onClickItem(position, (T) adapter.getItem(position));
        });

        return this;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {

        View cellView = mAdapterItem.createCellView(parent);

        // GridLayoutManage则父布局匹配其屏幕的单元格的长度
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
            ViewGroup.LayoutParams layoutParams = cellView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cellView.setLayoutParams(layoutParams);
        }

        return createBaseViewHolder(cellView);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

        // getLayoutPosition is the RecyclerView position, so any header rows count toward it.
        mAdapterItem.updateCellView(helper.getLayoutPosition(), helper.itemView, item);
    }
}
