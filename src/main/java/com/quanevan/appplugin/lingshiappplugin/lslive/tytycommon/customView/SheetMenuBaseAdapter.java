package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.widget.BaseAdapter;

/**
 * List adapter of a sheet menu: its titles, and one title that is shown disabled.
 */
public abstract class SheetMenuBaseAdapter extends BaseAdapter {
    public abstract String[] getTitles();

    public abstract void setNoEnable(String title);

    public abstract String getNoEnable();
}
