/*
 * Turns the outcome of a service call, a ServiceResponse and/or an exception, into a pass/fail
 * boolean plus an optional toast on a BaseView. Invalid-token and user-expired codes are posted to
 * the global message handler instead of being toasted. Every overload and check*ServiceResponse
 * wrapper funnels into the six-argument checkServiceResponse, differing only in tag and toast
 * flags. Exceptions become text through getExceptionMsg, which uses a lazily built static map
 * keyed by class name. today and isValidId are standalone helpers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ServiceMVPUtils {

    public static boolean checkServiceResponse(BaseView baseView, ServiceResponse response, Exception ex, String tag, boolean successToast, boolean failToast) {

        // An empty or null tag falls back to the generic get-data text, so every message has a
        // prefix.
        if (tag == null || tag.isEmpty()) {
            tag = SkinResourcesUtils.getString(R.string.message_tst_get_data);
        }

        String msg = null;
        boolean ret = false;
        int toastPriority = 0;
        // A null response with no exception also counts as success.
        if (ex == null && (response == null || response.isSucess())) {
            ret = true;
            if (!successToast) return true;
            // Non-English languages join tag and text with no space; English inserts one.
            if (ServiceGlobal.common.app.language != eLan.en) {
                msg = tag + SkinResourcesUtils.getString(R.string.message_tst_success);
            } else {
                msg = tag + " " + SkinResourcesUtils.getString(R.string.message_tst_success);
            }
        } else if (response != null) {

            // Offline mode fails silently, before any toast flag is looked at.
            if (response.isOfflineMode())
                return false;

            // This path forces failToast on even if the caller passed false, and appends the code
            // with an S prefix, e.g. code -1 gives " code: S-1".
            if (response.isServiceInternalError() || response.message == null) {
                msg = SkinResourcesUtils.getString(R.string.message_tst_network_connect_fail_try_it_later);
                msg += String.format(" code: S%d", response.code);
                ret = false;
                failToast = true;
                toastPriority =1;
            } else if (response.isInvalidToken()) {
                // 1001: invalid token event
                CommonGlobal.sInst.messageHandler.sendMessage(1001, response.message);
                // Token and expiry events return before the toast step, so the user sees no toast
                // from here.
                return false;
            } else if (response.isUserExpired()) {
                // 5104: user expired event
                CommonGlobal.sInst.messageHandler.sendMessage(5104, response.message);
                return false;
            } else {
                msg = response.message;
                toastPriority = 1;
                ret = false;

            }
        } else {
            // Reached only with a null response and a non-null exception, because the first branch
            // failed.
            if (ex != null) {
                msg = getExceptionMsg(ex, tag);
                ex.printStackTrace();
            }
            toastPriority =1 ;
            ret = false;
        }

        // A toast is shown only when the outcome matches an enabled flag. For example, failure
        // with failToast false returns here.
        if (!((successToast && ret) || (failToast && !ret))) return ret;

        if (baseView == null) return ret;

        // Priority 0 (success path) gives a short toast; priority 1 (every failure path) gives a
        // long one.
        if (toastPriority == 0)
            baseView.showShortToast(msg);
        else if (toastPriority == 1)
            baseView.showLongToast(msg);

        return ret;
    }

    //return isInvalid
    public static boolean CheckInvalidToken(ServiceResponse response) {
        // A null response counts as valid; an invalid token posts event 1001 with the server
        // message and reports true.
        if (response != null && response.isInvalidToken()) {
            CommonGlobal.sInst.messageHandler.sendMessage(1001, response.message);
            return true;
        }
        return false;
    }

    /**
     * failToast defaults to true here, so the tag-based wrappers below toast on failure only.
     */
    public static boolean checkServiceResponse(BaseView baseView, ServiceResponse response, Exception ex, String tag, boolean successToast) {
        return checkServiceResponse(baseView, response, ex, tag, successToast, true);
    }

    public static boolean checkServiceResponse(BaseView baseView, ServiceResponse response, Exception ex) {

        // No toasts at all; the empty tag is replaced by the default inside the main method.
        return checkServiceResponse(baseView, response, ex, "", false, false);
    }

    public static boolean checkServiceResponse(BaseView baseView, ServiceResponse response, Exception ex, String tag) {
        return checkServiceResponse(baseView, response, ex, tag, false);
    }

    public static boolean checkRequestServiceResponse(BaseView baseView, ServiceResponse response, Exception ex) {
        // Each wrapper passes a localized action word as the tag, so failure text names the
        // action.
        return checkServiceResponse(baseView, response, ex, SkinResourcesUtils.getString(R.string.tst_q_qiu), false);

    }

    public static boolean checkDelServiceResponse(BaseView baseView, ServiceResponse response, Exception ex) {
        return checkServiceResponse(baseView, response, ex, SkinResourcesUtils.getString(R.string.message_tst_delete), false);
    }

    public static boolean checkCreateServiceResponse(BaseView baseView, ServiceResponse response, Exception ex) {
        return checkServiceResponse(baseView, response, ex, SkinResourcesUtils.getString(R.string.button_c_jian), false);
    }

    public static boolean checkModifyServiceResponse(BaseView baseView, ServiceResponse response, Exception ex) {
        return checkServiceResponse(baseView, response, ex, SkinResourcesUtils.getString(R.string.button_x_gai), false);
    }

    public static String today() {
        Calendar calendar = Calendar.getInstance();
        // Formats with the device's default locale and time zone.
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return dateString;
    }

    /**
     * Maps exception class name to a fully formatted message. It is filled once, so the texts stay
     * in the language active at first use.
     */
    private static Map<String, String> sExeMessageMap;

    public static String getExceptionMsg(Exception ex, String tag) {

        // HTTP exceptions skip the map and the tag and report their own code with an E prefix.
        if (ex instanceof LSHttpException) {
            String exmsg = ex.getMessage();
            String msg = SkinResourcesUtils.getString(R.string.message_tst_network_connect_fail_try_it_later);
            msg += String.format(" code: E%d", ((LSHttpException) ex).code);
            return msg;
        }

        if (sExeMessageMap == null) {
            sExeMessageMap = new HashMap<>();
            addExceptionMsg(java.util.concurrent.TimeoutException.class, SkinResourcesUtils.getString(R.string.message_tst_server_busy_try_it_later), -1001);
            addExceptionMsg(java.net.HttpRetryException.class, SkinResourcesUtils.getString(R.string.message_tst_server_busy_try_it_later), -1002);
            addExceptionMsg(java.net.ConnectException.class, SkinResourcesUtils.getString(R.string.message_tst_server_busy_try_it_later), -1003);
            addExceptionMsg(java.net.NoRouteToHostException.class, SkinResourcesUtils.getString(R.string.message_tst_found_not_server_switch_network_restart), -1004);
            addExceptionMsg(java.net.UnknownHostException.class, SkinResourcesUtils.getString(R.string.message_tst_found_not_server_switch_network_restart), -1005);
            addExceptionMsg(java.net.ProtocolException.class, SkinResourcesUtils.getString(R.string.message_tst_ininvalid_procotol), -1006);
            addExceptionMsg(java.io.FileNotFoundException.class, SkinResourcesUtils.getString(R.string.message_tst_file_not_found), -1007);
            addExceptionMsg(com.google.gson.JsonSyntaxException.class, SkinResourcesUtils.getString(R.string.message_tst_found_not_server_switch_network_restart), -1008);
        }

        // Lookup is by exact class name, so a subclass of a mapped exception does not match and
        // falls to the default text.
        String msg = sExeMessageMap.get(ex.getClass().getName());
        if (msg == null) {
            // Fallback text is tag, then the fail suffix, then the exception's simple class name.
            msg = tag;
            msg += SkinResourcesUtils.getString(R.string.message_tst_fail_sub);
            msg += ex.getClass().getSimpleName();
        }

        return msg;
    }

    public static void addExceptionMsg(Class<?> clazz, String msg, int code) {
        // Requires sExeMessageMap to exist already. Stores, e.g. for ConnectException, the busy
        // text followed by " code: E-1003".
        sExeMessageMap.put(clazz.getName(), String.format("%s code: E%d", msg, code));
    }


    public static boolean isValidId(String id) {
        // Rejects null, empty and "0".
        return !TextUtils.isEmpty(id) && !id.equals("0");
    }
}
