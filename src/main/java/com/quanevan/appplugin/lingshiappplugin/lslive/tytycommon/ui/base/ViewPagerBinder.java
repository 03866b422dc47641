/*
 * Connects a ViewPager to a list through ViewPagerAdapter. The constructor fixes the callback
 * kind. bind pairs with the iPageCell constructor and multiBind with the iPageCellSuper one,
 * because each passes only its own field. getCurrentView, getPrimaryView, reload and getDatas use
 * the adapter created by the last bind or multiBind, so one of those must run first. setAdapter
 * swaps the pager's adapter without updating that field.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 此类用来处理viewpager数据源<br>
 */
public class ViewPagerBinder<T> {
    private Context            context;
    private iPageCell<T>      item;
    private iPageCellSuper<T> multiableItem;
    private ViewPager          viewPager;
    private ViewPagerAdapter<T> adapter;

    public ViewPagerBinder(@NonNull Context ctx, @NonNull iPageCell<T> item, @NonNull ViewPager viewPager) {
        context = ctx;
        this.item = item;
        this.viewPager = viewPager;
    }

    public ViewPagerBinder(@NonNull Context ctx, @NonNull iPageCellSuper<T> item, @NonNull ViewPager viewPager) {
        context = ctx;
        this.multiableItem = item;
        this.viewPager = viewPager;
    }

    public void bind(@NonNull List<T> list) {
        // The iPageCell type of item selects the single-type adapter constructor.
        adapter = new ViewPagerAdapter<>(context, list, item);
        this.viewPager.setAdapter(adapter);
    }

    public void multiBind(@NonNull List<T> list) {
        adapter = new ViewPagerAdapter<>(context, list, multiableItem);
        this.viewPager.setAdapter(adapter);
    }

    public void setAdapter(@NonNull PagerAdapter adapter) {
        this.viewPager.setAdapter(adapter);
    }

    public View getCurrentView() {
        // Looks up the view cached for the pager's current index.
        return adapter.getView(this.viewPager.getCurrentItem());
    }

    public View getPrimaryView() {
        return adapter.getPrimaryView();
    }

    public void reload() {
        // Rebuilds all pages, because the adapter reports POSITION_NONE for every page.
        adapter.notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return adapter.getDatas();
    }

}
