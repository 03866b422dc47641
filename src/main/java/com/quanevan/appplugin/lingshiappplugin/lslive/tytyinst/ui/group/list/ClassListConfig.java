/*
 * Configures a class list of type inst_class for a grid of four columns. Most display questions
 * (links, class number, multi-select, author, sid, page requester) are delegated to an optional
 * SelectClassConfig and fall back to false or null when none is set. getGroups picks a service
 * endpoint by the current user's role and passes each page, or an LSError, to the receiver. The
 * activity is used for error handling and is released in onDestory.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter.SelectClassPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iSelectGroupListener;

import java.util.List;

public class ClassListConfig implements iGroupListConfig{

    /**
     * May stay null; every delegating getter then returns its fallback instead of throwing.
     */
    public SelectClassConfig mSelectClassConfig;
    private boolean mCanCreateGroup;
    private iSelectGroupListener mDefaultSelectGroupListener;
    private BaseActivity mActivity;

    /**
     * The activity is kept so getGroups can hand it to checkServiceResponse for error display.
     */
    public ClassListConfig(BaseActivity activity, boolean canCreateGroup) {
        this.mActivity = activity;
        this.mCanCreateGroup = canCreateGroup;
    }

    public void setSelectClassConfig(SelectClassConfig mSelectClassConfig) {
        this.mSelectClassConfig = mSelectClassConfig;
    }

    public SelectClassConfig getmSelectClassConfig() {
        return mSelectClassConfig;
    }

    @Override
    public int getNumColumns() {
        return 4;
    }

    public void setDefaultSelectGroupListener(iSelectGroupListener mDefaultSelectGroupListener) {
        this.mDefaultSelectGroupListener = mDefaultSelectGroupListener;
    }

    @Override
    public boolean canCreateGroup() {
        return mCanCreateGroup;
    }

    @Override
    public eGroupType groupType() {
        return eGroupType.inst_class;
    }

    @Override
    public void creatGroup(iAsyncCallListener cb) {

    }

    @Override
    public void getGroups(int pageIndex, int pageSize, String keyword, iArrayDataReceiver<SGroupInfo> receiver) {
        // The userId filter comes from getSid, so a SelectClassConfig, when present, decides whose
        // classes are listed.
        SGetClassParameter classParameter = new SGetClassParameter(pageIndex, pageSize, keyword);
        classParameter.userId = getSid();
        // Group admins and educators get every class through getAllGroupClass; head teachers and
        // all other roles both use GetMyGroupsV2.
        if (Global.user.profile.role == eGroupRole.groupAdmin || Global.user.amIGroupEducator()) {
            DCPService.groupService.getAllGroupClass(classParameter, (response, e) -> {
                // On success the receiver gets the groups with a null error; on failure it gets a
                // null array and an LSError built from the response and exception, so it is called
                // exactly once either way.
                if (ServiceUtils.checkServiceResponse(mActivity, response, e, SkinResourcesUtils.getString(R.string.message_tst_get_classes))) {
                    receiver.receiveArray(response.groups, null);
                } else {
                    receiver.receiveArray(null, new LSError(response, e));
                }
            });
        } else if (Global.user.profile.role == eGroupRole.groupHeadTeacher) {
            DCPService.groupService.GetMyGroupsV2(classParameter, (response, e) -> {
                if (ServiceUtils.checkServiceResponse(mActivity, response, e, SkinResourcesUtils.getString(R.string.message_tst_get_classes))) {
                    receiver.receiveArray(response.groups, null);
                } else {
                    receiver.receiveArray(null, new LSError(response, e));
                }
            });
        } else {
            DCPService.groupService.GetMyGroupsV2(classParameter, (response, e) -> {
                if (ServiceUtils.checkServiceResponse(mActivity, response, e, SkinResourcesUtils.getString(R.string.message_tst_get_classes))) {
                    receiver.receiveArray(response.groups, null);
                } else {
                    receiver.receiveArray(null, new LSError(response, e));
                }
            });
        }
    }

    @Override
    public void onSelectGroup(SGroupInfo info) {
        if (mDefaultSelectGroupListener != null) {
            mDefaultSelectGroupListener.onSelectGroup(info);
        }
    }

    @Override
    public boolean hasLink() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.hasLink();
        }
        return false;
    }

    @Override
    public boolean hasFastLink() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.hasFastLink();
        }
        return false;
    }

    @Override
    public boolean hasClassNumber() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.hasClassNumber();
        }
        return false;
    }

    @Override
    public boolean getMineInClassList() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.getMineInClassList();
        }
        return false;
    }


    @Override
    public String getSid() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.getSid();
        }
        return sid;
    }

    @Override
    public boolean hasMultSelect() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.hasMultipleSelect();
        }

        return false;
    }

    @Override
    public boolean hasAuthor() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.hasAuthor();
        }

        return false;
    }

    @Override
    public SelectClassPageDataRequester<SGroupInfo> getPageDataRequester(BaseActivity activity) {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.getPageDataRequester(activity);
        }
        return null;
    }

    /**
     * Drops the activity reference so this config no longer keeps the activity reachable after it
     * is destroyed.
     */
    public void onDestory() {
        if (mActivity != null) {
            mActivity = null;
        }
    }

    /**
     * Null without a SelectClassConfig, meaning no link indices are hidden.
     */
    public List<Integer> getNotShowLinkIndexList() {
        if (mSelectClassConfig != null) {
            return mSelectClassConfig.getNotShowLinkIndexList();
        }
        return null;
    }
}
