package com.quanevan.appplugin.lingshiappplugin.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;

/**
 * 通过系统分享把文字、链接或本地图片交给各平台的客户端。
 * 回复: 0 已交给客户端; 1 未同意隐私政策、客户端未安装或无法打开
 */
public class AndroidShareUtils {
    private static final String kShareCacheDir = "share";

    // 用户同意隐私政策后才可分享
    private static boolean sPolicyGranted = false;

    public static void submitPolicyGrantResult() {
        sPolicyGranted = true;
    }

    /**
     * 平台对应的客户端包名, More为系统分享面板(null)
     */
    private static String clientPackage(String platformName) {
        if (platformName == null) {
            return null;
        }
        switch (platformName) {
            case "Wechat":
            case "WechatMoments":
            case "WechatFavorite":
                return "com.tencent.mm";
            case "Wework":
                return "com.tencent.wework";
            case "QQ":
            case "QZone":
                return "com.tencent.mobileqq";
            case "Facebook":
                return "com.facebook.katana";
            default:
                return null;
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void isClientValid(String platformName, MethodChannel.Result result) {
        String pkg = clientPackage(platformName);
        Context context = Global.context;
        result.success(pkg != null && context != null && isInstalled(context, pkg));
    }

    /**
     * 空的标题和文字换为""
     */
    public static void checkArgument(ShareArgument argument) {
        if (argument.getTitle() == null) {
            argument.setTitle("");
        }
        if (argument.getText() == null) {
            argument.setText("");
        }
    }

    /**
     * 用机构的微信AppId配置微信各分享平台
     */
    public static void fillShareConfigInfo(ShareArgument argument) {
        if (Global.user != null && Global.user.adInst != null && !TextUtils.isEmpty(Global.user.adInst.wxAppId)) {
            ShareSDKUtils.setWeixinAppId(Global.user.adInst.wxAppId);
        }
    }

    public static void shareObj(Context context, ShareArgument argument, MethodChannel.Result result) {
        if (!sPolicyGranted) {
            result.success(1);
            return;
        }
        String pkg = clientPackage(argument.platformName);
        if (pkg != null && !isInstalled(context, pkg)) {
            result.success(1);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(argument.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, argument.getTitle());
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(argument.getText())) {
            text.append(argument.getText());
        }
        if (!TextUtils.isEmpty(argument.getUrl())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(argument.getUrl());
        }

        String imagePath = argument.getImagePath();
        if (!TextUtils.isEmpty(imagePath) && FileUtils.isFileExists(imagePath)) {
            // 本地图片复制到分享缓存后通过FileProvider授权给客户端
            File shareFile = new File(FileUtils.getExternalCacheDirectory(context, kShareCacheDir), new File(imagePath).getName());
            try {
                FileUtils.copyFile(imagePath, shareFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
                result.success(1);
                return;
            }
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", shareFile);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            if (!TextUtils.isEmpty(imagePath)) {
                // 网络图片以链接分享
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(imagePath);
            }
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());

        Intent start = intent;
        if (pkg != null) {
            intent.setPackage(pkg);
        } else {
            start = Intent.createChooser(intent, argument.getTitle());
        }
        if (!(context instanceof Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(start);
            result.success(0);
        } catch (Exception e) {
            e.printStackTrace();
            result.success(1);
        }
    }

    /**
     * 删除分享时复制的图片
     */
    public static void clearCache(Context context) {
        FileUtils.delFile(FileUtils.getExternalCacheDirectory(context, kShareCacheDir), true);
    }
}
