package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners;

public interface WordsClickListener {
    /**
     * A word of the text was tapped; resetCall clears its highlight.
     */
    void onWordsClick(String word, Runnable resetCall);
}
