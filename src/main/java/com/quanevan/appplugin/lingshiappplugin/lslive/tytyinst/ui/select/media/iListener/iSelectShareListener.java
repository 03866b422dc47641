package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

public interface iSelectShareListener {
    boolean canMultiSelect();
    boolean onSelectShare(SShare item, iAsyncCallListener iAsyncCallListener);
    boolean onSelectShareBook(SShare item, iAsyncCallListener iAsyncCallListener);
    void setSCourseBookRecord(SCourseBookRecord mCourseBookRecord);
    eShowSelectType showSelectType();
}
