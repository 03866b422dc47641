package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;

/**
 * Data source that replaces the class list's own requests.
 */
public interface SelectClassPageDataRequester<DATATYPE> {

    void onRequesterData(int start, int size, SelectClassParam param, iArrayDataReceiver<DATATYPE> receiver);
}
