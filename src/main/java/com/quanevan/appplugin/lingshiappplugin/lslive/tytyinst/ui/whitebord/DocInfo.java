/*
 * Plain holder for a whiteboard document's board and lesson state, whose public fields are read
 * and written directly. Each constructor fills a different subset of fields, and the fields it
 * skips keep their initial values: an empty id list, unknow mode, zero page index or null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.CourseLessonInfo;

import java.util.LinkedList;

public class DocInfo {
    public LinkedList<String> mDocBoardIds = new LinkedList<>();
    public String mCurTranscodeFileID;
    public TEduBoardSubview.eDocMode mCurDocMode = TEduBoardSubview.eDocMode.unknow;
    public iWhiteboardDocument mDocument;
    public int currentPageIndex;
    public CourseLessonInfo courseLessonInfo;
    public AudioInfo mAudioInfo;

    public DocInfo(CourseLessonInfo courseLessonInfo, int currentPageIndex) {
        this.courseLessonInfo = courseLessonInfo;
        this.currentPageIndex = currentPageIndex;
    }

    /**
     * Adopts the passed list itself in place of the empty default, so the list may be null or
     * shared with the caller.
     */
    public DocInfo(LinkedList<String> mDocBoardIds, String mCurTranscodeFileID, TEduBoardSubview.eDocMode mCurDocMode, iWhiteboardDocument mDocument) {
        this.mDocBoardIds = mDocBoardIds;
        this.mCurTranscodeFileID = mCurTranscodeFileID;
        this.mCurDocMode = mCurDocMode;
        this.mDocument = mDocument;
    }
}
