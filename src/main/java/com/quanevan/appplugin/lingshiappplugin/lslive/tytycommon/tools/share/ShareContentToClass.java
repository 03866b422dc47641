/*
 * Describes a share target that sends content to a class through
 * Global.activityClass.classActivityStarter. The constructors fill different subsets of fields.
 * Some describe a single item by id and title, optionally with an Agc type or a group type; others
 * carry a list of ShareParamter items together with a book type. On click, a non-empty list is
 * sent with the book type; otherwise the single-item fields are sent, and any field never set is
 * passed as null. Both click methods do nothing when the class starter is null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.List;

public class ShareContentToClass implements iCustomShare {

    private eContentType mContentType;
    private eAgcType mAgcType;
    private String mTitle;
    private String mContentTitle;
    private eBookType mBookType;

    /**
     * When non-empty, this selects the list form of the share in both onClickShare methods.
     */
    private List<ShareParamter>mParames;

    /**
     * Set only by the six-argument constructor and null otherwise, so the list form always passes
     * null here.
     */
    private eShareGroupType shareGroupType;

    private String mContentId;

    public ShareContentToClass(String shareTitle,eContentType contentType,String contentId,String contentTitle,eAgcType agcType){
        mContentId = contentId;
        mContentType = contentType;
        mTitle = shareTitle;
        mContentTitle = contentTitle;
        mAgcType = agcType;
    }

    public ShareContentToClass(String shareTitle,eContentType contentType,String contentId,String contentTitle,eAgcType agcType,eShareGroupType groupType){
        mContentId = contentId;
        mContentType = contentType;
        mTitle = shareTitle;
        mContentTitle = contentTitle;
        mAgcType = agcType;
        shareGroupType = groupType;
    }

    public ShareContentToClass(String shareTitle,eContentType contentType,String contentId,String contentTitle){
        mContentId = contentId;
        mContentType = contentType;
        mTitle = shareTitle;
        mContentTitle = contentTitle;
    }

    /**
     * List form: the content id and content title are not set and stay null.
     */
    public ShareContentToClass(String shareTitle,eContentType contentType,eBookType bookType,List<ShareParamter> paramters){
        mTitle = shareTitle;
        mContentType = contentType;
        mParames = paramters;
        mBookType = bookType;
    }

    public ShareContentToClass(String shareTitle,eContentType contentType,eBookType bookType,List<ShareParamter> paramters,eAgcType agcType){
        mTitle = shareTitle;
        mContentType = contentType;
        mParames = paramters;
        mBookType = bookType;
        mAgcType = agcType;
    }

    /**
     * Takes no share title, so title() returns null for objects built here.
     */
    public ShareContentToClass(eContentType contentType,String contentTitle,String contentId){
        mContentId = contentId;
        mContentType = contentType;
        mContentTitle = contentTitle;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ls_class_share;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public void onClickShare(BaseActivity activity) {
        // Without a registered class starter, the click has no effect.
        if(Global.activityClass.classActivityStarter!=null){
            if(mParames!=null&&mParames.size()>0)
                Global.activityClass.classActivityStarter.shareContentToClass(activity,mContentType,mBookType,mParames,shareGroupType,null);
            else
                Global.activityClass.classActivityStarter.shareContentToClass(activity,mContentType,mContentId,mContentTitle,mAgcType,shareGroupType,null);
        }
    }

    @Override
    public void onClickShare(BaseActivity activity, ActivityForResult.ResultListener resultListener) {
        // Makes the same choice as onClickShare(activity) but forwards the result listener; the
        // one-argument form passes null in its place.
        if(Global.activityClass.classActivityStarter!=null){
            if(mParames!=null&&mParames.size()>0)
                Global.activityClass.classActivityStarter.shareContentToClass(activity,mContentType,mBookType,mParames,shareGroupType,resultListener);
            else
                Global.activityClass.classActivityStarter.shareContentToClass(activity,mContentType,mContentId,mContentTitle,mAgcType,shareGroupType,resultListener);
        }
    }
}
