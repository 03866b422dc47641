/*
 * Rescales a view's layout size, padding and margins through the scalers from UIScale.inst(), and
 * keeps deprecated helpers that scale single pixel values. Each view pass marks the view with its
 * own tag before scaling, so calling auto or any single pass again on the same view changes
 * nothing instead of compounding the factor. The passes touch independent values, so their order
 * in auto does not affect the result.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.iUIComponentScale;

/**
 * Autolayout Util.
 *
 */
public class AutoUtils {

    /**
     * Always returns false.
     */
    public static boolean isAdjust() {
        return false;
    }

    /**
     * Each pass checks its own tag, so a view already scaled for padding alone still gets its size
     * and margins scaled here.
     */
    public static void auto(View view) {
        autoSize(view);
        autoPadding(view);
        autoMargin(view);
    }

    public static void autoMargin(View view) {
        // The instanceof test also rejects a view with no layout params, since null is never an
        // instance. Such a view is left untagged, so a later call after params are set will still
        // scale it.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (params != null && view.getTag(R.id.id_tag_autolayout_margin) == null) {

            // The tag goes on before scaling so a repeated call never scales the margins twice;
            // only its being non-null matters.
            view.setTag(R.id.id_tag_autolayout_margin, "Just Identify");

            iUIComponentScale scaler = UIScale.inst().margin();

            // Horizontal margins use scaleX and vertical ones scaleY. The params object is edited
            // in place and not passed back to setLayoutParams.
            params.leftMargin = scaler.scaleX(params.leftMargin);
            params.topMargin = scaler.scaleY(params.topMargin);
            params.rightMargin = scaler.scaleX(params.rightMargin);
            params.bottomMargin = scaler.scaleY(params.bottomMargin);
        }
    }

    public static void autoPadding(View view) {

        // Unlike the size and margin passes, padding is scaled even when the view has no layout
        // params.
        Object o = view.getTag(R.id.id_tag_autolayout_padding);
        if (o != null) {
            return;
        }

        view.setTag(R.id.id_tag_autolayout_padding, "Just Identify");

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        iUIComponentScale paddingScaler = UIScale.inst().padding();

        paddingLeft = paddingScaler.scaleX(paddingLeft);
        paddingTop = paddingScaler.scaleY(paddingTop);
        paddingRight = paddingScaler.scaleX(paddingRight);
        paddingBottom = paddingScaler.scaleY(paddingBottom);

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void autoSize(View view) {

        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params != null && view.getTag(R.id.id_tag_autolayout_size) == null) {

            view.setTag(R.id.id_tag_autolayout_size, "Just Identify");

            // Only positive sizes are scaled. 0, MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass
            // through, so a 100 px width becomes scaleX(100) while MATCH_PARENT stays -1.
            if (params.width > 0) {
                params.width = UIScale.inst().size().scaleX(params.width);
            }

            if (params.height > 0) {
                params.height = UIScale.inst().size().scaleY(params.height);
            }
        }
    }

    /**
     * The deprecated helpers below forward one value to the size or pos scaler: Width names call
     * scaleX and Height names call scaleY, passing -1 when no available length is given. The
     * Bigger variants make the same calls as the plain ones.
     */
    @Deprecated
    public static int getSizePercentWidthPx(int px) {
        return UIScale.inst().size().scaleX(px, -1);
    }

    @Deprecated
    public static int getSizePercentWidthPx(int px, int av_width) {
        return UIScale.inst().size().scaleX(px, av_width);
    }

    @Deprecated
    public static int getSizePercentWidthPx(float px) {
        // The cast truncates the float result, so 12.9 comes back as 12.
        return (int) UIScale.inst().size().scaleX(px, -1.0F);
    }

    @Deprecated
    public static int getSizePercentWidthPx(float px, float av_width) {
        return (int) UIScale.inst().size().scaleX(px, av_width);
    }

    @Deprecated
    public static int getSizePercentWidthPxBigger(int px) {
        return UIScale.inst().size().scaleX(px, -1);
    }

    @Deprecated
    public static int getSizePercentWidthPxBigger(int px, int av_width) {
        return UIScale.inst().size().scaleX(px, av_width);
    }

    @Deprecated
    public static int getSizePercentHeightPxBigger(int px) {
        return UIScale.inst().size().scaleY(px, -1);
    }

    @Deprecated
    public static int getSizePercentHeightPxBigger(int px, int av_height) {
        return UIScale.inst().size().scaleY(px, av_height);
    }

    @Deprecated
    public static int getSizePercentHeightPx(int px) {
        return UIScale.inst().size().scaleY(px, -1);
    }

    @Deprecated
    public static int getSizePercentHeightPx(int px, int av_height) {
        return UIScale.inst().size().scaleY(px, av_height);
    }

    @Deprecated
    public static int getSizePercentHeightPx(float px) {
        return (int) UIScale.inst().size().scaleY(px, -1.0F);
    }

    @Deprecated
    public static int getSizePercentHeightPx(float px, float av_height) {
        return (int) UIScale.inst().size().scaleY(px, av_height);
    }


    @Deprecated
    public static int getPosPercentWidthPx(int px) {
        return UIScale.inst().pos().scaleX(px, -1);
    }

    @Deprecated
    public static int getPosPercentWidthPx(int px, int av_width) {
        return UIScale.inst().pos().scaleX(px, av_width);
    }

    @Deprecated
    public static int getPosPercentWidthPxBigger(int px) {
        return UIScale.inst().pos().scaleX(px, -1);
    }

    @Deprecated
    public static int getPosPercentWidthPxBigger(int px, int av_width) {
        return UIScale.inst().pos().scaleX(px, av_width);
    }

    @Deprecated
    public static int getPosPercentHeightPxBigger(int px) {
        return UIScale.inst().pos().scaleY(px, -1);
    }

    @Deprecated
    public static int getPosPercentHeightPxBigger(int px, int av_height) {
        return UIScale.inst().pos().scaleY(px, av_height);
    }

    @Deprecated
    public static int getPosPercentHeightPx(int px) {
        return UIScale.inst().pos().scaleY(px, -1);
    }

    @Deprecated
    public static int getPosPercentHeightPx(int px, int av_height) {
        return UIScale.inst().pos().scaleY(px, av_height);
    }

    @Deprecated
    public static int getPosPercentHeightPx(float px) {
        return (int) UIScale.inst().pos().scaleY(px, -1.0F);
    }

    @Deprecated
    public static int getPosPercentHeightPx(float px, float av_height) {
        return (int) UIScale.inst().pos().scaleY(px, av_height);
    }
}
