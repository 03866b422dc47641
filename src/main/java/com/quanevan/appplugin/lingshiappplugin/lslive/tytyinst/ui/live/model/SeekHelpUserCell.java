/*
 * Shows one seek-help user row with a name and a selected or unselected icon, bound from a
 * LiveSeekHelpManager.SeekHelpItem. createCellView inflates the row and stores a new
 * SeekHelpUserCell that holds its child views as the view's tag. The binding methods read the
 * fields of the instance they are called on, so callers must work with that tagged instance.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper.LiveSeekHelpManager;

public class SeekHelpUserCell implements iCell {
    private ImageView selectedIcon;
    private TextView tvName;
    private LinearLayout itemContainer;

    @Override
    public void setCellVisiable(boolean visiable) {

    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.item_seek_help_user, parent, false);
        // The view references go into this new cell, which becomes the returned view's tag, not
        // into the instance whose method is running.
        SeekHelpUserCell seekHelpUserCell = new SeekHelpUserCell();
        initView(convertView, seekHelpUserCell);
        return convertView;
    }

    private void initView(View convertView, SeekHelpUserCell seekHelpUserCell) {
        seekHelpUserCell.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_left_btn);
        seekHelpUserCell.tvName = (TextView) convertView.findViewById(R.id.tv_name);
        seekHelpUserCell.itemContainer = (LinearLayout) convertView.findViewById(R.id.item_container);
        convertView.setTag(seekHelpUserCell);
    }

    private void setImageView(boolean selected) {
        // Unselected is the default; only a true flag switches to ic_selected.
        int imgId = R.drawable.ic_unselected;
        if (selected) {
            imgId = R.drawable.ic_selected;
        }
        LiveSkinResourceUtils.setImageResource(selectedIcon, imgId);
    }

    public void setItemContainerClickListener(View.OnClickListener listener) {
        // The listener goes on the whole item container, not just the icon.
        itemContainer.setOnClickListener(listener);
    }

    @Override
    public void updateCellView(int position, Object t, boolean recycled) {
        // The data object must be a SeekHelpItem, or this cast throws ClassCastException; position
        // and recycled are not used.
        LiveSeekHelpManager.SeekHelpItem item = (LiveSeekHelpManager.SeekHelpItem) t;
        tvName.setText(item.name);
        setImageView(item.selected);
    }
}
