/*
 * Carries a user's status reply from the server: ids, dates, course type, role, user name and a
 * home-school flag, on top of the shared response code handling. It widens what counts as a usable
 * reply, so that four blocking codes are handled as data rather than as failures.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;

public class SUserStatusInfoResponse extends ServiceResponse {
    public String userId;
    public String instId;
    public String serverId;
    public String startDate;
    public String endDate;
    public String courseType;
    public eGroupRole role;
    public String userName;
    public boolean ishomeschoolAccount;

    public static final int kErrorCode_InternalError = -1;
    public static final int kErrorCode_ArgError = -2;
    public static final int kErrorCode_invalidToken = -999;
    public static final int kErrorCode_invalidate = -6016; // 封号
    public static final int kErrorCode_invalidSchool = -2021; // 所选校区不可用
    public static final int kErrorCode_invalidSubject = -3100; // 所选科目不可用
    public static final int kErrorCode_invalidInst = -6017; // 机构被封

    /**
     * Valid means success or one of the four blocking codes listed in isShowInvalidTag. For
     * example, code -2021 passes here through isShowInvalidTag whatever isSucess returns.
     */
    @Override
    public boolean isValidResponse() {
        return isSucess() || isShowInvalidTag();
    }

    public boolean isShowInvalidTag() {
        return code == kErrorCode_invalidate || code == kErrorCode_invalidSchool || code == kErrorCode_invalidSubject || code == kErrorCode_invalidInst;
    }

    public boolean isShowHomeSchoolAccountTag() {
        return ishomeschoolAccount;
    }

    /**
     * Calls equals on the constant, so a null role gives false; only group admins get the count.
     */
    public boolean shouldShowCount() {
        return eGroupRole.groupAdmin.equals(role);
    }
}
