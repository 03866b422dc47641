package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.List;

public class MusicScoreInfo {

    public static class Accompaniment {
        public String audio;
    }

    public List<Accompaniment> accompaniment;
    public String scoreFile;
}
