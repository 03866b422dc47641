package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.UriUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.Permission;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Share entry that saves an image to the gallery, from imagePath when it is set, otherwise by
 * downloading imageUrl.
 */
public class SaveImageToLocale implements iCustomShare {
    private String title;
    private String imageUrl;
    private String imagePath;

    public SaveImageToLocale(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public SaveImageToLocale() {
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int getImageRes() {
        return R.drawable.icon_download;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public void onClickShare(BaseActivity activity) {
        // Nothing is saved unless storage permission is granted. A refusal only shows a toast.
        PermissionUtils.inst.checkPermissions(activity, Permission.getStoragePermission(1), new iAsyncCallListener() {
            @Override
            public void onFinish(boolean result) {
                if (result) {
                    onSaveGranted(activity);
                } else {
                    ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_xyccqx), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void onSaveGranted(BaseActivity activity) {
        // A non-empty imagePath takes precedence, and imageUrl is then never read.
        if (!TextUtils.isEmpty(imagePath)) {
            savelocalImg(activity, imagePath);
        } else {
            saveImg(activity);
        }
    }

    private void saveImg(BaseActivity activity) {
        String fileName = "wx.png";
        String regex = "[\\w]+[\\.](jpeg|gif|jpg|png)";
        Pattern pattern = Pattern.compile(regex);
        // imageUrl must be non-null here, or matcher throws.
        Matcher matcher = pattern.matcher(imageUrl);
        while (matcher.find()) {
            fileName = matcher.group();
        }
        String path = Global.var.tempFolder + File.separator + "tempPic" + File.separator;
        FileUtils.createFileDir(path);
        // Images with the same file name map to the same temp path.
        String filePath = path + String.format("%s", fileName);
        File file = new File(filePath);
        Uri contentUri = UriUtils.fromFile(file, activity);
        String finalFileName = fileName;
        Global.downloadedFileManager.loadFileToLocal(imageUrl, filePath, (result, filePathLocale) -> {
            try {
                // The temp file is deleted only after the gallery insert returns. If the insert
                // throws FileNotFoundException, the file stays.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), finalFileName, null);
                file.delete();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Message 48 carries the content uri on success and null otherwise.
            Global.var.messageHandler.sendMessage(48, result ? contentUri : null);
        });
    }

    private void savelocalImg(BaseActivity activity, String imagePath) {
        Uri uri = BitmapUtils.getImageContentUri(activity, imagePath);
        // The toast appears only when a content uri resolves; otherwise nothing is shown.
        if (uri != null) {
            ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_successfully_saved_to_album), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for a missing, non-regular or unreadable source and for any exception. An
     * existing newPath is overwritten, and the data is copied in 1 KB chunks.
     */
    private boolean copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) {
                return false;
            }

            if (!oldFile.isFile()) {
                return false;
            }

            if (!oldFile.canRead()) {
                return false;
            }

            FileInputStream fileInputStream = new FileInputStream(oldPath);
            FileOutputStream fileOutputStream = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int byteRead;
            while (-1 != (byteRead = fileInputStream.read(buffer))) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
