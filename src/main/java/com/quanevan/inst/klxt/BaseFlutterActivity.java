/*
 * FlutterActivity base that adds listener-based activity results and takes its Flutter engine from
 * AudioServicePlugin. mActivityForResult is created in onCreate and is handed every result from
 * onActivityResult. For that reason the listener overload of startActivityForResult must not be
 * used before onCreate.
 */
package com.quanevan.inst.klxt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.ryanheise.audioservice.AudioServicePlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class BaseFlutterActivity extends FlutterActivity {

    protected ActivityForResult mActivityForResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityForResult = new ActivityForResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded after the platform handling, so Flutter plugins still receive it
        // too.
        mActivityForResult.onActivityForResult(requestCode, resultCode, data);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Intent intent, ActivityForResult.ResultListener listener) {
        mActivityForResult.startActivityForResult(intent, listener);
    }

    /**
     * 此方法是为了解决后台播放声音的
     */
    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // Returning a non-null engine makes the activity use it instead of creating its own.
        return AudioServicePlugin.getFlutterEngine(context);
    }

}
