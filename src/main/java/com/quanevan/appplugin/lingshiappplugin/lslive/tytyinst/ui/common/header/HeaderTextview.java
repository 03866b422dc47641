/*
 * A TextView for a single-line title. All three constructors end in the three-argument one, which
 * sets one line with end ellipsis, a fitted text size and the skin's black colour. Gravity is
 * changed only while it is still the default TOP|START, so gravity set in XML is kept. onDraw
 * passes straight through to the superclass.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

/**
 * 单行标题 TextView, 超出部分以省略号结尾
 */
@Deprecated
public class HeaderTextview extends AppCompatTextView {

    private HeaderTextViewHelper mHelper;

    private boolean mIsCustomTextStyle;

    public HeaderTextview(Context context) {
        this(context, null);
    }

    public HeaderTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
        // TOP|START is the value AppCompatTextView reports when no gravity was given. Only in that
        // case does the title become left-aligned and vertically centred.
        if (getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // The size is applied in raw pixels, so the value from fitFontSize gets no extra sp or dp
        // scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.text_top_title_font));
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_black));
    }

    public void setIsCustomStyle(boolean isCustom) {
        mIsCustomTextStyle = isCustom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
