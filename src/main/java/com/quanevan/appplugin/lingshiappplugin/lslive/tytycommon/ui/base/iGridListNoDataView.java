package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

public interface iGridListNoDataView {
    /**
     * Hides the "no data" view when there is data, shows it otherwise.
     */
    void setHasData(boolean hasData);
}
