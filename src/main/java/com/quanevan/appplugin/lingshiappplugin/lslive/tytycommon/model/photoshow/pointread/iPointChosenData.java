package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread;

/**
 * Tells whether a point-read item of a page is chosen.
 */
public interface iPointChosenData {

    boolean isPageItemChosen(int pageNum, int index);
}
