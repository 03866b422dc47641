/*
 * Turns the outcome of a service call (a ServiceResponse, an exception, or neither) into a boolean
 * success flag and, depending on flags, a toast. Every checkServiceResponse overload ends in the
 * six-argument version. That version classifies the outcome, sends token and expiry failures to
 * the global message handler instead of showing a toast, and turns exceptions into text through
 * getExceptionMsg. getExceptionMsg lazily fills a static map from class name to message, and
 * addExceptionMsg writes into that map. today and isValidId are small standalone helpers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class ServiceUtils {

    /**
     * Keyed by the exact exception class name, and each value already carries its " code: E<n>"
     * suffix. It stays null until the first exception other than LSHttpException reaches
     * getExceptionMsg.
     */
    private static Map<String, String> sExeMessageMap;


    /**
     * The fifth argument is passed on as showAllMsg, so it switches the success toast, while error
     * toasts are always enabled.
     */
    public static boolean checkServiceResponse(Context context, ServiceResponse response, Exception e,
                                               String successOp, boolean showErrorMsg) {
        return checkServiceResponse(context, response, e, successOp, showErrorMsg, true);
    }

    /**
     * Returns true only when there is no exception and the response is null or reports success.
     * showAllMsg enables the success toast and showErrorMsg enables most error toasts, though
     * internal errors force a toast regardless. An empty successOp falls back to a generic
     * operation label.
     */
    public static boolean checkServiceResponse(Context context, ServiceResponse response, Exception e,
                                               String successOp, boolean showAllMsg, boolean showErrorMsg) {
        if (successOp == null || successOp.isEmpty()) {
            successOp = SkinResourcesUtils.getString(R.string.message_tst_get_data);
        }
        String msg = "";
        boolean result = true;
        int duration = Toast.LENGTH_SHORT;

        // A null response with no exception counts as success, so callers without a response body
        // still get true.
        if (e == null && (response == null || response.isSucess())) {
            result = true;

            // On success with showAllMsg off, the method returns before building any text, so no
            // toast appears.
            if (showAllMsg == false) {
                return result;
            }
            if (ServiceGlobal.common.app.language == eLan.en) { //英文要加空格
                msg = successOp + " " + SkinResourcesUtils.getString(R.string.message_tst_success);
            } else {
                msg = successOp + SkinResourcesUtils.getString(R.string.message_tst_success);
            }
        } else if (response != null) {
            // Offline responses fail silently, with no toast and no handler message.
            if (response.isOfflineMode()) {
                return false;
            }
            // A missing message is handled like an internal error, so the toast never shows empty
            // text. The code uses an S prefix here, where getExceptionMsg uses E; for example,
            // code 500 gives "... code: S500".
            if (response.isServiceInternalError() || response.message == null) {
                result = false;
                msg = SkinResourcesUtils.getString(R.string.message_tst_network_connect_fail_try_it_later)
                        + String.format(" code: S%d", response.code);
                // Overrides the caller's flag, so this failure is always shown whenever a context
                // is available.
                showErrorMsg = true;
                duration = Toast.LENGTH_LONG;
            } else if (response.isInvalidToken()) {
                // Token and expiry failures go to the global message handler with the server
                // message and return without a toast.
                CommonGlobal.sInst.messageHandler.sendMessage(1001, response.message);
                return false;
            } else if (response.isUserExpired()) {
                CommonGlobal.sInst.messageHandler.sendMessage(5104, response.message);
                return false;
            } else {
                result = false;
                msg = response.message;
                duration = Toast.LENGTH_LONG;
            }
        } else if (e != null) {
            result = false;
            // Reached only when the response is null, so the exception is the only source of text.
            msg = getExceptionMsg(e, successOp);
            e.printStackTrace();
            duration = Toast.LENGTH_LONG;
        } else {
            result = false;
            msg = "";
            duration = Toast.LENGTH_LONG;
        }

        // A toast appears only when the flag matching the result is set and a context exists, and
        // it is built on the application context rather than the caller's.
        if (((showAllMsg && result) || (showErrorMsg && !result)) && context != null) {
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        }

        return result;
    }

    /**
     * A lighter check for callers that only care about the invalid-token case. It forwards message
     * 1001 like the full check, but shows no toast and ignores every other error.
     */
    public static boolean CheckInvalidToken(ServiceResponse response) {
        if (response != null && response.isInvalidToken()) {
            CommonGlobal.sInst.messageHandler.sendMessage(1001, response.message);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Success is silent and errors toast.
     */
    public static boolean checkServiceResponse(Context context, ServiceResponse response, Exception e,
                                               String successOp) {
        return checkServiceResponse(context, response, e, successOp, false);
    }

    /**
     * With both flags off, only internal-error responses produce a toast, because that branch
     * forces its flag on.
     */
    public static boolean checkServiceResponse(Context context, ServiceResponse response, Exception e) {
        return checkServiceResponse(context, response, e, "", false, false);
    }

    /**
     * Uses the top activity of the app's stack as the context. With no activity it returns false
     * without inspecting the response, so no handler message is sent either.
     */
    public static boolean checkServiceResponse(ServiceResponse response, Exception e,
                                               String successOp) {
        BaseActivity c = CommonGlobal.sInst.activityStack.topActivity();
        if (c != null) {
            return checkServiceResponse(c, response, e, successOp);
        }
        return false;
    }

    /**
     * Same top-activity fallback, passing both toast flags through.
     */
    public static boolean checkServiceResponse(ServiceResponse response, Exception e,
                                               String successOp, boolean showAllMsg, boolean showErrorMsg) {
        BaseActivity c = CommonGlobal.sInst.activityStack.topActivity();
        if (c != null) {
            return checkServiceResponse(c, response, e, successOp, showAllMsg, showErrorMsg);
        }
        return false;
    }

    /**
     * Preset labels for common operations. Each passes false as showAllMsg, so only failures
     * toast, and the label prefixes the fallback exception text.
     */
    public static boolean checkRequestServiceResponse(Context context, ServiceResponse response, Exception e) {
        return checkServiceResponse(context, response, e, SkinResourcesUtils.getString(R.string.tst_q_qiu), false);
    }

    public static boolean checkDelServiceResponse(Context context, ServiceResponse response, Exception e) {
        return checkServiceResponse(context, response, e, SkinResourcesUtils.getString(R.string.message_tst_delete), false);
    }

    public static boolean checkCreateServiceResponse(Context context, ServiceResponse response, Exception e) {
        return checkServiceResponse(context, response, e, SkinResourcesUtils.getString(R.string.button_c_jian), false);
    }

    public static boolean checkModifyServiceResponse(Context context, ServiceResponse response, Exception e) {
        return checkServiceResponse(context, response, e, SkinResourcesUtils.getString(R.string.button_x_gai), false);
    }

    /**
     * Current date from the device clock in the default time zone, as a four-digit year, month and
     * day joined by hyphens.
     */
    public static String today() {
        Calendar t = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(t.getTime());

        return date;
    }


    /**
     * LSHttpException is checked first and never enters the map; its text is a generic retry
     * message plus its own code, so code 404 gives "... code: E404". Other exceptions are looked
     * up by their exact runtime class name, so a subclass of a mapped type falls through to the
     * default text.
     */
    public static String getExceptionMsg(Exception e, String successOp) {
        if (e instanceof LSHttpException) {
            String msg = e.getMessage();
            msg = SkinResourcesUtils.getString(R.string.message_tst_network_connect_fail_try_it_later)
                    + String.format(" code: E%d", ((LSHttpException) e).code);

            return msg;
        }
        // Built once on first use. The localized strings are read at that moment and reused
        // afterwards. Entries come out like "<text> code: E-1003" for ConnectException.
        if (sExeMessageMap == null) {
            sExeMessageMap = new HashMap<>();
            addExceptionMsg(TimeoutException.class, SkinResourcesUtils.getString(R.string.message_tst_server_busy_try_it_later), -1001);
            addExceptionMsg(HttpRetryException.class, SkinResourcesUtils.getString(R.string.message_tst_server_busy_try_it_later), -1002);
            addExceptionMsg(ConnectException.class, SkinResourcesUtils.getString(R.string.message_tst_server_busy_try_it_later), -1003);
            addExceptionMsg(NoRouteToHostException.class, SkinResourcesUtils.getString(R.string.message_tst_found_not_server_switch_network_restart), -1004);
            addExceptionMsg(UnknownHostException.class, SkinResourcesUtils.getString(R.string.message_tst_found_not_server_switch_network_restart), -1005);
            addExceptionMsg(ProtocolException.class, SkinResourcesUtils.getString(R.string.message_tst_ininvalid_procotol), -1006);
            addExceptionMsg(FileNotFoundException.class, SkinResourcesUtils.getString(R.string.message_tst_file_not_found), -1007);
            addExceptionMsg(JsonSyntaxException.class, SkinResourcesUtils.getString(R.string.message_tst_found_not_server_switch_network_restart), -1008);
        }

        String message = sExeMessageMap.get(e.getClass().getName());
        // Unmapped types give successOp, then the fail text, then the simple class name, so a
        // NullPointerException is named in the message.
        if (message == null) {
            message = successOp + SkinResourcesUtils.getString(R.string.message_tst_fail_sub) + e.getClass().getSimpleName();
        }
        return message;
    }

    /**
     * Writes straight into sExeMessageMap, so calling it before getExceptionMsg has built the map
     * throws NullPointerException. A later call for the same class replaces the earlier entry.
     */
    public static void addExceptionMsg(Class<?> clazz, String msg, int code) {
        sExeMessageMap.put(clazz.getName(), String.format("%s code: E%d", msg, code));
    }

    /**
     * Null, empty and the literal "0" count as no id; anything else passes, including whitespace.
     */
    public static boolean isValidId(String id) {
        if (TextUtils.isEmpty(id) || id.equals("0")) {
            return false;
        } else {
            return true;
        }
    }
}
