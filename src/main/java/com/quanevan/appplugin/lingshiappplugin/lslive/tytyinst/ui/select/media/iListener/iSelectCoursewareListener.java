package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import android.content.Intent;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;

/**
 * Told of coursewares picked in a selector.
 */
public interface iSelectCoursewareListener {
    boolean batchSubmit();
    void canSelectCourseware(SCoursewares coursewares, iAsyncCallListener asyncCallListener);
    void onSelectCourseware(SCoursewares coursewares, iAsyncCallListener asyncCallListener);
    void resultFromIntent(Intent intent);
    void resultToIntent(Intent intent);
    boolean selectAll();
    void selectCourseware(SCoursewares coursewares);
}
