/*
 * Builds and sends an error-topic log record named FailLoadLesson when a lesson's local data fails
 * to load. The static log method fills a new record with the lesson id, a localized message and
 * one entry per picture in the lesson's database item. Each entry holds the picture URL, its local
 * path from Global.downloadedFileManager and that file's size. The method then hands the record to
 * DCPService.aliLogService.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.log.loadlesson;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonDBItem;

import java.io.File;

public class FailLoadLessonLog extends AliLogBase {

    public FailLoadLessonLog() {
        super(eLogTopic.error, "FailLoadLesson");
    }

    /**
     * lesson must be non-null, because its id is read before any check.
     */
    public static void log(Lesson lesson) {
        FailLoadLessonLog log = new FailLoadLessonLog();
        log.addLog("lessonId", lesson.getLessonId());
        log.addLog("message", SkinResourcesUtils.getString(R.string.message_tst_load_local_data_lesson_fail));

        // Picture entries are added only when the lesson has a database item with a non-empty
        // pictures list. Otherwise only the id and the message are sent.
        if (lesson.getLessonDb() != null && lesson.getLessonDb().pictures != null && lesson.getLessonDb().pictures.size() > 0) {
            LessonDBItem dbItem;
            for (int i = 0; i < lesson.getLessonDb().pictures.size(); i++) {
                dbItem = lesson.getLessonDb().pictures.get(i);
                LogFilePathItem logFilePathItem = new LogFilePathItem();
                logFilePathItem.fileUrl = dbItem.fileUrl;
                logFilePathItem.fileLocal = Global.downloadedFileManager.getLocalFilePath(dbItem.fileUrl);

                File file = new File(logFilePathItem.fileLocal);
                logFilePathItem.fileSize = FileUtils.getFileSize(file);

                // Keys follow the list index, so three pictures give file0, file1 and file2.
                log.addLog(String.format("file%d", i), logFilePathItem.toString());
            }
        }

        DCPService.aliLogService.log(log);
    }
}
