package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.select;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import java.util.Set;

/**
 * How SelectContent picks recordings and Agc works.
 */
public interface iSelectAction {
    boolean canSelectMutiable();
    String getKey(String mediaId, eContentType contentType);
    void onClickFinish(BaseActivity activity);
    Set<String> onSelectAgc(BaseActivity activity, iSelectView selectView, SOpus opus);
    Set<String> onSelectRecord(BaseActivity activity, iSelectView selectView, SOpus opus);
}
