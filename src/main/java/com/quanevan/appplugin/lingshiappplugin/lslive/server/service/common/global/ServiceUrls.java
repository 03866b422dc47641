package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The base URLs of the services. The start-up server is the user's server once one is set, else
 * the configured website; the other base URLs come from its startup answer, whose baseUrls are
 * keyed by the field names below. Kept in the app's preferences.
 */
public class ServiceUrls {
    private static final String kPrefName = "ServiceUrls";
    private static final String kPrefKey = "urls";

    private transient Context mContext;

    private String server;
    private String userStartupServer;

    public String starupServiceBaseUrl;
    public String centerUserBaseUrl;
    public String LoginServiceBaseUrl;
    public String UserServiceBaseUrl;
    public String SocialServiceBaseUrl;
    public String MediaServiceBaseUrl;
    public String ResourceServiceBaseUrl;
    public String XtBaseUrl;
    public String XtBaseUrlOrigin;
    public String XtExerciseBaseUrl;
    public String WechatBaseUrl;
    public String WechatMallUrl;
    public String WechatMarketingUrl;
    public String SchoolWechatH5Url;
    public String MomentDetailUrl;
    public String ActivityCenterUrl;
    public String MobileStationUrl;
    public String ShouyinbaoBaseUrl;
    public String ARSAppId;
    public String ARSSecretId;
    public String ARSSecretKey;

    public ServiceUrls(Context context) {
        mContext = context;
        load();
    }

    /**
     * URLs of another server, held in memory only.
     */
    public ServiceUrls(String domain) {
        reset(domain);
    }

    private void load() {
        if (mContext == null) {
            return;
        }
        String json = mContext.getSharedPreferences(kPrefName, Context.MODE_PRIVATE).getString(kPrefKey, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ServiceUrls saved = new Gson().fromJson(json, ServiceUrls.class);
        for (Field field : ServiceUrls.class.getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                try {
                    field.set(this, field.get(saved));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void save() {
        if (mContext == null) {
            return;
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences(kPrefName, Context.MODE_PRIVATE).edit();
        editor.putString(kPrefKey, new Gson().toJson(this));
        editor.apply();
    }

    /**
     * A new configured website: the user's server and all URLs learnt from startup are dropped.
     */
    public void reset(String server) {
        for (Field field : ServiceUrls.class.getFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                try {
                    field.set(this, null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        this.server = server;
        this.userStartupServer = null;
        starupServiceBaseUrl = toBaseUrl(server);
    }

    public void updateUserStartupServer(String server) {
        userStartupServer = server;
        starupServiceBaseUrl = toBaseUrl(getStartUpServer());
    }

    public void resetUserStartupServer() {
        userStartupServer = null;
        starupServiceBaseUrl = toBaseUrl(getStartUpServer());
    }

    public String getServer() {
        return server;
    }

    public String getStartUpServer() {
        return TextUtils.isEmpty(userStartupServer) ? server : userStartupServer;
    }

    public boolean isBaseUrlValid() {
        return !TextUtils.isEmpty(server) && !TextUtils.isEmpty(starupServiceBaseUrl);
    }

    /**
     * The H5 tools are served from the Xt base.
     */
    public String getToolBaseUrl() {
        return XtBaseUrl;
    }

    /**
     * "https://a.b.com:8080/x/y?z" gives "https://a.b.com:8080".
     */
    public String getUrlProtocolHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /**
     * Every base URL the startup answer names replaces the one held; the start-up URL itself stays.
     * XtBaseUrlOrigin keeps the Xt base as the server gave it, for pages that still name it.
     */
    public void initFromStartup(StartupReader reader, String appType, boolean isWaiBu) {
        for (Field field : ServiceUrls.class.getFields()) {
            if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())
                    || field.getName().equals("starupServiceBaseUrl")) {
                continue;
            }
            String value = reader.getBaseUrl(field.getName());
            if (value != null) {
                try {
                    field.set(this, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        if (reader.getBaseUrl("XtBaseUrlOrigin") == null) {
            XtBaseUrlOrigin = reader.getBaseUrl("XtBaseUrl");
        }
    }

    public static boolean sameServer(String domain1, String domain2) {
        return TextUtils.equals(toBaseUrl(domain1), toBaseUrl(domain2));
    }

    /**
     * A domain without a scheme is taken as https; a trailing slash is dropped.
     */
    private static String toBaseUrl(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return domain;
        }
        String url = domain.contains("://") ? domain : "https://" + domain;
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
