// Stand-in for MobTech ShareSDK (not served from Maven Central): a share platform. share() needs
// the platform's client app installed; it starts the client with the share as a send intent and
// reports completion, else reports the error. Nothing leaves the device.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;

    private static final Map<String, String> CLIENTS = new HashMap<>();
    static {
        CLIENTS.put("Wechat", "com.tencent.mm");
        CLIENTS.put("WechatMoments", "com.tencent.mm");
        CLIENTS.put("WechatFavorite", "com.tencent.mm");
        CLIENTS.put("Wework", "com.tencent.wework");
        CLIENTS.put("QQ", "com.tencent.mobileqq");
        CLIENTS.put("QZone", "com.tencent.mobileqq");
        CLIENTS.put("Facebook", "com.facebook.katana");
    }

    static String clientPackage(String name) {
        return name == null ? null : CLIENTS.get(name);
    }

    public static class ShareParams {
        private int shareType = SHARE_TEXT;
        private String title;
        private String text;
        private String url;
        private String imagePath;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    private final Context context;
    private final String name;
    private final String client;
    private PlatformActionListener listener;

    Platform(Context context, String name, String client) {
        this.context = context;
        this.name = name;
        this.client = client;
    }

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(client, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            error(new IllegalStateException(name + ": client " + client + " not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(client);
        intent.setType(params.imagePath != null ? "image/*" : "text/plain");
        if (params.title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        }
        StringBuilder text = new StringBuilder(params.text == null ? "" : params.text);
        for (String part : new String[]{params.shareType == SHARE_WEBPAGE ? params.url : null, params.imageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (params.imagePath != null) {
            intent.putExtra("imagePath", params.imagePath);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            error(e);
            return;
        }
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("platform", name);
            listener.onComplete(this, ACTION_SHARE, res);
        }
    }

    private void error(Throwable throwable) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, throwable);
        }
    }
}
