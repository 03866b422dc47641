/*
 * Turns IM send results into one onOver(boolean) call that subclasses implement. Failures are
 * logged, and both outcomes are posted through Global.var.messageHandler, so onOver runs on that
 * handler's thread rather than on the thread that reported the result. Two factory methods return
 * no-op instances of this callback and of iAsyncCallListener for callers that ignore the result.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

/**
 * IM发送消息回调.
 */
public abstract class LSTIMCallback implements ISendMesageCallback
{
    /**
     * Receives true after onSuccess and false after onError, once for each reported result.
     */
    public abstract void onOver(boolean isSuccess);

    public static LSTIMCallback createTIMCallback()
    {
        return new LSTIMCallback()
        {
            @Override
            public void onOver(boolean isSuccess)
            {
            }
        };
    }

    public static iAsyncCallListener createIAsyncCallListener()
    {
        return new iAsyncCallListener()
        {
            @Override
            public void onFinish(boolean success)
            {

            }
        };
    }

    @Override
    public void onError(int code, String desc)
    {
        // The error code and description only reach the log; onOver gets just false.
        LSLogUtils.dLive("发送消息失败, code" + code + ", message:" + desc);
        Global.var.messageHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onOver(false);
            }
        });
    }

    @Override
    public void onSuccess(IIMMessage message)
    {
        // The sent message is not passed on; onOver only learns that the send succeeded.
        Global.var.messageHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onOver(true);
            }
        });
    }
}
