package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

// Carries the checked pages of each lesson back from the page selector.
public class CheckedPagesMapExpress implements Serializable {
    private final Map<String, List<LessonAssets>> map;

    public CheckedPagesMapExpress(Map<String, List<LessonAssets>> map) {
        this.map = map;
    }

    public Map<String, List<LessonAssets>> getMap() {
        return map;
    }
}
