package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

/**
 * Told of books and media picked in a selector; a media listener is also the share listener of its screen.
 */
public interface iSelectMediaListener extends iSelectShareListener {
    boolean canMultiSelect();
    boolean onSelectMedia(SMedia media, iAsyncCallListener asyncCallListener);
    boolean onSelectShare(SShare share, iAsyncCallListener asyncCallListener);
    boolean onSelectShareBook(SShare share, iAsyncCallListener asyncCallListener);
    eShowSelectType showSelectType();

    /** The book record of the chosen course, for listeners that need it. */
    default void setSCourseBookRecord(SCourseBookRecord mCourseBookRecord) {
    }
}
