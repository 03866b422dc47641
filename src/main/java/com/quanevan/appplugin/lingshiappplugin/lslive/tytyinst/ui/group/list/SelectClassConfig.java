/*
 * Holds the options for a class (group) selection list: which parts each row shows, whether
 * selection is single or multiple, the owner sid, default selections, and the no-data message. The
 * constructors chain from three flags down to the eight-argument one, which fills the remaining
 * defaults and works out mMineInClassList from the sid. The page data requester and the selection
 * listener are either set directly or built on first request from a creator, which is given the
 * activity's getActivityForResult(). After that the built instance is cached and returned on every
 * later call. The object implements Serializable so it can be passed between screens.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter.SelectClassPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iSelectGroupListener;

import java.io.Serializable;
import java.util.List;

public class SelectClassConfig implements Serializable {

    /**
     * Package-private and shared with getSelectGroupListener: a value set here or through the
     * setter wins, and the creator is then never consulted.
     */
    iSelectGroupListener mSelectGroupListener ; // 选中结果回调
    private boolean mIsSelectedMode ;

    private String title ;
    private boolean mHasLink = false ;
    private boolean mHasFastLink = false ;
    private boolean mHasClassNumber = false ;
    private boolean mMineInClassList = false ;
    private boolean mHasAuthor = true ;
    private boolean isShowSelectUser;
    private boolean isShowSelectClass;
    private boolean isAddStudentAddGroup ;

    private boolean mShowEnjoyBtn = true ;
    private boolean mCanCreateClass = true ;
    private boolean mMultipleSelect ;
    private boolean isShowRedPoint ;
    private String mSid ;
    /**
     * Marks a list opened from one-to-one course screens; it is read back only through
     * isFormCourse121.
     */
    private boolean formCourse121;//是否是1对1课程相关
    private SCourseArgu courseArgu ;
    private boolean mShowSort ;
    private boolean mCanBatchSelect ;//是否可一键全选
    private boolean isHideManagerIv;//是否需要隐藏管理按钮
    /**
     * Row indexes whose link is not shown; the list is kept exactly as the caller passed it, so
     * later changes the caller makes to that list show up here.
     */
    private List<Integer> mNotShowLinkIndexList;
    private SelectClassPageDataRequester mSelectClassPageDataRequester;
    private SUser userInfo;
    private boolean isSendMessageForMultipleSuccess;
    private String mNoDataMessage;
    private String mTitle;
    private boolean showFilterBut = true; //小班类型筛选按钮

    public SelectClassConfig(){

    }

    /**
     * Shortest useful constructor: it passes a null uid, so mMineInClassList ends up false, and it
     * leaves single selection, a shown author, an empty no-data message and no sort.
     */
    public SelectClassConfig(boolean link, boolean fastLink, boolean classNumber) {
        this(link,fastLink,classNumber,null);
    }

    public SelectClassConfig(boolean link, boolean fastLink, boolean classNumber, String uid){
        this(link,fastLink,classNumber,uid,false);
    }

    public SelectClassConfig(boolean link, boolean fastLink, boolean classNumber, String uid, boolean isMultipleSelect){
        this(link,fastLink,classNumber,uid,isMultipleSelect,true);

    }

    /**
     * Fills in an empty no-data message and turns sorting off before delegating to the full
     * constructor.
     */
    public SelectClassConfig(boolean link, boolean fastLink, boolean classNumber, String uid, boolean isMultipleSelect, boolean hasAuthor){
        this(link,fastLink,classNumber,uid,isMultipleSelect,hasAuthor,"",false);
    }

    /**
     * Every other constructor ends here, so any default that must hold for all of them belongs in
     * this body.
     */
    public SelectClassConfig(boolean link, boolean fastLink, boolean classNumber, String sid,
                             boolean isMultipleSelect, boolean hasAuthor, String nullTip, boolean mShowSort) {
        mNoDataMessage = nullTip;
        mHasClassNumber = classNumber ;
        mHasFastLink = fastLink ;
        mHasLink = link ;
        mSid = sid;
        // Derived rather than passed: sid "123" gives true, while null or "" gives false.
        // setMineInClassList can later override it.
        mMineInClassList = (mSid != null && !mSid.isEmpty());
        mMultipleSelect = isMultipleSelect;
        mHasAuthor = hasAuthor;
        // Resets the manage-button flag explicitly; this field is declared further down the class
        // and is separate from isHideManagerIv.
        hideManageBtn = false;

        this.init();
    }

    private void init() {

    }

    public boolean hasLink(){
        return mHasLink ;
    }
    public boolean hasFastLink(){
        return mHasFastLink ;
    }
    public boolean hasClassNumber(){
        return mHasClassNumber ;
    }
    public boolean hasMultipleSelect() {
        return mMultipleSelect ;
    }
    public boolean hasAuthor(){ return mHasAuthor ; }
    public boolean getMineInClassList(){
        return mMineInClassList ;
    }

    public String getSid(){
        return mSid ;
    }

    /**
     * Creates the requester lazily and caches it. If one already exists, that cached instance is
     * returned whatever activity is passed in. If neither a requester nor a creator exists, the
     * result is null. The activity is dereferenced only in the creator branch.
     */
    public SelectClassPageDataRequester<SGroupInfo> getPageDataRequester( BaseActivity activity ){
        if(this.mSelectClassPageDataRequester!=null){
            return mSelectClassPageDataRequester;
        }else if(this.pageDataRequesterCreator!=null){
            this.mSelectClassPageDataRequester = this.pageDataRequesterCreator.create(activity.getActivityForResult());
        }
        return mSelectClassPageDataRequester;
    }

    /**
     * Factory used by getPageDataRequester. Setting it after a requester has been built has no
     * effect on that requester.
     */
    iActivityListenerCreator<SelectClassPageDataRequester<SGroupInfo>> pageDataRequesterCreator;

    public void setPageDataRequesterCreator(iActivityListenerCreator<SelectClassPageDataRequester<SGroupInfo>> pageDataRequesterCreator) {
        this.pageDataRequesterCreator = pageDataRequesterCreator;
    }

    public iActivityListenerCreator<SelectClassPageDataRequester<SGroupInfo>> getPageDataRequesterCreator() {
        return pageDataRequesterCreator;
    }

    /**
     * Works like getPageDataRequester: direct value first, otherwise build once from
     * selectGroupListenerCreator using the activity's result target, and null when both are
     * missing.
     */
    public iSelectGroupListener getSelectGroupListener(BaseActivity activity){
        if(mSelectGroupListener!=null){
            return mSelectGroupListener;
        }else if(selectGroupListenerCreator!=null){
            this.mSelectGroupListener = selectGroupListenerCreator.create(activity.getActivityForResult());
        }
        return mSelectGroupListener;
    }

    /**
     * Setting a listener here bypasses selectGroupListenerCreator. Setting null makes the next
     * getSelectGroupListener call build from the creator again.
     */
    public void setmSelectGroupListener(iSelectGroupListener mSelectGroupListener) {
        this.mSelectGroupListener = mSelectGroupListener;
    }

    iActivityListenerCreator<iSelectGroupListener> selectGroupListenerCreator;

    public void setSelectGroupListenerCreator(iActivityListenerCreator<iSelectGroupListener> selectGroupListenerCreator) {
        this.selectGroupListenerCreator = selectGroupListenerCreator;
    }

    public iActivityListenerCreator<iSelectGroupListener> getSelectGroupListenerCreator() {
        return selectGroupListenerCreator;
    }

    public void setHasLink(boolean mHasLink) {
        this.mHasLink = mHasLink;
    }

    public void setHasFastLink(boolean mHasFastLink) {
        this.mHasFastLink = mHasFastLink;
    }

    public void setHasClassNumber(boolean mHasClassNumber) {
        this.mHasClassNumber = mHasClassNumber;
    }

    /**
     * Overrides the value the constructor derived from the sid.
     */
    public void setMineInClassList(boolean mMineInClassList) {
        this.mMineInClassList = mMineInClassList;
    }

    public void setMultipleSelect(boolean mMultipleSelect) {
        this.mMultipleSelect = mMultipleSelect;
    }

    public SCourseArgu getCourseArgu() {
        return courseArgu;
    }

    public void setCourseArgu(SCourseArgu courseArgu) {
        this.courseArgu = courseArgu;
    }

    public boolean isShowSort() {
        return mShowSort;
    }

    public void setShowSort(boolean mShowSort) {
        this.mShowSort = mShowSort;
    }

    public void setNotShowLinkIndexList(List<Integer> mNotShowLinkIndexList) {
        this.mNotShowLinkIndexList = mNotShowLinkIndexList;
    }

    public List<Integer> getNotShowLinkIndexList() {
            return mNotShowLinkIndexList;
    }

    public String getNoDataMessage() {
        return mNoDataMessage;
    }

    public void setNoDataMessage(String mNoDataMessage) {
        this.mNoDataMessage = mNoDataMessage;
    }

    /**
     * Reads title, which is a different field from mTitle behind getmTitle/setmTitle.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHasAuthor(boolean mHasAuthor) {
        this.mHasAuthor = mHasAuthor;
    }

    public boolean showSelectUser() {
        return isShowSelectUser;
    }

    public void setShowSelectUser(boolean showSelectUser) {
        isShowSelectUser = showSelectUser;
    }

    public boolean showSelectClass() {
        return isShowSelectClass;
    }

    public void setShowSelectClass(boolean showSelectClass) {
        isShowSelectClass = showSelectClass;
    }
    /**
     * Flag for the manage button, independent of isHideManagerIv.
     */
    private boolean   hideManageBtn ;

    public boolean isHideManageBtn() {
        return hideManageBtn;
    }

    public void setHideManageBtn(boolean hideManageBtn) {
        this.hideManageBtn = hideManageBtn;
    }
    /**
     * Groups to show as already selected when the list opens; null unless set.
     */
    private List<SGroupInfo> mDefSelectGroupList ;

    public List<SGroupInfo> getDefSelectGroupList(){
        return this.mDefSelectGroupList ;
    }
    public void setDefSelectGroupList(List<SGroupInfo> defSelectGroupList) {
        mDefSelectGroupList = defSelectGroupList ;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        isShowRedPoint = showRedPoint;
    }

    public boolean ismIsSelectedMode() {
        return mIsSelectedMode;
    }

    public void setmIsSelectedMode(boolean mIsSelectedMode) {
        this.mIsSelectedMode = mIsSelectedMode;
    }

    public boolean ismShowEnjoyBtn() {
        return mShowEnjoyBtn;
    }

    public void setmShowEnjoyBtn(boolean mShowEnjoyBtn) {
        this.mShowEnjoyBtn = mShowEnjoyBtn;
    }
    public SUser getmUser() {
        return mUser;
    }

    public void setmUser(SUser mUser) {
        this.mUser = mUser;
    }

    /**
     * User attached through setmUser, distinct from userInfo behind getUserInfo/setUserInfo.
     */
    private SUser mUser;

    public boolean ismCanBatchSelect() {
        return mCanBatchSelect;
    }

    public void setmCanBatchSelect(boolean mCanBatchSelect) {
        this.mCanBatchSelect = mCanBatchSelect;
    }

    public boolean ismCanCreateClass() {
        return mCanCreateClass;
    }

    public void setmCanCreateClass(boolean mCanCreateClass) {
        this.mCanCreateClass = mCanCreateClass;
    }

    public boolean isHideManagerIv() {
        return isHideManagerIv;
    }

    public void setHideManagerIv(boolean hideManagerIv) {
        isHideManagerIv = hideManagerIv;
    }

    public boolean isFormCourse121() {
        return formCourse121;
    }

    public void setFormCourse121(boolean formCourse121) {
        this.formCourse121 = formCourse121;
    }

    public SUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SUser user) {
        this.userInfo = user;
    }


    public boolean isSendMessageForMultipleSuccess() {
        return isSendMessageForMultipleSuccess;
    }

    public void setSendMessageForMultipleSuccess(boolean sendMessageForMultipleSuccess) {
        isSendMessageForMultipleSuccess = sendMessageForMultipleSuccess;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isShowFilterBut() {
        return showFilterBut;
    }

    public void setShowFilterBut(boolean showFilterBut) {
        this.showFilterBut = showFilterBut;
    }

    public boolean isAddStudentAddGroup() {
        return isAddStudentAddGroup;
    }

    public void setAddStudentAddGroup(boolean addStudentAddGroup) {
        isAddStudentAddGroup = addStudentAddGroup;
    }
}
