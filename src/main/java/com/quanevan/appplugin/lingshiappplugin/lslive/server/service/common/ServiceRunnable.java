/*
 * Builds one HTTP API call and runs it on a worker thread. The constructors take the base URL,
 * controller path and flags, and fill a header list from the global config. The add* methods then
 * add query parameters, multipart body parts or more headers. run() checks online mode, can replay
 * a local cache first, and executes the request through the RequestExcutor. It parses the JSON
 * into RESPONSE_TYPE and retries "in process" replies. Results reach the listener through the
 * Handler, so setHandler, setRequestExcutor and setListener must all be called before run; the
 * executor's notify-finish flag keeps the listener from being called again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eDeviceCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.DumyTimeTracker;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.DumyTimeTrackerGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTracker;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart.MultiHttpPart;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinObjectUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRunnable<RESPONSE_TYPE extends ServiceResponse> implements Runnable {

    static final String TAG = "ServiceRunnable";
    private Handler mHandler = null;
    /**
     * Raw request text passed to the executor with the URL; when it is empty, run() logs only the
     * URL.
     */
    private String mRequest = "";

    /**
     * Shared creator used when none is set; setTimeTrackerCreator(null) falls back to it, so the
     * tracker calls in run never hit null.
     */
    private static DumyTimeTrackerGroup sDumyTimeTrackerGroup = new DumyTimeTrackerGroup();

    private Class<RESPONSE_TYPE> respClass;
    private onServiceListener<RESPONSE_TYPE> mListener;
    private HttpRequest.RequestExcutor mRequestExcutor;
    private UrlAssembler mUrlAssembler;
    /**
     * Always non-null, so the executor receives a body object even when no part was added.
     */
    private MultiHttpPart mMultipartEntity = new MultiHttpPart();

    protected ArrayList<LSHeader> mHeaders = null;

    /**
     * Keeps a copy of the string and file parts by key; bytes parts are not recorded here.
     */
    protected Map<String,String> mEntityValue = new HashMap<>();

    // 如果在回调中出错，是否记记录日志
    private boolean mLogLogicError = true;

    // 是否需要在请求头中添加 InstId 以及 IG 字段；
    private boolean mNeedInstCode = true;
    private boolean mNeedInstGroup = true;

    /**
     * Set when the network call begins and reset to 0 when run() ends, on every path.
     */
    private long mCallStartTime = 0;

    /**
     * When true, successful responses also go through logRecord. setRequestExcutor overwrites it
     * with the executor's own setting, so call setLogSuccess afterwards to override that.
     */
    public boolean mLogSuccess = false;

    /**
     * When true, the raw response text is copied into the parsed object's json field.
     */
    public boolean mOriginalAllJson = false;

    private iTimeTrackerCreator mTimeTrackerCreator = sDumyTimeTrackerGroup;

    public void setTimeTrackerCreator(iTimeTrackerCreator creator) {
        if (creator == null) {
            mTimeTrackerCreator = sDumyTimeTrackerGroup;
            return;
        }

        mTimeTrackerCreator = creator;
    }

    public void setRequest(String mRequest) {
        this.mRequest = mRequest;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Copies the executor's success-logging setting before storing it, replacing any earlier
     * setLogSuccess value.
     */
    public void setRequestExcutor(HttpRequest.RequestExcutor mRequestExcutor) {
        if (mRequestExcutor != null) {
            mLogSuccess = mRequestExcutor.getLogSuccess();
        }
        this.mRequestExcutor = mRequestExcutor;
    }

    public void setListener(onServiceListener<RESPONSE_TYPE> mListener) {
        this.mListener = mListener;
    }

    /**
     * Replaced with a real tracker at the start of each run. It is finished inside whichever
     * notify runnable the Handler runs.
     */
    private iTimeTracker mWholeTimeTracker = new DumyTimeTracker();

    /**
     * Created lazily in run only when the executor has local caching enabled; it stays null
     * otherwise.
     */
    private CacheHandler mCacheHandler;

    /**
     * No controller segment, and the inst-code, inst-group and device-category headers keep their
     * defaults of true.
     */
    public ServiceRunnable(String baseUrl, Class<RESPONSE_TYPE> clazz) {
        respClass = clazz;
        mUrlAssembler = new UrlAssembler(baseUrl);
        initHeader();
    }

    public ServiceRunnable(String baseUrl, String controller, Class<RESPONSE_TYPE> clazz) {
        this(baseUrl, controller, clazz, true, true);
    }

    public ServiceRunnable(String baseUrl, String controller, Class<RESPONSE_TYPE> clazz, boolean mNeedInstCode) {
        this(baseUrl, controller, clazz, mNeedInstCode, true);
    }

    /**
     * Instance initializers run before any constructor body, so this false default is in place
     * before the six-argument constructor sets it and calls initHeader.
     */
    private boolean isSSEService = false;
    public ServiceRunnable(String baseUrl, String controller, boolean isSSEService, Class<RESPONSE_TYPE> clazz) {
        this(baseUrl, controller, clazz, true, true, isSSEService);
    }

    /**
     * Only the eDeviceCategory constructor can clear this, and it does so before initHeader reads
     * it.
     */
    private boolean isNeedDeviceCategory = true;
    public ServiceRunnable(String baseUrl, String controller, eDeviceCategory enumDeviceCategory, Class<RESPONSE_TYPE> clazz) {
        this(baseUrl, controller, clazz, true, true, enumDeviceCategory);
    }

    public ServiceRunnable(String baseUrl, String controller, Class<RESPONSE_TYPE> clazz, boolean isInstCode, boolean isInstGroup) {
        respClass = clazz;
        mUrlAssembler = new UrlAssembler(baseUrl);
        mUrlAssembler.addServicePathSegment(controller);
        mNeedInstCode = isInstCode;
        mNeedInstGroup = isInstGroup;
        initHeader();
    }

    public ServiceRunnable(String baseUrl, String controller, Class<RESPONSE_TYPE> clazz, boolean isInstCode, boolean isInstGroup, boolean isSSEService) {
        respClass = clazz;
        mUrlAssembler = new UrlAssembler(baseUrl);
        mUrlAssembler.addServicePathSegment(controller);
        mNeedInstCode = isInstCode;
        mNeedInstGroup = isInstGroup;
        this.isSSEService = isSSEService;
        initHeader();
    }

    public ServiceRunnable(String baseUrl, String controller, Class<RESPONSE_TYPE> clazz, boolean isInstCode, boolean isInstGroup, eDeviceCategory enumDeviceCategory) {
        respClass = clazz;
        mUrlAssembler = new UrlAssembler(baseUrl);
        mUrlAssembler.addServicePathSegment(controller);
        mNeedInstCode = isInstCode;
        mNeedInstGroup = isInstGroup;

        // Only NO_NEED_DEVICE_CATEGORY drops the header; any other value, including null, keeps
        // it.
        if(eDeviceCategory.NO_NEED_DEVICE_CATEGORY == enumDeviceCategory)
        {
            isNeedDeviceCategory = false;
        }

        initHeader();
    }

    /**
     * Reads the global config once, when the object is built, so later token or server changes
     * reach this request only through resetHeader. addHeader appends, so the same name can occur
     * twice.
     */
    private void initHeader() {
        mHeaders = new ArrayList<>();
        addHeader("DeviceType", "0");
        addHeader("AppType", ServiceGlobal.common.app.appType);
        addHeader("industryType", ServiceGlobal.common.app.getIndustryType().toString());
        addHeader("DeviceUniqueId", ServiceGlobal.common.app.deviceId);

        // InstId and IG are sent only when the global value is non-null and the constructor flag
        // allowed it.
        if (ServiceGlobal.common.config.institutionCode != null && mNeedInstCode) {
            addHeader("InstId", ServiceGlobal.common.config.institutionCode);
        }
        if (ServiceGlobal.common.app.appInstGroup != null && mNeedInstGroup) {
            addHeader("IG", ServiceGlobal.common.app.appInstGroup);
        }

        if(!TextUtils.isEmpty(ServiceGlobal.common.config.serverIdUser))
        {
            addHeader("serverId", ServiceGlobal.common.config.serverIdUser);
        }

        addHeader("uc", ServiceGlobal.common.app.umeng_channel);
        addHeader("AppVersion", ServiceGlobal.common.app.TYTY_AppVersion);

        addHeader("FromAppName", "APP");

        if (!TextUtils.isEmpty(ServiceGlobal.common.config.userName)) {
            addHeader("username", ServiceGlobal.common.config.userName);
        }

        addHeader("lan", ServiceGlobal.common.app.language);

        // Bumping the shared counter keeps ids apart for two requests built in the same
        // millisecond; for example user 42, institution "A", time T and tag 5 give "42_A_T_5".
        ServiceGlobal.common.app.apiTag++;
        // uid + inst_code + 时间戳 + apiTag
        String requestuniqueid = ServiceGlobal.common.config.userId + "_" + ServiceGlobal.common.config.institutionCode
                + "_" + System.currentTimeMillis() + "_" + ServiceGlobal.common.app.apiTag;
        addHeader("Requestuniqueid", requestuniqueid);

        String timezone = getTimezone();
        addHeader("timeZone", timezone);

        // Event-stream Accept header only for the SSE constructor.
        if (isSSEService) {
            addHeader("Accept", "text/event-stream");
        }

        if(isNeedDeviceCategory) {
            addHeader("deviceCategory", ServiceGlobal.common.app.mDeviceCategory);
        }

         // Adds the "token" header only when a token is present.
         addToken();
    }

    /**
     * Produces a whole-hour label from the default time zone, adding the DST offset only while DST
     * is in effect now. Each part is divided separately with truncation, so minutes are dropped:
     * +5:30 (19800000 ms) gives "GMT+05" and -3:30 gives "GMT-03".
     */
    private String getTimezone()
    {
        int dstBias = 0;
        boolean hasDaylightSaving = ServiceGlobal.common.mDefaultTimeZone.inDaylightTime(new Date());
        if(hasDaylightSaving)
        {
            dstBias = ServiceGlobal.common.mDefaultTimeZone.getDSTSavings();
        }

        int utcBiasMiliseconds = ServiceGlobal.common.mDefaultTimeZone.getRawOffset();
        int hour = dstBias / 3600000 + utcBiasMiliseconds / 3600000;
        String timezone = "";
        // Pads the hour to two digits with an explicit sign: 0 becomes "GMT+00", 9 becomes
        // "GMT+09", -5 becomes "GMT-05" and -11 becomes "GMT-11".
        if(hour >= 0  && hour < 10)
        {
            timezone = "GMT+0" + hour;
        }
        else if(hour >= 10)
        {
            timezone = "GMT+" + hour;
        }
        else
        {
            if(hour > -10)
            {
                timezone = "GMT-0" + Math.abs(hour);
            }
            else
            {
                timezone = "GMT-" + Math.abs(hour);
            }
        }

        LSLogUtils.d("timeZone addHeader timeZone Name: " + timezone);

        return timezone;
    }


    public void addServicePathSegment(String pathSegment) {
        mUrlAssembler.addServicePathSegment(pathSegment);
    }

    /**
     * When isComplexFont is set, a non-null value goes through SkinObjectUtils.getSimplifiedString
     * first; run applies getComplexFontString to the response.
     */
    public void addParam(String key, String value) {
        if (value != null && ServiceGlobal.common.app.isComplexFont) {
            value = SkinObjectUtils.getSimplifiedString(value);
        }

        mUrlAssembler.addParam(key, value);
    }

    /**
     * Integer values skip the font conversion.
     */
    public void addParam(String key, int value) {
        mUrlAssembler.addParam(key, value);
    }

    /**
     * The converted value goes both into the multipart body and into mEntityValue, so the two
     * copies match.
     */
    public void addStringPart(String key, String value) throws UnsupportedEncodingException {
        if (value != null && ServiceGlobal.common.app.isComplexFont) {
            value = SkinObjectUtils.getSimplifiedString(value);
        }

        mMultipartEntity.addStringPart(key, value);

        mEntityValue.put(key,value);
    }

    /**
     * Sends the global token as a body part named "Token", separate from the header. An encoding
     * failure is only printed.
     */
    public void addTokenPart() {
        try {
            this.addStringPart("Token", ServiceGlobal.common.config.token);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void addFilePart(String key, String filePath) {
        mMultipartEntity.addFilePart(key, filePath);

        mEntityValue.put(key,filePath);
    }

    /**
     * Goes only into the multipart body, not into mEntityValue.
     */
    public void addBytesPart(String key, byte[] bytes, String fileName) {
        mMultipartEntity.addBytesPart(key, fileName, bytes);
    }


    // 同步执行请求
    public String RunWithException() throws LSHttpException, IOException {
        // Runs synchronously and skips the online check, cache replay, parsing and listener. If
        // Excute throws, the cache listening is not ended.
        String response = mRequestExcutor.Excute(mUrlAssembler, mRequest, getHeaders(), mMultipartEntity);
        if (mCacheHandler != null) {
            mCacheHandler.endCacheListening();
        }
        return response;
    }

    @Override
    public void run() {
        // The labeled block lets the offline, retry and interrupt exits jump out while still
        // reaching the mCallStartTime reset below.
        onLogic:
        {
            String response = null;

            try {
                String mUrl = mUrlAssembler.getUrl();
                StringBuilder stringBuilder = new StringBuilder(String.format("request: url: %s", mUrl));
                if (!TextUtils.isEmpty(mRequest)) {
                    stringBuilder.append("\nrequest: ").append(mRequest);
                }
                LSLogUtils.d(stringBuilder);

                mWholeTimeTracker = mTimeTrackerCreator.newTracker(mUrl + "_whole");
                mWholeTimeTracker.start();

                // When offline, the listener gets a -9999 response from notifyOffline and no
                // request is sent.
                if (!CommonGlobal.sInst.isOnlineMode()) {
                    notifyOffline();
                    break onLogic;
                }

                Log.i(TAG, String.format("start call Api : %s ", mUrl));
                // Logs only whether a token exists, masking its value.
                Log.i(TAG, "--Token--" + (TextUtils.isEmpty(ServiceGlobal.common.config.token) ? "" : "***"));

                this.mCallStartTime = new Date().getTime();

                iTimeTracker tt = mTimeTrackerCreator.newTracker(mUrl);
                tt.start();

                // 有本地缓存时，先用缓存数据回调
                if (mRequestExcutor.isEnableLocalCache()) {
                    if (mCacheHandler == null) {
                        mCacheHandler = new CacheHandler();
                    }
                    if (mCacheHandler.isExistCache(mUrlAssembler)) {
                        mCacheHandler.detectionCacheRequest(mUrlAssembler,
                                new CacheHandler.DetectionRequestCallback() {
                                    @Override
                                    public void onDetectionRequestCallback(String cacheResponse) {
                                        if (!TextUtils.isEmpty(cacheResponse)) {
                                            RESPONSE_TYPE response = JsonUtils.jsonToObj(cacheResponse, respClass);
                                            notifySuccess(response);
                                        } else {
                                            notifyError(null, new Exception("NO Cache"));
                                        }
                                    }
                                });
                    }
                }
                // Network call; any exception from here down goes to the catch blocks below.
                response = RunWithException();
                tt.finish();

                iTimeTracker jjt = mTimeTrackerCreator.newTracker(mUrl + "jsonwaiter");
                jjt.start();

                long usedTime = new Date().getTime() - this.mCallStartTime;
                LSLogUtils.d(new StringBuilder(String.format("Api : %s\ntime %.3f s ", mUrl, usedTime/1000.0)).append("\nresponse: \n").append(response));

                mRequestExcutor.shouldLogTime(usedTime);

                // Converted before parsing and before saving, so the cache holds the converted
                // text.
                if (ServiceGlobal.common.app.isComplexFont) {
                    response = SkinObjectUtils.getComplexFontString(response);
                }

                // convert the response into a generic object
                RESPONSE_TYPE respObj = JsonUtils.jsonToObj(response, respClass);

                // Only present when caching is enabled, so responses are saved only then.
                if (mCacheHandler != null) {
                    mCacheHandler.saveLocalCache(response, mUrlAssembler);
                }

                if(mOriginalAllJson && respObj != null)
                {
                    respObj.json = response;
                }

                jjt.finish();

                iTimeTracker checkT = mTimeTrackerCreator.newTracker(mUrl + "checkResponse");
                checkT.start();

                // validCode runs on the parsed response before success logging and the in-process
                // check.
                if(respObj != null) {
                    respObj.validCode();
                }


                if (mLogSuccess) {
                    this.logRecord(response, respObj, null, usedTime);
                }

                checkT.finish();

                if(respObj != null)
                {
                    // Retries while the reply is in process and the executor allows it. With
                    // mRetryCount 2, the count goes 2→1, 1→0, 0→-1 over three nested runs. The
                    // fourth reply sees -1 and is delivered as a success. Each nested run does its
                    // own notifying and replaces mWholeTimeTracker.
                    if(respObj.isInProcess() && mRequestExcutor.canReTryInProcess())
                    {
                        if(mRequestExcutor.mRetryCount >=0 )
                        {
                            iTimeTracker reT = mTimeTrackerCreator.newTracker(mUrl + "isInProcess retry");
                            reT.start();

                            Log.i(TAG,"isInProcess, 等待2秒后再次调用");
                            try {
                                Thread.sleep(2 * 1000);
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag and leaves without calling the
                                // listener.
                                Thread.currentThread().interrupt();
                                reT.finish();
                                break onLogic;
                            }
                            mRequestExcutor.mRetryCount--;
                            this.run();

                            reT.finish();
                            break onLogic;
                        }
                        else
                        {
                            notifySuccess(respObj);
                            break onLogic;
                        }
                    }
                }

                notifySuccess(respObj);
            }
            catch (LSHttpException e) {
                notifyError(response, e);
                e.printStackTrace();
            }
            catch (IOException e) {
                notifyError(response, e);
                e.printStackTrace();
            }
            catch (Exception e) {
                notifyError(response, e);
                e.printStackTrace();
            }
        }

        mCallStartTime = 0;
    }

    /**
     * Waits two seconds, ignoring interruption, then reruns the whole call on the current thread
     * inside its own tracker.
     */
    private void retry(String url)
    {
        iTimeTracker retryTracker = mTimeTrackerCreator.newTracker(url + "error retry");
        retryTracker.start();

        try {
            Thread.sleep(2 * 1000);
        } catch (InterruptedException e) {
        }
        this.run();

        retryTracker.finish();
    }

    // 成功回调后的逻辑
    public void notifySuccess(final RESPONSE_TYPE respObj) {
        String mUrl = mUrlAssembler.getUrl();
        final iTimeTracker t = mTimeTrackerCreator.newTracker(mUrl + "notifySuccess");
        t.start();

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                t.finish();

                try {
                    if (mListener != null && !mRequestExcutor.isNotifyListenerFinish()) {
                        mRequestExcutor.setNotifyListenerFinish(true);
                        mListener.onFinish(respObj, null);
                    }

                } catch (Throwable te) {
                    logThrowableToTimeTrack(te);
                }

                mWholeTimeTracker.finish();
            }

        });
    }

    /**
     * Logs the throwable under a tracker named after it and sends the URL and message through
     * LSLogUtils.dAli.
     */
    private void logThrowableToTimeTrack(final Throwable te) {

        if (te != null) {
            iTimeTracker teT = mTimeTrackerCreator.newTracker(te.toString());
            teT.start();

            te.printStackTrace();

            teT.finish();

            LSLogUtils.dAli("%s\n发生异常, %s", mUrlAssembler.getUrl(), te.getMessage());
        }
    }

    /**
     * Reports failure on the Handler's thread. If a cache exists and the host could not be
     * resolved, the flag is left false and the listener is not called. Ping and logRecord then run
     * on the calling thread, so connect or timeout errors block it while pinging.
     */
    public void notifyError(String result, Exception ex) {
        String mUrl = mUrlAssembler.getUrl();
        final iTimeTracker t = mTimeTrackerCreator.newTracker(mUrl + "notifyError");
        t.start();

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                t.finish();

                try {
                    if (mListener != null && !mRequestExcutor.isNotifyListenerFinish()) {
                        if (mCacheHandler != null && mCacheHandler.isExistCache(mUrlAssembler)
                                && ex instanceof UnknownHostException) {
                            mRequestExcutor.setNotifyListenerFinish(false);
                        } else {
                            mRequestExcutor.setNotifyListenerFinish(true);
                            mListener.onFinish(null, ex);
                        }
                    }
                } catch (Throwable te) {
                    logThrowableToTimeTrack(te);
                }

                mWholeTimeTracker.finish();
            }
        });

        // ping 一下
        if (ex instanceof ConnectException || ex instanceof SocketTimeoutException) {
            ping();
        }

        // 记录日志
        this.logRecord(result, null, ex, 0);
    }

    /**
     * Pings the configured API base and baidu.com and stores both results in the executor's
     * connection info for later logging.
     */
    public void ping() {
        String baseApi = mRequestExcutor.getConnectionInfo().url;
        String baseApiPing = PingUtil.getPinResult(baseApi, 1, 100);

        String baiduPing = PingUtil.getPinResult("https://www.baidu.com/", 1, 100);
        mRequestExcutor.getConnectionInfo().pingResult = String.format("%1$s 结果: %2$s   ||  百度结果: %3$s", mRequestExcutor.getConnectionInfo().url, baseApiPing, baiduPing);
    }

    /**
     * Builds the response by reflection, so RESPONSE_TYPE needs an accessible no-argument
     * constructor. If creating it fails, the error is logged and the listener is not called.
     */
    public void notifyOffline() {

        String mUrl = mUrlAssembler.getUrl();
        final iTimeTracker t = mTimeTrackerCreator.newTracker(mUrl + "notifyOffline");
        t.start();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                t.finish();

                try {
                    RESPONSE_TYPE resp = null;
                    resp = respClass.newInstance();
                    resp.code = -9999;
                    if (mListener != null && !mRequestExcutor.isNotifyListenerFinish()) {
                        mRequestExcutor.setNotifyListenerFinish(true);
                        mListener.onFinish(resp, null);
                    }
                } catch (Throwable se) {
                    logThrowableToTimeTrack(se);
                }

                mWholeTimeTracker.finish();
            }
        });
    }

    /**
     * Sends the call details to DCPService.aliLogService; exceptions are swallowed so logging
     * never changes the request outcome.
     */
    protected void logRecord(String result, ServiceResponse resp, Exception ex, long usedMileSeconds) {

        try {
            DCPService.aliLogService.logApiFail(this.mRequestExcutor.getConnectionInfo(),
                    result, resp, ex, usedMileSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the live list, so changes by callers affect the headers sent.
     */
    public List<LSHeader> getHeaders() {
        return mHeaders;
    }

    public void addHeader(String key, String value) {
        mHeaders.add(new LSHeader(key, value));
    }

    /**
     * Unlike the String overload, a null enum adds nothing.
     */
    public void addHeader(String key, Enum enumValue) {
        if (enumValue != null) {
            String value =  enumValue.toString();
            mHeaders.add(new LSHeader(key, value));
        }
    }

    /**
     * A null parameter leaves the headers unchanged.
     */
    public void resetServerId(ServiceParam serviceParam)
    {
        if(serviceParam != null)
        {
            resetHeader("serverId", serviceParam.serverId);
        }
    }

    /**
     * Matches names case-insensitively and overwrites every match, so "serverId" also replaces
     * "ServerID"; it appends only when nothing matched.
     */
    public void resetHeader(String key, String value)
    {
        boolean resetedHeader = false;
        for(LSHeader header: mHeaders)
        {
            if(header.name.equalsIgnoreCase(key))
            {
                header.value = value;
                resetedHeader = true;
            }
        }

        if(!resetedHeader)
        {
            addHeader(key, value);
        }
    }

    /**
     * initHeader already calls this, so calling it again adds a second "token" header.
     */
    public void addToken()
    {
        if(TextUtils.isEmpty(ServiceGlobal.common.config.token))
        {
        }
        else
        {
            addHeader("token", ServiceGlobal.common.config.token);
        }
    }

    /**
     * Sends the same global token under the name "dcpToken"; nothing is added when the token is
     * empty.
     */
    public void addDCPToken()
    {
        if(TextUtils.isEmpty(ServiceGlobal.common.config.token))
        {
        }
        else
        {
            addHeader("dcpToken", ServiceGlobal.common.config.token);
        }
    }

    /**
     * Adds the start-up server only when it is non-empty.
     */
    public void addDomain()
    {
        if(TextUtils.isEmpty(ServiceGlobal.urls.getStartUpServer()))
        {
        }
        else
        {
            addHeader("domain", ServiceGlobal.urls.getStartUpServer());
        }
    }

    public void addlskjOrigin()
    {
        addHeader("lskjOrigin", "android");
    }

    public void setLogLogicError(boolean logLogicError) {
        mLogLogicError = logLogicError;
    }

    public void setLogSuccess(boolean logSuccess) {
        mLogSuccess = logSuccess;
    }

    /**
     * Same flag as mOriginalAllJson; set it before run so the parsed object gets the raw JSON.
     */
    public void setHasAllJson(boolean hasAllJson)
    {
        mOriginalAllJson = hasAllJson;
    }
}
