/*
 * Presenter that loads pages of classes for a list view and submits a class's new sort position.
 * Page results go to the caller's array receiver; sort results go to the view's sortClassComplete.
 * Both use ServiceMVPUtils with the current view to check each response and report errors, and the
 * endpoint is chosen by the class type or the current user's role.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceMVPUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.eClassType;

public class GroupListPresenter extends BasePresenter<GroupListViewInterface> {

    /**
     * Only eClassType.all queries every class; any other type lists the user's own classes through
     * GetMyGroupsV2, filtered by aUserId.
     */
    public void onRequesterData(eClassType type, String keyword, String aUserId, final int pageIndex, final int pageSize, final iArrayDataReceiver<SGroupInfo> callback) {
        SGetClassParameter classParameter = new SGetClassParameter(pageIndex, pageSize, keyword);
        classParameter.userId = aUserId;
        if (type == eClassType.all) {
            DCPService.groupService.getAllGroupClass(classParameter, (response, e) -> {
                if (ServiceMVPUtils.checkServiceResponse(getView(), response, e, SkinResourcesUtils.getString(R.string.message_tst_get_classes))) {
                    // The callback is always invoked once: groups with a null error on success, or
                    // null with an LSError wrapping the response and exception.
                    callback.receiveArray(response.groups, null);
                } else {
                    callback.receiveArray(null, new LSError(response, e));
                }
            });
        } else {
            DCPService.groupService.GetMyGroupsV2(classParameter, (response, e) -> {
                if (ServiceMVPUtils.checkServiceResponse(getView(), response, e, SkinResourcesUtils.getString(R.string.message_tst_get_classes))) {
                    callback.receiveArray(response.groups, null);
                } else {
                    callback.receiveArray(null, new LSError(response, e));
                }
            });
        }
    }


    /**
     * The institution id comes from the global config, and sortOrder is sent as a string, so 3
     * becomes "3".
     */
    public void sortClass(int sortOrder, String groupId) {
        String instId = Global.getConfigInstID();
        // Head teachers sort through a separate endpoint; every other user goes through sortClass,
        // and both report success or failure to the view.
        if (Global.user.amIGroupHeadTeacher()) {
            DCPService.groupService.sortTeacherHeaderClass(instId,
                    String.valueOf(sortOrder), groupId, new onServiceListener<ServiceResponse>() {
                        @Override
                        public void onFinish(ServiceResponse serviceResponse, Exception e) {
                            if (ServiceMVPUtils.checkServiceResponse(getView(), serviceResponse, e, SkinResourcesUtils.getString(R.string.description_bjpx))) {
                                getView().sortClassComplete(true);
                            } else {
                                getView().sortClassComplete(false);
                            }
                        }
                    });
        } else {
            DCPService.groupService.sortClass(instId, String
                    .valueOf(sortOrder), groupId, new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse serviceResponse, Exception e) {
                    if (ServiceMVPUtils.checkServiceResponse(getView(), serviceResponse, e, SkinResourcesUtils.getString(R.string.description_bjpx))) {
                        getView().sortClassComplete(true);
                    } else {
                        getView().sortClassComplete(false);
                    }
                }
            });
        }
    }
}
