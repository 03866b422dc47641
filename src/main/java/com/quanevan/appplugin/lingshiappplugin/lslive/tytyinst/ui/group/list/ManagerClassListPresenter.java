/*
 * Fetches pages of groups for the manager class list and sends requests to reorder classes through
 * the group service. A page request asks for all groups or only the user's groups, based on the
 * class type. Sort results reach the view through sortClassComplete(true or false), after
 * ServiceMVPUtils.checkServiceResponse has judged the response.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceMVPUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GroupsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.eClassType;

import java.util.ArrayList;

public class ManagerClassListPresenter extends BasePresenter<ManagerClassListViewInterface> {
    /**
     * Paging offset, page size and search key go into SGetClassParameter, and sid becomes the user
     * id, which may be null. The "all" type calls getAllGroupClass; every other type calls
     * GetMyGroupsV2.
     */
    public void onRequesterData(eClassType classType, String key, String sid, int from, int size, final onServiceListener<GroupsResponse> listener) {
        SGetClassParameter param = new SGetClassParameter(from, size, key);
        param.userId = sid;
        if (classType == eClassType.all) {
            DCPService.groupService.getAllGroupClass(param, listener);
        } else {
            DCPService.groupService.GetMyGroupsV2(param, listener);
        }
    }

    /**
     * Sends the 1-based current position as a string and the new serial number as the user typed
     * it, scoped to the configured institution id. Head teachers use their own sort endpoint; both
     * branches report to the view in the same way.
     */
    public void sortClass(int currentIndex, String serialNum) {
        String instId = Global.getConfigInstID();

        if (Global.user.amIGroupHeadTeacher()) {
            DCPService.groupService.sortTeacherHeaderClass(instId, String.valueOf(currentIndex), serialNum, new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse response, Exception exception) {
                    // checkServiceResponse is given the view, the response, any exception and the
                    // sort label string, and its boolean result decides between the success and
                    // the failure callback.
                    if (ServiceMVPUtils.checkServiceResponse(getView(), response, exception, SkinResourcesUtils.getString(R.string.description_bjpx))) {
                        getView().sortClassComplete(true);
                    } else {
                        getView().sortClassComplete(false);
                    }
                }
            });
        } else {
            DCPService.groupService.sortClass(instId, String.valueOf(currentIndex), serialNum, new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse response, Exception exception) {
                    if (ServiceMVPUtils.checkServiceResponse(getView(), response, exception, SkinResourcesUtils.getString(R.string.description_bjpx))) {
                        getView().sortClassComplete(true);
                    } else {
                        getView().sortClassComplete(false);
                    }
                }
            });
        }
    }

    public void toLink(BaseActivity activity, SGroupInfo info, OnRelatedCoursesCallBack coursesCallBack) {

    }

    /**
     * Callback that receives the related courses as a list of SCourseArgu.
     */
    public interface OnRelatedCoursesCallBack {
        void onRelatedCourses(ArrayList<SCourseArgu> result);
    }
}
