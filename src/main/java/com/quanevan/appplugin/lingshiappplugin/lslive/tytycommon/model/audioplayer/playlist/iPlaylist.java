package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.playlist;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

import java.util.List;

/**
 * A playlist that lessons and shares picked in the book selector are added to.
 */
public interface iPlaylist {

    boolean shouldShowEditBtn();

    /**
     * showTip: whether the playlist tells the user (through context) how the add went.
     */
    void onAddLessons(List<SSimpleLesson> lessons, String bookId, String bookTitle, Context context, boolean showTip);

    void addShares(Context context, List<SShare> shares);
}
