/*
 * Serves Dart calls on one channel for app-level setup and utility work: reporting the OS version,
 * setting temp and log folders, initialising globals, copying a bundled Flutter asset to disk, and
 * reading whether auto-rotate is off. Each method name is registered in the constructor and
 * matched by string in onMethodCall. Setup calls expect a one-element list and reply 0 on success
 * or -2 otherwise. The asset copy takes named arguments, runs on a pool thread and replies a
 * boolean on the main thread.
 */
package com.quanevan.appplugin.lingshiappplugin.appPlugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.common.BaseInteraction;
import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.AppThreadPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import io.flutter.FlutterInjector;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Handles the "com.quanevan.plugin.appplugin" channel. Most methods reply 0 on success and -2 on
 * bad arguments or errors.
 */
public class AppPluginInteraction extends BaseInteraction {
    /**
     * Log tag used by the asset-copy messages.
     */
    private final String TAG = "AppPluginInteraction";

    /**
     * Each name is both registered through addMethodCallName and compared against call.method.
     */
    private final String getPlatformVersion_MethodName = "getPlatformVersion";
    private final String setTempDataFolder_MethodName = "setTempDataFolder";
    private final String initGlobalWithPermission_MethodName = "initGlobalWithPermission";
    private final String setLogsFolder_MethodName = "setLogsFolder";
    private final String copyFlutterAssetToFile_MethodName = "copyFlutterAssetToFile";
    private final String getOrientationLockStatus_MethodName = "getOrientationLockStatus";


    @Override
    public String getChannel() {
        return "com.quanevan.plugin.appplugin";
    }

    public AppPluginInteraction(Context context) {
        this.setContext(context);
        this.addMethodCallName(getPlatformVersion_MethodName);
        this.addMethodCallName(setTempDataFolder_MethodName);
        this.addMethodCallName(initGlobalWithPermission_MethodName);
        this.addMethodCallName(setLogsFolder_MethodName);
        this.addMethodCallName(copyFlutterAssetToFile_MethodName);
        this.addMethodCallName(getOrientationLockStatus_MethodName);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Dispatch uses exact string equality; any unmatched name gets notImplemented.
        if (getPlatformVersion_MethodName.equals(call.method)) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (setTempDataFolder_MethodName.equals(call.method)) {
            try {
                // A non-list argument throws ClassCastException at this cast, and the catch below
                // replies -2.
                List<Object> arguments = (List<Object>) call.arguments();
                if (arguments == null) {
                    result.success(-2);
                    return;
                }
                // For example, ["/tmp/x"] is accepted, while [] or ["a", "b"] replies -2.
                if (arguments.size() != 1) {
                    result.success(-2);
                    return;
                }
                if (arguments.get(0) instanceof String) {
                    String path = (String) arguments.get(0);
                    FolderHelper.initConfig(getContext()).createTempDataFolder(path);
                    result.success(0);
                } else {
                    result.success(-2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.success(-2);
            }
        } else if (initGlobalWithPermission_MethodName.equals(call.method)) {
            try {
                Global.initGlobalWithPermission(getContext());
                result.success(0);
            } catch (Exception e) {
                e.printStackTrace();
                result.success(-2);
            }
        } else if (setLogsFolder_MethodName.equals(call.method)) {
            try {
                // In the null, wrong-size and exception branches, the log folder is first reset to
                // the default and the logger is reconfigured before -2 is returned.
                List<Object> arguments = (List<Object>) call.arguments();
                if (arguments == null) {
                    //恢复一下默认配置
                    Global.var.loggerFolder = Global.var.cacheRoot + "thirdparty" + File.separatorChar + "logger";
                    Global.var.configLogger();
                    result.success(-2);
                    return;
                }
                if (arguments.size() != 1) {
                    //恢复一下默认配置
                    Global.var.loggerFolder = Global.var.cacheRoot + "thirdparty" + File.separatorChar + "logger";
                    Global.var.configLogger();
                    result.success(-2);
                    return;
                }
                // A single non-String element replies -2 without resetting, so the previous log
                // folder stays in effect.
                if (arguments.get(0) instanceof String) {
                    Global.var.loggerFolder = (String) arguments.get(0);
                    LSLogUtils.d("设置log路径：" + Global.var.loggerFolder);
                    Global.var.configLogger();
                    result.success(0);
                } else {
                    result.success(-2);
                }
            } catch (Exception e) {
                //恢复一下默认配置
                Global.var.loggerFolder = Global.var.cacheRoot + "thirdparty" + File.separatorChar + "logger";
                Global.var.configLogger();
                e.printStackTrace();
                result.success(-2);
            }
        } else if (copyFlutterAssetToFile_MethodName.equals(call.method)) {
            // Named map arguments are used here; package may be null, while assetPath and destPath
            // are required.
            final String assetPath = call.argument("assetPath");
            final String packageName = call.argument("package");
            final String destPath = call.argument("destPath");
            // Missing or empty paths are rejected synchronously with false, before any thread is
            // used.
            if (assetPath == null || destPath == null || assetPath.isEmpty() || destPath.isEmpty()) {
                result.success(false);
                return;
            }
            // The copy runs off the platform thread, and the result is posted back to the main
            // looper because Flutter replies must be sent from the platform thread.
            AppThreadPool.getInstance().execute(() -> {
                long costStart = SystemClock.elapsedRealtime();
                boolean success = copyFlutterAssetToFile(assetPath, packageName, destPath);
                if (success) {
                    long costEnd = SystemClock.elapsedRealtime();
                    // The size and time are logged only on success, reading the final destination
                    // file after the rename.
                    long fileSize = new File(destPath).length();
                    Log.i(TAG, "[Theme] copy asset "
                            + fileSize + "B cost " + (costEnd - costStart) + "ms -> " + destPath);
                }
                new Handler(Looper.getMainLooper()).post(() -> result.success(success));
            });
        } else if (getOrientationLockStatus_MethodName.equals(call.method)) {
            try {
                int rotation = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                // ACCELEROMETER_ROTATION is 0 when auto-rotate is off, which is reported as locked
                // (true). If the setting is missing or unreadable, the catch replies false.
                boolean isLocked = rotation == 0;
                result.success(isLocked);
            } catch (Exception e) {
                // 默认视为未锁定
                result.success(false);
            }
        } else {
            result.notImplemented();
        }
    }

    /**
     * Resolves the Flutter asset to an APK asset key, streams it into destPath + ".part", and then
     * replaces destPath with that temp file. Any failed step returns false; on success it returns
     * the result of renameTo.
     */
    private boolean copyFlutterAssetToFile(String assetPath, String packageName, String destPath) {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // FlutterLoader maps the Dart-side asset path, scoped by package when one is given, to the
        // key that AssetManager.open expects.
        String assetKey = FlutterInjector.instance()
                .flutterLoader()
                .getLookupKeyForAsset(assetPath, packageName);
        File destFile = new File(destPath);
        File destDir = destFile.getParentFile();
        // The missing parent directories are created; a path with no parent skips this check.
        if (destDir != null && !destDir.exists() && !destDir.mkdirs()) {
            return false;
        }

        // Writing to a side file means a copy that fails part-way never sits at destPath; a stale
        // temp file that cannot be deleted aborts the copy.
        File tempFile = new File(destPath + ".part");
        if (tempFile.exists() && !tempFile.delete()) {
            return false;
        }

        try (InputStream inputStream = context.getAssets().open(assetKey);
             FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            // The buffer is 64 * 1024 = 65536 bytes per read.
            byte[] buffer = new byte[64 * 1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
        } catch (Exception e) {
            Log.e(TAG, "copyFlutterAssetToFile failed: " + assetKey, e);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            return false;
        }

        // An empty copy is treated as a failure, so a zero-byte asset never replaces the
        // destination.
        if (tempFile.length() <= 0) {
            tempFile.delete();
            return false;
        }
        // The old destination is removed before the rename; if it cannot be deleted, the temp file
        // is discarded and false is returned.
        if (destFile.exists() && !destFile.delete()) {
            tempFile.delete();
            return false;
        }
        return tempFile.renameTo(destFile);
    }
}
