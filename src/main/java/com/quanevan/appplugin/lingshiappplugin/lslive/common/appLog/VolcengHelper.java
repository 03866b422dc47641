/*
 * Wraps the AppLog analytics SDK for event tracking. initSdk starts the SDK once per process and
 * builds the name-mapping helper, and initVolcengImp supplies the provider of shared event
 * parameters and the user ID. Until both an app ID and a provider are set, isValid fails and every
 * tracking call returns without sending. Click tracking turns a View into page and view names
 * through setViewParams, while page, task and duration events merge Builder pairs over the
 * provider's base JSON.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.model.MappingAV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolcengHelper {

    private String mLogTag = getClass().getSimpleName();

    /**
     * Stays null or empty until initSdk gets a non-empty ID; it is stored even when the SDK had
     * already been started.
     */
    private String mAppId;

    /**
     * Created only when initSdk starts the SDK itself, so it stays null if initSdk returns early;
     * getMappingAv, getMappingIdName and the page-name lookup check for null.
     */
    private VolcengUtils mLogInfoUtils;
    /**
     * Supplies the base JSON for each event and the unique user ID; without it, isValid is false.
     */
    private iVolcengBase mVolcengImp;

    public final static String suffix = "_scene_";

    /**
     * 设置埋点公共参数提供者
     *
     * @param mVolcengImp 公共参数提供者
     */
    public void initVolcengImp(iVolcengBase mVolcengImp) {
        this.mVolcengImp = mVolcengImp;
    }

    /**
     * init火山引擎SDK
     *
     * @param appId         应用在App Loaer 中的app_id
     * @param channelImPort 渠道
     */
    public void initSdk(Context context, String appId, String channelImPort) {
        this.mAppId = appId;

        if (TextUtils.isEmpty(mAppId)) {
            return;
        } else {
            // Guards against a second init, which also means mLogInfoUtils is not rebuilt by later
            // calls.
            if (AppLog.hasStarted()) { // 如果是 sdk已经初始化 不允许再次初始化
                return;
            }
        }

        // 日志上传地址
        final String appLogUrl = "https://gator.volces.com";

        InitConfig initConfig = new InitConfig(mAppId, channelImPort);
        initConfig.setUriConfig(UriConfig.createByDomain(appLogUrl, null));
        // Automatic tracking is off, so clicks and pages are recorded only through explicit calls
        // such as the ones in this class.
        initConfig.setAutoStart(true);
        initConfig.setAutoTrackEnabled(false);
        initConfig.setLogEnable(true);
        //加密传输
        AppLog.setEncryptAndCompress(true);
        // Encryption and compression are set just above, before init; start is then called after
        // init.
        AppLog.init(context, initConfig);
        AppLog.start();

        mLogInfoUtils = new VolcengUtils(context);

    }

    /**
     * 判断 appId 是否有效并且 公共参数提供者是否已设置
     */
    public boolean isValid() {
        // Checked at the top of every tracking call.
        if (TextUtils.isEmpty(mAppId)) {
            Log.d(mLogTag, "无效 mAppId");
            return false;
        }
        if (mVolcengImp == null) {
            Log.d(mLogTag, "埋点参数实体类  未初始化");
            return false;
        }
        return true;
    }

    /**
     * 配置文件 server 拼接  data 格式
     *
     * @param currentActivity 当前Activity
     * @param viewName        从服务器中 存储的value
     */
    public void trackEvent_LSClick_AcType(Activity currentActivity, String viewName) {
        trackEvent_LSClick_AcType(currentActivity, viewName, null);
    }

    /**
     * 配置文件 server 拼接  data 格式
     *
     * @param currentActivity 当前Activity
     * @param viewName        从服务器中 存储的value
     * @param subPageName     当前子页面名称
     */
    public void trackEvent_LSClick_AcType(Activity currentActivity, String viewName, String subPageName) {
        if (TextUtils.isEmpty(viewName)) {
            return;
        }
        // The TextView is never shown; it carries the name and this activity as context into
        // trackEvent_LSClick. A new view has no ID (View.NO_ID, -1), so setViewParams skips the
        // resource lookups and uses the text as the view name.
        TextView textView = new TextView(currentActivity);
        // The lookup goes through the global instance's volcengLog, not this object; when it
        // yields nothing, the raw viewName is used.
        String tempData = CommonGlobal.sInst.volcengLog.getMappingIdName(currentActivity.getClass().getSimpleName(), viewName);
        if (!TextUtils.isEmpty(tempData)) {
            textView.setText(tempData);
        } else {
            textView.setText(viewName);
        }
        trackEvent_LSClick(textView, subPageName);
    }

    public void trackEvent_LSClick_Content(Activity currentActivity, String viewName) {
        // Unlike the AcType variant, there is no empty check or mapping here; an empty name leaves
        // setViewParams without a view name, so no click event is sent.
        TextView textView = new TextView(currentActivity);
        textView.setText(viewName);
        trackEvent_LSClick(textView);
    }


    /**
     * 设置埋点数据
     *
     * @param v          当前点击View
     * @param eventParam 埋点  jsonObj
     * @return true 设置成功 false 设置失败
     */
    public boolean setViewParams(View v, JSONObject eventParam) {
        // Returns true only when both a page name and a view name were found and written; on
        // false, eventParam may already hold ls_app_viewType, which trackEvent_LSClick then
        // discards.
        if (!isValid()) {
            return false;
        }
        if (v == null) {
            return false;
        }
        try {
            eventParam.put("ls_app_viewType", v.getClass().getSimpleName());

            Context context = v.getContext();
            if (context != null) {
                //activity
                String activityName = "";
                String tempActivityName = "";
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = ((BaseActivity) context);
                    tempActivityName = baseActivity.getClass().getSimpleName();
                } else if (context instanceof Activity) {
                    tempActivityName = context.getClass().getSimpleName();
                } else {
                    // 非 BaseActivity 时取其 baseContext 的类名
                    tempActivityName = ((ContextThemeWrapper) context).getBaseContext().getClass().getSimpleName();
                }
                //根据activity和viewName  查找对应的viewId
                String viewName = "";
                int viewId = v.getId();
                // First choice for the view name is the view's resource entry name, mapped through
                // the config for this page. Views without a positive ID skip it, and a lookup
                // failure is caught so the fallbacks still run.
                if (viewId > 0 && context.getResources() != null) {
                    try {
                        String viewName2 = context.getResources().getResourceEntryName(viewId);
                        if (!TextUtils.isEmpty(viewName2)) {
                            viewName = mLogInfoUtils.getIdName(tempActivityName, viewName2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //根据viewName  查找对应的viewId 兜底
                if (TextUtils.isEmpty(viewName)) {
                    // Fallback when no mapped name exists: a TextView's text (Buttons included, as
                    // subclasses), nothing for list views, or the text a custom view reports
                    // through iVolcengViewInfo.
                    if (v instanceof TextView) {
                        CharSequence chars = ((TextView) v).getText();
                        if (!TextUtils.isEmpty(chars)) {
                            viewName = chars.toString();
                        }
                    } else if (v instanceof AbsListView) {

                    } else {
                        if (v instanceof iVolcengViewInfo) {
                            viewName = ((iVolcengViewInfo) v).getVolcengViewText();
                        }
                    }
                }
                // Last resort is the raw resource entry name, unmapped; e.g. a view with entry
                // "btn_ok" for which the earlier steps found nothing is named "btn_ok".
                if (viewId > 0 && context.getResources() != null && TextUtils.isEmpty(viewName)) {
                    try {
                        String viewName2 = context.getResources().getResourceEntryName(viewId);
                        if (!TextUtils.isEmpty(viewName2)) {
                            viewName = viewName2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activityName = tempActivityName;
                // 映射为配置中的页面名称
                String tempData = mLogInfoUtils != null ? mLogInfoUtils.getAVName(activityName) : "";
                // A configured page name replaces the class name when one exists; with no helper,
                // the lookup yields "" and the class name stays.
                if (!TextUtils.isEmpty(tempData)) {
                    activityName = tempData;
                }
                // For a BaseActivity, getActivityName overrides both the class name and the mapped
                // name; if it returns empty, the check below fails and no event is sent.
                if (context instanceof BaseActivity) {
                    activityName = ((BaseActivity) context).getActivityName();
                }
                if (!TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(viewName)) {
                    eventParam.put("ls_app_affiliated_page", activityName);
                    eventParam.put("ls_app_view_name", viewName);
                    Log.e("埋点", "key_ViewType：" + v.getClass().getSimpleName() + " , " +
                            "key_AffiliatedPage：" + activityName + " , " +
                            "key_viewName：" + viewName);

                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return false;
    }


    /**
     * 将 Builder 中的参数写入 jsonObject
     */
    public static void parseBuilder(JSONObject jsonObject, Builder builder) {
        if (builder != null) {
            try {
                // Each builder pair is written over the base JSON, so a key already present takes
                // the builder's value; a JSONException stops the loop and leaves the remaining
                // pairs out.
                for (Map.Entry<String, String> entry : builder.params.entrySet()) {

                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //获取 Builder 对象 实例
    public static Builder getBuilder() {
        return new Builder();
    }


    /**
     * 上传事件埋点
     *
     * @param eventName 自定义事件名称
     */
    public void trackEvent3(String eventName) {
        if (!isValid()) {
            return;
        }
        // Sends the bare event name, without the provider's base parameters.
        AppLog.onEventV3(eventName);
    }


    /**
     * 上传事件埋点
     *
     * @param eventName  自定义事件名称
     * @param eventParam 自定义事件内容
     */
    public void trackBaseEvent3(String eventName, JSONObject eventParam) {
        if (!isValid()) {
            return;
        }
        // SDK exceptions are caught and printed, so a failed send does not reach the caller.
        try {
            AppLog.onEventV3(eventName, eventParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传事件埋点
     *
     * @param eventName 自定义事件名称
     * @param builder   构建参数
     */
    public void trackEvent3(String eventName, Builder builder) {
        if (!isValid()) {
            return;
        }
        // Base parameters go in first, then the builder pairs over them; trackBaseEvent3 repeats
        // the validity check.
        JSONObject eventParam = mVolcengImp.getBaseJsonObject();
        parseBuilder(eventParam, builder);
        trackBaseEvent3(eventName, eventParam);
    }

    /**
     * 点击行为事件埋点
     *
     * @param v 当前点击view
     */
    public void trackEvent_LSClick(View v) {
        trackEvent_LSClick(v, "");
    }


    /**
     * 点击行为事件埋点
     *
     * @param v              当前点击view
     * @param subPageAdValue 子页面名称 可为空
     */
    public void trackEvent_LSClick(View v, String subPageAdValue) {
        if (!isValid()) {
            return;
        }
        //公共参数
        JSONObject eventParam = mVolcengImp.getBaseJsonObject();
        //设置事件参数
        if (setViewParams(v, eventParam)) {
            // Added only when non-empty; trackEvent_LSClick(View) passes "", so the sub page is
            // left out there.
            if (!StringUtil.isEmpty(subPageAdValue)) {
                try {
                    eventParam.put("ls_app_sub_page_name", subPageAdValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sent only if setViewParams succeeded; otherwise the click is dropped without any
            // log.
            trackBaseEvent3("ls_app_event_click", eventParam);
        }
    }

    /**
     * 页面元素进入埋点
     *
     * @param builder 构建参数
     */
    public void trackEvent_LSPageShow(Builder builder) {
        // The page show, page switch and task card methods differ only in event name; each goes
        // through trackEvent3 with its builder.
        trackEvent3("ls_app_event_page_show", builder);
    }


    /**
     * 子页面切换埋点
     *
     * @param builder 构建参数
     */
    public void trackEvent_LSPageSwitch(Builder builder) {
        trackEvent3("ls_app_event_page_switch", builder);
    }


    /**
     * 点击任务卡片行为事件埋点
     *
     * @param builder 构建参数
     */
    public void trackEvent_LSTask_Click(Builder builder) {
        trackEvent3("ls_app_event_evaluate_task_card", builder);
    }


    /**
     * 开始一个时长事件
     *
     * @param eventName 事件名称
     */
    public void startDurationEvent(String eventName) {
        if (!isValid()) {
            return;
        }
        AppLog.startDurationEvent(eventName);
    }

    /**
     * 暂停计时
     * 若暂停一个不在计时的事件，或2次暂停同一事件，会有错误log生成
     *
     * @param eventName 事件名称
     */
    public void pauseDurationEvent(String eventName) {
        if (!isValid()) {
            return;
        }
        AppLog.pauseDurationEvent(eventName);
    }


    /**
     * 恢复计时
     * 若恢复一个不在计时的事件，会有错误log生成
     *
     * @param eventName 事件名称
     */
    public void resumeDurationEvent(String eventName) {
        if (!isValid()) {
            return;
        }
        AppLog.resumeDurationEvent(eventName);
    }


    /**
     * 结束时长事件的记录
     * 若结束一个不在计时的事件，会有错误log生成
     *
     * @param eventName 事件名称
     */
    public void stopDurationEvent(String eventName, Builder builder) {
        if (!isValid()) {
            return;
        }
        JSONObject eventParam = mVolcengImp.getBaseJsonObject();
        parseBuilder(eventParam, builder);
        // Of the duration calls, only stop carries parameters (base JSON plus builder pairs);
        // start, pause and resume pass just the name.
        AppLog.stopDurationEvent(eventName, eventParam);
    }


    /**
     * 用户登录
     */
    public void loginUserID() {
        if (!isValid()) {
            return;
        }
        // Uses the provider's ID; logoutUserID clears it by passing null.
        AppLog.setUserUniqueID(mVolcengImp.getUserUniqueID());
    }


    /**
     * 用户登出
     */
    public void logoutUserID() {
        if (!isValid()) {
            return;
        }
        AppLog.setUserUniqueID(null);
    }

    /**
     * 通过APP一级页面名称，找到id ，在id对应的value，多语言
     *
     * @param avName 页面名称
     * @return 失败返回 ""
     */
    public String getMappingAv(String avName) {
        if (mLogInfoUtils == null) {
            return "";
        }
        // Returns "" when the helper was never created or the page has no mapping.
        MappingAV mappingAV = mLogInfoUtils.getMappingAv(avName);
        if (mappingAV == null) {
            return "";
        }

        return mappingAV.getAvName();

    }

    /**
     * 通过APP一级页面名称和 某一个按钮的资源id 映射出对应的配置名称
     *
     * @param avName    页面名称
     * @param idDefault 资源id名称
     * @return 失败返回 ""
     */
    public String getMappingIdName(String avName, String idDefault) {
        if (mLogInfoUtils == null) {
            return "";
        }
        return mLogInfoUtils.getIdName(avName, idDefault);
    }

    public static final class Builder {

        /**
         * A HashMap keeps one value per key, so a repeated buildEvent key keeps its last value,
         * and parseBuilder's iteration order is not guaranteed to match insertion order.
         */
        private HashMap<String, String> params = new HashMap<>();

        /**
         * 添加自定义参数
         *
         * @param key   key
         * @param value values
         * @return Builder
         */
        public Builder buildEvent(String key, String value) {
            // Returns this so calls chain, e.g. getBuilder().buildEvent("a", "1").buildEvent("b",
            // "2").
            params.put(key, value);
            return this;
        }

    }
}
