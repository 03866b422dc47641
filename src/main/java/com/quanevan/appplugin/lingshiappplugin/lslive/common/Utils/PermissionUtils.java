/*
 * Wraps the AndPermission request builder to check and request Android runtime permissions for an
 * activity. Each check first asks StandardChecker whether all permissions are held, and answers at
 * once if they are. Otherwise it starts a request whose handling depends on whether AndPermission
 * reports a permission as always denied; in that case a denial can lead to
 * DefaultPermissionSetting's settings dialog. One overload reports a boolean through
 * iAsyncCallListener, and the other reports the denied list, or null for success, through Action.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission.DefaultPermissionSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission.DefaultRationale;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission.PermissionSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.Action;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.AndPermission;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.Permission;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.Request;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.checker.StandardChecker;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.source.AppActivitySource;

import java.util.List;

public class PermissionUtils {

    /**
     * Shared instance; the class keeps no other state, so the methods behave the same through any
     * instance.
     */
    public static PermissionUtils inst = new PermissionUtils();

    public boolean hasPermission(Context context, String... permissions) {
        return new StandardChecker().hasPermission(context, permissions);
    }

    /**
     * Calls setCatchActivityNotfoundException(true) on BaseActivity contexts before building the
     * request; other contexts go to AndPermission.with unchanged.
     */
    public Request buildAndPermission(Context ctx) {

        if (ctx instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) ctx;
            act.setCatchActivityNotfoundException(true);
        }

        return AndPermission.with(ctx);
    }





    /**
     * show is not read. callback::onFinish is evaluated here, so a null callback throws
     * NullPointerException before any check.
     */
    public void checkReadWriteStoragePermissions(final Activity activity,final boolean show, final iAsyncCallListener callback){
        checkPermissions(activity, Permission.getStoragePermission(0), callback::onFinish);
    }

    /**
     * Reports success immediately, without checking or requesting anything.
     */
    public void checkReadWriteStoragePermissions(final Activity activity, final iAsyncCallListener callback){
        callback.onFinish(true);
    }

    public void checkPermissions(final Activity activity, String[] permissions, final iAsyncCallListener callback) {

        // Permissions that are already held are reported synchronously, before checkPermissions
        // returns; every other answer comes from the Action handlers of the started request.
        if (hasPermission(activity, permissions)) {
            if (callback != null) callback.onFinish(true);

            return;
        }


        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {

            PermissionUtils.inst.buildAndPermission(activity)
                    .permission(permissions)
                    .rationale(new DefaultRationale())
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // The denied list is re-checked one entry at a time with
                            // ContextCompat; if every entry turns out to be granted, the request
                            // is treated as a success.
                            boolean denied = false;
                            for (String item : permissions) {

                                int perm = ContextCompat.checkSelfPermission(activity, item);
                                if (perm != PackageManager.PERMISSION_GRANTED)
                                    denied = true;
                            }


                            // For a real denial the settings dialog is shown. Only Cancel reports
                            // false; OK calls nothing here, so after OK this method never invokes
                            // the callback.
                            if (denied) {

                                //跳转设置界面
                                 new DefaultPermissionSetting(activity).showSetting(false, permissions, new DefaultPermissionSetting.IDialogActionListener() {
                                    @Override
                                    public void onClickOK() {

                                    }

                                    @Override
                                    public void onClickCancel() {
                                        if (callback != null) {
                                            callback.onFinish(false);
                                        }
                                    }
                                });

                            } else {

                                if (callback != null) callback.onFinish(true);
                            }
                        }
                    }).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {

                    if (callback != null) callback.onFinish(true);
                }
            }).start();
        } else {
            // Normal path: a denial reports false and a grant reports true, with no settings
            // dialog.
            PermissionUtils.inst.buildAndPermission(activity)
                    .permission(permissions)
                    .rationale(new DefaultRationale())
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {

                            if (callback != null)
                                callback.onFinish(false);
                        }
                    }).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {

                    if (callback != null) callback.onFinish(true);
                }
            }).start();
        }


    }

    /**
     * Callback contract: onAction(null) means every permission is held or was granted, while a
     * non-null list carries the denied permissions.
     */
    public void checkPermissions(final Context activity, String[] permissions,String defPermission, final Action callback) {
        if (hasPermission(activity, permissions)) {
            if (callback != null) callback.onAction(null);
            return;
        }

        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {

            PermissionUtils.inst.buildAndPermission(activity)
                    .permission(permissions)
                    .rationale(new DefaultRationale())
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // Entries equal to defPermission are skipped, and defPermission must
                            // be non-null when the list is non-empty, because equals is called on
                            // it. The first other entry ends the loop through return, so at most
                            // one settings dialog appears, and both of its buttons report the full
                            // denied list. Example: for denied [defPermission, X], the first entry
                            // is skipped, one dialog is shown for X, and both entries are
                            // reported.
                            for (String item : permissions) {
                                if(defPermission.equals(item))continue;

                                if(activity instanceof Activity){
                                    //跳转设置界面
                                    new DefaultPermissionSetting((Activity) activity).showSetting(false, permissions, new DefaultPermissionSetting.IDialogActionListener() {
                                        @Override
                                        public void onClickOK() {

                                            if (callback != null)
                                                callback.onAction(permissions);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            if (callback != null)
                                                callback.onAction(permissions);
                                        }
                                    });
                                }else{
                                    if(callback!=null)callback.onAction(permissions);
                                }

                                return;
                            }

                            // Reached when every denied entry equals defPermission or the list is
                            // empty; the list is still reported as denied.
                            if(callback!=null)callback.onAction(permissions);
                        }
                    }).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    if(callback!=null)callback.onAction(null);
                }
            }).start();
        } else {
            PermissionUtils.inst.buildAndPermission(activity)
                    .permission(permissions)
                    .rationale(new DefaultRationale())
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            if (callback != null) {
                                callback.onAction(permissions);
                            }
                        }
                    }).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    if(callback!=null)callback.onAction(null);
                }
            }).start();
        }
    }

    /**
     * Hands requestCode to PermissionSetting.execute on a source wrapping the activity; no
     * permission check happens first.
     */
    public void showSetting(BaseActivity activity, int requestCode) {
        new PermissionSetting(new AppActivitySource(activity)).execute(requestCode);
    }

}
