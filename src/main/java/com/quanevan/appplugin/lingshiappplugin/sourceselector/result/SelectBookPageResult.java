package com.quanevan.appplugin.lingshiappplugin.sourceselector.result;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSStudyProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择页回传Flutter的结果
 */
public class SelectBookPageResult {
    public List<Paper> papers = new ArrayList<>();
    public LSStudyProgress studyProgress;
    public String contentId;
    public String chapterId;
}
