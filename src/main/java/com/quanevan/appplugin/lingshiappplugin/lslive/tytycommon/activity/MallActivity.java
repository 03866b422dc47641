/*
 * Hosts a web page in a screen whose title, back buttons and orientation depend on the caller's
 * "from" value and on whether the device is a pad. The static start methods put the title, URL,
 * "from" and an optional parameter into the Intent, and onCreate reads them back. onCreate →
 * creteView → initView → openWebViewUrl is the setup order, and it is skipped when the URL matches
 * the mini program home address. The page reaches the activity through the JSMall bridge, which
 * can finish it with RESULT_OK, close it, or change the title. Back presses step through web
 * history before leaving.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.ePreSetType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.SuperExchangeBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.H5UrlUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSMall;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper;

/**
 * 商店 Webview 容器
 */
public class MallActivity extends BaseActivity {
    private static final String KEY_Title = "key_title";
    private static final String KEY_IS_LANDS = "key_is_lands";
    private static final String KEY_EXTRA_URL = "key_extra_url";
    private static final String KEY_EXTRA_FROM = "key_extra_from";
    private static final String KEY_EXTRA_Parameter = "key_extra_parameter";
    /**
     * Used by hideTitleAndBtn and initView: with this value the title stays visible, while
     * goodsDetail or use_help hide it.
     */
    public static final String FROM_INDEX = "index";
    public static final String FROM_AI_TEACHER = "aiTeacher";

    //来自主页
    public static final String FROM_MARKET_HOME = "marketHome";
    //商品详情，隐藏标题
    public static final String FROM_GOOD_DETAIL = "goodsDetail";

    //应用使用帮助
    public static final String FROM_USE_HELP = "use_help";

    //帮助网页
    private static final String user_help_url = "https://help.vendor.example/web/#/15?page_id=169";

    //JS名称
    public static final String JS_NAME = "exercise";

    private ColorFiltImageView backImageView;
    private ColorFiltImageView backImageView2;
    private TextView tvTitle;
    private X5WebviewHelper mWebviewHelper;
    private AutoRelativeLayout mall_top_bar;
    /**
     * Read from the Intent in initView and used for title visibility, so hideTitleAndBtn gives a
     * correct answer only after initView has set it.
     */
    private String from;
    private SuperExchangeBase.Parameter mParameter;

    public static void startThis(Context context) {
        Intent intent = new Intent(context, MallActivity.class);
        context.startActivity(intent);
    }

    public static void startThisForEnjoyApp(BaseActivity context) {

        // Shows a toast, then opens the index page of the mini program link; the result listener
        // does nothing, so the result is dropped.
        context.toastLong(SkinResourcesUtils.getString(R.string.description_xyqsyxxxcx));

        String url = MallActivity.getSmallProgramUrl(MallActivity.FROM_INDEX);

        MallActivity.startThisForResult(context, SkinResourcesUtils.getString(R.string.button_parent_communication_small_routine), url,
                MallActivity.FROM_INDEX,
                new ActivityForResult.ResultListener() {
                    @Override
                    public void onActivityForResult(int resultCode, Intent data) {

                    }
                });

    }

    /**
     * Passes a null parameter, so creteView reads back null for mParameter.
     */
    public static void startThisForResult(BaseActivity context, String title, String url, String from, ActivityForResult.ResultListener listener) {
        MallActivity.startThisForResult(context, title, url, from, null, listener);
    }

    /**
     * The empty title makes initView keep the title text from the layout.
     */
    public static void startThisForResult(BaseActivity context, String url, String from, ActivityForResult.ResultListener listener) {
        MallActivity.startThisForResult(context, "", url, from, null, listener);
    }

    public static void startThisForResult(BaseActivity context, String title, String url, String from, SuperExchangeBase.Parameter parameter, ActivityForResult.ResultListener listener) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra(KEY_Title, title);
        intent.putExtra(KEY_EXTRA_URL, url);
        intent.putExtra(KEY_EXTRA_FROM, from);
        intent.putExtra(KEY_EXTRA_Parameter, parameter);

        // Uses BaseActivity's listener-based overload, so the listener gets RESULT_OK when the
        // page reports a successful purchase binding.
        context.startActivityForResult(intent, listener);
    }

    /**
     * 获取小程序外链
     *
     * @param page 页面
     */
    public static String getSmallProgramUrl(String page) {
        // Joins the base address, '?', and the code, token and page pieces from H5UrlUtils, then
        // passes the result through removeFistConnector.
        String url = ServiceGlobal.urls.SchoolWechatH5Url + '?' + H5UrlUtils.code() + H5UrlUtils.token() + H5UrlUtils.page(page);
        return H5UrlUtils.removeFistConnector(url);
    }

    /**
     * 判断地址是否是小程序的主页
     *
     * @param url 地址
     */
    public boolean isSmallProgramUrl(String url) {
        // Built like getSmallProgramUrl but without the page piece, so a URL for any page that
        // starts with this prefix still matches.
        String smallProgramHomeUrl = ServiceGlobal.urls.SchoolWechatH5Url + '?' + H5UrlUtils.code() + H5UrlUtils.token();
        smallProgramHomeUrl = H5UrlUtils.removeFistConnector(smallProgramHomeUrl);
        // A null or empty url returns false instead of throwing; the match uses contains, not
        // equality.
        return !TextUtils.isEmpty(url) && url.contains(smallProgramHomeUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pads are locked to landscape and phones to portrait, before any view is set up.
        if (UIUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        String url = getIntent().getStringExtra(KEY_EXTRA_URL);
        // When the URL contains the mini program home address, onCreate finishes and returns before
        // setContentView, so no views are bound and mWebviewHelper stays null. The back and
        // destroy paths check for null because of this.
        if (isSmallProgramUrl(url)) {
            finish();
            return;
        }
        creteView();
    }

    public void creteView() {
        // The layout must be set before initView runs, because it looks up every view by id.
        setContentView(R.layout.mall_layout);

        if (Global.subjectConfig.isWaterMelonStyle()) {
            LSLogUtils.point(ePreSetType.watermelon_buy_course.toString());
        }
        // Null when the launcher passed no parameter, as both shorter startThisForResult overloads
        // do.
        mParameter = (SuperExchangeBase.Parameter)getIntent().getSerializableExtra(KEY_EXTRA_Parameter);
        initView();

    }

    private void initView() {

        mall_top_bar = (AutoRelativeLayout) findViewById(R.id.mall_top_bar);
        backImageView = (ColorFiltImageView) findViewById(R.id.back_btn);
        backImageView2 = (ColorFiltImageView) findViewById(R.id.back_btn_2);
        // Both back buttons share handlerBackClick, so they step back through web history before
        // closing.
        backImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerBackClick();
            }
        });
        backImageView.setOnClickListener(v -> handlerBackClick());
        tvTitle = (TextView) findViewById(R.id.mall);

        String title = getIntent().getStringExtra(KEY_Title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        AutoRelativeLayout.LayoutParams layoutParams1 = (AutoRelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        if (UIUtils.isPad(this)) {
            // Pads get size 20 and phones 32, applied through the AutoRelativeLayout layout params
            // instead of setTextSize on the view.
            layoutParams1.setTextSize(20, 20);
        } else {
            layoutParams1.setTextSize(32, 32);
        }
        tvTitle.setLayoutParams(layoutParams1);
        from = getIntent().getStringExtra(KEY_EXTRA_FROM);

        // isLand returns false in this class, so the else branch runs and the top bar stays in
        // place unless a subclass overrides it.
        if (isLand()) {
            mall_top_bar.setVisibility(View.GONE);
            backImageView2.setVisibility(View.VISIBLE);
        } else {
            if (hideTitleAndBtn()) {
                // Traced: "index" gives true and a visible title; "goodsDetail" or "use_help" give
                // true and hide it; "aiTeacher" and any other value skip to the visible branches.
                tvTitle.setVisibility(FROM_INDEX.equals(from) ? View.VISIBLE : View.GONE);
            } else if (FROM_AI_TEACHER.equals(from)) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
        openWebViewUrl();

    }

    public void openWebViewUrl() {

        // The helper is created only here, which is why the back and destroy paths check it for
        // null.
        mWebviewHelper = new X5WebviewHelper(mThisActivity, R.id.mall_webview_layout, R.id.mall_webview);
        String url = getWebViewUrl();
        mWebviewHelper.loadUrl(url);

        mWebviewHelper.addJsInterface(new JSMall(new JSMall.OnPurchaseSuccess() {
            @Override
            public void purBingdingSuc() {
                // Setting RESULT_OK before finish is what the caller's listener receives; backPage
                // finishes without setting a result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void backPage() {
                finish();
            }
            @Override
            public void setTitleForAndroid(final String title){
                // Posted to the UI thread because view changes must run there; a null or empty
                // title clears the text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(TextUtils.isEmpty(title)){
                            tvTitle.setText("");
                        }else{
                            tvTitle.setText( title);
                        }
                    }
                });
            }
        }), JS_NAME);
    }

    private boolean hideTitleAndBtn() {
        // Because || binds looser than &&, this reads (non-empty from and goodsDetail or use_help)
        // or from equals index.
        return (!TextUtils.isEmpty(from) && (FROM_GOOD_DETAIL.equals(from) || FROM_USE_HELP.equals(from))
                || FROM_INDEX.equals(from));
    }

    @Override
    protected boolean isLand() {
        return false;
    }

    @Override
    protected boolean isStatusBarStyle() {
        return true;
    }

    /**
     * 获取连接
     */
    private String getWebViewUrl() {

        String url = getIntent().getStringExtra(KEY_EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            // With no URL from the caller, builds the default mall address from the user's
            // username, config token, serverIdUser and adInst code, with platForm=1.
            url = ServiceGlobal.urls.WechatMallUrl + "?m=yb_shopv2_video&v=1.0.0&from=wxapp&c=entry&a=wxapp&d=1&b=1&do=Platform_jumpMarketUrl" +
                    "&username=" + Global.user.profile.username +
                    "&token=" + ServiceGlobal.common.config.token +
                    "&sid=" + ServiceGlobal.common.config.serverIdUser +
                    "&icode=" + Global.user.adInst.code +
                    "&platForm=1";
        } else {
            // Appends with '&', so a caller's URL is expected to already have a query; with isLand
            // false, "page?a=1" becomes "page?a=1&isScreen=true".
            url = url + "&isScreen=" + ((!isLand()) ? true : false);
        }
        return url;
    }

    /**
     * Unlike onBackPressed, at the first page this calls finish directly instead of the default
     * back handling.
     */
    private void handlerBackClick() {
        if (mWebviewHelper != null && mWebviewHelper.canBack()) {
            mWebviewHelper.goBack();
        } else {

            finish();
        }

    }

    @Override
    public void onBackPressed() {
        if (mWebviewHelper != null && mWebviewHelper.canBack()) {
            mWebviewHelper.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 通知消息处理器：消息 ID 130
        Global.var.messageHandler.sendMessage(130);
        if (mWebviewHelper != null) {
            mWebviewHelper.destroyWebView();
        }
    }
}
