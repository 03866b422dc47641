/*
 * Describes the lesson group of selectable content, identified by the show_lesson_agc query type
 * and the title string title_xzkj. Like the other groups it forwards each selected share, with its
 * callback, to the listener given at construction, so that listener must be non-null. Unlike the
 * book and exam groups, it asks for lock markers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

public class GroupLesson implements iGroupContent {

    iSelectShareListener mSelector;

    public GroupLesson(iSelectShareListener selector) {
        this.mSelector = selector;
    }

    @Override
    public eQueryMeidaType getType() {
        return eQueryMeidaType.show_lesson_agc;
    }

    @Override
    public String getTitleName() {
        return SkinResourcesUtils.getString(R.string.title_xzkj);
    }

    @Override
    public void onSelect(SShare share, iAsyncCallListener asyncCallListener) {
        mSelector.onSelectShare(share, asyncCallListener);
    }

    @Override
    public boolean showLocked() {
        return true;
    }
}
