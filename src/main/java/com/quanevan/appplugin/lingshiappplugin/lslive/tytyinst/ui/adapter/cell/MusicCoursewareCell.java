/*
 * Holds the views of one music-courseware item. Its label and flag are text views, and its cover
 * sits inside a container with a drawn background. createCellView inflates the layout, gives that
 * container its background, fills the public view fields on this instance and tags the view with
 * it. isInActionMode reads the visibility of the delete and select buttons. updateSelect shows or
 * hides the select indicator from the shared SelectBookHelper state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ShapeUtils;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

public class MusicCoursewareCell  extends ImageCell {
    public RoundImageView coverImage;
    public TextView titleDesc;
    public TextView bottomDesc;

    public ColorFiltImageView deleteIv;
    public ColorFiltImageView selectedIv;

    public TextView labelTv;
    public IndexView sortIndexView;

    public TextView flag;

    public ImageView moreIcon;

    public AutoRelativeLayout arlCoverBg;

    public MusicCoursewareCell(int defaultResId) {
        super(defaultResId);
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup convertView) {
        View v = inflater.inflate(R.layout.item_music_courseware, convertView, false);
        // arl_cover_bg must exist in item_music_courseware, because its background is set on the
        // next line without a null check.
        arlCoverBg = v.findViewById(R.id.arl_cover_bg);
        // The background is built once per inflation from ShapeUtils, using 20 and the skin's line
        // color.
        arlCoverBg.setBackground(ShapeUtils.createRoundedStrokeBgDrawable(20, SkinResourcesUtils.getColor(R.color.ls_new_color_line)));
        coverImage = v.findViewById(R.id.base_cover);
        coverImage = v.findViewById(R.id.base_cover);
        titleDesc = v.findViewById(R.id.base_title_desc);
        bottomDesc = v.findViewById(R.id.base_title_bottom);
        deleteIv = v.findViewById(R.id.delete_btn);
        selectedIv = v.findViewById(R.id.share_btn);
        labelTv = v.findViewById(R.id.label);
        sortIndexView = v.findViewById(R.id.sort_index_view);
        flag = v.findViewById(R.id.flag);
        moreIcon = v.findViewById(R.id.more_icon);
        // Tags the view with this instance so the filled fields can be read back from a recycled
        // view.
        v.setTag(this);
        return v;
    }

    public boolean isInActionMode(){
        if (deleteIv!=null&&selectedIv!=null){
            // Either visible button counts as action mode; the result is also false while the
            // fields are still null before inflation.
            return (deleteIv.getVisibility()== View.VISIBLE || selectedIv.getVisibility()==View.VISIBLE);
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
        // Only multiple-choice mode changes anything; otherwise selectedIv keeps its prior
        // visibility.
        if(SelectBookHelper.getInstance().isMultipleChoiceBook()){

            // A true selected hides the indicator. A false one shows it, with the selected
            // drawable if the activity already holds contentId and the normal drawable otherwise.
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
