/*
 * Lists JPEG and PNG images from the device media store, grouped by parent folder, and handles
 * picking them, including taking a new photo with the camera. getMedias queries on a background
 * thread and fills the inherited mMedias, mMediaFolders, mMediaDir and mMediasSize. refreshView
 * then posts back through mHandler to dismiss the progress dialog and call data2View. Each tap in
 * onClickSelectView queues the image on mCompressMediaHelper and toggles it in mSelectList within
 * the mMaxSelectFileNum limit. It then either refreshes the grid or finishes the selection.
 */
package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector.bean.MediaFolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public class ImageSelectorActivity extends MediaSelectBaseActivity implements iDisplayMediaListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the listener is already in place when any base-class setup
        // runs.
        setDisplayMediaListener(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void getMedias() {
        // Without mounted external storage the scan is skipped and only a toast is shown.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.makeText(this, SkinResourcesUtils.getString(R.string.message_tst_has_no_out_storage_space),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度条...
        mProgressDialog = ProgressDialog.show(this, null,
                SkinResourcesUtils.getString(R.string.description_zzjz));
        mProgressDialog.setCancelable(true);

        // The query and the file checks run off the UI thread; results become visible only after
        // refreshView posts back.
        new Thread(() -> {
            Cursor mCursor = null;

            HashMap<String, MediaFolder> mFolderMaps = new HashMap<>();
            File mFileDir = null;

            try {
                LSLogUtils.dAli("开始搜索本地图片...");
                ContentResolver mContentResolver = ImageSelectorActivity.this.getContentResolver();

                String[] argImg = new String[]{"image/jpeg", "image/jpg", "image/png"};

                // Only the DATA column is read, for the three MIME types in argImg, newest
                // modified first.
                mCursor = mContentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA},
                        "mime_type IN (?, ?, ?)", argImg
                        , "date_modified desc");
                if (mCursor == null) {
                    refreshView();
                    return;
                }

                int count = mCursor.getCount();
                LSLogUtils.dAli("图片数量：" + count);
                int mMediasSizeResult = 0;

                int columnIndexOfDataPath = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    final String path = mCursor.getString(columnIndexOfDataPath);
                    // Rows with no path, a missing file or no parent directory are skipped and
                    // counted nowhere.
                    if (path == null) continue;

                    File fileP = new File(path);
                    if(!fileP.exists()) continue;

                    File parentFile = fileP.getParentFile();
                    if (parentFile == null) continue;

                    // Folders are keyed by absolute parent path, so each directory yields one
                    // MediaFolder.
                    String key = parentFile.getAbsolutePath();
                    MediaFolder mediaFolder = mFolderMaps.get(key);
                    if (mediaFolder == null) {
                        mediaFolder = new MediaFolder();
                        mFolderMaps.put(key, mediaFolder);
                    }
                    mediaFolder.mFilePathes.add(path);
                    mediaFolder.setCount(mediaFolder.getCount() + 1);
                    mMedias.add(path);

                    // 判断当前文件夹图片数量是否最多
                    if (mediaFolder.getCount() > mMediasSizeResult) {
                        // Strict greater-than keeps the first folder to reach a count when counts
                        // tie. For example, rows A, A, B, B leave A as mMediaDir with size 2.
                        mMediasSizeResult = mediaFolder.getCount();
                        mFileDir = parentFile;
                    }
                }
                // The folder list, the largest folder and its size are published only after the
                // loop, while mMedias is filled during it. An exception skips this step, but the
                // finally block still calls refreshView.
                mMediaFolders.addAll(mFolderMaps.values());
                mMediaDir = mFileDir;
                mMediasSize = mMediasSizeResult;
            } catch (Exception e) {
                LSLogUtils.dAli("搜索本地图片 error：" + e.getMessage());
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
                // 通知Handler扫描图片完成
                refreshView();
            }
        }).start();
    }


    private void refreshView() {
        // The isActive check stops the posted block from touching the dialog and views once the
        // activity is no longer active.
        mHandler.post(() -> {
            LSLogUtils.dAli("...查找图片文件结束");
            if (!isActive()) {
                return;
            }
            mProgressDialog.dismiss();

            data2View();
        });
    }


    @Override
    public void takeMedia() {
        // A random UUID name gives each capture its own file in the camera folder.
        File fileUri = new File(Global.var.cameraFolder, UUID.randomUUID().toString() + ".jpg");

        try {
            if (fileUri.exists()) {
                fileUri.delete();
            }
            fileUri.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        ContentValues contentValues = new ContentValues(1);
        Uri uri = null;
        // On Android 12 and later the media store places the new row under Pictures without
        // referring to fileUri. Earlier versions insert a row whose DATA points at fileUri
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //android 12 change
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri external = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            uri = getApplication().getContentResolver().insert(external, contentValues);
        } else {
            contentValues.put(MediaStore.Images.Media.DATA,
                    fileUri.getAbsolutePath());
            uri = getApplication().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        Uri finalUri = uri;
        // On success the path is read back from the inserted row, falling back to fileUri when
        // none is found. Otherwise the inserted row is deleted.
        mActivityForResult.startActivityForResult(cameraIntent, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                String imageF = getImagePath(finalUri, null);
                if (TextUtils.isEmpty(imageF)) {
                    imageF = fileUri.getAbsolutePath();
                }
                if (mCanCrop) {
                    cropImage(imageF);
                } else {
                    mSelectList.add(imageF);
                    finishSelect();
                }
            } else if (finalUri != null) {
                getApplication().getContentResolver().delete(finalUri, null, null);
            }
        });
    }


    /**
     * Returns the DATA column of the first row, or null when there is no cursor or no row.
     */
    private String getImagePath(Uri uri, String selection) {
        String imgPathRet = null;
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, selection, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imgPathRet = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imgPathRet;
    }

    @Override
    public void showItem(int index, String path, View convertView) {
        // Only views tagged by ImageSelectorCell.createView are filled; other views are left as
        // they are.
        if (convertView.getTag() instanceof ImageSelectorCell) {
            ImageSelectorCell cell = (ImageSelectorCell) convertView.getTag();
            Global.imageLoader.displayLocalCover(path, cell.imageview, false);
        }
    }

    @Override
    public void showPickResult(int num) {
        mPickImgNumTv.setText(String.format(SkinResourcesUtils.getString(
                R.string.description_yxztp), num));
    }

    @Override
    public void onClickSelectView(String path) {
        // Queued for compression on every tap, including taps that deselect the image.
        mCompressMediaHelper.addImage(path);

        if (mSelectList.contains(path)) {
            mSelectList.remove(path);
        } else {
            // mHasFileNum is added to the current selection count; for example, with a limit of 9
            // and 3 already held, the seventh new pick is refused.
            if (mSelectList.size() + mHasFileNum >= mMaxSelectFileNum) {
                toastLong(String.format(SkinResourcesUtils.getString(R.string.message_alt_select_photo_count_limit_enq), mMaxSelectFileNum));
                return;
            }
            mSelectList.add(path);
        }


        if (mMultiSelect) {
            convertViewsUpdate();
            showPickResult(mSelectList.size());
        } else {
            // In single-select mode the tapped path leads straight to cropping, or to finishing
            // with that path.
            if (path != null) {
                if (mCanCrop) {
                    cropImage(path);
                } else {
                    if (!mSelectList.contains(path)) {
                        mSelectList.add(path);
                    }
                    finishSelect();
                }
            }
        }
    }

    @Override
    protected void onClickImageView(String path, int position) {
        // In multi-select mode, a tap on the image itself does nothing.
        if (mMultiSelect) {
            return;
        } else {
            onClickSelectView(path);
        }
    }

    public void cropImage(String filePath) {

    }


}
