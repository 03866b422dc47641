/*
 * Connects a course book to its paid-content purchase and activation flow. startMallAction asks
 * the course service for the book's units, takes the source data of the first lesson of the first
 * unit, builds a purchase URL from its paid book type and hands off to startMallActivity, which
 * opens the mall screen for a result. activeCodeAction submits a code to the activation service
 * and, whatever the outcome, records the attempt through saveLog to the remote log service. A
 * finished mall screen and a successful activation both end by sending message 132 to the global
 * message handler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.utils;

import android.app.Activity;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SourceHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.MallActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.SuperExchangeBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;

public class SmartCourseMallHelper {

    // 启动商城
    public static void startMallAction(BaseActivity activity, ServiceParam serviceParam, String bookId) {
        // The lambda receives either the response or an exception, and every later step runs
        // inside it against the caller's activity.
        DCPService.courseService.getOxfordOfBook(serviceParam, bookId, 0, 0, (response, ex) -> {

            // When the check fails, the method ends here with no further action.
            if (ServiceUtils.checkRequestServiceResponse(activity, response, ex)) {
                // Only the first unit's first lesson is consulted. If either list is empty, or
                // that lesson's source helper is null, the mall is never opened and no message is
                // sent.
                if (response.getUnits().size() > 0 && response.getUnits().get(0).getCourseLessons().size() > 0) {
                    if (response.getUnits().get(0).getCourseLessons().get(0).getSourceHelper() != null) {

                        SourceHelper sourceHelper = response.getUnits().get(0).getCourseLessons().get(0).getSourceHelper();
                        String paidBookType = sourceHelper.getLesson().paidBookType;
                        // The purchase URL depends only on paidBookType and the activity.
                        // contentId and srcCode are read separately and passed along beside it.
                        String url = SuperExchangeBase.getWisdomBuyActiveCodeUrl(paidBookType, activity);
                        String contentId = sourceHelper.getContentId();
                        String rowCode = sourceHelper.getLesson().srcCode;

                        Logger.d("Course Active Code", "url = " + url);
                        startMallActivity(activity, contentId, sourceHelper.getContentType(), paidBookType, url, rowCode);
                    }
                }
            }
        });
    }

    public static void startMallActivity(BaseActivity activity, String contentId, eContentType contentType, String paidBookType, String url, String rawCode) {
        // Both result branches send the same message 132, so the handler is notified whether the
        // purchase went through or was cancelled; only the log line differs.
        MallActivity.startThisForResult(activity, url, "goodsDetail", (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                LSLogUtils.dTag("wisdom", "购买激活码成功 DCP 直播激活 paidBookType = " + paidBookType);
                Global.var.messageHandler.sendMessage(132);
            } else {
                Logger.d("Course Active Code", "取消购买 或 激活码未购买成功");
                Global.var.messageHandler.sendMessage(132);
            }
        });
    }

    public static void activeCodeAction(ServiceParam serviceParam, BaseActivity activity, eContentType contentType, String contentId, String code, String tag) {
        // The exchange is tagged with the paidBook origin.
        DCPService.activeCodeService.exchangeCode(serviceParam, contentType, contentId, code, eActiveOrigin.paidBook, (result, ex) -> {
            // On success the user sees a short toast, message 132 goes to the global handler, and
            // a success record is logged with empty message and remark fields.
            if (ServiceUtils.checkServiceResponse(activity, result, ex, "")) {
                Logger.d("wisdom", "激活成功");
                ToastUtils.toastShort(activity, R.string.message_tst_success);
                Global.var.messageHandler.sendMessage(132);

                saveLog(code, "success", contentId, contentType, tag, "", "");
            } else {
                Logger.d("wisdom", "激活失败");
                // Failure is logged without a toast. With a result, resMsg is its message and
                // remark is code_message: code 4 with message "used" gives "4_used". Without a
                // result, both fields hold String.valueOf(ex), which is "null" when ex is also
                // null.
                saveLog(code, "fail", contentId, contentType, tag,
                        result != null ? result.message : String.valueOf(ex),
                        result != null ? result.code + "_" + result.message : String.valueOf(ex));
            }
        });
    }

    /**
     * Builds a flat string of " ,key=value" pairs, each appended through StringBuilder so a null
     * value prints as "null". It sends that string under the infoCollection topic, keyed by the
     * tag and the purchaseAfter action.
     */
    private static void saveLog(String code, String status, String contentId, eContentType contentType, String tag, String resMsg, String remark) {
        StringBuilder param = new StringBuilder();
        param.append(" ,contentId=").append(contentId)
                .append(" ,contentType=").append(contentType)
                .append(" ,time=").append(DateUtils.getNowString())
                .append(" ,code=").append(code)
                .append(" ,actionType=").append(eActionType.purchaseAfter)
                .append(" ,status=").append(status)
                .append(" ,resMeg=").append(resMsg)
                .append(" ,remark=").append(remark);

        DCPService.aliLogService.logMessage(eLogTopic.infoCollection, tag,
                eActionType.purchaseAfter.toString(), param.toString());
    }


}
