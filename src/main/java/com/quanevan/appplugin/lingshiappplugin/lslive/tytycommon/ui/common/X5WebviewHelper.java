/*
 * Wires an X5 WebView inside a host Activity: it applies the settings, installs a WebViewClient
 * that fetches GET and OPTIONS requests itself through LSHttpDns and a shared file cache, and
 * installs a WebChromeClient that sends page file pickers to camera, album or document intents.
 * The host must pass its onActivityResult calls to this helper, which returns the chosen Uris to
 * the pending page callback held in mUploadCallbackAboveL or mUploadMessage. Load state reaches
 * callers through mLoadFinish and the three listener interfaces, and a main-frame failure lays a
 * WebErrorView over the WebView. Long presses on images open a save popup at the last touch point.
 * goBack, canBack and redirectLnk together finish the Activity when going back stays on the same
 * page. destroyWebView ends the lifecycle and leaves mWebview null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.ValueCallback;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.LSHttpUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns.ConnectionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns.LSHttpDns;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.MLoadingDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.WebSaveFileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.dialog.CameraAlbumPopup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.webview.JSOssAndroid;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class X5WebviewHelper {
    private static final String TAG = X5WebviewHelper.class.getCanonicalName();
    /**
     * Set to true by onReceivedError when a main-frame request fails; this class never sets it
     * back to false, so it stays true for the rest of the helper's life unless a caller clears it.
     */
    public boolean isMainFrameFail;
    /**
     * Optional; while it is null, the page's setTitleForAndroid calls change nothing.
     */
    private TextView titleView;
    private Activity mHostActivity;
    private ViewGroup mParentView;
    private X5WebView mWebview;
    /**
     * Created lazily by showLoading; until then dismissLoading does nothing.
     */
    private MLoadingDialog mLoadingDialog;
    /**
     * FileProvider Uri that the photo capture writes to; onActivityResult falls back to it when
     * the capture result has no data Uri.
     */
    private Uri mCameraUri;
    /**
     * Built on the first main-frame failure and then reused; showErrorView adds it as a child of
     * the WebView only while it is not already one.
     */
    private WebErrorView mWebErrorView;
    /**
     * False from loadUrl until onPageFinished; callers read it through isLoadFinish.
     */
    private boolean mLoadFinish;

    /**
     * Single listener slots: the add methods replace the listener already there, they do not chain
     * them.
     */
    private x5WebViewLoadFinishListener mLoadFinishListener = null;
    private x5WebViewLoadFailListener mLoadFailListener = null;

    //获取当前加载的url
    private x5WebViewCurrentLoadUrlListener x5WebViewCurrentLoadUrlListener = null;

    /**
     * Assigned only by the constructors that take it, and false otherwise.
     */
    private boolean showThemeBg;

    /**
     * Finds the root by id in the Activity and then the WebView by id inside that root, so the
     * WebView must be a descendant of rootLaoutId; initWebview dereferences mWebview at once, so
     * both ids must resolve.
     */
    public X5WebviewHelper(Activity activity, int rootLaoutId, int webviewId, boolean isEnableCookie) {
        mHostActivity = activity;
        mParentView = (ViewGroup) mHostActivity.findViewById(rootLaoutId);
        mWebview = (X5WebView) mParentView.findViewById(webviewId);

        initWebview(isEnableCookie);
    }

    /**
     * Takes views the caller has already found; both fields must be set before initWebview, which
     * reads mWebview right away.
     */
    public X5WebviewHelper(Activity activity, ViewGroup rootView, X5WebView webview, boolean isEnableCookie) {
        mHostActivity = activity;

        mParentView = rootView;
        mWebview = webview;

        initWebview(isEnableCookie);
    }

    /**
     * Same lookup as the id-based constructor, and also stores showThemeBg.
     */
    public X5WebviewHelper(Activity activity, boolean showThemeBg, int rootLaoutId, int webviewId, boolean isEnableCookie) {
        mHostActivity = activity;
        this.showThemeBg = showThemeBg;
        mParentView = (ViewGroup) mHostActivity.findViewById(rootLaoutId);
        mWebview = (X5WebView) mParentView.findViewById(webviewId);

        initWebview(isEnableCookie);
    }

    /**
     * Cookies default to enabled, which means third-party cookies are accepted for this WebView.
     */
    public X5WebviewHelper(Activity activity, int rootLaoutId, int webviewId) {
        this(activity, rootLaoutId, webviewId, true);
    }

    /**
     * Themed variant with cookies enabled by default.
     */
    public X5WebviewHelper(Activity activity, boolean showThemeBg, int rootLaoutId, int webviewId) {
        this(activity, showThemeBg, rootLaoutId, webviewId, true);
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Each constructor runs this once: it applies the settings, installs both clients, exposes the
     * general bridge as jsWebForAndroid, accepts third-party cookies when asked to, turns on
     * long-press image saving and, on newer platforms, makes the bottom margin track the keyboard.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebview(boolean isEnableCookie) {
        // 1.判断x5内核状态
        IX5WebViewExtension iX5WebViewExtension = mWebview.getX5WebViewExtension();
        // Only logs whether the X5 engine or the system engine is in use; nothing else depends on
        // it.
        Log.i("X5WebView", "--IX5WebViewExtension--" + iX5WebViewExtension);
        if (iX5WebViewExtension != null) {
            Log.i("X5WebView", "正在使用x5内核");
        } else {
            Log.i("X5WebView", "正在使用系统内核");
        }
        mWebview.clearFormData();
        WebSettings settings = mWebview.getSettings();

        // 2.设置 WebView 属性
        settings.setJavaScriptEnabled(true);                 // 支持js
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);                     // 不保存表单数据
        settings.setUseWideViewPort(true);
        // Pins text scaling at 100%, so the system font-size setting does not rescale page text.
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);                 // 启用或禁用DOM缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);                   // 可以读取文件缓存(manifest生效)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);                   //  应用可以有缓存
        settings.setGeolocationEnabled(true);                // 启用地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);         // 设置缓冲大小
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The engine itself never caches; GET responses are cached instead by
        // Global.var.webviewFileCache inside shouldInterceptRequest below.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMediaPlaybackRequiresUserGesture(false); //设置播放媒体不需要手势

        settings.setBlockNetworkImage(false);
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        // 3.设置 WebViewChromeClient 、WebViewClient
        mWebview.setWebChromeClient(createWebChromeClient());

        // The client below proxies eligible requests, sends special URL schemes to other apps, and
        // reports page finish and main-frame failure to the listeners and the error view.
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request == null) {
                    return super.shouldInterceptRequest(view, request);
                }

                String method = request.getMethod();
                if (request.getUrl() != null && (method.equalsIgnoreCase("get") || method.equalsIgnoreCase("OPTIONS"))) {
                    String scheme = request.getUrl().getScheme().trim();
                    String url = request.getUrl().toString();
                    Map<String, String> headers = request.getRequestHeaders();
                    if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                        try {
                            // The pattern matches hosts with no ASCII letter at all, such as
                            // dotted IPv4 addresses, and those are never sent through LSHttpDns.
                            Pattern p_html = Pattern.compile("^[^a-zA-Z]*$");
                            Matcher m_html = p_html.matcher(new URL(url).getHost());
                            if (m_html.matches()) {
                                return super.shouldInterceptRequest(view, request);
                            }
                        } catch (MalformedURLException e) {
                            throw new RuntimeException(e);
                        }

                        // Only whole-body requests are proxied. A Range header other than
                        // bytes=0-, for example bytes=1000-, goes to the engine, so partial
                        // responses are never built or cached here.
                        String range = headers.get("Range");
                        if (range != null && !range.equalsIgnoreCase("bytes=0-")) {
                            return super.shouldInterceptRequest(view, request);
                        }

                        // get请求获取缓存
                        if (method.equalsIgnoreCase("get")) {
                            // A cache hit returns with no network call at all; OPTIONS requests
                            // never consult the cache.
                            WebResourceResponse cache = Global.var.webviewFileCache.getCache(url);
                            if (cache != null) {
                                return cache;
                            }
                        }

                        try {
                            // The engine's cookie for this URL is handed to LSHttpDns, because a
                            // connection opened by the app does not otherwise carry the WebView's
                            // cookies.
                            CookieManager instance = CookieManager.getInstance();
                            String cookie = instance.getCookie(url);
                            HttpURLConnection urlConnection = LSHttpDns.updateWebDns(cookie, url, headers, method, null);
                            // No connection from LSHttpDns means the engine performs the request
                            // normally.
                            if (urlConnection == null) {
                                return super.shouldInterceptRequest(view, request);
                            }

                            int responseCode = urlConnection.getResponseCode();
                            String mimeType = urlConnection.getContentType();
                            // When ConnectionUtils.isCachedInWebView accepts the status code, this
                            // connection is dropped and the engine repeats the request, which lets
                            // it use its own copy.
                            if (ConnectionUtils.isCachedInWebView(responseCode)) {
                                urlConnection.disconnect();
                                return super.shouldInterceptRequest(view, request);
                            }

                            // Redirects are not followed by the connection. Page targets get a
                            // small HTML stub that navigates there, so the WebView address changes
                            // to the new URL; any other target is reloaded by the engine.
                            if (ConnectionUtils.needRedirect(responseCode)) {
                                // 重定向：获取重定向 url 并手动加载
                                String redirectUrl = ConnectionUtils.getRedirectLocation(urlConnection, url);
                                urlConnection.disconnect();
                                if (ConnectionUtils.isPageUrl(redirectUrl)) {
                                    // escapeJsString keeps quotes, backslashes, newlines and '<'
                                    // in the redirect target from ending the single-quoted string
                                    // or the script element.
                                    String html = "<script>location.href = '" + escapeJsString(redirectUrl) + "'</script>";
                                    InputStream inputStream = new ByteArrayInputStream(html.getBytes());
                                    return new WebResourceResponse("text/html", "utf-8", inputStream);
                                } else {
                                    // 非单页交给系统去加载
                                    return super.shouldInterceptRequest(view, request);
                                }
                            }

                            // Preflight responses go back with their status, reason phrase and
                            // every header, but with no MIME type, and they are never cached.
                            if (method.equalsIgnoreCase("options")) {
                                String reasonPhrase = urlConnection.getResponseMessage();
                                // The reason phrase is filled in from the status code when the
                                // server sends none, because the response below sets status and
                                // phrase explicitly.
                                if (TextUtils.isEmpty(reasonPhrase)) {
                                    reasonPhrase = LSHttpUtils.getHttpResponseByCode(responseCode);
                                }

                                Map<String, String> map = new HashMap<>();
                                Set<String> keySet = urlConnection.getHeaderFields().keySet();
                                for (String key : keySet) {
                                    // When a header repeats, getHeaderField returns only its last
                                    // value, so the map keeps one value per name.
                                    String value = urlConnection.getHeaderField(key);
                                    map.put(key, value);
                                }

                                // For 404 the body stream is not opened: getInputStream throws
                                // FileNotFoundException on error statuses, so the response carries
                                // a null stream instead.
                                InputStream data = responseCode == 404 ? null : urlConnection.getInputStream();

                                WebResourceResponse response = new WebResourceResponse(
                                        null,
                                        // 若下面语句中第一个参数 mimeType 设为null, 第二个参数 encoding 必须也设为null
                                        null,
                                        data);

                                response.setStatusCodeAndReasonPhrase(responseCode, reasonPhrase);
                                response.setResponseHeaders(map);
                                return response;
                            }

                            // Without a Content-Type the MIME type and charset cannot be derived,
                            // so the engine loads the resource itself.
                            if (mimeType == null) {
                                urlConnection.disconnect();
                                // 交给系统加载
                                return super.shouldInterceptRequest(view, request);
                            }

                            // Both the MIME type and the charset come from the Content-Type header
                            // through LSHttpUtils; either can come out empty, and the checks below
                            // handle that.
                            String mime = LSHttpUtils.getMime(mimeType);
                            String encoding = LSHttpUtils.getCharset(mimeType);
                            String reasonPhrase = urlConnection.getResponseMessage();
                            if (TextUtils.isEmpty(reasonPhrase)) {
                                reasonPhrase = LSHttpUtils.getHttpResponseByCode(responseCode);
                            }

                            Set<String> keySet = urlConnection.getHeaderFields().keySet();

                            if (TextUtils.isEmpty(mime)) {
                                Log.e(TAG, "no MIME");
                                urlConnection.disconnect();
                                return super.shouldInterceptRequest(view, request);
                            }

                            if (TextUtils.isEmpty(reasonPhrase)) {
                                Log.e(TAG, "no response");
                                urlConnection.disconnect();
                                return super.shouldInterceptRequest(view, request);
                            }

                            // Text resources with no declared charset use the device's default
                            // charset; binary ones keep an empty or null encoding.
                            if (!LSHttpUtils.isBinaryRes(mime) && TextUtils.isEmpty(encoding)) {
                                encoding = Charset.defaultCharset().displayName();
                            }

                            Map<String, String> map = new HashMap<>();
                            for (String key : keySet) {
                                String value = urlConnection.getHeaderField(key);
                                map.put(key, value);
                            }

                            // Same 404 rule as the OPTIONS branch: the response is built with no
                            // body stream.
                            InputStream data = responseCode == 404 ? null : urlConnection.getInputStream();
                            WebResourceResponse response = new WebResourceResponse(
                                    mime,
                                    encoding,
                                    data
                            );

                            response.setStatusCodeAndReasonPhrase(responseCode, reasonPhrase);
                            response.setResponseHeaders(map);

                            // Responses with a body go through webviewFileCache.cacheStream along
                            // with the server's Last-Modified time, and the response it returns
                            // replaces this one; a 404 with no body is returned without being
                            // cached.
                            if (data != null) {
                                return Global.var.webviewFileCache.cacheStream(url, response, urlConnection.getLastModified());
                            }

                            return response;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Every case not handled above ends here, with the engine loading the request.
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("tel:") == 0 ||
                        url.indexOf("mailto:") == 0
                        || url.startsWith("alipays:")
                        || url.startsWith("alipay")
                        || url.startsWith("weixin://")
                ) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mHostActivity.startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoadFinish = true;
                CookieManager.getInstance().flush(); // 网页加载成功后调用
                dismissLoading();
                if ("about:blank".equals(url)) {
                    view.clearHistory();
                }
                if (mLoadFinishListener != null) {
                    mLoadFinishListener.finish();
                }
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LSLogUtils.d("WebView SSL 错误");
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                dismissLoading();
                if (mLoadFailListener != null) {
                    if (webResourceRequest.isForMainFrame()) {
                        mLoadFailListener.onLoadFailed(webResourceError.getErrorCode(), webResourceError.getDescription().toString());
                    }
                }
                if (mHostActivity != null && !mHostActivity.isFinishing() && mWebview != null) {
                    if (webResourceRequest.isForMainFrame()) {
                        isMainFrameFail = true;
                        showErrorView();
                    }
                }
                LSLogUtils.d("X5WebviewHelper: ", "webResourceError errorCode: " + webResourceError.getErrorCode() + " description: " +
                        "" + webResourceError.getDescription() + " isForMainFrame = " + webResourceRequest.isForMainFrame());
            }

            //获取当前加载的url
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                if (x5WebViewCurrentLoadUrlListener != null) {
                    x5WebViewCurrentLoadUrlListener.currentLoadUrl(webView.getUrl());
                }
            }
        });

        // 4.添加java交接
        JSGeneral generalJS = new JSGeneral(new JSGeneral.JSGeneralListener() {
            @Override
            public void saveImageForAndroid(String imageUrl) {
                WebSaveFileUtils.getInstance(mHostActivity).saveImage(imageUrl);
            }

            @Override
            public void saveVideoForAndroid(String videoUrl) {
                WebSaveFileUtils.getInstance(mHostActivity).saveVideoFromHttp(videoUrl);
            }

            @Override
            public void setTitleForAndroid(String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
        addJsInterface(generalJS, "jsWebForAndroid");
        // 5.设置cookie
        if (isEnableCookie) {
            // Only third-party acceptance is changed; first-party cookie handling keeps the
            // CookieManager defaults.
            setEnableCookie(mWebview);
        }

        // 长按保存图片
        openLongClickSaveImage();

        // WindowInsets.Type.ime() exists from API 30, the first level above Q. On those levels the
        // bottom margin of the WebView follows the keyboard height, so the keyboard does not cover
        // page content. Example: a 900 px keyboard sets bottomMargin to 900, and hiding it sets
        // the margin back to 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            mWebview.setOnApplyWindowInsetsListener((v, insets) -> {
                ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
                // Only margin-capable layout params can take the offset; other parent layouts skip
                // the adjustment.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    Insets imeInsets = insets.getInsets(WindowInsets.Type.ime());
                    marginParams.bottomMargin = imeInsets.bottom;
                    mWebview.setLayoutParams(marginParams);
                }
                // The insets still go on to the view's default handling after the margin is set.
                return v.onApplyWindowInsets(insets);
            });
        }
    }

    // 转义后再拼入脚本字符串，防止重定向地址注入脚本
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again. Example: a'b<c becomes a\'b\x3cc. Null comes back as null.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("<", "\\x3c");
    }

    /**
     * Raw screen coordinates of the most recent ACTION_DOWN. The touch listener writes them and
     * showPopupWindow reads them to place the popup near the finger.
     */
    int lastTouchX; // 记录按下点的X坐标
    int lastTouchY; // 记录按下点的Y坐标

    private void openLongClickSaveImage() {
        // Returns false, so the WebView still receives every event; the listener only records
        // where the finger went down, for a later long press.
        mWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 获取当前点击点的坐标
                    lastTouchX = (int) event.getRawX();
                    lastTouchY = (int) event.getRawY();
                }
                return false;
            }
        });

        mWebview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = mWebview.getHitTestResult();

                // With no hit-test result the long press is not consumed.
                if (null == result) return false;

                int type = result.getType();

                // Only images are consumed and get the popup; for every other hit type the method
                // returns false, so the default long-press behaviour goes on.
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    String extra = result.getExtra(); // 获取图片 URL
                    showPopupWindow(v, extra);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the save popup above the finger, pushed left to fit the screen width and held at the
     * top edge. Example: screen width 1080, popup 300×120, touch at (900, 100): 900+300 exceeds
     * 1080, so x becomes 780; y is 100−120 = −20, so it is held at 0.
     */
    private void showPopupWindow(View anchorView, String imageUrl) {
        View popupView = LayoutInflater.from(mHostActivity).inflate(R.layout.popup_window_webview_save_image, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable lets outside touches dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        // 设置点击事件
        TextView saveImage = popupView.findViewById(R.id.save_image);
        // The popup closes before the save begins; a null image URL only shows a toast.
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (imageUrl != null) {
                    // 调用图片保存方法并传递 URL
                    WebSaveFileUtils.getInstance(mHostActivity).saveImage(imageUrl);
                } else {
                    ToastUtils.makeText(mHostActivity, "无法获取图片 URL", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 测量PopupView的大小
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();

        // 计算弹出框的位置，使其显示在手指位置的上方
        int xOffset = lastTouchX;
        if (xOffset + popupWidth > mHostActivity.getResources().getDisplayMetrics().widthPixels) {
            // 如果右侧空间不足，则靠屏幕右边缘显示
            xOffset = mHostActivity.getResources().getDisplayMetrics().widthPixels - popupWidth;
        }
        int yOffset = lastTouchY - popupHeight;
        if (yOffset < 0) {
            // 如果上方空间不足，则贴屏幕顶部显示
            yOffset = 0;
        }
        // NO_GRAVITY treats the offsets as window coordinates, and the WebView only supplies the
        // window token.
        popupWindow.showAtLocation(mWebview, Gravity.NO_GRAVITY, xOffset, yOffset);
    }


    /**
     * Whites out the WebView and covers it with the error view at full size; any exception is
     * printed and ignored, so a failure here does not break the client callback.
     */
    private void showErrorView() {
        try {
            mWebview.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_white));
            if (mWebErrorView == null) {
                mWebErrorView = new WebErrorView(mHostActivity);
            }

            // The child check keeps the same view from being added twice, which addView would
            // reject because the view already has a parent.
            int i = mWebview.indexOfChild(mWebErrorView);
            if (i < 0) {
                mWebview.addView(mWebErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The client it returns writes to this helper's mUploadMessage and mUploadCallbackAboveL, so
     * results must still come back through this helper's onActivityResult even when a caller
     * installs the client somewhere else.
     */
    public WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100% closes the loading dialog, just as onPageFinished does.
                if (newProgress == 100) {
                    dismissLoading();
                }
            }

            /**
             * 文件上传
             *
             * @param uploadMsg
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Single-Uri path: each openFileChooser overload ignores the requested type and
                // capture hint, asks for openable image content, and gets its answer through
                // mUploadMessage in onActivityResult under FILECHOOSER_REQUESTCODE.
                Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(IMAGE_TYPE);
                mHostActivity.startActivityForResult(i, FILECHOOSER_REQUESTCODE);
            }

            // Same flow as the one-argument overload; acceptType is not used.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                Log.d(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(IMAGE_TYPE);
                mHostActivity.startActivityForResult(i, FILECHOOSER_REQUESTCODE);
            }

            // Same flow again; acceptType and capture are not used.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(IMAGE_TYPE);
                mHostActivity.startActivityForResult(i, FILECHOOSER_REQUESTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // 拼接可接受的文件类型
                StringBuilder builderS = null;
                if (fileChooserParams.getAcceptTypes() != null) {
                    builderS = new StringBuilder();
                    for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                        builderS.append(fileChooserParams.getAcceptTypes()[i]);
                        if (i < fileChooserParams.getAcceptTypes().length - 1) {
                            builderS.append(",");
                        }
                    }
                }

                // 取消上一次未完成的上传流程
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                mUploadCallbackAboveL = filePathCallback;
                // No accept list: a plain image pick whose result reaches onActivityResultAboveL
                // under FILECHOOSER_REQUESTCODE.
                if (builderS == null) {
                    mUploadCallbackAboveL = filePathCallback;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(IMAGE_TYPE);
                    mHostActivity.startActivityForResult(intent, FILECHOOSER_REQUESTCODE);
                } else {
                    //判断视频还是图片
                    boolean isVideo = VIDEO_TYPE.equals(builderS.toString());
                    boolean isImage = IMAGE_TYPE.equals(builderS.toString());
                    Log.e("TAGSS", "builder.toString():" + builderS.toString());
                    if (isVideo || isImage) {
                        // Every way out of the popup (camera, album or cancel) ends with
                        // mUploadCallbackAboveL answered, either here or in onActivityResult.
                        CameraAlbumPopup cameraAlbumPopup = new CameraAlbumPopup(mHostActivity, isVideo);
                        cameraAlbumPopup.setOnSelectModeListener(new CameraAlbumPopup.onSelectModeListener() {
                            @Override
                            public void onCamera(boolean isVideo) {
                                // Camera and microphone permission are both requested even for
                                // photos; if they are denied, the page callback gets null.
                                String[] permissions = {
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,        // 声音
                                };
                                PermissionUtils.inst.checkPermissions(mHostActivity, permissions, new iAsyncCallListener() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        if (success) {
                                            Intent intent = null;
                                            if (isImage) {
                                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                                File imageFile = createImageFile();
                                                if (imageFile != null) {
                                                    // The camera app writes the photo to this
                                                    // FileProvider Uri in the app's external Pictures
                                                    // directory. The authority is the package name plus
                                                    // .fileprovider and must match a provider declared
                                                    // for the app. It is kept in mCameraUri because
                                                    // onActivityResult falls back to it when the result
                                                    // has no data Uri.
                                                    mCameraUri = FileProvider.getUriForFile(
                                                            mHostActivity,
                                                            mHostActivity.getPackageName() + ".fileprovider",
                                                            imageFile
                                                    );
                                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                                                }
                                            } else if (isVideo) {
                                                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                // A value of 1 asks for high video quality.
                                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            }

                                            // If no camera app can handle the intent, the page
                                            // callback is answered with null right away, so the
                                            // file input does not stay pending.
                                            if (intent.resolveActivity(mHostActivity.getPackageManager()) != null) {
                                                // Capture results come back under
                                                // FILE_CHOOSER_REQUEST_CODE, which has its own
                                                // branch in onActivityResult.
                                                mHostActivity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
                                            } else {
                                                Toast.makeText(mHostActivity, "没有可用的相机应用", Toast.LENGTH_SHORT).show();
                                                if (mUploadCallbackAboveL != null) {
                                                    mUploadCallbackAboveL.onReceiveValue(null);
                                                    mUploadCallbackAboveL = null;
                                                }
                                            }
                                        } else {
                                            if (mUploadCallbackAboveL != null) {
                                                mUploadCallbackAboveL.onReceiveValue(null);
                                                mUploadCallbackAboveL = null;
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onPhotoAlbum(boolean isVideo) {
                                // Album picks use FILECHOOSER_REQUESTCODE, so
                                // onActivityResultAboveL builds their result.
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType(isVideo ? VIDEO_TYPE : IMAGE_TYPE);
                                mHostActivity.startActivityForResult(intent, FILECHOOSER_REQUESTCODE);
                            }

                            @Override
                            public void onCancel() {
                                // Dismissing the popup releases the page callback with null.
                                if (mUploadCallbackAboveL != null) {
                                    mUploadCallbackAboveL.onReceiveValue(null);
                                    mUploadCallbackAboveL = null;
                                }
                            }
                        });
                        cameraAlbumPopup.show();
                    } else {
                        // Only the first accept type decides whether to narrow the chooser; if
                        // there is none, any file type is offered.
                        String[] filterTypes = fileChooserParams.getAcceptTypes();

                        String mime = "*/*";
                        if (filterTypes != null && filterTypes.length > 0) {
                            mime = filterTypes[0];
                        }

                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        if (!mime.equals("*/*")) {
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, filterTypes);
                        }

                        Intent chooserIntent = Intent.createChooser(intent, "选择文件");
                        // Results from the document chooser return under REQUEST_FILE_CHOOSER.
                        mHostActivity.startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
                    }
                }
                return true;
            }
        };
    }

    private File createImageFile() {
        // Names the file IMG_ plus the current milliseconds with a .jpg suffix; the file is not
        // created here, the camera app writes it.
        String imageFileName = "IMG_" + System.currentTimeMillis();
        File storageDir = mHostActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir, imageFileName + ".jpg");
        return imageFile;
    }

    /**
     * Three request codes tell onActivityResult which flow a result belongs to: 101 for pickers
     * answered by onActivityResultAboveL or mUploadMessage, 1001 for camera capture, and 1234 for
     * the document chooser.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1001;
    private static final int REQUEST_FILE_CHOOSER = 1234;
    private static final String IMAGE_TYPE = "image/*";
    private static final String VIDEO_TYPE = "video/*";
    private static final int FILECHOOSER_REQUESTCODE = 101;

    /**
     * Pending page callbacks, at most one of each kind. Each path that answers one sets it back to
     * null, so it is never answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    //获取上传属性
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The host Activity must forward its onActivityResult here, or page file inputs stay
        // pending. Picker results use the array callback when one is pending and the single-Uri
        // callback otherwise. Camera and document results are delivered only on RESULT_OK.
        if (requestCode == FILECHOOSER_REQUESTCODE) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            // A cancelled pick or a missing intent gives the single-Uri callback null.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
                return;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (mUploadCallbackAboveL != null) {
                Uri[] results = null;
                // 如果选择了图片，返回的 Intent 中包含图片的 URI
                if (intent != null && intent.getData() != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        results = new Uri[]{uri};
                    }
                } else {
                    // 如果拍照，使用保存的拍照文件的 URI
                    if (mCameraUri != null) {
                        results = new Uri[]{mCameraUri};
                    }
                }
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILE_CHOOSER) {
            if (mUploadCallbackAboveL != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        results = new Uri[]{uri};
                    }
                }

                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                }
            }
        } else if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Builds the Uri array from ClipData for multi-select, but a non-null data string then
     * replaces it with that single Uri. Example: two items picked with getDataString() non-null
     * give one Uri, and with it null they give both. A cancel or missing data answers null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

        if (requestCode != FILECHOOSER_REQUESTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                        Log.e(TAG, "onActivityResultAboveL: " + results[i].getPath());
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};

                Log.e(TAG, "onActivityResultAboveL: " + (results == null ? 0 : results.length));
            }
        }

        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * True only between onPageFinished and the next loadUrl.
     */
    public boolean isLoadFinish() {
        return mLoadFinish;
    }

    public X5WebView getWebView() {
        return mWebview;
    }

    /**
     * Clears mLoadFinish before loading, so isLoadFinish reads false until onPageFinished for this
     * URL.
     */
    public void loadUrl(String url) {
        TextUtils.isEmpty(url);
        LSLogUtils.d("X5WebviewHelper: ", url);
        mLoadFinish = false;
        mWebview.loadUrl(url);
    }

    /**
     * Posted to the WebView's thread, so callers on any thread, such as a bridge callback, can use
     * it. The string is loaded as a URL, so script must be given in javascript: form. Null or
     * empty input is ignored.
     */
    public void loadJsFunc(String jsFunc) {
        if (TextUtils.isEmpty(jsFunc)) return;
        mWebview.post(() -> mWebview.loadUrl(jsFunc));
    }

    private void showLoading() {
        if (mLoadingDialog == null)
            mLoadingDialog = new MLoadingDialog(mHostActivity);

        mLoadingDialog.show();
    }

    /**
     * Safe to call before any dialog exists, because it checks for null first.
     */
    public void dismissLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    public void reload() {
        mWebview.reload();
    }

    /**
     * Accepts third-party cookies for the given WebView only.
     */
    public void setEnableCookie(WebView webView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * Every addJsInterface overload does the same thing: it registers the object under the given
     * page name. After destroyWebView they do nothing, because mWebview is null.
     */
    public void addJsInterface(Object object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(JSExercise object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(JSGate object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(iJSignup object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(LevelTest object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(WaterMelonJs waterMelonJs, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(waterMelonJs, name);
    }

    public void addJsInterface(JSExerciseNew object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(JSExamPapersSelectH5 object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(JSExamPapersSelectDetailH5 object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(JSPreview object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    //动态详情
    public void addDynamicJsInterface(JSDynamicDetail object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    /**
     * 新增与h5交互java接口
     *
     * @param oosAndroid :
     * @param name:
     */
    public void addJsInterface(JSOssAndroid oosAndroid, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(oosAndroid, name);
    }

    public void addJsInterface(JSWebPlayer object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(JSCurriculumBoard object, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(object, name);
    }

    public void addJsInterface(RemarkDetailJs remarkDetailJs, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(remarkDetailJs, name);
    }

    public void addJsInterface(PreviewReportJs previewReportJs, String name) {
        if (mWebview != null) mWebview.addJavascriptInterface(previewReportJs, name);
    }

    /**
     * 加载失败回调
     *
     * @param loadFailListener
     */
    public void addX5WebViewLoadFailListener(x5WebViewLoadFailListener loadFailListener) {
        mLoadFailListener = loadFailListener;
    }

    /**
     * 获取X5WebView当前加载的url
     *
     * @param listener
     */
    public void addX5WebViewCurrentLoadUrlListener(x5WebViewCurrentLoadUrlListener listener) {
        // Replaces any previous listener; it receives the page URL for every loaded resource.
        this.x5WebViewCurrentLoadUrlListener = listener;
    }

    /**
     * 加载成功回调
     *
     * @param loadFinishListener
     */
    public void addX5WebViewLoadFinishListener(x5WebViewLoadFinishListener loadFinishListener) {
        // Replaces any previous finish listener; it runs after cookies are flushed and loading is
        // dismissed.
        mLoadFinishListener = loadFinishListener;
    }


    public interface x5WebViewLoadFailListener {
        void onLoadFailed(int errorCode, String description);
    }

    public interface x5WebViewCurrentLoadUrlListener {
        void currentLoadUrl(String url);
    }

    public interface x5WebViewLoadFinishListener {
        void finish();
    }

    /**
     * Besides returning canGoBack, it records the current URL as redirectLnk whenever the page
     * sits at history index 1, the entry after the first; goBack compares against that value.
     */
    public boolean canBack() {
        if (getWebView().copyBackForwardList().getCurrentIndex() == 1) {
            redirectLnk = getWebView().getUrl();
        }
        return mWebview.canGoBack();
    }

    /**
     * Written only by canBack, and read by goBack to spot a back step that ends on the same page.
     */
    public String redirectLnk;


    /**
     * Goes back, then 500 ms later finishes the Activity if history still allows going back and
     * the URL is unchanged and equal to redirectLnk. Example: history [A, B] where A forwards to
     * B; at B, redirectLnk is B, going back loads A, A forwards to B, and 500 ms later the URL is
     * still B, so the Activity closes.
     */
    public void goBack() {
        // With the WebView already destroyed there is nothing to go back to, so the Activity
        // closes.
        if (getWebView() == null) {
            finish();
            return;
        }

        String urlBeforeBack = getWebView().getUrl();


        mWebview.goBack();
        // The delay gives the back navigation time to settle before the URL is compared; a
        // navigation slower than 500 ms is compared too early.
        getWebView().postDelayed(() -> {
            if (getWebView() == null) {
                finish();
                return;
            }
            String urlAfterBack = getWebView().getUrl();
            if (canBack() && (urlBeforeBack != null && urlBeforeBack.equals(redirectLnk) && urlBeforeBack.equals(urlAfterBack))) {
                if (mHostActivity != null) mHostActivity.finish();
            }
        }, 500);
    }

    /**
     * Finishes only an Activity that is not yet destroyed.
     */
    private void finish() {
        if (mHostActivity != null && !mHostActivity.isDestroyed()) {
            mHostActivity.finish();
        }
    }

    /**
     * Detaches the WebView before destroying it and then sets mWebview to null. After that, goBack
     * closes the Activity and the addJsInterface methods do nothing, but loadUrl, reload and
     * loadJsFunc must not be called.
     */
    public void destroyWebView() {
        if (mWebview != null) {
            if (mParentView != null) {
                // removeAllViews removes every child of the parent, not just the WebView.
                mParentView.removeAllViews();
            }
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview = null;
        }
    }

}
