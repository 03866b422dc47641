/*
 * Plays videos by one of three routes: a local file handed to an outside app through a
 * FileProvider content URI, a network URL handed to whatever app handles video views, or
 * TxVideoPLayerActivity for in-app playback. The local-file and system routes catch launch
 * failures and show a toast instead of throwing. playUrlVideoByAliyun links the routes by falling
 * back to playUrlVideoBySystem when the in-app player reports an error.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.TxVideoPLayerActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener.PlayVideoListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener.iPlayVideoListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.io.File;

public class DefaultVideoPlayer implements iVideoPlayer {
    @Override
    public void playLocalVideo(Context context, String filePath, String title) {
        if (filePath == null) {
            KidsUtils.showToast(context, SkinResourcesUtils.getString(R.string.message_tst_find_not_video_file), Toast.LENGTH_LONG);
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePath);
            // The read grant lets the receiving app open the content URI, which it could not read
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile needs a provider registered under the package name plus
            // ".fileprovider"; a file outside that provider's paths makes it throw, which lands in
            // the catch below and shows the not-supported toast.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, "video/*");
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            KidsUtils.showToast(context, SkinResourcesUtils.getString(R.string.message_tst_this_device_not_support_video_play), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void playUrlVideoBySystem(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!url.startsWith("http"))
            url = "http://" + url;
        Uri uri = Uri.parse(url);
        intent.setDataAndType(uri, "video/*");
        // startActivity throws when no installed app handles video views, and that case ends in
        // the toast.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            KidsUtils.showToast(context, SkinResourcesUtils.getString(R.string.message_tst_this_device_not_support_video_play), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void playUrlVideoByAliyun(final BaseActivity activity, final String url, final String title, boolean played) {
        // The error callback sends the same URL to the system player, so a failure in the in-app
        // player still tries an outside app.
        TxVideoPLayerActivity.start(BookUtils.getDefaultServiceParam(), activity, null, url, title, null, false, true, played, new PlayVideoListener() {
            @Override
            public void onError() {
                playUrlVideoBySystem(activity, url, title);
            }
        }, null, false);
    }

    @Override
    public void playVidVideo(final BaseActivity activity, final String vid, final String url, String title, String cover, boolean autoPlay, iPlayVideoListener listener) {
        // Unlike the URL route, errors go only to the caller's listener, with no system-player
        // fallback.
        TxVideoPLayerActivity.start(BookUtils.getDefaultServiceParam(), activity, vid, url, title, cover, autoPlay, listener, null, false);
    }
}
