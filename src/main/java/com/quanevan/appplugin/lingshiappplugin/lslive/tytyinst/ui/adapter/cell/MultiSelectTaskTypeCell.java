/*
 * Renders one task-type option in a multi-select grid as a type icon, the type's name and an image
 * view whose background marks checked or unchecked. The static createView inflates the layout,
 * builds a fresh cell, wires its views and stores that cell as the view's tag. updateCellView then
 * binds a MultiSelectTaskTypeItemData to those views. setChecked and updateCellView use the views
 * wired by createView, so a cell must come from that path before it is bound.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework.TaskConfigs;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework.model.MultiSelectTaskTypeItemData;

public class MultiSelectTaskTypeCell extends ImageCell {
    private ImageView viewIconBg;
    private TextView tvTaskType;
    private View container;
    /**
     * Initialised in the constructor so getDrawable can map a task type to its icon during
     * binding.
     */
    private final TaskConfigs taskConfigs = new TaskConfigs();

    public MultiSelectTaskTypeCell() {
        super(R.drawable.ls_book_default);
        taskConfigs.init(false);
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup convertView) {
        // The returned view is tagged with a new cell built in createView, not with this instance,
        // so binding goes through the view's tag.
        return createView(inflater, convertView);
    }

    @Override
    public void updateCellView(int position, Object item, boolean selected) {
        if (item instanceof MultiSelectTaskTypeItemData) {
            MultiSelectTaskTypeItemData data = (MultiSelectTaskTypeItemData) item;
            // The checked background is set even when the view is about to be hidden, so it is
            // already correct if availability later changes.
            setChecked(data.selected);
            viewIconBg.setVisibility(data.available ? View.VISIBLE : View.GONE);
            SkinResourcesUtils.setImageResource(photo, taskConfigs.getDrawable(data.taskType));
            tvTaskType.setText(eTaskType.getTypeName(data.taskType));
            // Availability is applied to the whole container, so the icon and the label share the
            // same state.
            UIUtils.setAlpha(container, data.available);
        }
    }

    public static View createView(LayoutInflater inflater, ViewGroup convertView) {
        View v = inflater.inflate(R.layout.multi_select_task_type_cell, convertView, false);
        MultiSelectTaskTypeCell cell = new MultiSelectTaskTypeCell();
        cell.container = v.findViewById(R.id.base_simple_item_content_container);
        cell.photo = (ImageView) v.findViewById(R.id.base_cover);
        cell.tvTaskType = (TextView) v.findViewById(R.id.base_title_bottom);
        cell.viewIconBg = (ImageView) v.findViewById(R.id.view_icon_bg);
        v.setTag(cell);
        return v;
    }


    public View getViewIconBg() {
        return viewIconBg;
    }

    public void setChecked(boolean checked) {
        // Changes the background drawable only; the photo set in updateCellView is not touched.
        viewIconBg.setBackground(SkinResourcesUtils.getDrawable(checked ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal));
    }
}
