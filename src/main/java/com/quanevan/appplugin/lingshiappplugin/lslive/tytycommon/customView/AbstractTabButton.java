/*
 * Tab button base exposing a cursor Button and a ColorFiltButton as public fields, with selection
 * status changes ignored by default.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.widget.Button;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabButtonBase;

public abstract class AbstractTabButton extends TabButtonBase {
    public Button cursor;
    public ColorFiltButton button;
    @Override
    protected void selectedStatus(boolean selected) {

    }
}
