package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.ArrayList;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.LectureLiveContent;
import java.util.List;

// A lesson with its full content (pages, texts, audio items, scores).
public class SLesson extends SSimpleLesson {
    public List<AgcAudioItem> agcAudioItems;
    public String config;
    public boolean isVideoRelated;
    public LectureLiveContent lectureContent;
    public MusicScoreInfo musicScore;
    public ArrayList<String> photoUrls;
    public List<SPagePointRead> pointReads;
    public List<String> texts;
    public int timeInterval;
    public List<String> transTexts;
    public SUgcTimeline ugcTimeline;
    public List<String> videoUrls;
}
