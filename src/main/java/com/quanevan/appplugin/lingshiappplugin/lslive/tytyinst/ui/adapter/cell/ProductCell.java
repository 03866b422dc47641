/*
 * Holds the views of one product or book item and toggles its multi-select mark. The static
 * createView overloads inflate a layout, build a fresh cell, look up each view by id and tag the
 * view with that cell. The public fields are then set directly by the code that holds the cell,
 * since updateCellView binds nothing. updateSelect uses the collect button as the selection
 * indicator, driven by the shared SelectBookHelper state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;
import com.ruffian.library.widget.RTextView;

public class ProductCell extends ImageCell {
    public TextView title;
    public TextView time;
    public TextView author;
    public IndexView index;
    public TextView contentFlag;
    public RTextView flagIv;
    public TextView redDotOnly;
    public TextView tvTeacherTag;
    public AutoRelativeLayout arlCoverBg;

    public ColorFiltImageView delete;
    public ColorFiltImageView collect;

    public ProductCell() {
        super(R.drawable.ls_book_default);
    }

    public static View createView(LayoutInflater inflater, ViewGroup convertView) {
        // Falls back to product_item_layout when no layout id is given.
        return createView(inflater, convertView, R.layout.product_item_layout);
    }

    public static View createView(LayoutInflater inflater, ViewGroup convertView, int layoutId) {
        // A layout without one of these ids leaves the matching field null; only contentFlag is
        // checked before use here.
        View v = inflater.inflate(layoutId, convertView, false);
        ProductCell cell = new ProductCell();
        cell.title = (TextView) v.findViewById(R.id.base_title_bottom);
        cell.time = (TextView) v.findViewById(R.id.base_title_time);
        cell.photo = (ImageView) v.findViewById(R.id.base_cover);
        cell.delete = (ColorFiltImageView) v.findViewById(R.id.delete_btn);
        cell.collect = (ColorFiltImageView) v.findViewById(R.id.collect_btn);
        cell.index = (IndexView) v.findViewById(R.id.index);
        cell.contentFlag = (TextView) v.findViewById(R.id.books_content_flag);
        cell.flagIv = (RTextView) v.findViewById(R.id.flag_cfiv);


        // The font size depends on Global.setting.language: eLan.ch uses
        // text_button_normal_font_small and any other language uses text_button_name_mini_font.
        // The fitted value is applied in pixels because the unit is COMPLEX_UNIT_PX.
        if (cell.contentFlag != null) {
            cell.contentFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(cell.contentFlag.getContext(), Global.setting.language == eLan.ch ?
                    R.dimen.text_button_normal_font_small : R.dimen.text_button_name_mini_font));
        }
        cell.redDotOnly = (TextView) v.findViewById(R.id.book_red_dot_tv);
        cell.tvTeacherTag = (TextView) v.findViewById(R.id.tv_teacher_tag);
        cell.arlCoverBg = (AutoRelativeLayout) v.findViewById(R.id.arl_cover_bg);
        // The custom typeface is applied to title and index only.
        UIUtils.setUIFonTypeface(inflater.getContext(), cell.title, cell.index);
        v.setTag(cell);
        return v;
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup convertView) {
        // The view is tagged with a new cell from createView, not with this instance.
        return createView(inflater, convertView);
    }

    @Override
    public void updateCellView(int position, Object item, boolean selected) {
    }



    public void updateSelect(boolean selected, String contentId) {


        // Nothing changes outside multiple-choice mode, so collect keeps its earlier visibility
        // and icon.
        if(SelectBookHelper.getInstance().isMultipleChoiceBook()){

            // The flag works inverted: selected true hides collect, and false shows it with the
            // selected drawable when the activity already holds contentId, or the normal drawable
            // otherwise. Example: with contentId not held and selected false, collect is visible
            // with the normal drawable.
            if (!selected){

                collect.setVisibility(View.VISIBLE);

                if (SelectBookHelper.getInstance().selectBookActivity.hasContentIdByPaper(contentId)){
                    SkinResourcesUtils.setImageResource(collect,R.drawable.ls_cell_theme_new_selected);
                }else {
                    SkinResourcesUtils.setImageResource(collect,R.drawable.ls_cell_theme_new_normal);
                }

            }else {
                collect.setVisibility(View.GONE);
            }
        }

    }
}
