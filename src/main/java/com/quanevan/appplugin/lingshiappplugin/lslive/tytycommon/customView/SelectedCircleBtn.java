/*
 * Image button that swaps between two icons and records in mIsSearching which state it is in.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class SelectedCircleBtn extends ColorFiltImageView {
    public boolean mIsSearching;

    public SelectedCircleBtn(Context context) {
        super(context);
    }

    public SelectedCircleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCancelSearch(int pSuo) {
        SkinResourcesUtils.setImageResource(this, pSuo);
        mIsSearching = false;
    }

    public void setIsSearched(int pXiao) {
        SkinResourcesUtils.setImageResource(this, pXiao);
        mIsSearching = true;
    }

    /**
     * Selection only sets mIsSearching; super is not called, so the view's own selected state and
     * image stay unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        mIsSearching = selected;
    }

}
