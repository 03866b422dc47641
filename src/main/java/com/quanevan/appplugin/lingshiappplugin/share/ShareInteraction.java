/*
 * Handles calls that arrive on the Flutter channel com.quanevan.plugin.share, choosing a branch by
 * the method name. Share requests arrive as a JSON string, which Gson turns into a ShareArgument
 * before shareAction routes it by platform name. Cache clearing, client checks and policy grant
 * submission go to AndroidShareUtils. The handled branches either reply through
 * MethodChannel.Result with a fixed integer code or pass result on to the helper that replies.
 */
package com.quanevan.appplugin.lingshiappplugin.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.utils.ClipBoardUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ShareInteraction extends BaseInteraction {

    /**
     * The names are compared with equals against call.method, so matching is exact and
     * case-sensitive.
     */
    private final String shareAction_MethodName = "shareAction";
    private final String clearShareCache_MethodName = "clearShareCache";
    private final String submitPolicyGrantResult_MethodName = "submitPolicyGrantResult";
    private final String isClientValid_MethodName="isClientValid";

    public ShareInteraction(Context context) {
        super();
        setContext(context);
        // Only shareAction is passed to addMethodCallName here, yet onMethodCall still matches all
        // four names.
        addMethodCallName(shareAction_MethodName);
    }

    @Override
    public String getChannel() {
        return "com.quanevan.plugin.share";
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            if (submitPolicyGrantResult_MethodName.equals(call.method)) {
                submitPolicyGrantResult(result);
            } else if (shareAction_MethodName.equals(call.method)) {
                Object param= call.arguments();
                if (param instanceof String) {
                    String json=(String)param;
                    // Gson fills a new ShareArgument from the JSON text, and malformed JSON throws
                    // into the catch below.
                    ShareArgument argument = new Gson().fromJson(json, ShareArgument.class);
                    shareAction(argument, result);
                }
            } else if (clearShareCache_MethodName.equals(call.method)) {
                AndroidShareUtils.clearCache(getContext());
                result.success(6);
            } else  if(isClientValid_MethodName.equals(call.method)){
                Object param= call.arguments();
                if(param instanceof String) {
                    String platformName=(String)param;
                    // This method does not reply itself, because the helper receives result and
                    // answers for this platform name.
                    AndroidShareUtils.isClientValid(platformName,result);
                }
            } else {
                result.notImplemented();
            }
        } catch (Exception e) {
            // Any exception, checked or not, is wrapped in RuntimeException and rethrown, so no
            // result.error is sent from here.
            throw new RuntimeException(e);
        }
    }

    /**
     * Replies 1 for a null or empty platformName, for SaveToLocal and for an unknown platform, and
     * 0 after the link is copied. The listed social platforms pass result to
     * AndroidShareUtils.shareObj.
     */
    public  void shareAction(ShareArgument argument, MethodChannel.Result result){
        String platformName=argument.platformName;
        if(TextUtils.isEmpty(platformName)) {
            result.success(1);
            return ;
        }
        // String switch matching is exact, so "wechat" in lower case falls to default and replies
        // 1.
        switch (platformName) {
            case "LinkToClipBoard":
                String linkUrl = argument.getUrl();
                ClipBoardUtils.linkToClipBoard(getContext(), linkUrl);
                result.success(0);
                break;
            case "SaveToLocal":
                Toast.makeText(getContext(), "功能未实现", Toast.LENGTH_SHORT).show();
                result.success(1);
                break;
            case "Wechat":
            case "WechatMoments":
            case "WechatFavorite":
            case "Wework":
            case "QQ":
            case "More":
            case "QZone":
            case "Facebook":
                // Only shareObj answers for these platforms, since it receives result and nothing
                // is sent from this method.
                AndroidShareUtils.shareObj(getContext(), argument, result);
                break;
            default:
                result.success(1);
                break;
        }
    }

    /**
     * Forwards the grant to AndroidShareUtils and replies 3 once that call returns.
     */
    public void submitPolicyGrantResult(MethodChannel.Result result){
        AndroidShareUtils.submitPolicyGrantResult();
        result.success(3);
    }

}
