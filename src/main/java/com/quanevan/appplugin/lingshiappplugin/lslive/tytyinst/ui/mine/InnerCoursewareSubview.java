/*
 * Shows the coursewares inside one folder as a paged, pull-to-refresh grid and lets the host
 * switch it between normal browsing or lesson picking, deleting, sharing, moving into folders and
 * re-sorting. initView binds a RefreshRecyclerView to this object, which serves both as the page
 * requester (onRequesterData picks one of three courseware endpoints) and as the cell adapter
 * (createCellView and updateCellView draw each item for the current mode). Shared state sits in
 * the Parameter passed at construction, in mShowType (changed only through reload), in the
 * mSelectCoursewares selection list and in the search key. The host must let initView run first,
 * since reload, resetData and every list refresh do nothing while mDataBinder is still null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.MLoadingDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CheckUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareBookToArea;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.MusicCoursewareCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.helper.CoursewareHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonDialogHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFuncDialogUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFunctionDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * A single instance acts both as the requester that feeds pages to the recycler view and as the
 * item source that builds and fills its cells, so mode or selection changes only need a reloadData
 * to appear.
 */
@Deprecated
public class InnerCoursewareSubview extends RightBaseSubview implements iPageDataRequester<SCoursewares>, iAdapterItem<SCoursewares> {

    /**
     * Configuration for one screen; the constructor may overwrite mCoursewareId from folderPaper,
     * so the object passed in is changed.
     */
    public static class Parameter implements Serializable {
        /**
         * When set, delete mode removes shares through shareService, the teacher update action is
         * withheld, and fetching uses the collection endpoint if the folder is a myFolder one.
         */
        public SGroupInfo mClassGroupInfo;
        public Paper folderPaper;

        /**
         * Non-null means the screen is picking lessons for a caller; its batchSubmit result
         * decides between toggling a multi-selection and picking one item at once.
         */
        public iSelectLessonListener mSelectLessonListener;

        /**
         * Drives the empty-list message, the target category for moves, the share calls and which
         * cells get a more icon.
         */
        public eAgcType mAgcType;

        /**
         * Folder id used for every fetch and sort request; school deletes parse it with
         * Integer.parseInt, so there it must be a decimal integer string or a
         * NumberFormatException is thrown.
         */
        public String mCoursewareId;

        /**
         * Chooses the grid column count: 5 when true, 4 when false.
         */
        public boolean mIsFullScreen = true;
        /**
         * When true, fetch, sort and delete go to the user's own collection endpoints instead of
         * the school ones.
         */
        public boolean isShowMyUpload; //是否展示我上传的作品，
        /**
         * Compared against "eFromArea" in finishSelect and "eFromListenMusic" in updateCellView;
         * any other value takes the default path.
         */
        public String eFrom;//从哪里进入
        /**
         * Also gates the whole header bar: without it no title, confirm or close button is added.
         */
        public iSubviewStock mSubviewStock;//用来关闭当前界面
        /**
         * Handed to ShareBookToArea.share when a selection is confirmed from the area entry.
         */
        public String categoryId;//分类Id
    }

    private Parameter parameter;

    /**
     * Null until initView runs; the methods that touch it check for null, so calls made before
     * initView have no effect.
     */
    private RefreshRecyclerView<SCoursewares> mDataBinder;

    /**
     * If a folder paper is given, its contentId replaces any mCoursewareId already in the
     * parameter.
     */
    public InnerCoursewareSubview(BaseActivity activity, Parameter parameter) {
        super(activity);
        this.parameter = parameter;

        if (parameter.folderPaper != null) {
            parameter.mCoursewareId = parameter.folderPaper.contentId;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The loading dialog is created here so it exists before any menu action can show a
        // spinner.
        initLoadingDialog();

        // Full screen gives 5 columns, otherwise 4.
        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, parameter.mIsFullScreen ? 5 : 4);
        // This object is passed twice: once as the page requester and once, wrapped by
        // DefaultItemCreateAdapter, as the source of cell views.
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));
        // Asks for the first page, which arrives through onRequesterData.
        mDataBinder.nextPage();

        // Item taps are routed by the current mShowType; Sort and the other modes each get their
        // own branch below.
        mDataBinder.setOnClickItem((index, coursewares) -> {

            switch (mShowType) {
                case ShowType.NORMAL:
                    if (parameter.mSelectLessonListener != null) {
                        // The picker checks asynchronously whether this item may be chosen (index
                        // -1); nothing happens unless it answers true.
                        parameter.mSelectLessonListener.canSelectLesson(coursewares.toLesson(), -1, can -> {
                            if (can) {
                                // In batch mode the item is toggled in the local selection and
                                // also reported to the listener; otherwise it is picked at once
                                // through singleSelect.
                                if (parameter.mSelectLessonListener.batchSubmit()) {
                                    multiSelect(coursewares);
                                    parameter.mSelectLessonListener.selectLessons(coursewares.toLesson(), -1);
                                } else {
                                    singleSelect(coursewares);
                                }
                            }
                        });
                    } else {
                        openAgc(coursewares.toShare());
                    }
                    break;
                // Delete mode picks one backend by precedence: class-group share removal first,
                // then own-upload deletion, then school courseware deletion.
                case ShowType.DELETE_FOLDER:
                    if (parameter.mClassGroupInfo != null) {
                        DCPService.shareService.removeShare(coursewares.contentId, (response, e) -> {
                            if (ServiceUtils.checkServiceResponse(response, e, "")) {
                                if (mDataBinder != null) {
                                    // Reloading the current page drops the deleted item; when the
                                    // list ends up empty, setShowNoDataView(false) is called.
                                    mDataBinder.resetCurrentPageData();
                                    if (mDataBinder.getDataCount() == 0) {
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            }
                        });
                    } else if (parameter.isShowMyUpload) {
                        new CoursewareHelper().deletePaperAgc(getActivity(),coursewares.toPaper(),isSuc->{
                            if (isSuc) {
                                if (mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                    if (mDataBinder.getDataCount() == 0) {
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            }else {
                                if (mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                }
                            }
                        });
                    } else {
                        // The folder id is parsed to an int here, unlike the string passed to the
                        // other calls.
                        new CoursewareHelper().deleteSchoolCourseware(getActivity(), coursewares.toPaper(), Integer.parseInt(parameter.mCoursewareId), isSuc -> {
                            if (isSuc) {
                                if (mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                    if (mDataBinder.getDataCount() == 0) {
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            } else {
                                if (mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                }
                            }
                        });
                    }
                    break;
                // Share mode only builds a selection; the actual share runs later through
                // shareOrMove.
                case ShowType.SHARE:
                    multiSelect(coursewares);
                    break;
                // Folder entries are skipped, so only plain coursewares can be picked for moving
                // into a folder.
                case ShowType.EDIT_FOLDER:
                    if (!coursewares.isCoursewareGroup()) {
                        multiSelect(coursewares);
                    }
                    break;
                case ShowType.Sort:
                    showSortDialog(coursewares);
                    break;
            }

            return false;
        });

        // Only music scores and tutorials get a custom empty-list icon and text; other types keep
        // the binder's default.
        switch (parameter.mAgcType) {
            case music_score:
                mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_music_score), "");
                break;
            case tutorial:
                mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_course), "");
                break;
        }

        // Message 27 resets the list whenever it is posted; move() posts it 500 ms after a
        // successful move.
        registerMessage(27, (what, obj) -> {
            resetData();
        });

        if (parameter.mSubviewStock != null) {
            String title = null;
            // A picker, or a screen with no folder, shows the generic select-content title;
            // otherwise the folder's own title is used.
            if (parameter.mSelectLessonListener != null || parameter.folderPaper == null) {
                title = SkinResourcesUtils.getString(R.string.title_xznr);
            } else {
                title = parameter.folderPaper.title;
            }
            HeaderTitleBar titleBar = new HeaderTitleBar(title);
            setHeaderResView(titleBar);
            // The confirm button appears only in batch picking mode, where it ends selection
            // through finishSelect.
            if (parameter.mSelectLessonListener != null) {
                if (parameter.mSelectLessonListener.batchSubmit()) {
                    titleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding), R.dimen.spinner_2_length_w).setOnClickListener(v -> finishSelect());
                }
            }
            // The close button's right margin is the dimension resource scaled by the global
            // margin scale; tapping it pops the top subview off the stack.
            titleBar.addButton(R.drawable.ls_close_chat_btn, Global.var.scale.margin().scaleX(getListContainer().getContext().getResources().getDimensionPixelOffset(R.dimen.button_screen_left_right_margin))).setOnClickListener(v -> {
                if (parameter.mSubviewStock != null) {
                    parameter.mSubviewStock.popTop();
                }
            });
        }
    }

    /**
     * Items picked from the area entry are shared to an area; otherwise the listener writes the
     * selection into an Intent that is returned with RESULT_OK before the activity finishes. The
     * second path dereferences mSelectLessonListener, which the header only guarantees by adding
     * the confirm button when a listener exists.
     */
    public void finishSelect() {
        if (!TextUtils.isEmpty(parameter.eFrom)
                && parameter.eFrom.equals("eFromArea")) {
            finishSelectFromArea();
        } else {
            Intent result = new Intent();
            parameter.mSelectLessonListener.resultToIntent(result);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    public void finishSelectFromArea() {
        // An empty selection only shows a toast and returns without sharing.
        if (mSelectCoursewares.size() == 0) {
            ToastUtils.toastLong( getActivity(), SkinResourcesUtils.getString(R.string.description_please_select_content));
            return;
        }
        List<ShareParamter> paramters = new ArrayList<>();
        // One ShareParamter per selected item, built in selection order from its id, title and
        // content type.
        for (int i = 0; i < mSelectCoursewares.size(); i++) {
            paramters.add(new ShareParamter(mSelectCoursewares.get(i).contentId, mSelectCoursewares.get(i).title, mSelectCoursewares.get(i).contentType));
        }
        ShareBookToArea shareBookToArea = new ShareBookToArea(paramters);
        shareBookToArea.share(parameter.categoryId);
    }

    /**
     * True only while picking several lessons; updateCellView then shows the check icon on every
     * cell.
     */
    private boolean isSelectMode() {
        return parameter.mSelectLessonListener != null && parameter.mSelectLessonListener.batchSubmit();
    }

    private void singleSelect(SCoursewares coursewares) {
        // Index -1 matches the value used in the canSelectLesson check.
        parameter.mSelectLessonListener.selectLesson(coursewares.toLesson(), -1);
    }

    /**
     * Selection shared by batch picking, share, move and area finish; reload to NORMAL and a
     * successful move clear it. contains and remove depend on how SCoursewares defines equality.
     */
    private List<SCoursewares> mSelectCoursewares = new ArrayList<>();

    /**
     * Toggles membership: a selected item is removed, a new one is added. Share mode puts new
     * items first, so picking A then B gives [B, A]; other modes append and give [A, B].
     * reloadData then redraws the check icons.
     */
    private void multiSelect(SCoursewares coursewares) {
        if (mSelectCoursewares == null) {
            mSelectCoursewares = new ArrayList<>();
        }
        if (mSelectCoursewares.contains(coursewares)) {
            mSelectCoursewares.remove(coursewares);
        } else {
            if (mShowType == ShowType.SHARE) {
                mSelectCoursewares.add(0, coursewares);
            } else {
                mSelectCoursewares.add(coursewares);
            }
        }
        if (mDataBinder != null) {
            mDataBinder.reloadData();
        }
    }

    private void share() {
        // Content counts as visible if the subject config allows reading or has all content; the
        // flag is passed to both share calls.
        boolean canBeSeen = Global.subjectConfig.hasReadContent() || Global.subjectConfig.hasAllContent;
        if (mSelectCoursewares.size() > 0) {
            // Only a single non-folder item uses the single-item share with its owner, cover and
            // video flag; several items, or one folder, go through the batch share typed as Agc.
            if (mSelectCoursewares.size() == 1 && !mSelectCoursewares.get(0).isCoursewareGroup()) {
                SCoursewares agcShare = mSelectCoursewares.get(0);
                // The flag after the type tells the share whether the item is a plain Agc rather
                // than an AgcShow.
                ShareUtils.shareCoursewareMusicCourse(getActivity(), agcShare.user.nickname, agcShare.contentType, agcShare.contentId, agcShare.title, agcShare.snapshotUrl, false, true, Global.subjectConfig.isHasAchievement(), agcShare.hasVideo, true, canBeSeen, parameter.mAgcType, agcShare.contentType != eContentType.AgcShow,parameter.isShowMyUpload, eShareGroupType.myFolder);
            } else {
                ShareUtils.shareCoursewaresCourseMusic(getActivity(), eContentType.Agc, mSelectCoursewares, true, true, canBeSeen, parameter.mAgcType,parameter.isShowMyUpload);
            }
        } else {
            ToastUtils.toastLong(getActivity(), SkinResourcesUtils.getString(R.string.description_please_select_content));
        }
    }

    /**
     * 移动至文件夹
     */
    private void move() {
        // Move targets the music catalogue for music scores and the courseware catalogue for
        // anything else, including a null type. On success the selection is cleared, the list
        // reset, and message 27 posted after 500 ms so every subview that registered it resets as
        // well, this one included.
        if (mSelectCoursewares.size() > 0) {
            new CoursewareHelper().moveCoursewaresToCoursewareGroup(mHostActivity, "", mSelectCoursewares, true, isSuc -> {
                if (isSuc) {
                    mSelectCoursewares.clear();
                    resetData();
                    Global.var.messageHandler.sendMessageDelay(27, null, 500);
                }
            }, parameter.mAgcType != null && parameter.mAgcType == eAgcType.music_score ? eCategoryType.music_inst_all : eCategoryType.courseware_inst_all,parameter.isShowMyUpload);
        } else {
            ToastUtils.toastLong(getActivity(), SkinResourcesUtils.getString(R.string.description_please_select_content));
        }
    }

    public void shareOrMove() {
        // Runs the action that fits the current mode; in NORMAL, DELETE_FOLDER or Sort mode
        // nothing happens.
        switch (mShowType) {
            case ShowType.SHARE:
                share();
                break;
            case ShowType.EDIT_FOLDER:
                move();
                break;
        }
    }

    /**
     * Acts as a toggle on isSearching: the first press opens the input dialog, the next one
     * cancels the search.
     */
    public void search(ColorFiltButton searchBtn, iAsyncCallListener searchOrCancel) {
        if (!isSearching) {
            showSearchDialog(searchBtn, searchOrCancel);
        } else {
            cancelSearch(searchBtn, searchOrCancel);
        }
    }

    /**
     * Clearing the key before resetData makes the next fetch unfiltered; the callback then gets
     * false. searchBtn is null-checked here, but searchOrCancel must not be null.
     */
    private void cancelSearch(ColorFiltButton searchBtn, iAsyncCallListener searchOrCancel) {
        mSearchKey = null;
        isSearching = false;
        if (searchBtn != null) {
            SkinResourcesUtils.setText(searchBtn, R.string.button_s_suo);
            searchBtn.resetState();
        }
        resetData();
        searchOrCancel.onFinish(isSearching);
    }

    /**
     * Restarts paging from the first page, so the current search key and mode apply to all pages.
     */
    public void resetData() {
        if (mDataBinder != null) {
            mDataBinder.resetData();
        }
    }

    /**
     * Passed to every fetch as the filter; null means no search is active.
     */
    private String mSearchKey;
    private boolean isSearching;

    /**
     * On confirm the key is stored before resetData so the restarted paging already filters by it,
     * the button switches to its cancel label, and the callback gets true.
     */
    private void showSearchDialog(ColorFiltButton searchBtn, iAsyncCallListener searchOrCancel) {
        String inputHint = (parameter.mAgcType == eAgcType.music_score) ? SkinResourcesUtils.getString(R.string.message_tst_input_name) : SkinResourcesUtils.getString(R.string.message_tst_input_name);
        new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", inputHint, key -> {
            mSearchKey = key;
            isSearching = true;
            SkinResourcesUtils.setText(searchBtn, R.string.button_q_xiao);
            resetData();
            searchBtn.resetState();
            searchOrCancel.onFinish(isSearching);
        }).show();
    }

    @Override
    public void onRequesterData(int start, int count, final iArrayDataReceiver<SCoursewares> onGetData) {
        if(parameter.isShowMyUpload){
            DCPService.coursewareService.getCoursewaresInCollection(parameter.mCoursewareId, mSearchKey, start, count, (response, error) -> {
                if (ServiceUtils.checkServiceResponse(getActivity(), response, error, "", false, true)) {
                    onGetData.receiveArray(response.coursewares, null);
                } else {
                    onGetData.receiveArray(null, new LSError(error));
                }
            });
        }else{
            // folderPaper is read only when mClassGroupInfo is non-null, so a class-group
            // parameter needs a folder paper.
            if (parameter.mClassGroupInfo != null && parameter.folderPaper.shareGroupType == eShareGroupType.myFolder) {
                DCPService.coursewareService.getCoursewaresInCollection(parameter.mCoursewareId, mSearchKey, start, count, (response, error) -> {
                    if (ServiceUtils.checkServiceResponse(getActivity(), response, error, "", false, true)) {
                        onGetData.receiveArray(response.coursewares, null);
                    } else {
                        onGetData.receiveArray(null, new LSError(error));
                    }
                });
            } else {
                DCPService.coursewareService.getCoursewaresOfSchool(parameter.mCoursewareId, mSearchKey, start, count, (response, error) -> {
                    if (ServiceUtils.checkServiceResponse(getActivity(), response, error, "", false, true)) {
                        onGetData.receiveArray(response.coursewares, null);
                    } else {
                        onGetData.receiveArray(null, new LSError(error));
                    }
                });
            }
        }
    }

    /**
     * Int mode constants kept only in source to mark reload's argument; updateCellView's switch
     * uses the raw values 0, 1, 5 and 2 for NORMAL, DELETE_FOLDER, EDIT_FOLDER and SHARE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShowType {
        int NORMAL = 0;//正常状态
        int DELETE_FOLDER = 1;//删除文件夹里的 作品
        int SHARE = 2;//分享作品状态
        int EDIT_FOLDER = 5;// 编辑文件夹状态
        int Sort = 6;//排序状态
    }

    /**
     * Starts at 0, which is NORMAL; only reload changes it.
     */
    private int mShowType;

    @Override
    public void setCellVisible(View cellView, boolean visible) {

    }

    @Override
    public Class<?> getCellClass() {
        return MusicCoursewareCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return new MusicCoursewareCell(R.drawable.ls_book_default).createCellView(getLayoutInflater(), parent);
    }

    @Override
    public void updateCellView(int position, View cellView, SCoursewares coursewares) {
        if (cellView.getTag() instanceof MusicCoursewareCell) {
            MusicCoursewareCell cell = (MusicCoursewareCell) cellView.getTag();
            cell.titleDesc.setText(coursewares.title);
            // Folders get a taller cover (194 scaled) with a 10 padding bottom margin, the folder
            // placeholder icon and a relative date as the bottom text.
            if (coursewares.isCoursewareGroup()) {
                /**
                 * 文件夹
                 */
                AutoRelativeLayout.LayoutParams arlParams = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, Global.var.scale.size().scaleY(194));
                arlParams.bottomMargin = Global.var.scale.padding().scaleY(10);
                cell.arlCoverBg.setLayoutParams(arlParams);

                cell.titleDesc.setGravity(Gravity.LEFT);

                Global.imageLoader.displayFolderCove(coursewares.snapshotUrl, cell.coverImage, R.drawable.ls_img_cover_folder_icon);

                cell.bottomDesc.setText(DateUtils.dateTime.getDateMDHMBefore(coursewares.date));
            } else {
                // Plain items get a 166 cover with no margin; non-members see the uploader's name,
                // members see an empty line.
                AutoRelativeLayout.LayoutParams arlParams = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, Global.var.scale.size().scaleY(166));
                arlParams.bottomMargin = 0;
                cell.arlCoverBg.setLayoutParams(arlParams);

                cell.titleDesc.setGravity(Gravity.LEFT);

                Global.imageLoader.displayBookCover(coursewares.snapshotUrl, cell.coverImage, false);
                if (!Global.user.amIMember()) {
                    cell.bottomDesc.setText(String.format(SkinResourcesUtils.getString(R.string.description_upload_music_or_course), coursewares.user.nickname));
                } else {
                    cell.bottomDesc.setText("");
                }
            }

            cell.bottomDesc.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_light));

            // The flag marks AgcShow items.
            setViewVisible(cell.flag, coursewares.contentType == eContentType.AgcShow);
            setViewVisible(cell.deleteIv, ShowType.DELETE_FOLDER == mShowType);
            SkinResourcesUtils.setImageResource(cell.deleteIv, R.drawable.ls_icon_agc_del);
            // && binds before ||, so the check icon shows for non-folder items in edit-folder
            // mode, for every item in share mode, or for every item while batch picking.
            setViewVisible(cell.selectedIv, ShowType.EDIT_FOLDER == mShowType && !coursewares.isCoursewareGroup() || ShowType.SHARE == mShowType || isSelectMode());
            setViewVisible(cell.sortIndexView, ShowType.Sort == mShowType);
            setViewVisible(cell.moreIcon, isShowMoreIcon(cell, coursewares));

            // The icon reflects whether this item is in the current selection list.
            SkinResourcesUtils.setImageResource(cell.selectedIv, mSelectCoursewares.contains(coursewares) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);
            // Listening to music overrides the visibility above: the check icon shows only for
            // items with audio, whatever the mode.
            if ("eFromListenMusic".equals(parameter.eFrom)) {// 听音乐，只选择有音频的作品
                cell.selectedIv.setVisibility(coursewares.hasAudio ? View.VISIBLE : View.GONE);
            }

            cell.sortIndexView.setTextSize(24);// 设置显示文字大小
            cell.sortIndexView.setText(String.valueOf(coursewares.sortWeight));
            // Members get the floating read/make menu. Non-members open AgcShow items at once; for
            // Agc items, tutorials inside a class group open directly, otherwise a function dialog
            // is placed at the cell's window position.
            cell.moreIcon.setOnClickListener(v -> {
                if (Global.user.amIMember()) {
                    showFloatMenu(coursewares.toShare(), cellView);
                } else {
                    if (coursewares.contentType == eContentType.AgcShow) {
                        openAgc(coursewares.toShare());
                    } else if (coursewares.contentType == eContentType.Agc) {
                        if (parameter.mClassGroupInfo != null && parameter.mAgcType == eAgcType.tutorial) {
                            openAgc(coursewares.toShare());
                            return;
                        }
                        OpenLessonFuncDialogUtil dialogUtil = new OpenLessonFuncDialogUtil();
                        // Filled by getLocationInWindow with x at index 0 and y at index 1, the
                        // anchor for the dialog.
                        int[] location = new int[2];
                        cellView.getLocationInWindow(location);

                        mFunctionDialog = dialogUtil.getMusicCourseFuncDialog(mHostActivity, R.layout.dialog_music_course_select_funtion,
                                location[0], location[1], Global.var.scale.size().scaleX(227), Global.var.scale.size().scaleY(367),
                                parameter.mAgcType == eAgcType.music_score,
                                parameter.mAgcType,
                                view -> openAgc(coursewares.toShare()),
                                parameter.mAgcType == eAgcType.tutorial ? null : getExplainListener(coursewares),
                                getTeacherUpdateListener(coursewares));
                        mFunctionDialog.show();
                    }
                }
            });
            // The more button is enabled in NORMAL, and in delete, edit-folder and share modes
            // only when that mode's icon is hidden on this cell.
            switch (mShowType) {
                case 0:
                    UIUtils.enableImageButton(cell.moreIcon, true);
                    break;
                case 1:
                    UIUtils.enableImageButton(cell.moreIcon, cell.deleteIv.getVisibility() != View.VISIBLE);
                    break;
                case 5:
                case 2:
                    UIUtils.enableImageButton(cell.moreIcon, cell.selectedIv.getVisibility() != View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Hidden while the cell is in action mode. Music scores show it only outside picking and when
     * an explain or update action exists; tutorials only for own uploads, outside picking, for
     * non-AgcShow items that pass isteacherShowMore; every other type returns false.
     */
    private boolean isShowMoreIcon(MusicCoursewareCell cell, SCoursewares coursewares) {
        // 处于操作模式时不展示更多菜单
        if (cell.isInActionMode()) {
            return false;
        }

        if (parameter.mAgcType == eAgcType.music_score) {
            if (parameter.mSelectLessonListener == null && isShowMore(coursewares)) {
                return true;
            }
        } else if (parameter.mAgcType == eAgcType.tutorial) {
            if (parameter.isShowMyUpload && parameter.mSelectLessonListener == null && coursewares.contentType != eContentType.AgcShow && isteacherShowMore(coursewares)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-null listener doubles as permission, so the icon shows when at least one of the two
     * actions is allowed.
     */
    private boolean isShowMore(SCoursewares coursewares) {
        if (getTeacherUpdateListener(coursewares) != null || getExplainListener(coursewares) != null) {
            return true;
        }
        return false;
    }

    /**
     * Teachers get the explain action for every music score, and for other types only on works
     * they uploaded; null means the action is withheld.
     */
    private View.OnClickListener getExplainListener(SCoursewares coursewares) {
        View.OnClickListener listener = v -> {
            explainAgc(coursewares);
        };
        if (Global.user.amITeacher() && (parameter.mAgcType == eAgcType.music_score || coursewares.user.userId.equals(Global.user.profile.userId))) {
            return listener;
        }
        return null;
    }

    /**
     * Withheld inside a class group and for music scores outside own uploads; otherwise only a
     * teacher may update a work they uploaded.
     */
    private View.OnClickListener getTeacherUpdateListener(SCoursewares coursewares) {
        View.OnClickListener updateListener = v -> {
            updateAgc(coursewares);
        };

        if (parameter.mClassGroupInfo != null) {
            return null;
        }

        if (parameter.mAgcType == eAgcType.music_score && !parameter.isShowMyUpload) {
            return null;
        }

        if (Global.user.amITeacher() && coursewares.user.userId.equals(Global.user.profile.userId)) {
            return updateListener;
        }
        return null;
    }

    private MLoadingDialog mLoadingDialog;

    /**
     * Builds the dialog only once; it cannot be cancelled by back or an outside tap.
     */
    public void initLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MLoadingDialog(getActivity());
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
    }

    /**
     * Outside a class group only teachers pass, and only for their own works; inside one, members
     * pass and all others fail.
     */
    private boolean isteacherShowMore(SCoursewares coursewares) {
        if (parameter.mClassGroupInfo == null) {
            if (Global.user.amITeacher()) {
                return coursewares.user.userId.equals(Global.user.profile.userId);
            } else {
                Global.user.amIMember();
            }
        } else {
            if (Global.user.amIMember()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Before initView the call is ignored and the mode is not stored. Going back to NORMAL clears
     * the selection; switching between other modes keeps it. reloadData redraws cells for the new
     * mode.
     */
    public void reload(@ShowType int showType) {
        if (mDataBinder != null) {
            mShowType = showType;
            if (mShowType == InnerCoursewareSubview.ShowType.NORMAL) {
                mSelectCoursewares.clear();
            }
            mDataBinder.reloadData();
        }
    }


    public int getmShowType() {
        return mShowType;
    }


    private void onClickItem(View cellView, SCoursewares agcShare) {
        switch (mShowType) {
            case InnerCoursewareSubview.ShowType.NORMAL:
                if (parameter.mSelectLessonListener != null) {
                    parameter.mSelectLessonListener.canSelectLesson(agcShare.toLesson(), -1, can -> {
                        if (can) {
                            if (parameter.mSelectLessonListener.batchSubmit()) {
                                multiSelect(agcShare);
                                parameter.mSelectLessonListener.selectLessons(agcShare.toLesson(), -1);
                            } else {
                                singleSelect(agcShare);
                            }
                        }
                    });
                } else {
                    openAgc(agcShare.toShare());
                }
                break;
            case InnerCoursewareSubview.ShowType.DELETE_FOLDER:
                new CoursewareHelper().deleteCourseAgc(getActivity(), agcShare, isSuc -> {
                    if (isSuc) {
                        if (mDataBinder != null) {
                            mDataBinder.resetCurrentPageData();
                            if (mDataBinder.getDataCount() == 0) {
                                mDataBinder.setShowNoDataView(false);
                            }
                        }
                    } else {
                        if (mDataBinder != null) {
                            mDataBinder.resetCurrentPageData();
                        }
                    }
                });
                break;
            case InnerCoursewareSubview.ShowType.SHARE:
                multiSelect(agcShare);
                break;
            case ShowType.EDIT_FOLDER:
                if (!agcShare.isCoursewareGroup()) {
                    multiSelect(agcShare);
                }
                break;
            case ShowType.Sort:
                showSortDialog(agcShare);
                break;
        }
    }

    /**
     * 修改排序号
     */
    private void showSortDialog(final SCoursewares agcShare) {
        // The prompt shows the item's current sortWeight. Null input, input CheckUtil rejects
        // after trimming, or a value of zero or less only shows a toast and sends nothing; for
        // example "0" is refused and " 3" passes. Own uploads use the collection sort call, others
        // the school one; success reloads the current page to show the new order, failure shows a
        // retry toast.
        MInputDialog dialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.menu_text_p_xu), "", String.format(SkinResourcesUtils.getString(R.string.message_dia_show_current_num_input_new_num_enq_d), agcShare.sortWeight), num -> {
            if (num == null || !CheckUtil.checkNum(num.trim()) || Integer.parseInt(num.trim()) <= 0) {
                ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_input_right_serial_num), Toast.LENGTH_SHORT).show();
                return;
            }
            if(parameter.isShowMyUpload){
                DCPService.coursewareService.sortInnerCourseware(parameter.mCoursewareId, agcShare.contentType, agcShare.contentId, num, (response, error) -> {
                    if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                        mDataBinder.resetCurrentPageData();
                    } else {
                        ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_sort_fail_again), Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                DCPService.coursewareService.sortInnerCoursewareOfSchool(parameter.mCoursewareId, agcShare.contentType, agcShare.contentId, num, (response, error) -> {
                    if (ServiceUtils.checkServiceResponse(getActivity(), response, error, SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                        mDataBinder.resetCurrentPageData();

                    } else {
                        ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_sort_fail_again), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
        dialog.show();
    }

    /**
     * Kept so explainAgc can close the dialog that started it.
     */
    OpenLessonFunctionDialog mFunctionDialog;

    /**
     * 弹出菜单
     *
     * @param locationView
     */
    private void showFloatMenu(SShare share, View locationView) {
        // AgcShow items skip the menu and open directly.
        if (share.contentType == eContentType.AgcShow) {
            openAgc(share);
            return;
        }

        // Builds the service address for this share from its domain and server id.
        ServiceParam serviceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);

        OpenLessonDialogHelper.build(getActivity())
                .addItem(OpenLessonDialogHelper.addReadItem(addView -> {
                    openAgc(share);
                })).addItem(OpenLessonDialogHelper.addMakeMusicItem(false, addView -> {
            // The spinner is dismissed before the result is checked, so it closes on both success
            // and failure.
            showLoading();
            DCPService.agcService.getAgcFromAgc(serviceParam, share.mediaId, share.contentType, (response, error) -> {
                dismissLoading();
                // Playback runs only when there is no error and a response; anything else is
                // reported through checkRequestServiceResponse.
                if (error == null && response != null) {
                    playAgc(share, response.content);
                } else {
                    ServiceUtils.checkRequestServiceResponse(getActivity(), response, error);
                }
            });
        })).floatAt(locationView);
    }

    private void openAgc(SShare share) {

    }

    private void playAgc(SShare share, SAgcContent agcContent) {

    }

    private void explainAgc(SCoursewares agcShare) {
        // The work is opened with noRecord and the result callback does nothing. The function
        // dialog is closed right after this call returns, without waiting for the callback.
        BookViewUtils.prepareOpenAgcWithMyShow(getActivity(), new BookViewUtils.ExplainAgcParam(agcShare.toShare()), eLoadStoryType.noRecord, isOpened -> {

        });

        if (mFunctionDialog != null) {
            mFunctionDialog.dismiss();
        }
    }


    private void updateAgc(SCoursewares shareAgc) {

    }
}
