package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;

/**
 * Makes the whiteboard document for a content: type 3 is an Agc courseware, type 4 a WPS file;
 * lessons go through createLessonDocument.
 */
public class WBDocFactory {
    public static final int TYPE_AGC = 3;
    public static final int TYPE_WPS = 4;

    public static iWhiteboardDocument createDocument(ServiceParam serviceParam, int type, String id, BaseActivity hostActivity) {
        switch (type) {
            case TYPE_AGC:
                return new AgcWBDocument(serviceParam, id, hostActivity);
            case TYPE_WPS:
                return new WPSDocument(id, hostActivity);
            default:
                return null;
        }
    }

    public static iWhiteboardDocument createLessonDocument(ServiceParam serviceParam, String lessonId, boolean isExamPaper, String examUrl, BaseActivity hostActivity) {
        return new LessonWBDocument(serviceParam, lessonId, isExamPaper, examUrl, hostActivity);
    }
}
