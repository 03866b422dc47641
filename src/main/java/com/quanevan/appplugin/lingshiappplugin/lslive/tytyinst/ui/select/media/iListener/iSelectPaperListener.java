package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener;

import android.content.Intent;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

/**
 * Told of courseware papers picked in a selector.
 */
public interface iSelectPaperListener {
    boolean batchSubmit();
    void canSelectPaper(Paper paper, iAsyncCallListener asyncCallListener);
    void onSelectPaper(Paper paper, iAsyncCallListener asyncCallListener);
    void resultFromIntent(Intent intent);
    void resultToIntent(Intent intent);
    boolean selectAll();
    void selectPaper(Paper paper);
}
