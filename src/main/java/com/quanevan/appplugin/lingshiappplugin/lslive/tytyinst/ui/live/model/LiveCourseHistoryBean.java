package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.iWhiteboardDocument;

/**
 * What the student had open in class, kept for the finish dialog's study record.
 */
public class LiveCourseHistoryBean {
    public iWhiteboardDocument iWhiteboardDocument;
    public ShareData mShareData;
    public OpenSource op;
}
