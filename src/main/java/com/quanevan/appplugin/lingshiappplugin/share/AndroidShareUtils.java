package com.quanevan.appplugin.lingshiappplugin.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 通过ShareSDK把文字、链接或图片分享到各平台; More为系统分享面板。
 * 回复: 0 分享完成; 1 分享失败、取消或客户端未安装
 */
public class AndroidShareUtils {
    private static final String kShareCacheDir = "share";

    public static void submitPolicyGrantResult() {
        ShareSDK.submitPolicyGrantResult(true);
    }

    public static void isClientValid(String platformName, MethodChannel.Result result) {
        Platform platform = ShareSDK.getPlatform(Global.context, platformName);
        result.success(platform != null && platform.isClientValid());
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
        if ("More".equals(argument.platformName)) {
            shareBySystem(context, argument, result);
            return;
        }
        Platform platform = ShareSDK.getPlatform(context, argument.platformName);
        if (platform == null) {
            result.success(1);
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(argument.getTitle());
        params.setText(argument.getText());
        if (!TextUtils.isEmpty(argument.getUrl())) {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setUrl(argument.getUrl());
        }
        String imagePath = argument.getImagePath();
        if (!TextUtils.isEmpty(imagePath)) {
            if (FileUtils.isFileExists(imagePath)) {
                // 本地图片复制到分享缓存
                String cached = copyToShareCache(context, imagePath);
                if (cached == null) {
                    result.success(1);
                    return;
                }
                params.setImagePath(cached);
            } else {
                params.setImageUrl(imagePath);
            }
        }
        // ShareSDK可能在其他线程回调, 回复在主线程
        Handler main = new Handler(Looper.getMainLooper());
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                main.post(() -> result.success(0));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                throwable.printStackTrace();
                main.post(() -> result.success(1));
            }

            @Override
            public void onCancel(Platform p, int action) {
                main.post(() -> result.success(1));
            }
        });
        platform.share(params);
    }

    private static String copyToShareCache(Context context, String imagePath) {
        File shareFile = new File(FileUtils.getExternalCacheDirectory(context, kShareCacheDir), new File(imagePath).getName());
        try {
            FileUtils.copyFile(imagePath, shareFile.getPath());
            return shareFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 系统分享面板, 文字和链接
     */
    private static void shareBySystem(Context context, ShareArgument argument, MethodChannel.Result result) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        StringBuilder text = new StringBuilder(argument.getText() == null ? "" : argument.getText());
        for (String part : new String[]{argument.getUrl(), argument.getImagePath()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, argument.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(intent, argument.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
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
