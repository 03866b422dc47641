package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

/**
 * Book details kept as JSON in BookRow.extraJson.
 */
public class BookExtra {
    public int lessonCount;
    public boolean hasExam;
    public boolean hasGate;
}
