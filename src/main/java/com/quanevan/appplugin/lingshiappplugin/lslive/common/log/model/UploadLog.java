/*
 * Record for upload failures, with the error topic and the fixed source upload_aliError. Each
 * method stores one value under its own key in the inherited field map, so calling a method twice
 * keeps the last value.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

public class UploadLog extends AliLogBase {

    public UploadLog() {
        super(eLogTopic.error, "upload_aliError");
    }

    public void setMessage(String messageError) {
        this.addLog("message", messageError);
    }

    public void addLocalFilePathLog(String localFilePath) {
        this.addLog("filePath:", localFilePath);
    }

    public void addRemotePath(String remotePath) {
        this.addLog("remotePath", remotePath);
    }

    public void addTargetPath(String targetPath) {
        this.addLog("targetPath", targetPath);
    }

    public void addFileSize(String fileSize) {
        this.addLog("fileSize", fileSize);
    }

    public void addClientExceptionMessage(String clientExceptionMessage) {
        this.addLog("clientException", clientExceptionMessage);
    }

}
