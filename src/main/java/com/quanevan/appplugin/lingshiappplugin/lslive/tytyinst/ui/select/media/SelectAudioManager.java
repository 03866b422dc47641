/*
 * Holds a playlist and a weakly held activity, opens the book and lesson picker from that
 * activity, and adds whatever the picker returns to the playlist. updateManager supplies both the
 * playlist and the activity. release clears only the playlist, and that alone turns the picker
 * launch and every add method into no-ops. The picked lessons and shares come back through the
 * DataHolder singleton under the key "AddToPlayerlist"; the result Intent only has to be non-null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.playlist.iPlaylist;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectAudioManager {
    private static final String TAG = "SelectAudioManager";
    private iPlaylist mPlayList;
    /**
     * Held weakly so the manager does not keep the activity alive. It is read again inside the
     * result callback, where the activity may already have been collected.
     */
    private WeakReference<BaseActivity> mWeakActivity;

    public void updateManager(iPlaylist playlist, BaseActivity activity) {
        this.mPlayList = playlist;
        mWeakActivity = new WeakReference<>(activity);
    }

    public void release() {
        mPlayList = null;
    }

    public void startSelectAudio() {
        // The picker opens only when a playlist is bound, that playlist allows editing, and the
        // activity is still reachable. Teachers and students get different selector parameters.
        if (mPlayList != null && mPlayList.shouldShowEditBtn() && mWeakActivity.get() != null) {
            SelectBookActivity_H.start(mWeakActivity.get(),
                    SelectLessonsAddToPlayerlist.creator(true),
                    Global.user.amITeacher() ? SelectBookPresenter.teaAddAudioSelectorParam() : SelectBookPresenter.StuAddAudioSelectorParam(),
                    eActiveOrigin.listenTrain,
                    new ActivityForResult.ResultListener() {
                        @Override
                        public void onActivityForResult(int resultCode, Intent data) {
                            // Lessons and shares are handled independently, so a selection that
                            // contains both adds both. An empty lesson map or share list is
                            // skipped.
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                SelectLessonsAddToPlayerlist.Parameter result = (SelectLessonsAddToPlayerlist.Parameter) DataHolder.getInstance().getData("AddToPlayerlist");
                                if (result.mLessons.size() > 0) {
                                    addLesson(result);
                                }
                                if (result.mShares.size() > 0) {
                                    // If the activity has been collected since launch, this passes
                                    // null as the context.
                                    addShares(result.mShares, mWeakActivity.get());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * This overload and the next differ only in the context passed and the final flag (false here,
     * true there). Both copy the lesson map's values into a new list in the map's iteration order.
     */
    public void addLesson(SelectLessonsAddToPlayerlist.Parameter result) {
        if (mPlayList != null) {
            mPlayList.onAddLessons(new ArrayList<>(result.mLessons.values()), result.bookId, result.bookTitle, null, false);
        }
    }

    public void addLesson(SelectLessonsAddToPlayerlist.Parameter result, Context context) {
        if (mPlayList != null) {
            mPlayList.onAddLessons(new ArrayList<>(result.mLessons.values()), result.bookId, result.bookTitle, context, true);
        }
    }

    public void addShares(List<SShare> shareList, Context context) {
        if (mPlayList != null) {
            mPlayList.addShares(context, shareList);
        }
    }

    /**
     * Ignores the share and context and reports success at once; the listener must be non-null.
     */
    public void addShare(SShare share, Context context, iAsyncCallListener listener) {
        listener.onFinish(true);
    }

}
