/*
 * Holds the views of one music-course list item and toggles its multi-select indicator.
 * createCellView inflates the layout, fills the public view fields on this same instance and tags
 * the view with it. Those fields are then set directly, since updateCellView binds nothing.
 * updateSelect reads the shared SelectBookHelper state to show selectedIv as checked or unchecked,
 * or to hide it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

public class MusicCourseCell  extends ImageCell {
    public RoundImageView coverImage;
    public TextView titleDesc;
    public TextView bottomDesc;

    public ColorFiltImageView deleteIv;
    public ColorFiltImageView selectedIv;

    public ImageView labelIv;
    public IndexView sortIndexView;

    public ImageView flag;

    public ImageView moreIcon;

    public MusicCourseCell(int defaultResId) {
        super(defaultResId);
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup convertView) {
        View v = inflater.inflate(R.layout.item_music_course, convertView, false);
        coverImage = (RoundImageView) v.findViewById(R.id.base_cover);
        titleDesc = (TextView) v.findViewById(R.id.base_title_desc);
        bottomDesc = (TextView) v.findViewById(R.id.base_title_bottom);
        deleteIv = (ColorFiltImageView) v.findViewById(R.id.delete_btn);
        selectedIv = (ColorFiltImageView) v.findViewById(R.id.share_btn);
        labelIv = (ImageView) v.findViewById(R.id.label);
        sortIndexView = (IndexView) v.findViewById(R.id.sort_index_view);
        flag = (ImageView)v.findViewById(R.id.flag);
        moreIcon = (ImageView)v.findViewById(R.id.more_icon);
        // Tagging with this instance, not a new cell, lets a recycled view be mapped back to the
        // cell whose fields were just filled.
        v.setTag(this);
        return v;
    }

    public boolean isInActionMode(){
        // Before createCellView runs, both buttons are null and the cell reports that it is not in
        // action mode.
        if (deleteIv!=null&&selectedIv!=null){
            return (deleteIv.getVisibility()==View.VISIBLE || selectedIv.getVisibility()==View.VISIBLE);
        }
        return false;
    }

    /**
     * Empty, so data reaches this cell only through its public view fields.
     */
    @Override
    public void updateCellView(int position, Object item, boolean selected) {
    }


    public void updateSelect(boolean selected, String contentId) {


        // Outside multiple-choice mode nothing changes, so selectedIv keeps whatever visibility an
        // earlier binding left.
        if(SelectBookHelper.getInstance().isMultipleChoiceBook()){

            // The flag works inverted: a true selected hides the indicator and a false one shows
            // it. Example: in multiple-choice mode with selected false and contentId already held
            // by the activity, selectedIv is visible with the selected drawable.
            if (!selected){

                selectedIv.setVisibility(View.VISIBLE);

                if (SelectBookHelper.getInstance().selectBookActivity.hasContentIdByPaper(contentId)){
                    SkinResourcesUtils.setImageResource(selectedIv,R.drawable.ls_cell_theme_new_selected);
                }else {
                    SkinResourcesUtils.setImageResource(selectedIv,R.drawable.ls_cell_theme_new_normal);
                }

            }else {
                selectedIv.setVisibility(View.GONE);
            }
        }

    }
}
