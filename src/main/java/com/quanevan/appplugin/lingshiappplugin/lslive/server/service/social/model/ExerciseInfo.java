package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;

/**
 * An exercise paper of a teaching material.
 */
public class ExerciseInfo implements Serializable {
    public String id;
    public String title;
    public String snapshotUrl;

    public SSimpleLesson toSimpleLesson() {
        SSimpleLesson lesson = new SSimpleLesson();
        lesson.mediaId = id;
        lesson.lessonId = id;
        lesson.title = title;
        lesson.snapshotUrl = snapshotUrl;
        return lesson;
    }
}
