/*
 * Holds the views of one media-selector grid cell. createView inflates cell_media_selector, looks
 * up the image, the select area, the index view and the default-selection layout once, and stores
 * the holder as the view's tag. showItem in the activity reads that tag back to load a thumbnail.
 * The iCell update and visibility callbacks do nothing here.
 */
package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;

public class ImageSelectorCell implements iCell {
    public View selectView;
    public IndexView indexView;
    public RAutoLinearLayout ll_select_default;
    public ImageView imageview;

    public static View createView(LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.cell_media_selector, parent, false);

        ImageSelectorCell cell = new ImageSelectorCell();
        cell.imageview = (ImageView) convertView
                .findViewById(R.id.media_selector_imgv);
        cell.selectView = convertView.findViewById(R.id.media_selector_selectview);
        cell.indexView = (IndexView) convertView
                .findViewById(R.id.media_selector_selected);
        cell.ll_select_default = convertView.findViewById(R.id.ll_select_default);

        // Callers get these views back from the tag without repeating findViewById.
        convertView.setTag(cell);

        return convertView;
    }


    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        // Does not fill this instance; a new holder is built and attached to the new view.
        return createView(inflater, parent);
    }

    @Override
    public void updateCellView(int index, Object t, boolean asBottomRow) {

    }

    @Override
    public void setCellVisiable(boolean visiable) {

    }
}
