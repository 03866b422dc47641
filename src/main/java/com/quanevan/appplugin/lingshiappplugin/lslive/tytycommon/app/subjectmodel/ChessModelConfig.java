package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the chess subject, read from assets/subjectmode/chess.properties by SubjectModelConfig.
 */
public class ChessModelConfig extends SubjectModelConfig {
    public ChessModelConfig() {
        super(eSubjectType.chess);
    }
}
