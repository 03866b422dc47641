/*
 * Starts package installation and app-store navigation from a BaseFlutterActivity. installApk
 * serves the APK through a FileProvider content URI and launches the system installer for a
 * result. It maps the outcome to an integer and deletes the file for some failure codes before
 * notifying the listener. gotoAppStoryDetail starts the store page for this app only when some
 * activity can handle it.
 */
package com.quanevan.inst.klxt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;

import java.io.File;

public class AppUtils {
    public static void installApk(BaseFlutterActivity activity, final String path, final IAsyncCallP1Listener<Integer> listener) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        File file = new File(path);
        // The installer reads the file through the content URI, so it needs temporary read access.
        // EXTRA_RETURN_RESULT asks it to report a result code back.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        // The authority is the package name plus ".fileprovider". getUriForFile needs a provider
        // declared with that authority whose paths cover the file.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                Integer result = 0;
                if (resultCode == Activity.RESULT_OK) {
                    result = 0;
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    result = -1;
                } else {
                    // Other result codes carry the installer status in this extra. For example, -7
                    // deletes the file and is passed on as -7, while -111 and unlisted codes keep
                    // the file.
                    result = data.getExtras().getInt("android.intent.extra.INSTALL_RESULT");
                    // -111: 禁止安装
                    if (result != -111) {
                        // -2: 无效的 APK 文件, -7: 签名不一致, -4: 存储空间不足
                        if (result == -2
                                || result == -7
                                || result == -4) {
                            FileUtils.delFile(path);
                        }
                    }
                }
                listener.onFinish(result);
            }
        });
    }

    /**
     * 跳转应用市场商店详情页
     */
    public static boolean gotoAppStoryDetail(BaseFlutterActivity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
        Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (localIntent.resolveActivity(activity.getApplication().getPackageManager()) != null) {
            activity.startActivity(localIntent);
            return true;
        } else {
            return false;
        }
    }
}
