package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.PaidAuthorizeSaleDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.PaidAuthorizeSaleListener;

public class PaidBookItemClickUtil {

    /**
     * A locked paid book was tapped: offer buying it or redeeming a code.
     */
    public static void onPaidBookItemClick(BaseActivity activity, PaidAuthorizeSaleListener listener) {
        new PaidAuthorizeSaleDialog(activity, false, listener).show();
    }
}
