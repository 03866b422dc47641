/*
 * Wraps a LocalRecordRow database row for one lesson's recording, keeping the row's times string
 * and an int array form in step. Recording through setRecord marks the row as not uploaded and
 * notes whether it was made offline, while setDownloadedRecord marks server copies as uploaded;
 * isPendingUploadRecord reads those flags back. saveToDB writes the row only once lesson, media,
 * record and times are all set.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LocalRecordRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.io.File;
import java.io.Serializable;

public class LocalRecord implements Serializable {
    private LocalRecordRow row;
    private int[] times;

    public LocalRecord(LocalRecordRow row) {
        this.row = row;
        // The row stores times as one string; the array copy is parsed once here so getTimes does
        // not have to parse.
        times = KidsUtils.timesStringToArray(row.times);
    }

    public LocalRecord(String userId, String bookId, String lessonId, eContentType type, String storyId) {
        this.row = new LocalRecordRow();
        this.row.userId = userId;
        this.row.mediaId = bookId;
        this.row.lessonId = lessonId;
        this.row.contentType = type;
        this.row.storyId = storyId;
        // A new record starts flagged as uploaded with no record, so isPendingUploadRecord stays
        // false until setRecord runs.
        this.row.uploaded = true;
    }

    public LocalRecordRow getRow() {
        return row;
    }

    public boolean isRecordExist() {
        return row.record != null;
    }

    public String getDefaultRecordFile() {
        // The folder for the media ID is created on demand, so the folder part of the returned
        // path, root plus media ID, separator and lesson ID, exists.
        File localRecordFolder = new File(Global.var.localRecordRoot + row.mediaId);
        if (!localRecordFolder.exists()) {
            localRecordFolder.mkdirs();
        }
        return Global.var.localRecordRoot + row.mediaId + File.separator + row.lessonId;
    }

    boolean isValid() {
        return row.lessonId != null &&
                row.mediaId != null &&
                row.record != null &&
                row.times != null;
    }

    public void setRecord(String record, int[] timeArray) {
        row.record = record;

        // Both the string and array forms are updated so the row saved to the database matches
        // what getTimes returns.
        row.times = KidsUtils.timesArrayToString(timeArray);

        times = timeArray;
        row.uploaded = false;
        // Records made while not in online mode are marked offline.
        row.recordOffline = !Global.common.isOnlineMode();
    }

    public void setDownloadedRecord(String record, String timeString, boolean uploaded) {
        row.record = record;
        row.times = timeString;
        // Times arrive as the stored string form and are parsed into the array form.
        times = KidsUtils.timesStringToArray(row.times);
        row.uploaded = true;
    }

    public String getRecord() {
        return row.record;
    }

    public String getStoryId() {
        return row.storyId;
    }

    public int[] getTimes() {
        return times;
    }

    public boolean saveToDB() {
        if (isValid()) {
            row.saveToDB();
            return true;
        }
        return false;
    }

    public eContentType getContentType() {
        return row.contentType;
    }

    public void setContentType(eContentType contentType) {
        row.contentType = contentType;
    }

    public void delRecord() {
        // Without a lesson ID there is nothing to key the deletion on, so it returns.
        if (row == null || TextUtils.isEmpty(row.lessonId)) {
            return;
        }
        Global.user.localRecordManager.deleteLocalRecord(row.lessonId);
    }

    /**
     * 判断是否有待上传的录音
     */
    public boolean isPendingUploadRecord() {
        // 有录音并且尚未上传至服务器
        return !TextUtils.isEmpty(row.record) && !row.uploaded;
    }

    /**
     * 是否为离线生成的录音
     */
    public boolean isReocrdOffline() {
        return row.recordOffline;
    }
}
