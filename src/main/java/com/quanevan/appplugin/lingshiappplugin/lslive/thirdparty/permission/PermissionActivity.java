package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.popwindow.PermissionPopupWindow;

/**
 * An invisible activity that explains the permissions (PermissionPopupWindow), asks the system
 * for them and reports back to the listener of the request that started it.
 */
public class PermissionActivity extends Activity {
    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";

    public interface PermissionListener {
        void onRequestPermissionsResult(String[] permissions);
    }

    private static PermissionListener sPermissionListener;

    public static void requestPermission(Context context, String[] permissions, PermissionListener listener) {
        sPermissionListener = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || sPermissionListener == null) {
            finish();
            return;
        }
        PermissionPopupWindow popupWindow = new PermissionPopupWindow(this, permissions);
        // cancel: the popup reports and finishes this activity
        popupWindow.setsPermissionListener(this::notifyResult);
        popupWindow.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        notifyResult(permissions);
        finish();
    }

    private void notifyResult(String[] permissions) {
        PermissionListener listener = sPermissionListener;
        sPermissionListener = null;
        if (listener != null) {
            listener.onRequestPermissionsResult(permissions);
        }
    }

    @Override
    protected void onDestroy() {
        // leaving without an answer counts as refused
        notifyResult(getIntent().getStringArrayExtra(KEY_PERMISSIONS));
        super.onDestroy();
    }
}
