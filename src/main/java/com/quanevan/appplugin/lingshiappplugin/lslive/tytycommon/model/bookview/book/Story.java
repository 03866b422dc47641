/*
 * Wraps a StoryRow and gives the local path of its downloaded audio. It also gives the audio
 * timing points, which are parsed from the row's audio_times string on first use and then cached.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.StoryRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

public class Story {
    private StoryRow row;
    private int[] times;

    public Story(StoryRow row){
        this.row = row;
    }


    public String getRecord(){
        return Global.downloadedFileManager.getLocalFilePath(row.audio_url);
    }
    public int[] getTimes(){
        // The array is parsed once and then reused; if parsing returns null, it is parsed again on
        // the next call.
        if (times == null) {
            times = KidsUtils.timesStringToArray(row.audio_times);
        }
        return times;
    }

    public StoryRow getRow(){
        return row;
    }
}
