/*
 * Shows music score papers in a paged grid and handles taps according to the current mode in
 * mShowType: read, edit, share, move or sort. Pages come from one of three sources: class content,
 * the user's own uploads or school coursewares. Every source is filtered by the current search
 * key. Taps in share and move mode build up mSelectedPaper, which updateCellView uses to draw
 * selection icons and which share(), move() and finishSelectFromArea() consume. The Parameter
 * object holds the caller's configuration, such as the class group, the select-lesson listener,
 * the subview stack and the eFrom string, and it changes how both taps and cells behave.
 * mDataBinder exists only after initView runs, so most callbacks null-check it before refreshing.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SongModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.MLoadingDialog;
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
 * 乐谱
 */
@Deprecated
public class SchoolCommonMusicSubview extends RightBaseSubview implements iPageDataRequester<Paper>,
        iAdapterItem<Paper> {
    /**
     * Set to true when a search key is confirmed in the search dialog, and cleared by
     * cancelSearch; search() uses it to decide whether to open the dialog or cancel.
     */
    private boolean isSearching;
    /**
     * Paged grid created in initView; it stays null until then, which is why the asynchronous
     * callbacks check it before refreshing.
     */
    private RefreshRecyclerView<Paper> mDataBinder;
    /**
     * Created at most once by initLoadingDialog; neither a touch outside nor the back key can
     * dismiss it.
     */
    private MLoadingDialog mLoadingDialog;
    /**
     * Becomes true once the open callback in explainAgc runs; nothing in this class sets it back
     * to false.
     */
    public boolean mHasExplainAgc;
    /**
     * Current selection, tested with contains(), so Paper equality decides what counts as a
     * duplicate; in share mode the newest item sits at index 0.
     */
    private List<Paper> mSelectedPaper = new ArrayList<>();
    private Parameter parameter;
    /**
     * A null value means no filter; onRequesterData passes it to every fetch, so it must be set
     * before a resetData call.
     */
    private String mSearchKey;
    /**
     * The function dialog most recently shown from a cell's more icon; the callbacks in openAgc
     * and explainAgc dismiss it once the paper has opened.
     */
    private OpenLessonFunctionDialog mFunctionDialog;
    /**
     * Default service parameter; only openAgcCourse uses it, whereas showFloatMenu builds a
     * per-paper one.
     */
    private ServiceParam serviceParam = BookUtils.getDefaultServiceParam();
    /**
     * Starts in read mode; only reload(int) changes it, and it should hold one of the ShowType
     * constants.
     */
    private int mShowType = ShowType.read;

    public SchoolCommonMusicSubview(BaseActivity activity, Parameter parameter) {
        super(activity);
        this.parameter = parameter;
    }

    /**
     * Builds the grid, loads the first page, installs the mode-dependent click handler and the
     * empty-list message, and subscribes to refresh messages.
     */
    @Override
    protected void initView() {
        super.initView();
        initLoadingDialog();
        // Passes 5 when the view is full screen and 4 otherwise, along with the pull-to-refresh
        // grid style.
        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid,
                parameter.mIsFullScreen?5:4);
        // This object acts as both the page requester (onRequesterData) and the cell provider
        // (getCellClass, createCellView, updateCellView); binding has to happen before nextPage.
        mDataBinder.bind(SchoolCommonMusicSubview.this, new DefaultItemCreateAdapter(this));
        // Requests the first page, which ends up in onRequesterData with the current search key.
        mDataBinder.nextPage();
        // Every path returns false; the cases below switch on the mode that reload() last set.
        mDataBinder.setOnClickItem((int sender, Paper folderPaper) -> {
            switch (mShowType) {
                case ShowType.read:
                    // In read mode, folders and courseware groups open as nested listings unless
                    // mCanAddFolder is set; when it is set, they fall through to the selection and
                    // opening logic like plain papers.
                    if ((folderPaper.isCoursewareGroup() || folderPaper.isFolder()) && !parameter.mCanAddFolder) {
                        // With a subview stack, the nested listing is pushed in place and carries
                        // this view's class, selection, origin and upload-toggle settings; without
                        // one, a separate activity is started.
                        if(parameter.mSubviewStock != null) {
                            InnerCoursewareSubview.Parameter p = new InnerCoursewareSubview.Parameter();
                            p.folderPaper = folderPaper;
                            p.mAgcType = eAgcType.music_score;
                            p.mClassGroupInfo = parameter.mClassGroupInfo;
                            p.mIsFullScreen = false;
                            p.mSubviewStock = parameter.mSubviewStock;
                            p.mSelectLessonListener = parameter.mSelectLessonListener;
                            p.eFrom = parameter.eFrom;
                            p.categoryId = parameter.categoryId;
                            p.isShowMyUpload = isShowMyUpload();
                            InnerCoursewareSubview subview = new InnerCoursewareSubview(mHostActivity, p);
                            parameter.mSubviewStock.push(subview);
                        }else {
                            MusicCourseActivity.startInnerCoursewareActivty(mHostActivity, true, folderPaper.title,
                                    folderPaper.contentId,
                                    eAgcType.music_score, folderPaper.snapshotUrl, parameter.mShowCreateItem,
                                    parameter.showSearch, this.parameter.mClassGroupInfo, isShowMyUpload(),folderPaper);
                        }
                        // Returning here stops a folder that has just been opened from also being
                        // selected or opened as a paper.
                        return false;
                    }
                    // In select-lesson mode nothing happens unless the listener's canSelectLesson
                    // check reports the paper as valid.
                    if(parameter.mSelectLessonListener != null) {
                        parameter.mSelectLessonListener.canSelectLesson(folderPaper.toAgcSimpleLesson(), 0, (valid) -> {
                            if (valid) {
                                // Batch mode toggles the paper in mSelectedPaper and notifies
                                // selectLessons, but the screen stays open.
                                if (parameter.mSelectLessonListener.batchSubmit()) {
                                    multiSelect(folderPaper);
                                    parameter.mSelectLessonListener.selectLessons(folderPaper.toAgcSimpleLesson(), 0);
                                    return;
                                }
                                // Inside a class group, the origins "eFromZhibo" and
                                // "eFromCustomSelect" pick one paper and finish right away. Any
                                // other origin hands the paper to onSelectLesson, and its callback
                                // adds the paper to mSelectedPaper once and redraws, so
                                // updateCellView shows the plus icon on it.
                                if (this.parameter.mClassGroupInfo != null) {
                                    if (!TextUtils.isEmpty(this.parameter.eFrom) && (this.parameter.eFrom.equals(
                                            "eFromZhibo") || this.parameter.eFrom.equals("eFromCustomSelect"))) {
                                        singleSelect(folderPaper);
                                    }else{
                                        parameter.mSelectLessonListener.onSelectLesson(folderPaper.toAgcSimpleLesson(),
                                                SelectType.Def, 0, 0, (valid1) -> {
                                                    if(mSelectedPaper == null) {
                                                        mSelectedPaper = new ArrayList<>();
                                                    }
                                                    if(!mSelectedPaper.contains(folderPaper)){
                                                        mSelectedPaper.add(folderPaper);
                                                    }
                                                    if(mDataBinder != null) {
                                                        mDataBinder.reloadData();
                                                    }
                                                });
                                    }
                                }else {
                                    // Outside a class group, a single valid paper is chosen and
                                    // the screen finishes through singleSelect.
                                    singleSelect(folderPaper);
                                }
                            }
                        });
                    }else {
                        // Without a select-lesson listener, a tap just opens the paper for
                        // reading.
                        openAgc(folderPaper);
                    }
                    break;
                // Edit mode deletes the tapped item through one of three routes: removing the
                // share from the class, deleting the user's own paper, or deleting the school
                // courseware. Each route then refreshes the current page.
                case ShowType.edit:
                    if (parameter.mClassGroupInfo != null) {//班级中移除分享
                        // An empty message is passed to checkServiceResponse; only a successful
                        // check refreshes the page.
                        DCPService.shareService.removeShare(folderPaper.shareId, (response, e) -> {
                            if (ServiceUtils.checkServiceResponse(response, e, "")) {
                                if(mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                    if(mDataBinder.getDataCount() == 0){
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            }
                        });
                        break;
                    }
                    //是否是我的创作直接删除
                    if (isShowMyUpload()) {
                        new CoursewareHelper().deletePaperAgc(getActivity(), folderPaper, result -> {
                            if (result) {
                                if(mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                    if (mDataBinder.getDataCount() == 0) {
                                        mDataBinder.setShowNoDataView(false);
                                    }
                                }
                            }else{
                                if(mDataBinder != null) {
                                    mDataBinder.resetCurrentPageData();
                                }
                            }

                        });
                        break;
                    }
                    new CoursewareHelper().deleteSchoolCourseware(getActivity(), folderPaper, 0, result -> {
                        if (result) {
                            if(mDataBinder != null) {
                                mDataBinder.resetCurrentPageData();
                                if (mDataBinder.getDataCount() == 0) {
                                    mDataBinder.setShowNoDataView(false);
                                }
                            }
                        }else{
                            if(mDataBinder != null) {
                                mDataBinder.resetCurrentPageData();
                            }
                        }
                    });
                    break;
                // In share mode any item can be toggled, folders and groups included.
                case ShowType.share:
                    multiSelect(folderPaper);
                    break;
                case ShowType.move:
                    // Courseware groups are never selectable in move mode; folders and plain
                    // papers are.
                    if (!folderPaper.isCoursewareGroup()) {
                        multiSelect(folderPaper);
                    }
                    break;
                case ShowType.sort:
                    // Sort is offered only outside the my-uploads view; in the my-uploads view a
                    // tap in sort mode does nothing.
                    if (!isShowMyUpload()) {
                        showSortDialog(folderPaper);
                    }
                    break;
            }
            return false;
        });
        // With the create item shown, the hint text appears only in the my-uploads view, and a
        // single upload button is offered; otherwise there is no hint and no button.
        if (parameter.mShowCreateItem) {
            mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon,
                    SkinResourcesUtils.getString(R.string.nodata_message_header_no_music_score),
                    !isShowMyUpload() ? null : SkinResourcesUtils.getString(R.string.nodata_message_content_no_music_score_tips),
                    new String[]{SkinResourcesUtils.getString(R.string.button_s_chuan)});
        } else {
            mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon,
                    SkinResourcesUtils.getString(R.string.nodata_message_header_no_music_score),
                    "", new String[]{});
        }

        // A message with id 27 reloads the current page so the grid picks up changes made
        // elsewhere.
        registerMessage(27, (msgId, msgData) -> {
            if (mDataBinder != null) {
                mDataBinder.resetCurrentPageData();
            }
        });
    }

    /**
     * Plays the click sound first. For a tyty app user, a toast appears when the grid already
     * holds maxCreatCount or more items; for example, with a limit of 20 and 20 items the toast
     * shows. Other users go to showSelectDialog.
     */
    public void clickUpload() {
        boolean tytyAppAndUser = Global.isTytyAppAndUser();
        Global.mSoundpoolUtil.play();
        if (tytyAppAndUser) {
            //创作数量达到上限，不能再创作
            if (mDataBinder.getDataCount() >= Global.setting.maxCreatCount) {
                toastShort(R.string.description_tst_creation_count_reach_the_upper_limit);
            }
        } else {
            showSelectDialog();
        }
    }

    @Override
    public void onStop() {
        // Closes the activity's holder once the host activity is finishing, so it is not left open
        // after the screen goes away.
        super.onStop();
        if (null != getActivity() && getActivity().isFinishing()) {
            getActivity().closeHolder();
        }
    }

    /**
     * Toggles the paper in the selection and redraws the cells. In share mode new items go to the
     * front: tapping A and then B gives [B, A], and tapping A again gives [B]. Other modes append
     * to the end.
     */
    private void multiSelect(Paper data) {
        if(mSelectedPaper == null){
            mSelectedPaper = new ArrayList<>();
        }
        if (mSelectedPaper.contains(data)) {
            mSelectedPaper.remove(data);
        } else {
            if (mShowType == ShowType.share) {
                mSelectedPaper.add(0, data);
            } else {
                mSelectedPaper.add(data);
            }
        }
        if(mDataBinder != null) {
            mDataBinder.reloadData();
        }
    }

    /**
     * Shares the selection. A single plain paper uses the course-share path with its own details;
     * any other non-empty selection uses the list path; an empty selection only shows a toast.
     */
    private void share() {

        boolean hasReadContent = Global.subjectConfig.hasReadContent();
        // True when the subject config reports either readable content or all content.
        boolean hasReadContent1;
        if(hasReadContent) {
            hasReadContent1 = true;
        }else{
            boolean hasAllContent = Global.subjectConfig.hasAllContent;
            hasReadContent1 = hasAllContent;
        }
        if (mSelectedPaper.size() > 0) {
            if (mSelectedPaper.size() == 1 && !mSelectedPaper.get(0).isCoursewareGroup() && !mSelectedPaper.get(
                    0).isFolder()) {
                Paper paper = mSelectedPaper.get(0);
                ShareUtils.shareCoursewareMusicCourse(getActivity(), paper.user.nickname,
                        paper.contentType, paper.contentId,
                        paper.title, paper.snapshotUrl, false, true,
                        Global.subjectConfig.isHasAchievement(),
                        paper.hasVideo, true, hasReadContent1, eAgcType.music_score, paper.contentType !=
                        eContentType.AgcShow, isShowMyUpload(),
                        isShowMyUpload() ? eShareGroupType.myFolder : eShareGroupType.schoolFolder);
            } else {
                // true when no selected item is a plain courseware
                boolean hasNoC = true;
                // Example: [folder, paper] sets hasNoC to false, so both content flags sent to
                // sharePaperList are true; [folder, group] leaves it true, and both flags are
                // false.
                for (Paper item : mSelectedPaper) {
                    if (!item.isFolder() && !item.isCoursewareGroup()) {
                        hasNoC = false;
                        break;
                    }
                }
                ShareUtils.sharePaperList(getActivity(), eContentType.Agc,
                        mSelectedPaper, true, !hasNoC,
                        !hasNoC, hasReadContent1,
                        eAgcType.music_score, isShowMyUpload());
            }
        } else {
            ToastUtils.toastLong(getActivity(), SkinResourcesUtils.getString(R.string.description_please_select_content));
        }
    }

    /**
     * Turns each selected paper into an SCoursewares and asks the helper to move them into a
     * courseware group. Only on success does it clear the selection and reload from the first
     * page; after a failure the selection is kept so the user can try again.
     */
    private void move() {
        if (mSelectedPaper.size() > 0) {
            List<SCoursewares> selectCoursewares = new ArrayList<>();
            for (Paper item :
                    mSelectedPaper) {
                selectCoursewares.add(new SCoursewares().fromPaper(item));
            }
            new CoursewareHelper().moveCoursewaresToCoursewareGroup(mHostActivity, "", selectCoursewares, false, result -> {
                if(result) {
                    mSelectedPaper.clear();
                    resetData();
                }
            }, eCategoryType.music_inst_all, isShowMyUpload());
        } else {
            ToastUtils.toastLong(getActivity(), SkinResourcesUtils.getString(R.string.description_please_select_content));
        }

    }

    /**
     * True when any loaded item is a plain paper, that is, neither a folder nor a courseware
     * group; reload() uses it to warn when move mode has nothing to move.
     */
    private boolean hasMoveItem() {
        if (mDataBinder != null) {
            for (Paper item : mDataBinder.getDataList()) {
                if (!item.isFolder() && !item.isCoursewareGroup()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Runs the bulk action for the current mode; read, edit and sort modes do nothing here.
     */
    public void shareOrMove() {
        switch (mShowType) {
            case ShowType.share:
                share();
                break;
            case ShowType.move:
                move();
            default:
                break;

        }
    }

    /**
     * Acts as a toggle: the first call prompts for a key, and the next call clears it.
     */
    public void search(final ColorFiltButton searchButton, iAsyncCallListener listener) {
        if (!isSearching) {
            showSearchDialog(searchButton, listener);
        } else {
            cancelSearch(searchButton, listener);
        }
    }

    /**
     * Clears the filter, puts back the search label, reloads from the first page and reports false
     * to the listener. The listener is called without a null check, so it must not be null.
     */
    private void cancelSearch(ColorFiltButton searchButton, iAsyncCallListener listener) {
        mSearchKey = null;
        isSearching = false;
        if(searchButton != null) {
            SkinResourcesUtils.setText(searchButton, R.string.button_s_suo);
            searchButton.resetState();
        }
        resetData();
        listener.onFinish(isSearching);
    }

    private void resetData() {
        if(mDataBinder != null) {
            mDataBinder.resetData();
        }
    }

    /**
     * When the dialog is confirmed, the key is stored, the button changes to its cancel label, the
     * grid reloads from the first page with the filter, and the listener receives true. The button
     * and the listener are used here without null checks.
     */
    private void showSearchDialog(ColorFiltButton searchButton, iAsyncCallListener listener) {
        new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils
                .getString(R.string.message_tst_input_name),
                (searchKey) -> {
                    mSearchKey = searchKey;
                    isSearching = true;
                    SkinResourcesUtils.setText(searchButton, R.string.button_q_xiao);
                    resetData();
                    searchButton.resetState();
                    listener.onFinish(isSearching);
                }).show();
    }

    /**
     * The prompt shows the paper's current sortWeight. The input is trimmed and must pass checkNum
     * and parse to a value above zero; for example, " 3 " becomes 3 and is sent, while "0" or a
     * null input shows the invalid-number toast. The route depends on context: the class group's
     * share sort by shareId, the own-courseware sort by shareId, or the school sort by contentId
     * and contentType. Success refreshes the current page and failure shows a retry toast.
     */
    private void showSortDialog(Paper data) {
        MInputDialog mInputDialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string
                .menu_text_p_xu), "", String.format(SkinResourcesUtils.getString(R.string
                .message_dia_show_current_num_input_new_num_enq_d),
                data.sortWeight),
                (newWeight) -> {
                    if (newWeight != null && CheckUtil.checkNum(newWeight.trim())) {
                        int weight = Integer.parseInt(newWeight.trim());
                        if (weight > 0) {
                            if (parameter.mClassGroupInfo != null) {
                                DCPService.shareService.sortGroupShares(parameter.mClassGroupInfo.id, data.shareId,
                                        newWeight, eQueryMeidaType.show_music, (response, e) -> {
                                    if (ServiceUtils.checkServiceResponse(getActivity(), response, e,
                                            SkinResourcesUtils.getString(R.string
                                                    .menu_text_p_xu))) {
                                        mDataBinder.resetCurrentPageData();
                                    } else {
                                        ToastUtils.makeText(getActivity(), SkinResourcesUtils
                                                        .getString(R.string
                                                                .message_tst_sort_fail_again),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else if (isShowMyUpload()) {
                                DCPService.coursewareService.sortCourseware(data.shareId, newWeight, (response, e) -> {
                                    if (ServiceUtils.checkServiceResponse(getActivity(), response, e,
                                            SkinResourcesUtils.getString(R.string
                                                    .menu_text_p_xu))) {
                                        mDataBinder.resetCurrentPageData();
                                    } else {
                                        ToastUtils.makeText(getActivity(), SkinResourcesUtils
                                                        .getString(R.string
                                                                .message_tst_sort_fail_again),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                DCPService.coursewareService.sortCoursewareOfSchool(data.contentId, data.contentType,
                                        newWeight, eCategoryType.music_inst_all, (response, e) -> {
                                    if (ServiceUtils.checkServiceResponse(getActivity(), response, e,
                                            SkinResourcesUtils.getString(R.string
                                                    .menu_text_p_xu))) {
                                        mDataBinder.resetCurrentPageData();
                                    } else {
                                        ToastUtils.makeText(getActivity(), SkinResourcesUtils
                                                        .getString(R.string
                                                                .message_tst_sort_fail_again),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string
                                    .message_tst_input_right_serial_num), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string
                                .message_tst_input_right_serial_num), Toast.LENGTH_SHORT).show();
                    }
                });

        mInputDialog.show();
    }

    private void showSelectDialog() {
    }

    /**
     * Fetches count papers starting at offset start, filtered by mSearchKey. On success it sends
     * response.papers with a null error; on failure it sends a null list and an LSError.
     */
    @Override
    public void onRequesterData(int start, int count, iArrayDataReceiver<Paper> dataReceiver) {
        // The class source reads parameter.mClassGroupInfo.id without a null check, so
        // mShowClassData needs a class group.
        if (parameter.mShowClassData) {
            DCPService.sFolderService.getClassContent(parameter.mClassGroupInfo.id, eQueryMeidaType.show_music,  start,
                    count, mSearchKey, (response, e) -> {
                        if (ServiceUtils.checkServiceResponse(getActivity(), response, e,
                                SkinResourcesUtils.getString(R.string.message_tst_get_create_product))) {
                            dataReceiver.receiveArray(response.papers, null);
                        } else {
                            dataReceiver.receiveArray(null, new LSError(response, e));
                        }
                    });
        } else {
            if (isShowMyUpload()) {
                DCPService.coursewareService.getSelfCourseware(start, count,
                        mSearchKey, eCategoryType.music_inst_all,
                        (response, e) -> {
                            if (ServiceUtils.checkServiceResponse(getActivity(), response, e,
                                    SkinResourcesUtils.getString(R.string.message_tst_get_create_product))) {
                                dataReceiver.receiveArray(response.papers, null);
                            } else {
                                dataReceiver.receiveArray(null, new LSError(response, e));
                            }
                        });
            } else {
                // The school source checks the response without an activity and builds its LSError
                // from the exception alone, unlike the other two sources.
                DCPService.coursewareService.getSchoolCoursewares(start, count, mSearchKey,
                        eCategoryType.music_inst_all,
                        (response, e) -> {
                            if (ServiceUtils.checkServiceResponse(response, e, SkinResourcesUtils.getString(R.string
                                    .description_hqkj))) {
                                dataReceiver.receiveArray(response.papers, null);
                            } else {
                                dataReceiver.receiveArray(null, new LSError(e));
                            }
                        });
            }
        }
    }

    @Override
    public Class<?> getCellClass() {
        // The binder uses this class to know what kind of cell the views hold.
        return MusicCoursewareCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Each new cell uses ls_book_default as its placeholder cover; updateCellView finds the
        // cell again through the view's tag.
        return new MusicCoursewareCell(R.drawable.ls_book_default).createCellView(getLayoutInflater(), parent);
    }

    @Override
    public void setCellVisible(View view, boolean isVisible) {
    }

    /**
     * Redraws a recycled cell for the given paper. Views whose tag is not a MusicCoursewareCell
     * are left unchanged.
     */
    @Override
    public void updateCellView(int i, View view, Paper folderPaper) {
        if (view.getTag() instanceof MusicCoursewareCell) {
            MusicCoursewareCell cell = (MusicCoursewareCell) view.getTag();
            cell.titleDesc.setText(folderPaper.title);
            // Folders and groups get a 194-unit scaled cover with a 10-unit bottom margin, a
            // centred title, the folder cover image and no bottom text. The folder label is
            // hidden.
            if (folderPaper.isCoursewareGroup() || folderPaper.isFolder()) {
                AutoRelativeLayout.LayoutParams coverlp = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout
                        .LayoutParams.MATCH_PARENT,
                        Global.var.scale.size().scaleY(194));
                coverlp.bottomMargin = Global.var.scale.padding().scaleY(10);
                cell.arlCoverBg.setLayoutParams(coverlp);
                cell.titleDesc.setGravity(Gravity.CENTER);
                Global.imageLoader.displayFolderCove(folderPaper.snapshotUrl, cell.coverImage, R
                        .drawable.ls_img_cover_folder_icon);
                cell.bottomDesc.setText("");
                cell.labelTv.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_book_label_pink));
                cell.labelTv.setText(SkinResourcesUtils.getString(R.string.description_jcj));
                setViewVisible(cell.labelTv, false);
            } else {
                // Plain papers get a 166-unit cover with no margin and a left-aligned title. Users
                // who are not members also see the uploader's nickname.
                AutoRelativeLayout.LayoutParams coverlp = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout
                        .LayoutParams.MATCH_PARENT,
                        Global.var.scale.size().scaleY(166));
                coverlp.bottomMargin = 0;
                cell.arlCoverBg.setLayoutParams(coverlp);
                cell.titleDesc.setGravity(Gravity.LEFT);
                setViewVisible(cell.labelTv, false);
                Global.imageLoader.displayBookCover(folderPaper.snapshotUrl, cell.coverImage, false);
                if (!Global.user.amIMember()) {
                    cell.bottomDesc.setText(String.format(SkinResourcesUtils.getString(R.string
                            .description_upload_music_or_course),
                            folderPaper.user.nickname));
                } else {
                    cell.bottomDesc.setText("");
                }
            }
            cell.bottomDesc.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_light));
            // The bottom text is hidden inside a class group, so the nickname above shows only
            // outside one.
            setViewVisible(cell.bottomDesc, parameter.mClassGroupInfo == null);
            setViewVisible(cell.deleteIv, ShowType.edit == mShowType);
            SkinResourcesUtils.setImageResource(cell.deleteIv, R.drawable.ls_icon_agc_del);
            // Since && binds tighter than ||, the selection icon shows in three cases: for
            // non-group items in move mode, for every item in share mode, or for plain papers in
            // batch-select mode.
            setViewVisible(cell.selectedIv, ShowType.move == mShowType && !folderPaper.isCoursewareGroup()
                  || ShowType.share == mShowType
                    || (isSelectMode() && !isDataCourseware(folderPaper)));
            setViewVisible(cell.sortIndexView, ShowType.sort == mShowType);
            setViewVisible(cell.flag, folderPaper.contentType == eContentType.AgcShow);
            setViewVisible(cell.moreIcon,isShowMoreIcon(cell,folderPaper));

            SkinResourcesUtils.setImageResource(cell.selectedIv, mSelectedPaper.contains(folderPaper) ? R.drawable
                    .ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);

            // In the listen-music flow the selection icon depends only on whether the paper has
            // audio, overriding the rule above.
            if("eFromListenMusic".equals(parameter.eFrom)){
                cell.selectedIv.setVisibility(folderPaper.hasAudio ? View.VISIBLE : View.GONE);
            }
            // In read mode inside a class, apart from the listen-music, lecture-books and
            // practise-select origins, the selection icon becomes a plus marker. It appears only
            // on papers already added through the onSelectLesson path and is hidden on all others.
            if(mShowType == ShowType.read && parameter.mClassGroupInfo != null && !"eFromListenMusic".equals(parameter.eFrom)
                    && !"eFromLetureBooks".equals(parameter.eFrom) && !"eFromPractiseSelect".equals(parameter.eFrom))
            {
                 if(mSelectedPaper.contains(folderPaper)){
                     SkinResourcesUtils.setImageResource(cell.selectedIv, R.drawable.ls_plus_btn);
                     cell.selectedIv.setVisibility(View.VISIBLE);
                 }else{
                     cell.selectedIv.setVisibility(View.GONE);
                 }
            }

            cell.sortIndexView.setTextSize(24);
            cell.sortIndexView.setText(folderPaper.sortWeight);
            // Members get a floating menu anchored to the cell. Other users get the function
            // dialog at the cell's window position, sized 227 by 367 scaled units; its explain and
            // update actions may be null depending on the user and context.
            cell.moreIcon.setOnClickListener((view1)->{
                if(Global.user.amIMember()){
                    showFloatMenu(folderPaper,view);
                }else {
                    final OpenLessonFuncDialogUtil openLessonFuncDialogUtil = new OpenLessonFuncDialogUtil();
                    final int[] positions = new int[2];
                    view.getLocationInWindow(positions);
                    mFunctionDialog = openLessonFuncDialogUtil.getMusicCourseFuncDialog(mHostActivity, R.layout
                                    .dialog_music_course_select_funtion, positions[0], positions[1],
                            Global.var.scale.size().scaleX(227), Global.var.scale.size().scaleY(367), true, eAgcType.music_score,
                            (v) -> openAgc(folderPaper),getExplainListener(folderPaper),getTeacherUpdateListener(folderPaper));
                    mFunctionDialog.show();
                }
            });
            // In share and move mode the more icon is enabled only while the selection icon is
            // hidden, and in edit mode only while the delete icon is hidden; in read mode it is
            // always enabled.
            if (ShowType.share == mShowType) {
                UIUtils.enableImageButton(cell.moreIcon, cell.selectedIv.getVisibility()!= View.VISIBLE);
            }else if(ShowType.move == mShowType){
                UIUtils.enableImageButton(cell.moreIcon, cell.selectedIv.getVisibility()!= View.VISIBLE);
            }else if (ShowType.edit == mShowType) {
                UIUtils.enableImageButton(cell.moreIcon, cell.deleteIv.getVisibility()!= View.VISIBLE);
            } else if (ShowType.read == mShowType) {
               UIUtils.enableImageButton(cell.moreIcon,true);
            }
        }
    }

    /**
     * Hidden while the cell is in action mode. Otherwise it shows only for plain papers when no
     * select-lesson listener is set and the user has at least one of the explain or update
     * actions.
     */
    private boolean isShowMoreIcon(MusicCoursewareCell cell,Paper folderPaper){
        if(cell.isInActionMode()){
            return false;
        }
        return parameter.mSelectLessonListener == null && !folderPaper.isCoursewareGroup() && !folderPaper.isFolder()
                && isShowMore(folderPaper);
    }

    /**
     * Returns the explain action only for teachers; a null result means the function dialog offers
     * no explain option.
     */
    private View.OnClickListener getExplainListener(Paper folderPaper){
        View.OnClickListener explainListener = (v)->{
            explainAgc(folderPaper);
        };
        return Global.user.amITeacher() ? explainListener : null;
    }

    /**
     * Builds both listeners only to test whether either one applies to this paper.
     */
    private boolean isShowMore(Paper folderPaper){
        return getTeacherUpdateListener(folderPaper) != null || getExplainListener(folderPaper) != null;
    }

    /**
     * Non-null only outside a class group, in the my-uploads view, for a teacher whose user id
     * matches the paper owner's.
     */
    private View.OnClickListener getTeacherUpdateListener(Paper folderPaper){
        View.OnClickListener updateListener = (v)->{
            updateAgc( folderPaper);
        };
        return parameter.mClassGroupInfo == null && parameter.isShowMyUpload &&
                Global.user.amITeacher() && folderPaper.user.userId.equals(Global.user.profile.userId) ? updateListener : null;
    }

    /**
     * Switches mode and redraws, but only after initView has created the binder. Returning to read
     * mode clears the selection. Entering move mode with only folders and groups loaded shows a
     * toast, yet the mode still changes.
     */
    public void reload(int type) {
        if(mDataBinder != null) {
            mShowType = type;
            if (mShowType == ShowType.read) {
                mSelectedPaper.clear();
            } else if (mShowType == ShowType.move && !hasMoveItem()) {
                ToastUtils.toastShort(getActivity(), R.string.message_tst_no_movable_musicscore);
            }
            mDataBinder.reloadData();
        }
    }

    @Override
    public void resetStatus() {
        // Refreshes the current page after the base reset; mDataBinder is used without a null
        // check, so initView must have run.
        super.resetStatus();
        mDataBinder.resetCurrentPageData();
    }

    public int getmShowType() {
        return mShowType;
    }

    /**
     * The flag lives in Parameter, so changing it also changes which source onRequesterData uses,
     * which delete route edit mode takes and which share group is used.
     */
    public boolean isShowMyUpload() {
        return parameter.isShowMyUpload;
    }

    /**
     * Only sets the flag and does not reload; showAllOrMyUpload flips it and also reloads from the
     * first page.
     */
    public void setShowMyUpload(boolean showMyUpload) {
        parameter.isShowMyUpload = showMyUpload;
    }

    public void showAllOrMyUpload(){
        parameter.isShowMyUpload = !parameter.isShowMyUpload;
        mDataBinder.resetData();
    }

    /**
     * Reports the paper as the chosen lesson and then finishes; the select-lesson listener must
     * not be null.
     */
    private void singleSelect(Paper data){
        parameter.mSelectLessonListener.selectLesson(data.toAgcSimpleLesson(), 0);
        finishSelect();
    }

    private boolean isSelectMode(){
        return parameter.mSelectLessonListener != null && parameter.mSelectLessonListener.batchSubmit();
    }

    /**
     * Returns true for containers, meaning folders and courseware groups, and false for single
     * papers.
     */
    private boolean isDataCourseware(Paper paper){
        return paper.isFolder() || paper.isCoursewareGroup();
    }

    /**
     * The "eFromArea" origin shares the selection to the area and leaves the screen open. Any
     * other origin lets the listener fill the result intent, sets RESULT_OK and finishes the
     * activity.
     */
    public void finishSelect(){
        if(!TextUtils.isEmpty(parameter.eFrom) && parameter.eFrom.equals("eFromArea")){
            finishSelectFromArea();
        }else {
            Intent intent = new Intent();
            parameter.mSelectLessonListener.resultToIntent(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * With an empty selection it only shows a toast. Otherwise it builds one ShareParamter per
     * selected paper, in selection order, from its contentId, title and contentType, and shares
     * them to parameter.categoryId.
     */
    public void finishSelectFromArea(){
        if(mSelectedPaper.size() == 0){
            ToastUtils.toastLong(getActivity(), SkinResourcesUtils.getString(R.string.description_please_select_content));
            return;
        }
        List<ShareParamter> paramters = new ArrayList<>();
        for(int i = 0;i < mSelectedPaper.size();i++){
            paramters.add(new ShareParamter(mSelectedPaper.get(i).contentId, mSelectedPaper.get(i).title,
                    mSelectedPaper.get(i)
                    .contentType));
        }
        new ShareBookToArea(paramters).share(parameter.categoryId);
    }

    private void openAgc(Paper folderPaper) {
        // Opens the paper's share form with the noRecord load type; the completion callback
        // dismisses any open function dialog whatever the result.
        BookViewUtils.prepareOpenAgcShareWithShow(getActivity(), new BookViewUtils.ExplainAgcParam(folderPaper.toShare()), eLoadStoryType.noRecord, (result) -> {
            if(mFunctionDialog != null) {
                mFunctionDialog.dismiss();
            }
        });
    }

    private void explainAgc(Paper folderPaper) {
        // Works like openAgc but uses the my-show path, and it records that an explanation was
        // opened.
        BookViewUtils.prepareOpenAgcWithMyShow(getActivity(), new BookViewUtils.ExplainAgcParam(folderPaper.toShare()), eLoadStoryType.noRecord, (result) -> {
            mHasExplainAgc = true;
            if(mFunctionDialog != null) {
                mFunctionDialog.dismiss();
            }
        });
    }

    private void playAgc(Paper paper, SAgcContent sAgcContent) {
    }

    private void saveOrUpdateAgc(boolean bPlay, Paper paper, SAgcContent sAgcContent, SongModel model) {
    }

    private void updateAgc(Paper paper) {
    }

    /**
     * Builds the service parameter from the paper's own domain and server id. The make-music item
     * shows the loading dialog while it fetches the AGC content, then dismisses it. A null
     * exception with a non-null response passes the content to playAgc; any other outcome is
     * reported through checkRequestServiceResponse.
     */
    private void showFloatMenu(Paper paper, View v) {
        final ServiceParam serviceParam = BookUtils.getSafeServiceParam(paper.domain, paper.serverId);
        OpenLessonDialogHelper.build(getActivity())
                .addItem(OpenLessonDialogHelper.addReadItem((view) -> openAgc(paper)))
                .addItem(OpenLessonDialogHelper.addMakeMusicItem(false, (view) -> {
                    showLoading();
                    DCPService.agcService.getAgcFromAgc(serviceParam,
                            paper.contentId, paper.contentType, (response, e) -> {
                                dismissLoading();

                                if (e == null && response != null) {
                                    playAgc(paper, response.content);
                                } else {
                                    ServiceUtils.checkRequestServiceResponse(getActivity(), response, e);
                                }
                            });
                })).floatAt(v);
    }

    /**
     * Needs storage permission. When permission is denied, the listener gets null. When it is
     * granted, the lesson is prepared with the default serviceParam field and a progress dialog is
     * shown. The result is posted to the main thread, where the progress dialog is dismissed and
     * the listener receives the first audio item's URL, or null when there is no audio. The
     * listener may be null.
     */
    public void openAgcCourse(final BaseActivity hostActivity, BookViewUtils.ExplainAgcParam agcParam, iAsyncCallP1Listener<String> listener) {
        PermissionUtils.inst.checkReadWriteStoragePermissions(hostActivity, (granted) -> {
            if (granted) {
                // The tracker is named "downloadStroy" and given the value 30000.
                TimeTrackerGroup timeTrackerGroup = new TimeTrackerGroup(hostActivity, "downloadStroy", 30000);

                ShowPercentProgress percentageProgress = new ShowPercentProgress(hostActivity);
                percentageProgress.show();

                Global.lessonManager.prepareOpenAgc(serviceParam, agcParam.contentId, agcParam.contentType, timeTrackerGroup, percentageProgress.getProgressListener(), (success, lesson) -> {
                    Global.var.mainthreadHandler.post(() -> {
                        percentageProgress.dismiss();

                        if (lesson.hasAudio()) {
                            if(lesson.getAgcAudioItems().size()>0 && listener != null) {
                                listener.onFinish(lesson.getAgcAudioItems().get(0).audioUrl);
                            }else if(listener != null) {
                                listener.onFinish(null);
                            }
                        }else if(listener != null) {
                            listener.onFinish(null);
                        }
                    });
                });
            }else if(listener != null) {
                listener.onFinish(null);
            }
        });

    }

    /**
     * Safe to call more than once; only the first call creates the dialog.
     */
    public void initLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MLoadingDialog(getActivity());
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
    }

    public boolean isSearching() {
        return isSearching;
    }

    /**
     * Source-retention int constants for mShowType; the values are 0, 1, 2, 5 and 6, and reload()
     * should be given one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShowType {
        int read = 0, edit = 1, share = 2, move = 5, sort = 6;
    }

    /**
     * Configuration supplied by the caller and read throughout the subview; changes to
     * isShowMyUpload here take effect on the next fetch.
     */
    public static class Parameter implements Serializable {
        /**
         * Controls whether the empty-list message offers the upload button and hint; it is also
         * forwarded when opening nested listings as an activity.
         */
        public boolean mShowCreateItem = true;
        /**
         * Picks the number passed to getRecyclerView, 5 or 4; nested subviews are always created
         * with false.
         */
        public boolean mIsFullScreen = true;
        public boolean showSearch;
        /**
         * When set, class-specific behaviour applies: removing shares in edit mode, group sorting,
         * plus-marker selection and a hidden bottom text.
         */
        public SGroupInfo mClassGroupInfo;
        /**
         * Selects the class-content source in onRequesterData; it requires mClassGroupInfo.
         */
        public boolean mShowClassData;
        public boolean isShowMyUpload;
        public iSelectLessonListener mSelectLessonListener;
        /**
         * When true, tapping a folder or group in read mode does not open it as a nested listing.
         */
        public boolean mCanAddFolder;
        public iSubviewStock mSubviewStock;
        /**
         * The origin values this class compares against are "eFromZhibo", "eFromCustomSelect",
         * "eFromListenMusic", "eFromLetureBooks", "eFromPractiseSelect" and "eFromArea".
         */
        public String eFrom;
        public String categoryId;
    }
}
