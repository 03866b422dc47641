/*
 * Extends TextView with a mode, Narmol or UnderLine, plus an underline color, height and padding.
 * These come from TextViewWithLineStyle attributes or are replaced all at once by a Config. In
 * UnderLine mode the view shows the config's background resource, and in Narmol mode the
 * background is cleared. A Paint is kept in the underline color and updated whenever that color
 * changes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class TextViewWithLine extends TextView {

    public enum eMode {
        Narmol,
        UnderLine,
    }
    /**
     * Maps the XML Mode integer to an enum value; keys 0 and 1 are inserted in order, so their
     * positions equal their keys.
     */
    private static SparseArray<eMode> sArray = new SparseArray<>();

    static {
        sArray.put(0, eMode.Narmol);
        sArray.put(1, eMode.UnderLine);
    }

    private eMode mode;
    private int underLineColor;
    private float underLineHight;
    private float underLinePadding = 0.0f;
    private Paint paint;

    /**
     * Neither field is ever assigned, so both stay 0 and act as 0 defaults for the height and
     * padding attributes below.
     */
    private float defUnderLineColor;
    private float defUnderLinePadding;

    public static int parse(eMode mode) {
        // Returns the position of the value, or -1 if the mode is not stored.
        return sArray.indexOfValue(mode);
    }

    public static eMode parse(int mode) {
        // valueAt looks up by position, which matches the key only because keys 0 and 1 are stored
        // in order.
        return sArray.valueAt(mode);
    }

    public TextViewWithLine(Context context) {
        this(context, null);
    }

    public TextViewWithLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithLineStyle);

        underLineColor = array.getColor(R.styleable.TextViewWithLineStyle_UnderLineColor, this.getResources().getColor(R.color.ls_live_statistics_share_four));

        underLineHight = array.getDimension(R.styleable.TextViewWithLineStyle_UnderLineHight, defUnderLineColor);

        underLinePadding = array.getDimension(R.styleable.TextViewWithLineStyle_UnderLinePadding, defUnderLinePadding);

        // An absent Mode attribute defaults to 1, which maps to UnderLine.
        mode = parse(array.getInt(R.styleable.TextViewWithLineStyle_Mode, 1));

        // Sets padding to 20 scaled units left and right and 15 top and bottom, replacing any XML
        // padding.
        setPadding(Global.var.scale.padding().scaleX(20),Global.var.scale.padding().scaleX(15),
                Global.var.scale.padding().scaleX(20),Global.var.scale.padding().scaleX(15));

        array.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(underLineColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private Config config;

    /**
     * Copies every field of the config, including its mode, and keeps the config for later setMode
     * calls.
     */
    public void setConfig(Config config){
        this.config = config;
        this.underLinePadding = config.underLinePadding;
        this.underLineHight = config.underLineHight;
        this.underLineColor = config.underLineColor;
        paint.setColor(underLineColor);
        mode = config.mode;
        if (mode == eMode.UnderLine) {
            setBackgroundResource(config.backgroundResourceId);
        } else {
            // Resource id 0 removes the background.
            setBackgroundResource(0);
        }

    }

    public static class Config{
        public eMode mode;
        public int underLineColor;
        public float underLineHight;
        public float underLinePadding = 0.0f;
        public int backgroundResourceId;
    }

    public eMode getMode() {
        return mode;
    }

    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        paint.setColor(underLineColor);
    }

    public void setUnderLineHight(float underLineHight) {
        this.underLineHight = underLineHight;
    }

    public float getUnderLinePadding() {
        return underLinePadding;
    }

    public void setUnderLinePadding(float underLinePadding) {
        this.underLinePadding = underLinePadding;
    }

    public void setMode(eMode mode) {
        this.mode = mode;
        // Requires an earlier setConfig call: config is null until then, and its background id is
        // read here.
        if (mode == eMode.UnderLine) {
            setBackgroundResource(config.backgroundResourceId);
        } else {
            setBackgroundResource(0);
        }
    }
}
