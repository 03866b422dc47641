/*
 * Loads a persisted set of URLs from SharedPreferences on a background thread and keeps an
 * in-memory copy once onPostExecute runs. Until the task has finished, saveFailedUrls ignores its
 * argument and isFailGif returns false. Each save adds the URL and writes the whole set back
 * asynchronously through apply().
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.HashSet;
import java.util.Set;

public class FailedUrlCacheUtil extends AsyncTask<Void, Void, Set<String>> {

    private static final String PREFS_NAME = "FailedImageUrls";
    private static final String KEY_FAILED_URLS = "failed_urls";

    private Set<String> failedUrls;

    @Override
    protected Set<String> doInBackground(Void... voids) {
        // Retrieve failed URLs from SharedPreferences
        SharedPreferences preferences = Global.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getStringSet(KEY_FAILED_URLS, new HashSet<String>());
    }

    @Override
    protected void onPostExecute(Set<String> result) {
        // The set returned by getStringSet must not be modified, so it is copied before
        // saveFailedUrls adds to it.
        failedUrls = new HashSet<String>(result);
    }

    public void saveFailedUrls(String url) {
        if (failedUrls != null) {
            failedUrls.add(url);
            // Save failed URLs to SharedPreferences
            SharedPreferences preferences = Global.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putStringSet(KEY_FAILED_URLS, failedUrls);
            editor.apply();
        }
    }

    public boolean isFailGif(String mUrl) {
        if (failedUrls != null) {
            return failedUrls.contains(mUrl);
        }
        return false;
    }
}
