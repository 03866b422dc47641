/*
 * Holds one cached URL's database row id, local path and encryption flag, as stored in
 * DownloadedFileManager's URL map.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

class DownloadedFileItem{
    String id;
    String file_local;
    boolean isEncrypted;
    DownloadedFileItem(String id, String file_local, boolean isEncrypted){
        this.id = id;
        this.file_local = file_local;
        this.isEncrypted = isEncrypted;
    }

    /**
     * 检查本地文件是否存在。
     *
     * @return <Strong>true</Strong>如果本地文件存在。否则返回<Strong>false</Strong>。
     */
    boolean isFileExist(){
        // A null path counts as missing, so getLocalFileResult purges such entries.
        if( this.file_local != null){
            return FileUtils.isFileExists(this.file_local);

        }
        return  false;

    }
}
