/*
 * A serializable piece of text placed at given x and y values, with a colour and a scale. The
 * colour is stored as a hex string and parsed back to an int when asked for. toString builds a
 * JSON-like string from every declared field by reflection.
 */
package com.quanevan.appplugin.lingshiappplugin.common.view;

import android.graphics.Color;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PositionText implements Serializable {
    public String text;
    /**
     * perX and perY hold the x and y constructor arguments unchanged.
     */
    public double perX;
    public double perY;
    private String color_2;
    public float scale;

    public PositionText(String text, double x, double y, int color, float scale) {
        this.text = text;
        this.perX = x;
        this.perY = y;
        // The ARGB int is always written as eight hex digits, e.g. 0xFFFF0000 becomes
        // "#ffff0000" and 0x0000FF00 becomes "#0000ff00".
        this.color_2 = String.format("#%08x", color);
        this.scale = scale;
    }

    /**
     * Falls back to the skin's gray colour when parsing the stored string throws.
     */
    public int getColorInt() {
        try {
            return Color.parseColor(color_2);
        } catch (Exception e) {
            return SkinResourcesUtils.getColor(R.color.ls_color_gray);
        }
    }

    public String getColor() {
        return color_2;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Reflection picks up every declared field, including private color_2. Each value is
        // quoted text, and a null value gives an empty string, so 0.5 appears as "0.5".
        Field[] fields = this.getClass().getDeclaredFields();
        buf.append("{");
        for (Field field : fields) {
            buf.append("\"");
            buf.append(field.getName());
            buf.append("\":\"");
            try {
                Object value = field.get(this);
                if (value != null) {
                    buf.append(value.toString());
                }
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            }
            buf.append("\",");
        }
        // Removes the comma left after the last field.
        buf.delete(buf.length() - 1, buf.length());
        buf.append("}");
        return buf.toString();
    }

}
