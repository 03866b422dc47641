/*
 * Saves images, videos and files that web content points to. The Activity set via getInstance
 * supplies toasts, the permission request, the content resolver and the main looper. saveImage
 * stores the URL, asks for storage permission and then dispatches on the URL form: HTTP images are
 * downloaded and decoded on a worker and written as JPEG on the main thread, file and content URIs
 * are byte-copied, and data URLs are base64-decoded. These all land in Global.var.tempFolder. The
 * file, video and image HTTP savers go through start, which shows a progress dialog and asks
 * permission. downloadAndSaveFile then writes into the public Downloads folder and reports through
 * OnSaveSuccess on the main thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.permission.DefaultRationale;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.Permission;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.ShowPercentProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * web保存文件工具类
 */
public class WebSaveFileUtils {

    /**
     * Replaced on every getInstance call, so toasts and dialogs go to the most recently passed
     * Activity.
     */
    private Activity context;

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static WebSaveFileUtils webSaveFileUtils;

    public static WebSaveFileUtils getInstance(Activity context) {
        if (webSaveFileUtils == null)
            webSaveFileUtils = new WebSaveFileUtils();
        webSaveFileUtils.setContext(context);
        return webSaveFileUtils;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    /**
     * Last URL given to saveImage or start. onSaveGranted reads it, and so do the progress
     * callbacks during a download.
     */
    private String url;
    /**
     * The single progress dialog in use; start dismisses the old one before replacing it.
     */
    private ShowPercentProgress showPercentProgress;
    /**
     * Each download creates a fresh single-thread executor and stores it here.
     */
    private ExecutorService executorService;

    /**
     * An empty or null URL only shows a toast. Otherwise the URL is stored, and its form is
     * checked only after permission is granted.
     */
    public void saveImage(String url) {
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toastShort(context, R.string.message_tst_invalid_url);
            return;
        }

        PermissionUtils.inst.buildAndPermission(context)
                .permission(Permission.getStoragePermission(1))
                .rationale(new DefaultRationale())
                .onDenied(permissions -> ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show())
                .onGranted(permissions -> onSaveGranted())
                .start();
    }


    /**
     * The success toast depends only on whether BitmapUtils returns a non-null Uri for the file's
     * path.
     */
    public void saveImageAndRefreshGallery(File file) {
        Uri uri = BitmapUtils.getImageContentUri(context, file.getAbsolutePath());
        if (uri != null) {
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.message_tst_successfully_saved_to_album), Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prefixes are checked in order; a null URL does nothing.
     */
    private void onSaveGranted() {
        if (url != null) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                downloadAndSaveImage(url);
            } else if (url.startsWith("file://") || url.startsWith("content://")) {
                saveLocalFile(url);
            } else if (url.startsWith("data:image")) {
                saveBase64Image(url);
            } else {
                ToastUtils.makeText(context, "无法识别的图片链接格式", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The decode runs on a worker thread. decodeStream returns null for non-image data, which
     * saveImageToLocal turns into a failure toast.
     */
    private void downloadAndSaveImage(String imageUrl) {
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream input = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                conn.disconnect();

                Handler handler = new Handler(context.getMainLooper());
                handler.post(() -> saveImageToLocal(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
                Handler handler = new Handler(context.getMainLooper());
                handler.post(() -> ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * Both schemes are read through ContentResolver.openInputStream after parsing. Other schemes
     * only toast.
     */
    public void saveLocalFile(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                saveContentUriFile(uri);
            } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                saveFileUriFile(uri);
            } else {
                ToastUtils.makeText(context, "不支持的 URI 类型", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveContentUriFile(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null stream ends the save silently, with no toast.
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            if (inputStream != null) {
                saveInputStreamToFile(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveFileUriFile(Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream != null) {
                saveInputStreamToFile(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the raw bytes unchanged, yet names the file .png whatever the source format is. A
     * random UUID name keeps earlier saves from being overwritten.
     */
    private void saveInputStreamToFile(InputStream inputStream) {
        File directory = new File(Global.var.tempFolder);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String fileName = UUID.randomUUID() + ".png";
        File outputFile = new File(directory, fileName);
        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            saveImageAndRefreshGallery(outputFile);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImageToLocal(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
            return;
        }
        File directory = new File(Global.var.tempFolder);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String fileName = UUID.randomUUID() + ".jpg";
        File outputFile = new File(directory, fileName);
        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
            // Re-encoded as JPEG at quality 100 regardless of the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            saveImageAndRefreshGallery(outputFile);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveBase64Image(String base64Str) {
        try {
            // Decodes the text after the first comma: "data:image/png;base64,<payload>" gives
            // "<payload>". With no comma, indexOf returns -1, so the whole string is decoded.
            String base64Data = base64Str.substring(base64Str.indexOf(",") + 1);
            byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            saveImageToLocal(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plain save with a toast only; no gallery or media notification.
     */
    public void saveFileFromHttp(String fileUrl) {
        start(fileUrl, new OnSaveSuccess() {
            @Override
            public void onSuccess(File file) {
                ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.message_tst_save_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The caller's callbacks run on the main thread, after the progress dialog is dismissed.
     */
    public void saveFileFromHttp(String fileUrl, OnSaveSuccess onSaveSuccess) {
        start(fileUrl, onSaveSuccess);
    }

    /**
     * On success the saved path is handed to the media scanner before the toast.
     */
    public void saveVideoFromHttp(String videoUrl) {
        start(videoUrl, new OnSaveSuccess() {
            @Override
            public void onSuccess(File file) {
                // 通知媒体库更新
                MediaScannerUtils.notifyMediaStore(context, file.getAbsolutePath());
                ToastUtils.makeText(context,
                        SkinResourcesUtils.getString(
                                R.string.message_tst_successfully_saved_to_album),
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.makeText(context,
                        SkinResourcesUtils.getString(R.string.description_bcsb),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }


    /**
     * The album-success toast appears only if notifyGallery returns a non-null Uri.
     */
    public void saveImageFromHttp(String imageUrl) {
        start(imageUrl, new OnSaveSuccess() {
            @Override
            public void onSuccess(File file) {
                Uri uri = BitmapUtils.notifyGallery(context, file.getAbsolutePath());
                if (uri != null) {
                    ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.message_tst_successfully_saved_to_album), Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_bcsb), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On an empty URL or a denied permission, neither OnSaveSuccess callback is ever called.
     */
    private void start(String fileUrl, OnSaveSuccess onSaveSuccess) {
        this.url = fileUrl;
        if (TextUtils.isEmpty(fileUrl)) {
            ToastUtils.toastShort(context, R.string.message_tst_invalid_url);
            return;
        }

        if (showPercentProgress != null)
            showPercentProgress.dismiss();

        showPercentProgress = new ShowPercentProgress(context);
        PermissionUtils.inst.buildAndPermission(context)
                .permission(Permission.getStoragePermission(0))
                .rationale(new DefaultRationale())
                .onDenied(permissions -> ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show())
                .onGranted(permissions -> {
                    // Puts this call's URL back into the field, since another start may have
                    // changed it before the grant, and downloadAndSaveFile reads it.
                    this.url = fileUrl;
                    downloadAndSaveFile(onSaveSuccess);
                })
                .start();
    }

    private void downloadAndSaveFile(OnSaveSuccess onSaveSuccess) {
        // The URL and dialog are copied into locals, so this download's worker and main-thread
        // posts keep their own values if start runs again.
        String fileUrl = this.url;
        ShowPercentProgress progress = showPercentProgress;
        iGroupProgressListener progressListener = showPercentProgress.getProgressListener();
        showPercentProgress.show();
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            try {
                // Uses the URL captured when this download was granted, not a later one set by
                // another call to start.
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                // The extension is the text after the last dot of the last path segment, e.g.
                // ".../clip.mp4" gives "mp4".
                String[] urlSplit = url.getPath().substring(url.getPath().lastIndexOf('/') + 1).split("\\.");
                // With no dot in the last segment, the whole segment is used: "/files/report"
                // gives "report".
                String fileNameType = urlSplit[urlSplit.length - 1];
                InputStream input = conn.getInputStream();
                File file;
                try {
                    // The name is the MD5 of the full URL, so the same URL always maps to the same
                    // file. getContentLength returns -1 when the length is unknown.
                    file = saveInputStreamToFile(progressListener, input, KidsUtils.getMD5(fileUrl) + "." + fileNameType, conn.getContentLength());
                } finally {
                    input.close();
                    conn.disconnect();
                }
                // The dialog is closed and the callback run on the main thread, on success and on
                // failure alike.
                Global.var.mainthreadHandler.post(() -> {
                    progress.dismiss();
                    onSaveSuccess.onSuccess(file);
                });
            } catch (Exception e) {
                e.printStackTrace();
                Global.var.mainthreadHandler.post(() -> {
                    progress.dismiss();
                    onSaveSuccess.onFailure(e);
                });
            }
        });
    }

    private File saveInputStreamToFile(iGroupProgressListener progressListener, InputStream inputStream, String filename, long length) throws IOException {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File outputFile = new File(directory, filename);

        // An already downloaded file is returned without reading the stream or reporting progress;
        // the caller still closes the connection.
        if (outputFile.exists()) {
            return outputFile;
        }

        // Bytes go to a .tmp sibling first, so the final name only ever holds a complete download.
        File tempFile = new File(directory, filename + ".tmp");
        try (OutputStream outputStream = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[1024];
            int length1;
            int position = 0;
            while ((length1 = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length1);
                position += length1;
                // Reports bytes written so far against the given length, which is -1 if the server
                // sent none.
                progressListener.onProgress(url, position, length);
            }
            outputStream.flush();
        }
        // A failed rename throws, and downloadAndSaveFile reports it through onFailure.
        if (!tempFile.renameTo(outputFile)) {
            throw new IOException("rename failed: " + outputFile);
        }
        return outputFile;
    }

    public void dismiss() {
        if (showPercentProgress != null) {
            showPercentProgress.dismiss();
        }
    }

    /**
     * For a download that was granted and started, exactly one of these methods is posted to the
     * main thread.
     */
    public interface OnSaveSuccess {
        void onSuccess(File file);

        void onFailure(Exception e);
    }


}
