/*
 * Sends a list of ShareParamter items to a user picker through
 * Global.activityClass.userActivityStarter. It passes on the book type, the flags for showing
 * friends and teachers, and the toUser flag unchanged. Clicking does nothing if the starter is not
 * set or the list is null or empty.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

public class ShareContentToFriend implements iCustomShare {

    private String mTitle;

    private List<ShareParamter> mParamter;

    private boolean mShowFriend;

    private boolean mShowTeacher;

    private boolean mToUser;

    private eBookType mBookType;

    public ShareContentToFriend(String title,eBookType bookType,List<ShareParamter> paramters,boolean showFriend,boolean showTeacher,boolean toUser){
        mTitle = title;
        mParamter = paramters;
        mShowFriend = showFriend;
        mShowTeacher = showTeacher;
        mBookType = bookType;
        mToUser = toUser;
    }

    /**
     * Single-item form: wraps the item in a new list and leaves mBookType null.
     */
    public ShareContentToFriend(String title,ShareParamter paramters,boolean showFriend,boolean showTeacher,boolean toUser){
        mTitle = title;
        mParamter = new ArrayList<>();
        mParamter.add(paramters);
        mShowFriend = showFriend;
        mShowTeacher = showTeacher;
        mToUser = toUser;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ls_friend_icon;
    }

    @Override
    public void onClickShare(BaseActivity activity) {
        if (Global.activityClass.userActivityStarter != null) {
            if (mParamter != null&&mParamter.size() > 0) {
                Global.activityClass.userActivityStarter.shareContentToUser(activity, mParamter,mBookType,mShowFriend,mShowTeacher,mToUser);
            }
        }
    }
}
