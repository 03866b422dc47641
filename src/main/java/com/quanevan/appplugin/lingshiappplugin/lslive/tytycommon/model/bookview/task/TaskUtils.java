/*
 * Decides whether a lesson may be picked for a given task type in a given kind of book, and cleans
 * up lists of task settings in place.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.task;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChapterLessonRelationshipResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;

public class TaskUtils {
    /**
     * The book type is checked first, to see whether it allows the task type, and then the
     * lesson's content flags are checked. For example, a video book with a listen task fails at
     * the first check, while an audio book with a listen task passes only if hasAudio is true.
     * Book types other than audio, video and dubbing_video skip the first check.
     */
    public static boolean checkCanSelectLesson(eTaskType taskType, eBookType bookType, ChapterLessonRelationshipResponse.LessonBean lessonBean){
        if(lessonBean == null){
            return false;
        }
        if(bookType == eBookType.audio) {
            if(taskType != eTaskType.listen && taskType != eTaskType.exam && taskType != eTaskType.lessonWord) {
                return false;
            }
        }else if(bookType == eBookType.video){
            if (taskType != eTaskType.read && taskType!= eTaskType.watchVideo && taskType != eTaskType.exam && taskType != eTaskType.lessonWord) {
                return false;
            }
        }else if(bookType == eBookType.dubbing_video){
            if (taskType!= eTaskType.dubbing){
                return false;
            }
        }
        if(taskType == eTaskType.exam){
            if(!lessonBean.hasExam){
                return false;
            }
        }
        if(taskType == eTaskType.dubbing){
            if(!lessonBean.hasDubbing){
                return false;
            }
        }

        if(taskType == eTaskType.record){
            if(!lessonBean.hasPhoto){
                return false;
            }
        }

        if(taskType == eTaskType.listen){
            if(!lessonBean.hasAudio){
                return false;
            }
        }

        if(taskType == eTaskType.read){
            // Reading is allowed if the lesson has photos or office content, or has video when the
            // subject config enables video selection for read tasks.
            if(!lessonBean.hasPhoto && !(lessonBean.hasVideo && Global.subjectConfig.enableVideoSelectForReadTask()) && !lessonBean.hasOffice){
                return false;
            }
        }

        if(taskType == eTaskType.watchVideo){
            if(!lessonBean.hasVideo){
                return false;
            }
        }

        if(taskType == eTaskType.lessonWord){
            if(!lessonBean.hasGate){
                return false;
            }
        }

        return true;
    }

    /**
     * Mutates and returns the same list: each setting's single taskType is cleared, and settings
     * with no taskTypes are dropped. A null or empty list is returned unchanged.
     */
    public static ArrayList<STaskSetting> filterTaskSettings(ArrayList<STaskSetting> settings){
        if (settings == null || settings.isEmpty()){
            return settings;
        }

        // The loop runs from the end, so removing an entry does not shift the entries still to be
        // visited.
        for (int i=settings.size()-1; i>=0; i--){
            STaskSetting setting = settings.get(i);
            setting.taskType = null;
            if (setting.taskTypes == null || setting.taskTypes.isEmpty()){
                settings.remove(setting);
            }
        }

        return settings;
    }
}
