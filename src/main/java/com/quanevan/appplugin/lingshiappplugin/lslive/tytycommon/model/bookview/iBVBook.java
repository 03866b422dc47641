package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;

/**
 * A book as the book view shows it: its categories and what the reader may do with it.
 */
public interface iBVBook {

    eBookViewType getBookViewType();

    int getCategoryCount();

    iBVCategory getCategoryByIndex(int index);

    void refreshBookStatus();

    String getTitle();

    String getDesc();

    String getShareUserName();

    eVoiceAssessType getVoiceAssessType();

    eBookType getBookType();

    String getPaidBookType();

    boolean showCopyright();

    String getValidDate();

    boolean hasGate();

    ServiceParam getServiceParam();
}
