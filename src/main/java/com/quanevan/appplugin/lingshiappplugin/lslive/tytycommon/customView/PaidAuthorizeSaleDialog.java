/*
 * A transparent, undimmed full-screen dialog with sale, exchange and close actions. The sale and
 * exchange clicks dismiss the dialog first and then call the matching PaidAuthorizeSaleListener
 * method; close only dismisses. The exchange row is hidden when hindExchangeButton is set, and the
 * button label depends on whether the subject configuration grants sell permission.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.PaidAuthorizeSaleListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class PaidAuthorizeSaleDialog extends CommonDialog {
    private PaidAuthorizeSaleListener listener;
    private boolean hindExchangeButton;

    public PaidAuthorizeSaleDialog(BaseActivity activity, boolean hindExchangeButton, PaidAuthorizeSaleListener listener) {
        super(activity);
        this.hindExchangeButton = hindExchangeButton;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sale_paid_layout);
        UIUtils.dialogFullScreen(this);
        Window window = getWindow();
        // A transparent window background plus a dimAmount of 0 lets the content behind the dialog
        // show through without the usual grey overlay.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0;
        window.setAttributes(lp);
        // The listener is optional; a null listener still lets the click dismiss the dialog.
        findViewById(R.id.tv_sale).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSale();
            }
        });

        findViewById(R.id.ll_exchange).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onExchange();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        ViewGroup exchangeContainer = (ViewGroup) findViewById(R.id.ll_exchange);
        // The row is only hidden, not detached, so its click listener stays registered.
        if (hindExchangeButton) {
            exchangeContainer.setVisibility(View.GONE);
        }
        // With sell permission the label uses description_qsm, otherwise button_tobuy.
        int buttonText = Global.subjectConfig.haveSellPermission() ? R.string.description_qsm : R.string.button_tobuy;
        String content = SkinResourcesUtils.getString(buttonText);
        TextView saleButton = (TextView) findViewById(R.id.tv_button);
        saleButton.setText(content);
    }
}
