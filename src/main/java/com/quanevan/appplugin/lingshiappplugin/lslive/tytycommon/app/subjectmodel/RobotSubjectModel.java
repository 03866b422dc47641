package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eSubjectType;

/**
 * Settings of the robot subject, read from assets/subjectmode/robot.properties by SubjectModelConfig.
 */
public class RobotSubjectModel extends SubjectModelConfig {
    public RobotSubjectModel() {
        super(eSubjectType.robot);
    }
}
