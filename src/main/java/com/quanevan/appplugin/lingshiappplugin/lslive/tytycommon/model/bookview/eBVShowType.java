package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

/**
 * How a book's lesson is shown when opened: played, recorded, practised, taken as an exam or
 * dubbed.
 */
public enum eBVShowType {
    Play,
    Record,
    Practise,
    Exam,
    VideoDubbing
}
