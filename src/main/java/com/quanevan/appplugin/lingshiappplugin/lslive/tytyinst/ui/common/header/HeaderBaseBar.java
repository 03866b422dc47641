/*
 * Inflates the header_textview_style layout through ResView and fills its HeaderTextview with the
 * plain or spannable title given at construction.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ResView;

@Deprecated
public class HeaderBaseBar extends ResView {
    public HeaderTextview mTitleView;
    public String mTitle;
    public SpannableString mSpanTitle;

    public HeaderBaseBar(String title) {
        super(R.layout.header_textview_style);
        mTitle = title;
    }

    public HeaderBaseBar(SpannableString title) {
        super(R.layout.header_textview_style);
        mSpanTitle = title;
    }

    @Override
    public void inflate(View view) {
        super.inflate(view);
        mTitleView = findView(R.id.header_tv);

        findView(R.id.header_text_container);
        // A plain title takes precedence; only a spannable one switches the view to its custom
        // style before being set.
        if (mTitle != null) {
            mTitleView.setText(mTitle);
        } else if (mSpanTitle != null) {
            mTitleView.setIsCustomStyle(true);
            mTitleView.setText(mSpanTitle);
        }
        // The font size is replaced with 28 scaled along Y, in pixels, overriding any size set by
        // the layout.
        if (mTitleView != null)
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(28));
    }

    public void setVisible(int visible) {
        // The container is looked up on every call, and it exists only after inflate. The argument
        // is a View visibility constant such as View.GONE.
        View mContentView = findView(R.id.header_text_container);
        mContentView.setVisibility(visible);
    }

}
