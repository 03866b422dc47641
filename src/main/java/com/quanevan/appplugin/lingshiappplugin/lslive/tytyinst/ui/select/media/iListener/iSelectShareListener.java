package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

/**
 * Told of shares picked in a content selector.
 */
public interface iSelectShareListener {
    boolean canMultiSelect();
    boolean onSelectShare(SShare share, iAsyncCallListener listener);
    boolean onSelectShareBook(SShare share, iAsyncCallListener listener);
    /** The book record of the chosen course, for listeners that need it. */
    default void setSCourseBookRecord(SCourseBookRecord mCourseBookRecord) {
    }
    eShowSelectType showSelectType();

    /** Told whether the share ended up selected. */
    interface onSelectShareFinishListener extends iAsyncCallListener {
    }
}
