package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;

import java.util.List;

/**
 * Entry points into screens of modules the common code does not depend on (sharing to a class, a
 * user or the text-book area). A module sets the starters it provides; an unset one is null.
 */
public class ActivityClass {
    public ClassActivityStarter classActivityStarter;
    public UserActivityStarter userActivityStarter;
    public TextBookAreaStarter textBookAreaStarter;

    /**
     * Version of the landing main view in use: "v4", "v3" (new UI) or "v2".
     */
    public String getCurrentUIVersion() {
        if (Global.useUI4()) {
            return "v4";
        }
        if (Global.useNewUI()) {
            return "v3";
        }
        return "v2";
    }

    public interface ClassActivityStarter {
        void shareContentToClass(BaseActivity activity, eContentType contentType, eBookType bookType, List<ShareParamter> paramters,
                                 eShareGroupType shareGroupType, ActivityForResult.ResultListener resultListener);

        void shareContentToClass(BaseActivity activity, eContentType contentType, String contentId, String contentTitle, eAgcType agcType,
                                 eShareGroupType shareGroupType, ActivityForResult.ResultListener resultListener);
    }

    public interface UserActivityStarter {
        void shareContentToUser(BaseActivity activity, List<ShareParamter> paramters, eBookType bookType, boolean showFriend,
                                boolean showTeacher, boolean toUser);
    }

    public interface TextBookAreaStarter {
        void shareContentToTextBookArea(BaseActivity activity, List<ShareParamter> paramters);
    }
}
