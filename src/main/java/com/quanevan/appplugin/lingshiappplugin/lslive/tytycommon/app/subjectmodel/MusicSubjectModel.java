package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the music subject, read from assets/subjectmode/music.properties by SubjectModelConfig.
 */
public class MusicSubjectModel extends SubjectModelConfig {
    public MusicSubjectModel() {
        super(eSubjectType.music);
    }
}
