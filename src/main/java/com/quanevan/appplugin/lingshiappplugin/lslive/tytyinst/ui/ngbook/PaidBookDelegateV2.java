package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;

/**
 * The paid-book helper the newer book screens use; its work is PaidBookDelegate's.
 */
public class PaidBookDelegateV2 extends PaidBookDelegate {
    public PaidBookDelegateV2(BaseActivity activity) {
        super(activity);
    }
}
