// Stand-in for androidx.cardview (an AAR from Google's Maven repository, not served here): a
// FrameLayout whose card colour is its background, read and set as a ColorStateList.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();
    private ColorStateList mCardBackgroundColor = ColorStateList.valueOf(Color.WHITE);

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setColor(mCardBackgroundColor);
        setBackground(mBackground);
    }

    public ColorStateList getCardBackgroundColor() {
        return mCardBackgroundColor;
    }

    public void setCardBackgroundColor(int color) {
        setCardBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        mCardBackgroundColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        mBackground.setColor(mCardBackgroundColor);
        invalidate();
    }
}
