package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.SkinLoaderListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a skin package (an apk file) off the main thread and puts its resources into one layer
 * of SkinManager (the base layer when no type is given), then tells the observers.
 */
public class SkinLoaderTask {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private final SkinManager mManager;
    private final eTheme mType;
    private final SkinLoaderListener mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SkinLoaderTask(SkinManager manager, eTheme type, SkinLoaderListener callback) {
        mManager = manager;
        mType = type;
        mCallback = callback;
    }

    public void execute(final String skinPath) {
        mManager.setBusy(true);
        if (mCallback != null) {
            mCallback.onStart();
        }
        sExecutor.execute(() -> {
            ThemeParam param = null;
            String error = null;
            try {
                param = load(skinPath);
            } catch (Exception e) {
                error = e.toString();
            }
            final ThemeParam result = param;
            final String errMsg = error;
            mMainHandler.post(() -> finish(result, errMsg));
        });
    }

    private ThemeParam load(String skinPath) throws Exception {
        if (skinPath == null || !new File(skinPath).exists()) {
            throw new IllegalArgumentException("skin file not found: " + skinPath);
        }
        Context context = mManager.getContext();
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinPath, 0);
        if (info == null) {
            throw new IllegalArgumentException("not a skin package: " + skinPath);
        }
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, skinPath);
        Resources base = context.getResources();
        ThemeParam param = new ThemeParam();
        param.resources = new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
        param.skinPackageName = info.packageName;
        param.skinPath = skinPath;
        return param;
    }

    private void finish(ThemeParam param, String errMsg) {
        mManager.setBusy(false);
        if (param == null) {
            if (mCallback != null) {
                mCallback.onFailed(errMsg);
            }
            return;
        }
        if (mType == eTheme.eTextTheme) {
            mManager.textTheme = param;
        } else if (mType == eTheme.eImageTheme) {
            mManager.imageTheme = param;
        } else {
            mManager.baseTheme = param;
        }
        mManager.setDefaultSkin(false);
        mManager.clearResCache();
        if (mCallback != null) {
            mCallback.onSuccess();
        }
        mManager.notifySkinUpdate();
    }
}
