/*
 * Shows a dialog that explains the given permissions before the runtime request is made. The
 * constructor builds title and body text with PermissionConstant and wires two buttons. Cancel
 * reports the permissions to the optional listener and finishes the host activity. Confirm
 * requests the permissions with code 1.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.PermissionActivity;

public class PermissionPopupWindow extends Dialog {

    private Activity mContext;
    String title;
    String content;
    String[] permissions;
    private PermissionActivity.PermissionListener sPermissionListener;

    private TextView titleTv;
    private TextView contentTv;

    public PermissionPopupWindow(Activity context, String[] permissions) {
        super(context, R.style.permission_window_style);
        this.mContext = context;
        this.permissions = permissions;
        initPermission();
        initView();
    }

    private void initPermission() {
        title = PermissionConstant.transformText(mContext, permissions);
        content = PermissionConstant.transformContentText(mContext, permissions);
    }

    private void initView() {
        setContentView(R.layout.permission_pop);

        // Neither the back key nor an outside touch closes it, so one of the two buttons must be
        // pressed.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        titleTv = findViewById(R.id.title);
        contentTv = findViewById(R.id.content);

        // When no permission was recognised, only the button text shows.
        String openTitle = mContext.getString(R.string.button_open) + (title != null ? title : "");
        titleTv.setText(openTitle);
        contentTv.setText(content);

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            // The listener is called before dismiss because dismiss clears it. Reversing the order
            // would lose the callback.
            if(sPermissionListener != null) {
                sPermissionListener.onRequestPermissionsResult(permissions);
            }
            dismiss();
            if(!mContext.isFinishing()) {
                mContext.finish();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            dismiss();
            // The grant result reaches the activity's onRequestPermissionsResult with code 1, not
            // the listener.
            mContext.requestPermissions(permissions, 1);
        });
    }

    public void setsPermissionListener(PermissionActivity.PermissionListener listener) {
        this.sPermissionListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(sPermissionListener != null) {
            sPermissionListener = null;
        }
    }
}
