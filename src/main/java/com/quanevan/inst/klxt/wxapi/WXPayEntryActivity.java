/*
 * Receives the payment response that the WeChat OpenSDK delivers to this activity and passes its
 * outcome to the Flutter side. onCreate and onNewIntent both hand the incoming intent to an IWXAPI
 * built with the app id stored in AppPayUtils.appPayReqMap under the wxPay key. The SDK then calls
 * onResp, which maps the error code to a result code, shows a short toast, replies through the
 * MethodChannel.Result held in AppPayUtils.appPayResultCallBackMap and closes the activity.
 */
package com.quanevan.inst.klxt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.app_pay.AppPayUtils;
import com.quanevan.appplugin.lingshiappplugin.app_pay.LSAppPayResult;
import com.quanevan.appplugin.lingshiappplugin.app_pay.ePayType;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodChannel;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private String key = ePayType.wxPay.name();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup expects the wxPay entry to be stored in appPayReqMap before this activity
        // starts, since its app id is read straight away.
        api = WXAPIFactory.createWXAPI(this, AppPayUtils.appPayReqMap.get(ePayType.wxPay.name()).getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent when this activity instance
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        MethodChannel.Result callback = AppPayUtils.appPayResultCallBackMap.get(ePayType.wxPay.name());

        LSAppPayResult payResult = new LSAppPayResult();
        payResult.resultCode = resp.errCode;
        payResult.resultMsg = resp.errStr;

        // Responses of any other type get no reply and no finish(), so the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payResult.resultCode = BaseResp.ErrCode.ERR_OK;
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payResult.resultCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    payResult.resultCode = BaseResp.ErrCode.ERR_COMM;
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                // Any error code other than the three handled above is reported to the caller as
                // 1000.
                default:
                    payResult.resultCode = 1000;
                    Toast.makeText(this, "支付结果未知", Toast.LENGTH_SHORT).show();
                    break;
            }
            // With no stored callback, the outcome is only shown as a toast.
            if (callback != null) {
                callback.success(payResult.resultCode);
            }
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
