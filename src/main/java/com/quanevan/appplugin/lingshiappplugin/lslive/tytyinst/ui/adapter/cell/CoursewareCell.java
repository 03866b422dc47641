/*
 * Builds a courseware grid item and updates its collect icon during book selection. The static
 * createView inflates the layout and copies its child views into a new CoursewareCell. It then
 * sets a language-dependent font size and a rounded stroke background, and stores the cell as the
 * view's tag. updateSelect later shows or hides the collect icon based on SelectBookHelper's
 * multiple-choice state. Cover loading comes from ImageCell, with ls_book_default as the
 * placeholder.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ShapeUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;
import com.ruffian.library.widget.RTextView;

public class CoursewareCell extends ImageCell {
    public TextView redDotOnly;// 小红点……
    public TextView title, author, time;
    public ColorFiltImageView delete, collect, share;
    public RTextView flagIv;
    public TextView contentFlag;
    public AutoRelativeLayout arlCoverBg;

    public CoursewareCell() {
        super(R.drawable.ls_book_default);
    }

    public static View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        return createView(inflater, viewGroup, R.layout.courseware_item_layout);
    }

    /**
     * Takes a layout id so the same lookup can run against another layout. A view missing from
     * that layout leaves its field null, so contentFlag and arlCoverBg are set up only when found.
     */
    public static View createView(LayoutInflater inflater, ViewGroup viewGroup, int rid) {
        View cell_view = inflater.inflate(rid, viewGroup, false);
        CoursewareCell cell = new CoursewareCell();

        cell.title = cell_view.findViewById(R.id.base_title_bottom);
        cell.time = cell_view.findViewById(R.id.base_title_time);
        cell.photo = cell_view.findViewById(R.id.base_cover);
        cell.delete = cell_view.findViewById(R.id.iv_delete);
        cell.collect = cell_view.findViewById(R.id.collect_btn);
        cell.share = cell_view.findViewById(R.id.iv_share);
        cell.flagIv = cell_view.findViewById(R.id.flag_cfiv);
        cell.contentFlag = cell_view.findViewById(R.id.books_content_flag);
        if (cell.contentFlag != null) {
            // Any language other than eLan.ch gets the mini button font, and Chinese keeps the
            // normal small one. The dimension is scaled by UIUtils.fitFontSize and applied in raw
            // pixels.
            int fontSize = Global.setting.language != eLan.ch ? R.dimen.text_button_name_mini_font : R.dimen.text_button_normal_font_small;
            cell.contentFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(cell.contentFlag.getContext(), fontSize));
        }
        cell.redDotOnly = cell_view.findViewById(R.id.book_red_dot_tv);
        cell.arlCoverBg = cell_view.findViewById(R.id.arl_cover_bg);
        if (cell.arlCoverBg != null) {
            // The stroke color is read through SkinResourcesUtils when the view is created, so it
            // matches the skin that is active at inflation time.
            cell.arlCoverBg.setBackground(ShapeUtils.createRoundedStrokeBgDrawable(20, SkinResourcesUtils.getColor(R.color.ls_new_color_line)));
        }
        // Storing the cell as the tag lets code that holds only the view get back the cell and its
        // child references.
        cell_view.setTag(cell);
        return cell_view;
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup viewGroup) {
        return createView(inflater, viewGroup);
    }

    @Override
    public void updateCellView(int position, Object data, boolean isFocus) {

    }

    /**
     * Does nothing unless multiple-choice mode is on. An unselected item shows the collect icon,
     * drawn selected if the select activity already holds multipleItemId and normal otherwise. A
     * selected item hides the icon entirely.
     */
    public void updateSelect(boolean isSelect, String multipleItemId) {
        if (SelectBookHelper.getInstance().isMultipleChoiceBook()) {
            if (!isSelect) {
                collect.setVisibility(View.VISIBLE);
                if (SelectBookHelper.getInstance().selectBookActivity.hasContentIdByPaper(multipleItemId)) {
                    SkinResourcesUtils.setImageResource(collect, R.drawable.ls_cell_theme_new_selected);
                } else {
                    SkinResourcesUtils.setImageResource(collect, R.drawable.ls_cell_theme_new_normal);
                }
            } else {
                collect.setVisibility(View.GONE);
            }
        }
    }
}
