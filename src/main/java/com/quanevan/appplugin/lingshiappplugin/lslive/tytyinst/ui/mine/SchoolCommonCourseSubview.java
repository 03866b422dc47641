/*
 * Shows courseware papers in a refreshable grid and pages them in from one of three sources: class
 * group content, the user's own uploads, or the school's coursewares, chosen by the Parameter
 * flags and filtered by the current search key. The current mode in mShowType decides what a
 * tapped cell does: in the default mode it opens folders or selects lessons; other modes delete,
 * toggle the item for share or move, or ask for a new sort number. The host switches modes through
 * reload and then calls shareOrMove or finishSelect to act on mSelectedPaper. The click handler,
 * cell rendering and those actions all share that selection list, and changes to it are followed
 * by a reload so the icons redraw. Searching and the all-versus-my-upload toggle both reset the
 * data, so paging restarts from the first page.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IntDef;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.TimeTrackerGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.ShowPercentProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CheckUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareBookToArea;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.MusicCoursewareCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.MusicCourseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.helper.CoursewareHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonDialogHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFuncDialogUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFunctionDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 共享公共录音
 */

@Deprecated
public class SchoolCommonCourseSubview extends RightBaseSubview implements iPageDataRequester<Paper>,iAdapterItem<Paper> {

    /**
     * Options supplied by the creator and read again on each page request, click and cell bind, so
     * later changes through setShowMyUpload or showAllOrMyUpload take effect on the next load.
     */
    public static class Parameter implements Serializable{
        /**
         * Decides whether the empty-list message carries the upload tips text when showing own
         * uploads, and is passed on when a folder opens as an activity.
         */
        public boolean mShowCreateItem = true;
        /**
         * When true, pages come from the class content service keyed by mClassGroupInfo.id, so
         * mClassGroupInfo must be set. It also takes precedence over isShowMyUpload and changes
         * the more-icon rules.
         */
        public boolean mShowClassData;
        /**
         * Selects the grid column count: 5 when true, 4 otherwise.
         */
        public boolean mIsFullScreen = true;
        /**
         * A non-null group switches delete to removeShare and sort to sortGroupShares. It also
         * hides each cell's bottom description and turns on the plus-icon marking of lessons
         * chosen in the default mode.
         */
        public SGroupInfo mClassGroupInfo;

        /**
         * When set, tapping a folder pushes an InnerCoursewareSubview onto this stock; when null,
         * a MusicCourseActivity is started instead.
         */
        public iSubviewStock mSubviewStock;

        /**
         * When true, folders and courseware groups are not opened on tap and fall through to the
         * lesson-selection branch.
         */
        public boolean mCanAddFolder;
        /**
         * A non-null listener turns taps on plain items into lesson selection; its batchSubmit
         * result chooses between multi-select and single select.
         */
        public iSelectLessonListener mSelectLessonListener;//录音课前选课用到
        /**
         * Compared against fixed strings such as "eFromZhibo", "eFromCustomSelect", "eFromArea",
         * "eFromListenMusic", "eFromLetureBooks" and "eFromPractiseSelect"; a null or empty value
         * matches none of them.
         */
        public String eFrom;//用到判断是哪个模块跳到录音课

        /**
         * Selects the own-uploads page source and the own-uploads delete path. It is flipped at
         * runtime by showAllOrMyUpload.
         */
        public boolean isShowMyUpload;  //是否显示我上传的
        public boolean showSearch;
        /**
         * Passed to ShareBookToArea when finishing a selection with eFrom "eFromArea".
         */
        public String categoryId;  //跳转到活动专区的categoryId
    }

    private Parameter parameter;
    private RefreshRecyclerView<Paper> mDataBinder;
    /**
     * Null when no search is active; forwarded as the filter of every page request.
     */
    private String mSearchKey;
    /**
     * Makes the search button act as "cancel" while true and as "search" while false.
     */
    private boolean isSearching;
    /**
     * Ordered selection used by share, move and area finishing. In share mode the newest choice is
     * inserted at index 0.
     */
    private List<Paper> mSelectedPaper = new ArrayList<>();

    /**
     * Default service parameter, used only when preparing a lesson in openAgcCourse.
     */
    private ServiceParam serviceParam;

    /**
     * Starts in the show-all mode; the grid and its handlers are only built later in initView, so
     * methods that use mDataBinder need initView to have run.
     */
    public SchoolCommonCourseSubview(BaseActivity activity, Parameter parameter) {
        super(activity);
        serviceParam = BookUtils.getDefaultServiceParam();
        mShowType = eShowAll;
        this.parameter = parameter;
    }

    /**
     * Mode values are not contiguous; they are only compared with each other and checked by the
     * ShowType annotation.
     */
    private static final int eShowAll = 0;//显示所有
    private static final int eDelete = 1;//删除
    private static final int eSort = 6;
    private static final int eShare = 2;
    private static final int eMove = 5;

    /**
     * Source-retention IntDef: it lets lint check arguments of reload and the mShowType field and
     * leaves nothing at runtime.
     */
    @IntDef({eShowAll, eShare, eDelete, eMove,eSort})
    @Retention(RetentionPolicy.SOURCE)
    @interface ShowType {
    }

    @ShowType private int mShowType;

    @Override
    protected void initView() {
        super.initView();
        // The column count comes from mIsFullScreen, for example 5 columns in full screen and 4
        // otherwise.
        mDataBinder = this.getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, parameter.mIsFullScreen?5:4);
        // Registers this object as both the page requester (onRequesterData) and the source of
        // cell views (createCellView and updateCellView).
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));
        // Requests the first page immediately, so data loading begins as soon as the view is
        // built.
        mDataBinder.nextPage();
        // Tap handling depends on the mode at the moment of the tap, so the same cell behaves
        // differently after reload changes mShowType.
        mDataBinder.setOnClickItem((position, folderPaper) -> {
            switch (mShowType) {
                case eShowAll:
                    // Folders and groups open a nested view only when mCanAddFolder is false;
                    // otherwise they are treated like plain items below.
                    if ((folderPaper.isCoursewareGroup() || folderPaper.isFolder()) && !parameter.mCanAddFolder) {//是文件夹就开启新的界面
                        if(parameter.mSubviewStock != null){
                            // The child view copies this view's selection context but always uses
                            // the tutorial type and non-full-screen layout.
                            InnerCoursewareSubview.Parameter subviewParams = new InnerCoursewareSubview.Parameter();
                            subviewParams.folderPaper = folderPaper;
                            subviewParams.mAgcType = eAgcType.tutorial;//录音课
                            subviewParams.mClassGroupInfo = parameter.mClassGroupInfo;
                            subviewParams.mIsFullScreen=false;
                            subviewParams.mSubviewStock = parameter.mSubviewStock;
                            subviewParams.mSelectLessonListener = parameter.mSelectLessonListener;
                            subviewParams.eFrom = parameter.eFrom;
                            subviewParams.categoryId = parameter.categoryId;
                            // Passes the current toggle value, not a live link, so a later toggle
                            // here does not change an already pushed child.
                            subviewParams.isShowMyUpload = isShowMyUpload();
                            InnerCoursewareSubview subview = new InnerCoursewareSubview(mHostActivity,subviewParams);
                            parameter.mSubviewStock.push(subview);
                        }else {
                            // Fallback when there is no subview stack: the folder opens in its own
                            // activity with the same display options.
                            MusicCourseActivity.startInnerCoursewareActivty(mHostActivity,true, folderPaper.title, folderPaper.contentId, eAgcType.tutorial, folderPaper.snapshotUrl,
                                    parameter.mShowCreateItem, parameter.showSearch, parameter.mClassGroupInfo, isShowMyUpload(), folderPaper);
                        }
                    } else {
                        // Without a selection listener, tapping a plain item in show-all mode does
                        // nothing.
                        if(parameter.mSelectLessonListener != null){
                            // Selection waits for the listener's asynchronous permission check;
                            // when isCan is false, nothing is selected.
                            parameter.mSelectLessonListener.canSelectLesson(folderPaper.toAgcSimpleLesson(),0,isCan -> {
                                if(isCan){
                                    // Batch mode toggles the item locally and then notifies the
                                    // listener. selectLessons is called both when the item is
                                    // added and when it is removed.
                                    if(parameter.mSelectLessonListener.batchSubmit()){
                                        multiSelect(folderPaper);
                                        parameter.mSelectLessonListener.selectLessons(folderPaper.toAgcSimpleLesson(),0);
                                    }else {
                                        if(parameter.mClassGroupInfo != null){
                                            // Other eFrom values in a class context go through
                                            // onSelectLesson. The item is then added to
                                            // mSelectedPaper and never removed here, so
                                            // updateCellView marks it with the plus icon.
                                            if(!TextUtils.isEmpty(parameter.eFrom) && (parameter.eFrom.equals("eFromZhibo") || parameter.eFrom.equals("eFromCustomSelect"))){//云授课只能选择一个播放的课件
                                                singleSelect(folderPaper);
                                            }else {
                                                parameter.mSelectLessonListener.onSelectLesson(folderPaper.toAgcSimpleLesson(), SelectType.Def,0,0,isSelected -> {
                                                    // Guard kept in case the list is null; it is
                                                    // normally created at field initialization.
                                                    if(mSelectedPaper == null){
                                                        mSelectedPaper = new ArrayList<>();
                                                    }
                                                    // The contains check prevents duplicate entries,
                                                    // relying on Paper's equality.
                                                    if(!mSelectedPaper.contains(folderPaper)){
                                                        mSelectedPaper.add(folderPaper);
                                                    }
                                                    if(mDataBinder != null){
                                                        mDataBinder.reloadData();
                                                    }
                                                });
                                            }
                                        }else {//录音课选课默认单选
                                            singleSelect(folderPaper);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;
                // Delete uses one of three backends, chosen in this order: class group share
                // removal, own-upload deletion, or school courseware deletion.
                case eDelete:
                    if (parameter.mClassGroupInfo != null) {
                        // Class group deletion removes the share by its shareId rather than
                        // deleting the content itself.
                        DCPService.shareService.removeShare(folderPaper.shareId, (response, error) -> {
                            if (ServiceUtils.checkServiceResponse(response, error, "")) {
                                if (mDataBinder != null) {
                                    // Reloads the current page so the deleted cell disappears
                                    // without restarting paging.
                                    mDataBinder.resetCurrentPageData();
                                    if(mDataBinder.getDataCount() == 0){
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            }
                        });

                    } else if(isShowMyUpload()) {
                        CoursewareHelper coursewareHelper = new CoursewareHelper();
                        // The same page reload runs on both success and failure, so the grid
                        // re-syncs with the server either way.
                        coursewareHelper.deletePaperAgc(getActivity(), folderPaper, isSuccess -> {
                            if (isSuccess) {
                                if (mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                    if(mDataBinder.getDataCount() == 0){
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            }else{
                                if(mDataBinder != null){
                                    mDataBinder.resetCurrentPageData();
                                }
                            }
                        });
                    }else {
                        CoursewareHelper coursewareHelper = new CoursewareHelper();
                        // Each branch checks mDataBinder before use, because the callback arrives
                        // asynchronously.
                        coursewareHelper.deleteSchoolCourseware(getActivity(), folderPaper,0, isSuccess -> {
                            if (isSuccess) {
                                if (mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                    if(mDataBinder.getDataCount() == 0){
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            }else{
                                if(mDataBinder != null){
                                    mDataBinder.resetCurrentPageData();
                                }
                            }
                        });
                    }
                    break;
                case eShare:
                    // Share mode lets any item be toggled, including folders and groups; share()
                    // later picks the share call based on what was selected.
                    multiSelect(folderPaper);
                    break;
                case eMove:
                    // Move mode ignores courseware groups but still lets folders be toggled.
                    if (!folderPaper.isCoursewareGroup()) {
                        multiSelect(folderPaper);
                    }
                    break;
                case eSort:
                    // In the own-upload list a tap in sort mode does nothing; otherwise the sort
                    // dialog opens for that item.
                    if(!isShowMyUpload()) {
                        showSortDialog(folderPaper);
                    }
                    break;
            }
            // The same value is returned for every mode.
            return false;
        });
        // The tips line appears only when both mShowCreateItem and isShowMyUpload are true; every
        // other case shows just the header.
        if (parameter.mShowCreateItem) {
            mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_course), isShowMyUpload()?SkinResourcesUtils.getString(R.string.nodata_message_content_no_music_course_tips):"");
        }else{
            mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_course), "");
        }
        // 收到消息 27 时刷新当前页
        registerMessage(27,(msgId, msgData) -> {
            // The message can arrive at any time, including before the grid exists, hence the null
            // check.
            if(mDataBinder != null){
                mDataBinder.resetCurrentPageData();
            }
        });
    }

    /**
     * Toggles the item in the selection. For example, in share mode with [A] selected, tapping B
     * gives [B, A], and tapping A then gives [B].
     */
    private void multiSelect(Paper folderPaper) {
        if (mSelectedPaper == null) {
            mSelectedPaper = new ArrayList<>();
        }
        if (mSelectedPaper.contains(folderPaper)) {
            mSelectedPaper.remove(folderPaper);
        } else {
            // Share mode prepends, so the list handed to sharePaperList is in most-recent-first
            // order.
            if(mShowType == eShare){
                mSelectedPaper.add(0,folderPaper);
            }else {
                mSelectedPaper.add(folderPaper);
            }
        }
        // Reloads so every cell's selection icon is redrawn from mSelectedPaper.
        if(mDataBinder != null){
            mDataBinder.reloadData();
        }
    }

    private void share(){
        if (mSelectedPaper.size() > 0) {
            // A single plain courseware uses the detailed single-item share; more than one item,
            // or any folder or group, uses the list share.
            if (mSelectedPaper.size() == 1 && !mSelectedPaper.get(0).isCoursewareGroup() && !mSelectedPaper.get(0).isFolder() ) {
                Paper paper = mSelectedPaper.get(0);
                // Listening is allowed when the subject config has read content or all content.
                boolean allowListen = Global.subjectConfig.hasReadContent() || Global.subjectConfig.hasAllContent;
                // The type flag is true for any content type other than AgcShow, and the share
                // group type follows the own-upload toggle: myFolder when on, schoolFolder when
                // off.
                ShareUtils.shareCoursewareMusicCourse(getActivity(),paper.user.nickname,
                        paper.contentType, paper.contentId, paper.title, paper.snapshotUrl,
                        false,
                        true, Global.subjectConfig.isHasAchievement(),paper.hasVideo,true,allowListen,
                    eAgcType.tutorial, paper.contentType != eContentType.AgcShow, isShowMyUpload(),
                    isShowMyUpload() ? eShareGroupType.myFolder : eShareGroupType.schoolFolder);
            }else {
                // Becomes false as soon as any selected item is a folder or group. For example,
                // [course, folder] yields false, so both negated flags below are passed as true.
                boolean allHasAudio = true;
                for (Paper paper : mSelectedPaper) {
                    if (paper.isFolder() || paper.isCoursewareGroup()) {
                        allHasAudio = false;
                        break;
                    }
                }
                ShareUtils.sharePaperList(getActivity(), eContentType.Agc, mSelectedPaper,true, !allHasAudio, !allHasAudio,false,eAgcType.tutorial, isShowMyUpload());
            }
        } else {
            // An empty selection only shows a prompt and shares nothing.
            ToastUtils.toastLong(getActivity(),SkinResourcesUtils.getString(R.string.description_please_select_content));
        }
    }

    private void move(){
        if (mSelectedPaper.size() > 0) {
            // Each selected paper is converted to an SCoursewares entry in selection order.
            List<SCoursewares> selCoursewares = new ArrayList<>();
            for (Paper paper : mSelectedPaper) {
                selCoursewares.add(new SCoursewares().fromPaper(paper));
            }

            CoursewareHelper helper = new CoursewareHelper();
            // On success the selection is cleared and paging restarts from the first page; on
            // failure the selection stays, so the user can retry.
            helper.moveCoursewaresToCoursewareGroup(mHostActivity, "", selCoursewares, false, isSuccess -> {
                if (isSuccess) {
                    mSelectedPaper.clear();
                    resetData();
                }
            },eCategoryType.courseware_inst_all,isShowMyUpload());
        } else {
            ToastUtils.toastLong(getActivity(),SkinResourcesUtils.getString(R.string.description_please_select_content));
        }
    }

    /**
     * Only acts in share or move mode; in every other mode the call is ignored.
     */
    public void shareOrMove(){
        switch (mShowType) {
            case eShare:
                share();
                break;
            case eMove:
                move();
                break;
        }
    }

    public void clickUpload() {
    }

    /**
     * One button both starts and cancels a search, depending on isSearching.
     */
    public void search(ColorFiltButton sortBtn,iAsyncCallListener mAsyncCallListener) {
        if (!isSearching) {
            showSearchDialog(sortBtn,mAsyncCallListener);
        } else {
            cancelSearch(sortBtn,mAsyncCallListener);
        }
    }

    /**
     * mAsyncCallListener must be non-null here, while sortBtn may be null. The listener receives
     * false once data has been reset to the unfiltered first page.
     */
    private void cancelSearch(ColorFiltButton sortBtn,iAsyncCallListener mAsyncCallListener) {
        this.mSearchKey = null;
        isSearching = false;
        if(sortBtn != null){
            SkinResourcesUtils.setText(sortBtn, R.string.button_s_suo);
            sortBtn.resetState();
        }
        resetData();
        mAsyncCallListener.onFinish(isSearching);
    }

    public void resetData(){
        if(mDataBinder != null){
            mDataBinder.resetData();
        }
    }

    /**
     * sortBtn and mAsyncCallListener must both be non-null. The entered key is stored as given,
     * and paging restarts with it before the listener receives true.
     */
    private void showSearchDialog(ColorFiltButton sortBtn,iAsyncCallListener mAsyncCallListener) {
        new MInputDialog(getActivity(),SkinResourcesUtils.getString(R.string.button_s_suo),"",SkinResourcesUtils.getString(R.string.message_tst_input_name),key->{
            this.mSearchKey = key;
            isSearching = true;
            SkinResourcesUtils.setText(sortBtn, R.string.button_q_xiao);
            resetData();
            sortBtn.resetState();
            mAsyncCallListener.onFinish(isSearching);
        }).show();
    }
    /**
     * The dialog prompt shows the item's current sortWeight.
     */
    private void showSortDialog( Paper folderPaper){
        new MInputDialog(getActivity(),SkinResourcesUtils.getString(R.string.menu_text_p_xu),"",String.format(SkinResourcesUtils.getString(R.string.message_dia_show_current_num_input_new_num_enq_d), folderPaper.sortWeight),key->{
            // Validation checks the trimmed text: "  3 " passes as 3, while "0", "-1" or
            // non-digits show the invalid-number toast. The key string itself is what is sent to
            // the service.
            if(key != null && CheckUtil.checkNum(key.trim()) && Integer.parseInt(key.trim()) > 0) {
                if (parameter.mClassGroupInfo != null) {
                    // In a class group the order is changed on the group share, using the group id
                    // and the item's shareId.
                    DCPService.shareService.sortGroupShares(parameter.mClassGroupInfo.id, folderPaper.shareId, key, eQueryMeidaType.show_tutorial, (response, error) -> {
                        if (ServiceUtils.checkServiceResponse(getActivity(),response,error,SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                            // On success the current page is reloaded so the new order appears.
                            mDataBinder.resetCurrentPageData();
                        } else {
                            ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_sort_fail_again), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if(isShowMyUpload()) {
                        // The own-upload sort identifies the item by shareId.
                        DCPService.coursewareService.sortCourseware(folderPaper.shareId, key, (response, error) -> {
                            if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                                mDataBinder.resetCurrentPageData();
                            } else {
                                ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_sort_fail_again), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        // The school sort identifies the item by contentId and contentType instead
                        // of shareId.
                        DCPService.coursewareService.sortCoursewareOfSchool(folderPaper.contentId, folderPaper.contentType, key,eCategoryType.courseware_inst_all, (response, error) -> {
                            if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                                mDataBinder.resetCurrentPageData();
                            } else {
                                ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_sort_fail_again), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }else{
                ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_input_right_serial_num), Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    /**
     * Called by the grid for each page with a start and end range that is forwarded to the chosen
     * service unchanged. Every branch answers through receiveArray with either the papers or an
     * LSError.
     */
    @Override
    public void onRequesterData(int start, int end, iArrayDataReceiver<Paper> iArrayDataReceiver) {
        // Class data takes precedence: with mShowClassData true, the own-upload toggle does not
        // affect which source is used.
        if (parameter.mShowClassData){
            DCPService.sFolderService.getClassContent(
                    parameter.mClassGroupInfo.id,eQueryMeidaType.show_tutorial,start,end,mSearchKey,
                    (response, error) -> {
                        if (ServiceUtils.checkServiceResponse(getActivity(),response,error, SkinResourcesUtils.getString(R.string.message_tst_get_create_product))){
                            iArrayDataReceiver.receiveArray(response.papers,null);
                        }else{
                            iArrayDataReceiver.receiveArray(null,new LSError(response,error));
                        }
            });
        }else if(isShowMyUpload()){
            DCPService.coursewareService.getSelfCourseware(
                    start,end,mSearchKey,eCategoryType.courseware_inst_all,(response, error) -> {
                        if (ServiceUtils.checkServiceResponse(getActivity(),response,error, SkinResourcesUtils.getString(R.string.message_tst_get_create_product))){
                            iArrayDataReceiver.receiveArray(response.papers,null);
                        }else{
                            iArrayDataReceiver.receiveArray(null,new LSError(response,error));
                        }
            });
        }else {
            DCPService.coursewareService.getSchoolCoursewares(
                    start, end, mSearchKey,eCategoryType.courseware_inst_all,
                    (response, error) -> {
                        // Unlike the other two branches, the school source checks the response
                        // without the activity, and its LSError is built from the error alone.
                        if (ServiceUtils.checkServiceResponse(response, error, SkinResourcesUtils.getString(R.string.description_hqkj))) {
                            iArrayDataReceiver.receiveArray(response.papers, null);
                        } else {
                            iArrayDataReceiver.receiveArray(null, new LSError(error));
                        }
            });
        }
    }

    @Override
    public void setCellVisible(View view, boolean visible) {

    }

    /**
     * When the host activity is finishing, its holder is closed as this subview stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && getActivity().isFinishing()) {
            getActivity().closeHolder();
        }
    }
    @Override
    public Class<?> getCellClass() {
        return MusicCoursewareCell.class;
    }

    /**
     * Each cell uses the default book drawable as its cover fallback.
     */
    @Override
    public View createCellView(ViewGroup viewGroup) {
        MusicCoursewareCell cell = new MusicCoursewareCell(R.drawable.ls_book_default);
        return cell.createCellView(getLayoutInflater(),viewGroup);
    }

    /**
     * Only views tagged with a MusicCoursewareCell are updated; any other view is left as it is.
     */
    @Override
    public void updateCellView(int i, View cellView, Paper paper) {
        if (cellView.getTag() instanceof MusicCoursewareCell) {
            MusicCoursewareCell musicCourseCell = (MusicCoursewareCell) cellView.getTag();
            musicCourseCell.titleDesc.setText(paper.title);

            // Folders and groups get a taller cover (scaled 194 with a scaled 10 bottom margin), a
            // centered title, a folder cover image and an empty bottom text. Their label is set
            // but hidden.
            if (paper.isCoursewareGroup() || paper.isFolder()){
                AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT,Global.var.scale.size().scaleY(194));
                params.bottomMargin = Global.var.scale.padding().scaleY(10);
                musicCourseCell.arlCoverBg.setLayoutParams(params);
                musicCourseCell.titleDesc.setGravity(Gravity.CENTER);
                Global.imageLoader.displayFolderCove(paper.snapshotUrl, musicCourseCell.coverImage, R.drawable.ls_img_cover_folder_icon);
                musicCourseCell.bottomDesc.setText("");
                musicCourseCell.labelTv.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_book_label_pink));
                musicCourseCell.labelTv.setText(SkinResourcesUtils.getString(R.string.description_jcj));
                setViewVisible(musicCourseCell.labelTv, false);
            }else{
                // Plain items get a shorter cover (scaled 166) with no margin and a left-aligned
                // title.
                AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT,Global.var.scale.size().scaleY(166));
                params.bottomMargin = 0;
                musicCourseCell.arlCoverBg.setLayoutParams(params);
                musicCourseCell.titleDesc.setGravity(Gravity.LEFT);
                Global.imageLoader.displayBookCover(paper.snapshotUrl, musicCourseCell.coverImage, false);
                // Only non-members get the uploader-name text.
                if (!Global.user.amIMember()) {
                    musicCourseCell.bottomDesc.setText(String.format(SkinResourcesUtils.getString(R.string.description_upload_music_or_course),paper.user.nickname));
                }
                setViewVisible(musicCourseCell.labelTv, false);
            }

            musicCourseCell.bottomDesc.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_light));
            // The bottom description is shown only outside a class group.
            setViewVisible(musicCourseCell.bottomDesc, (parameter.mClassGroupInfo == null));
            setViewVisible(musicCourseCell.flag, paper.contentType == eContentType.AgcShow);
            setViewVisible(musicCourseCell.deleteIv, eDelete == mShowType);
            SkinResourcesUtils.setImageResource(musicCourseCell.deleteIv, R.drawable.ls_icon_agc_del);

            // The selection icon shows in move mode for non-groups, and in share mode for every
            // item. In batch select mode it shows for plain items, except AgcShow items when eFrom
            // is "eFromArea".
            setViewVisible(musicCourseCell.selectedIv,
                    (eMove == mShowType && !paper.isCoursewareGroup()) || eShare == mShowType || (isSelectMode()
                    && !isDataCourseware(paper) && (TextUtils.isEmpty(parameter.eFrom) || (!parameter.eFrom.equals("eFromArea") || (parameter.eFrom.equals("eFromArea") && paper.contentType != eContentType.AgcShow)))));

            setViewVisible(musicCourseCell.sortIndexView,eSort == mShowType);

            setViewVisible(musicCourseCell.moreIcon,isShowMoreIcon(musicCourseCell,paper));

            // The icon image reflects whether the paper is currently in mSelectedPaper.
            SkinResourcesUtils.setImageResource(musicCourseCell.selectedIv,(mSelectedPaper.contains(paper) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal));
            // For listen-music selection this replaces the visibility set above: the icon shows
            // only for items with audio.
            if ("eFromListenMusic".equals(parameter.eFrom)) {
                musicCourseCell.selectedIv.setVisibility(paper.hasAudio ? View.VISIBLE : View.GONE);
            }
            // In the default mode inside a class group, apart from the listed eFrom values, this
            // again replaces visibility: the plus icon shows only for items already added through
            // onSelectLesson.
            if(mShowType == eShowAll && parameter.mClassGroupInfo != null && !"eFromListenMusic".equals(parameter.eFrom) && !"eFromLetureBooks".equals(parameter.eFrom) && !"eFromPractiseSelect".equals(parameter.eFrom)){
                if (mSelectedPaper.contains(paper)) {
                    SkinResourcesUtils.setImageResource(musicCourseCell.selectedIv, R.drawable.ls_plus_btn);
                    musicCourseCell.selectedIv.setVisibility(View.VISIBLE);
                }else{
                    musicCourseCell.selectedIv.setVisibility(View.GONE);
                }
            }
            musicCourseCell.sortIndexView.setTextSize(24);
            musicCourseCell.sortIndexView.setText(paper.sortWeight);

            // Members get the floating menu. Other users open AgcShow items directly; for Agc
            // items they get the function dialog, unless class data is shown, in which case the
            // item opens directly.
            musicCourseCell.moreIcon.setOnClickListener(v -> {
                if (Global.user.amIMember()){
                    showFloatMenu(paper.toShare(),cellView);
                }else{//播放、增减课程
                    if (paper.contentType == eContentType.AgcShow){
                        openAgc(paper.toShare());
                    }else if (paper.contentType == eContentType.Agc){
                        if (!parameter.mShowClassData) {
                            OpenLessonFuncDialogUtil util = new OpenLessonFuncDialogUtil();
                            // The dialog is positioned at the cell's window coordinates, read from
                            // getLocationInWindow.
                            int[] temp = new int[2];
                            cellView.getLocationInWindow(temp);
                            mOpenLessonFunctionDialog = util.getMusicCourseFuncDialog(mHostActivity, R.layout.dialog_music_course_select_funtion,
                                    temp[0], temp[1],
                                    Global.var.scale.size().scaleX(227),
                                    Global.var.scale.size().scaleY(367),
                                    false, eAgcType.tutorial, view1 -> {
                                               openAgc(paper.toShare());
                                           }, null, view1 -> {
                                        updateAgc(paper);
                                    });
                            mOpenLessonFunctionDialog.show();
                        }else{
                            openAgc(paper.toShare());
                        }
                    }
                }
            });
            // In share or move mode the more icon is disabled while the selection icon is visible,
            // and in delete mode while the delete icon is visible. Sort mode leaves the previous
            // enabled state untouched.
            if(eShare == mShowType || eMove == mShowType){
                UIUtils.enableImageButton(musicCourseCell.moreIcon,musicCourseCell.selectedIv.getVisibility() != View.VISIBLE);
            }else if(eDelete == mShowType){
                UIUtils.enableImageButton(musicCourseCell.moreIcon,musicCourseCell.deleteIv.getVisibility() != View.VISIBLE);
            }else if(mShowType == eShowAll){
                UIUtils.enableImageButton(musicCourseCell.moreIcon,true);
            }

        }
    }

    /**
     * The more icon shows only outside action mode, in the own-upload list without a selection
     * listener, for plain non-AgcShow items that pass the role check.
     */
    private boolean isShowMoreIcon(MusicCoursewareCell musicCourseCell,Paper paper){
        if (musicCourseCell.isInActionMode()) {
            return false;
        } else if (parameter.isShowMyUpload && parameter.mSelectLessonListener == null && !paper.isCoursewareGroup() && !paper.isFolder() && paper.contentType != eContentType.AgcShow && isteacherShowMore(paper)) {
            return true;
        }
        return false;
    }

    /**
     * Outside class data, a teacher passes only for papers they uploaded, and everyone else fails.
     * Inside class data, the result depends on membership alone.
     */
    private boolean isteacherShowMore(Paper paper) {
        if (!parameter.mShowClassData) {
            if (Global.user.amITeacher()) {
                return paper.user.userId.equals(Global.user.profile.userId);
            } else {
                Global.user.amIMember();
                return false;
            }
        } else {
            return Global.user.amIMember();
        }
    }

    /**
     * Only already-loaded pages are scanned; it returns true at the first item that is neither a
     * folder nor a group.
     */
    private boolean hasMoveItem(){
        if (mDataBinder != null) {
            List<Paper> dataList = mDataBinder.getDataList();
            for (Paper courseware : dataList) {
                if (!courseware.isFolder() && !courseware.isCoursewareGroup())
                    return true;
            }
        }
        return false;
    }

    /**
     * Does nothing before initView has created the grid. Switching to show-all clears the
     * selection, while other modes keep it. Move mode with nothing movable still switches mode
     * after the toast.
     */
    public void reload(@ShowType int mShowType) {
        if(mDataBinder != null) {
            this.mShowType = mShowType;
            if (mShowType == eShowAll) {
                mSelectedPaper.clear();
            }else if(mShowType == eMove){
                if(!hasMoveItem()){
                    ToastUtils.toastShort(getActivity(), R.string.message_tst_no_movable_musiccourse);
                }
            }

            mDataBinder.reloadData();
        }
    }

    public @ShowType
    int getmShowType() {
        return mShowType;
    }

    /**
     * The listener gets true only for a non-null response whose code is not -2; a -2 response also
     * shows its server message.
     */
    private void canSelectVideo(BaseActivity mActivity, iAsyncCallListener asyncCallListener) {
        DCPService.agcService.canCreateVideo((response, error) -> {
            if (asyncCallListener != null) {
                asyncCallListener.onFinish(response != null && response.code != -2);
            }
            if (response != null && response.code == -2) {
                ToastUtils.makeText(mActivity, response.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean isShowMyUpload() {
        return parameter.isShowMyUpload;
    }

    public void setShowMyUpload(boolean showMyUpload) {
        parameter.isShowMyUpload = showMyUpload;
    }

    /**
     * Flips the source toggle and restarts paging from the first page; the grid must already
     * exist.
     */
    public void showAllOrMyUpload() {
        parameter.isShowMyUpload = !parameter.isShowMyUpload;
        mDataBinder.resetData();
    }

    /**
     * After the base reset, the current page is reloaded; the grid must already exist.
     */
    @Override
    public void resetStatus() {
        super.resetStatus();
        mDataBinder.resetCurrentPageData();
    }

    /**
     * AgcShow shares skip the menu and go straight to openAgc. Other items get a menu with a read
     * entry and a make-music entry anchored at the cell.
     */
    private void showFloatMenu(SShare paper, View anchor) {
        if (paper.contentType == eContentType.AgcShow) {
            openAgc(paper);
            return;
        }
        // The service parameter comes from the share's own domain and server id, not from the
        // view's default.
        ServiceParam servParam = BookUtils.getSafeServiceParam(paper.domain, paper.serverId);
        OpenLessonDialogHelper helper = OpenLessonDialogHelper.build(getActivity());
        helper.addItem(OpenLessonDialogHelper.addReadItem(v -> {
            openAgc(paper);
        }, R.string.button_c_kan));

        helper.addItem(OpenLessonDialogHelper.addMakeMusicItem(false, v -> {
            // The loading indicator is dismissed first in the callback, so it closes on both
            // success and failure.
            showLoading();
            DCPService.agcService.getAgcFromAgc(servParam,
                    paper.mediaId,
                    paper.contentType,
                    (response, error) -> {
                        dismissLoading();
                        // Success requires both a null error and a response; anything else is
                        // reported through checkRequestServiceResponse.
                        if ((error == null) && response != null) {
                            playAgc(paper, response.content);
                        } else {
                            ServiceUtils.checkRequestServiceResponse(getActivity(), response, error);
                        }
                    });
        }));

        helper.floatAt(anchor);
    }

    private void playAgc(SShare share, SAgcContent content) {

    }

    /**
     * Without storage permission, the listener gets null at once. Otherwise a percent-progress
     * dialog shows while the lesson is prepared, and the listener gets the first audio item's URL
     * or null. It may be null, since every call is guarded.
     */
    public void openAgcCourse(BaseActivity activiy, BookViewUtils.ExplainAgcParam agcParam,iAsyncCallP1Listener<String>  callP1Listener) {
        PermissionUtils.inst.checkReadWriteStoragePermissions(activiy, isPermissions -> {
            // 无存储权限
            if (!isPermissions) {
                if (callP1Listener != null) {
                    callP1Listener.onFinish(null);
                }
                return;
            }
            // 有存储权限
            TimeTrackerGroup tracker = new TimeTrackerGroup(activiy, "downloadStroy", 30 * 1000);
            ShowPercentProgress showPercentProgress = new ShowPercentProgress(activiy);
            showPercentProgress.show();

            // The completion is posted to the main thread, so the dialog is dismissed and the
            // listener notified there. The view's default serviceParam is used rather than one
            // from agcParam.
            Global.lessonManager.prepareOpenAgc(serviceParam, agcParam.contentId, agcParam.contentType, tracker, showPercentProgress.getProgressListener(), (isSuccess, lesson) -> Global.var.mainthreadHandler.post(() -> {
                showPercentProgress.dismiss();
                if (lesson.hasAudio()) {
                    if (!lesson.getAgcAudioItems().isEmpty() && callP1Listener != null) {
                        callP1Listener.onFinish(lesson.getAgcAudioItems().get(0).audioUrl);
                    } else {
                        if (callP1Listener != null) {
                            callP1Listener.onFinish(null);
                        }
                    }
                } else {
                    if (callP1Listener != null) {
                        callP1Listener.onFinish(null);
                    }
                }
            }));
        });
    }
    /**
     * Holds the most recently shown function dialog; openAgc and updateAgc dismiss it.
     */
    private OpenLessonFunctionDialog mOpenLessonFunctionDialog;

    /**
     * Single selection is handed straight to the listener and leaves mSelectedPaper unchanged.
     */
    private void singleSelect(Paper folderPaper) {
        parameter.mSelectLessonListener.selectLesson(folderPaper.toAgcSimpleLesson(),0);
    }
    // 是否为文件夹或课件组
    private boolean isDataCourseware(Paper folderPaper){
        return folderPaper.isFolder() || folderPaper.isCoursewareGroup();
    }

    /**
     * True only when a selection listener exists and it submits in batches.
     */
    private boolean isSelectMode() {
        return parameter.mSelectLessonListener != null && parameter.mSelectLessonListener.batchSubmit();
    }
    /**
     * For "eFromArea" the selection is shared to the area and the activity stays open. Otherwise
     * the listener, which must be non-null, writes its result into an intent, and the activity
     * finishes with RESULT_OK.
     */
    public void finishSelect() {
        if(!TextUtils.isEmpty(parameter.eFrom) && parameter.eFrom.equals("eFromArea")){
            finishSelectFromArea();
            return;
        }
        Intent intent = new Intent();
        parameter.mSelectLessonListener.resultToIntent(intent);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
    /**
     * Builds one ShareParamter per selected paper, in selection order, from its contentId, title
     * and contentType.
     */
    public void finishSelectFromArea(){
        //获取所有选中的音频
        if(mSelectedPaper.size() == 0) {
            ToastUtils.toastLong(getActivity(),SkinResourcesUtils.getString(R.string.description_please_select_content));
        }else {
            List<ShareParamter> shareParamters = new ArrayList<>();
            for(int i = 0;i < mSelectedPaper.size();i++){
                shareParamters.add(new ShareParamter(mSelectedPaper.get(i).contentId, mSelectedPaper.get(i).title, mSelectedPaper.get(i).contentType));
            }
            new ShareBookToArea(shareParamters).share(parameter.categoryId);
        }
    }

    /**
     * Only non-AgcShow content is opened here, as a no-record lesson. In every case the function
     * dialog is dismissed if one exists.
     */
    private void openAgc(SShare share) {
        if(share.contentType != eContentType.AgcShow){
            BookViewUtils.openAgcCourse(getActivity(),new BookViewUtils.ExplainAgcParam(share), eLoadStoryType.noRecord, isOpened -> {});
        }
        if (mOpenLessonFunctionDialog != null) {
            mOpenLessonFunctionDialog.dismiss();
        }
    }
    private void updateAgc(Paper paper){
        if (mOpenLessonFunctionDialog != null) {
            mOpenLessonFunctionDialog.dismiss();
        }
    }

    public boolean isSearching(){
        return isSearching;
    }
}
