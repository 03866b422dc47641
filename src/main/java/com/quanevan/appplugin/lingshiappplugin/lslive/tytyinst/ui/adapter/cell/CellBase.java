/*
 * Shared TextView helpers for cells: a null string is shown as empty text, and an int is written
 * as its decimal form.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.widget.TextView;

public class CellBase {


    protected void setText(TextView tv, String text) {
        if (text != null) {
            tv.setText(text);
        } else {
            tv.setText("");
        }
    }

    protected void setText(TextView tv, int num) {
        String text = String.format("%d", num);
        setText(tv, text);
    }
}
