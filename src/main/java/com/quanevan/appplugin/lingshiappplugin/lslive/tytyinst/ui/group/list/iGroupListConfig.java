package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter.SelectClassPageDataRequester;

/**
 * How a class list looks and loads its classes.
 */
public interface iGroupListConfig {
    // sid used when a config has none of its own: no user filter.
    String sid = null;

    boolean canCreateGroup();
    void creatGroup(iAsyncCallListener cb);
    void getGroups(int pageIndex, int pageSize, String keyword, iArrayDataReceiver<SGroupInfo> receiver);
    boolean getMineInClassList();
    int getNumColumns();
    SelectClassPageDataRequester<SGroupInfo> getPageDataRequester(BaseActivity activity);
    String getSid();
    eGroupType groupType();
    boolean hasAuthor();
    boolean hasClassNumber();
    boolean hasFastLink();
    boolean hasLink();
    boolean hasMultSelect();
    void onSelectGroup(SGroupInfo info);
}
