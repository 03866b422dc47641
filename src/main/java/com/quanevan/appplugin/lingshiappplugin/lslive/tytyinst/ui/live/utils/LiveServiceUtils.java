/*
 * Wraps DCPService.courseService.setSubStreamOpen, reducing its response to a single boolean
 * delivered to the listener. The call is asynchronous, and the listener is optional.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;

public class LiveServiceUtils {

    /**
     * 设置辅流开关
     * @param classid
     * @param isOpen
     */
    public static void setSubStreamStatus(String classid,final boolean isOpen,final iAsyncCallListener listener) {
        DCPService.courseService.setSubStreamOpen(classid,isOpen, (tytyBaseHttpApi, error) -> {
            if (listener != null) {
                // Success requires no error, a non-null response and isSucess(). Any other
                // combination reports false.
                boolean success = (error == null) && tytyBaseHttpApi != null && tytyBaseHttpApi.isSucess();

                listener.onFinish(success);
            }
        });
    }
}
