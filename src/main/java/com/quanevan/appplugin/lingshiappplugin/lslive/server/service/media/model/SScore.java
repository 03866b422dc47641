package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public class SScore {
    public String agcId;
    public int donePractice;
    public int dubbing;
    public int exam;
    public String lessonId;
    public int read;
    public int record;
    public int wordExercise;
    public int wordRead;
}
