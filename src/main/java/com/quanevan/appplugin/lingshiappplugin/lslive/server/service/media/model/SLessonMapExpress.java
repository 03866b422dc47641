package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

// Carries the chosen lessons (and the pages already chosen in each) to the page selector.
public class SLessonMapExpress implements Serializable {
    private final LinkedHashMap<String, SSimpleLesson> map;
    private LinkedHashMap<String, Integer[]> selectLessonPageMap;

    public SLessonMapExpress(LinkedHashMap<String, SSimpleLesson> map) {
        this.map = map;
    }

    public LinkedHashMap<String, SSimpleLesson> getMap() {
        return map;
    }

    public LinkedHashMap<String, Integer[]> getSelectLessonPageMap() {
        return selectLessonPageMap;
    }

    public void setSelectLessonPageMap(LinkedHashMap<String, Integer[]> selectLessonPageMap) {
        this.selectLessonPageMap = selectLessonPageMap;
    }
}
