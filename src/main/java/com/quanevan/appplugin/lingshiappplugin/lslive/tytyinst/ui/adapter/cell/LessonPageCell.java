/*
 * Builds a lesson page thumbnail cell. createView inflates lesson_page_cell, looks up the cover,
 * page number, icon background and learning-now views, sets the learning-now label from skin
 * strings, and tags the view with the cell. Callers fill the page through getTvPageNum and
 * getViewIconBg and mark selection with setChecked. The cover loads through ImageCell, with
 * ls_book_default as the placeholder.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class LessonPageCell extends ImageCell {

    private TextView tvPageNum;
    private ImageView viewIconBg;
    public RAutoConstraintLayout mLearningNow;

    public LessonPageCell() {
        super(R.drawable.ls_book_default);
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup viewGroup) {
        return LessonPageCell.createView(inflater, viewGroup);
    }

    public static View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        View cell_view = inflater.inflate(R.layout.lesson_page_cell, viewGroup, false);
        LessonPageCell cell = new LessonPageCell();
        cell.photo = cell_view.findViewById(R.id.base_cover);
        cell.tvPageNum = cell_view.findViewById(R.id.base_title_bottom);
        cell.viewIconBg = cell_view.findViewById(R.id.view_icon_bg);
        cell.mLearningNow = cell_view.findViewById(R.id.cl_learning_now);
        TextView tvLearningNow = cell_view.findViewById(R.id.tv_learning_now);
        // The learning-now label may be missing from the layout, so it is labeled only when found;
        // no reference to it is kept on the cell.
        if (tvLearningNow != null){
            SkinResourcesUtils.setText(tvLearningNow, R.string.description_learning_now);
        }
        // Only the page number gets the UI typeface.
        UIUtils.setUIFonTypeface(inflater.getContext(), cell.tvPageNum);
        cell_view.setTag(cell);
        return cell_view;
    }

    @Override
    public void updateCellView(int position, Object data, boolean isFocus) {
    }

    public View getViewIconBg() {
        return viewIconBg;
    }

    public TextView getTvPageNum() {
        return tvPageNum;
    }

    /**
     * A selected page gets the ls_cell_theme_new_selected background and any other gets the normal
     * one. The drawable is read through SkinResourcesUtils, so it matches the active skin.
     */
    public void setChecked(boolean isSelect) {
        int imgId = R.drawable.ls_cell_theme_new_normal;
        if (isSelect) {
            imgId = R.drawable.ls_cell_theme_new_selected;
        }
        viewIconBg.setBackground(SkinResourcesUtils.getDrawable(imgId));
    }
}
