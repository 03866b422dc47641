/*
 * Looks up a user's local records in the LocalRecordRow table and builds an unsaved LocalRecord
 * when no row matches. It also compares the files under the local record root with the record
 * values stored in every row.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LocalRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LocalRecordRow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocalRecordManager {
    private String userId;
    private Map<String, LocalRecordRow> records;
    private Context context;
    public LocalRecordManager(String userId, Context context){
        this.userId = userId;
        this.records = new HashMap<>();
        this.context = context;
    }
    /**
     * Matches only on user and record, so type and course apply only when a new record is built; a
     * stored row keeps its own values.
     */
    public LocalRecord getLocalRecord(String contentId, String record, eContentType type, String course){
        LocalRecordRow row = LocalRecordRow.queryLocalRecord(this.userId, record);
        if(row != null){
            return new LocalRecord(row);
        }
        return new LocalRecord( this.userId, contentId, record, type, course);
    }

    /**
     * Also filters by type. A newly built record gets a null course.
     */
    public LocalRecord getLocalRecord(String contentId, String record, eContentType type){
        final LocalRecordRow row = LocalRecordRow.queryLocalRecord(this.userId, record, type);
        if(row != null){
            return new LocalRecord(row);
        }
        return new LocalRecord( this.userId, contentId, record, type, null);
    }
    public void deleteLocalRecord(String record){
        LocalRecordRow.deleteRecord(record);
    }
    public void clearUnusedFile(){
        // Rows of every user are read, so a file referenced by any user's row counts as used.
        ArrayList<LocalRecordRow> list = LocalRecordRow.queryAll();
        Set<String> usedFiles = new HashSet<>();
        for(LocalRecordRow row :list){
            usedFiles.add(row.record);
        }
        HashSet<String> allFiles = new HashSet<>();
        FileUtils.allFilesInDir(allFiles, new File(Global.var.localRecordRoot));
        FileUtils.delUnusedFile(allFiles, usedFiles);
    }
}
