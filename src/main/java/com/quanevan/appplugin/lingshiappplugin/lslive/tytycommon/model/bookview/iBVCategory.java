package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

import java.util.ArrayList;

/**
 * One category of a book and its stories.
 */
public interface iBVCategory {

    int getLevel();

    boolean showPlayer();

    ArrayList<String> getAllAudios();

    int getStoryCount();

    iBVStory getStoryByIndex(int index);

    iBVStory getStoryById(String lessonId);

    String getTitle();
}
