package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import java.util.ArrayList;

/**
 * One category (chapter) of a book with the covers of its lessons, in the order added.
 */
public class Category {
    public int categoryIndex;
    public String title;
    public ArrayList<LessonCover> lessonCovers = new ArrayList<>();

    public Category(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public void addLesson(LessonCover lessonCover) {
        lessonCovers.add(lessonCover);
    }
}
