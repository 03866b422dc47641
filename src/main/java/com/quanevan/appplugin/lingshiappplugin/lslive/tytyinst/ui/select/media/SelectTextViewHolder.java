/*
 * View holder for one text row in the media selection list. It inflates a fixed item layout,
 * caches its text, check, play-button and play-area views, and swaps the check mark's skinned
 * background between selected and normal.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ViewHolderBase;

class SelectTextViewHolder extends ViewHolderBase {

    public TextView tvText;
    public ImageView ivCheck;
    public ImageView ivPlay;
    public AutoLinearLayout layoutPlay;

    public SelectTextViewHolder(ViewGroup parentView, int itemLayoutId) {
        // The layout resource is fixed here; itemLayoutId from the caller is passed through to the
        // base class as well.
        super(R.layout.item_pages_item_text, parentView, itemLayoutId);

        tvText = (TextView) findView(R.id.tv_text);
        ivCheck = (ImageView) findView(R.id.iv_check);
        ivPlay = (ImageView) findView(R.id.iv_play_btn);
        layoutPlay = (AutoLinearLayout) findView(R.id.layout_play);
    }

    public void updateIvCheck(boolean isSelect) {
        // Sets the background rather than the image content, using skin-aware drawables so the
        // check follows the current theme.
        ivCheck.setBackground(SkinResourcesUtils.getDrawable(isSelect ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal));
    }
}
