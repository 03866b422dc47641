package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

/**
 * The product an institution has bought.
 */
public enum eCustomerProductType {
    standard,
    qualityAdvanced;

    public boolean isQualityAdvanced() {
        return this == qualityAdvanced;
    }
}
