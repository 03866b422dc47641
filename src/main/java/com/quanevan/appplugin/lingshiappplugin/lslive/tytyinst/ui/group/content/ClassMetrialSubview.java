/*
 * Shows a grid of a class group's shared content (books, lessons or papers), or, when given a
 * courseware collection id, the coursewares in that collection. The mode held in mAction (normal,
 * delete, collect, move, sort) decides what a tap does and which action icon each cell shows.
 * removeContent and favContent toggle modes, and reloadData(type) sets one directly. Cell layout
 * and base rendering come from the iGroupContent, and this class draws its own icons on top. Pages
 * of data arrive through onRequesterData from one of three service calls. Opening a courseware
 * group pushes a nested instance onto the course stock, and that instance closes by asking this
 * one to pop the stack.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.StockSubviewHost;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CoursewareListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SharesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iArraySubviewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iListRefreshListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.PhotoWithActionCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SharedMediaGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ManageBooksUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.SortBookOrFolderUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook.CBookOpener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.IndexViewAttacher;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.ArrayList;
import java.util.List;

public class ClassMetrialSubview extends RightBaseSubview implements
        iArraySubviewListener<SShare>, iContentManageListener, iCloseSubview {

    /**
     * Holds getID() values of items collected while this view lives; updateCellView gives any cell
     * whose id appears here the add action. Entries are only added, by favShare.
     */
    private List<String> mCollected = new ArrayList<>();
    /**
     * Starts as the book message; setNoDataMessage replaces it to match the media type before
     * initView hands it to the grid.
     */
    private String mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_header_no_teaching_book_in_class_yet);

    /**
     * Set to null in onDestoryView, which is why most methods check it for null before use.
     */
    public RefreshRecyclerView<SShare> mContentGridSubview;
    public eShowType mAction;
    /**
     * Index of the first non-folder item in the loaded list, or -1 until initPosition finds one;
     * it converts grid indexes into positions counted among books only.
     */
    public int mPosition = -1;
    /**
     * Items picked in move mode; membership is tested with contain rather than equals.
     */
    private List<SShare> mSelectedOpus = new ArrayList<>();
    /**
     * Search text passed only to the class content query; empty means no search. isSearch calls
     * isEmpty on it directly, so it must not be set to null.
     */
    private String strSearchKey = "";


    private SGroupInfo mGroupInfo;
    public iGroupContent mGroupContent;
    private boolean mIsFullScreen;
    /**
     * A non-empty value switches the whole view into courseware mode: a title bar with a close
     * button, an immediate first page load, and data from the courseware service.
     */
    private String mCourseGroupId;

    /**
     * Stack that nested courseware views are pushed onto and popped from.
     */
    private iSubviewStock mCoureseStock;
    /**
     * Receives the close button tap in courseware mode; it is the parent view that pushed this
     * one.
     */
    private iCloseSubview mCloseSubview;
    private String mCoureTitle;
    /**
     * Chooses between the school courseware query and the collection courseware query.
     */
    private eShareGroupType shareGroupType;

    private MDialog mDialog;

    /**
     * Group-level constructor; the courseware fields stay null, so mCourseGroupId is empty and
     * data comes from the class content queries.
     */
    public ClassMetrialSubview(BaseActivity host, SGroupInfo info, iGroupContent content, boolean isFullScreen) {
        super(host);
        mGroupInfo = info;
        mGroupContent = content;
        mIsFullScreen = isFullScreen;
    }

    /**
     * Constructor for a nested courseware list, used by openCourseWareGroup with the tapped
     * group's mediaId as the collection id.
     */
    public ClassMetrialSubview(BaseActivity host, SGroupInfo info, iGroupContent content, boolean isFullScreen,
                               String courseGroupId, String courseTitle, iSubviewStock courseStock,
                               iCloseSubview closeSubview, eShareGroupType groupType) {
        super(host);
        mGroupInfo = info;
        mGroupContent = content;
        mIsFullScreen = isFullScreen;
        mCourseGroupId = courseGroupId;
        mCoureseStock = courseStock;
        mCloseSubview = closeSubview;
        mCoureTitle = courseTitle;
        shareGroupType = groupType;
    }

    @Override
    public void initView() {
        super.initView();

        // Each time the view is built, it starts in the default, normal mode.
        mAction = getDefaultAction();

        if (!TextUtils.isEmpty(mCourseGroupId)) {
            initTitle();
        }
        // The grid has five columns in full screen and four otherwise.
        mContentGridSubview = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, mIsFullScreen ? 5 : 4);
        UIUtils.setFontInView(getActivity(), mContentGridSubview);
        // This object serves as both the data requester and the cell factory, and also receives
        // item taps.
        mContentGridSubview.bind(this, new DefaultItemCreateAdapter(this));
        mContentGridSubview.setOnClickItem(this);


        mIndexViewAttacher = new IndexViewAttacher();

        // Must run before the grid's no-data setup on the next line, so the grid gets the
        // media-specific text rather than the default.
        setNoDataMessage();
        mContentGridSubview.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, mNoDataMessage, "");
        // Courseware views request their first page at once; class views wait for the first
        // onShowTab, which calls resetData.
        if (!TextUtils.isEmpty(mCourseGroupId)) {
            mContentGridSubview.setPreventDuplicate(false);
            mContentGridSubview.nextPage();
        }

        // Both registered messages reset the list through resetData, which is a no-op once the
        // grid has been destroyed.
        registerMessage(77, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int messageType, Object param) {
                resetData();
            }
        });

        registerMessage(MessageID.NotifyScoreUpdated, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int messageType, Object param) {
                resetData();
            }
        });
        // sortBookOrFolder depends on this helper, so sort mode taps need initView to have run.
        sortUtils = new SortBookOrFolderUtils(mHostActivity);
    }


    /**
     * Single source of the default mode; revertState compares mAction against it to decide whether
     * anything needs undoing.
     */
    private eShowType getDefaultAction() {
        return eShowType.eNormal;
    }

    private void initTitle() {
        HeaderTitleBar title = new HeaderTitleBar(mCoureTitle);
        setHeaderResView(title);
        // The close button defers to mCloseSubview, whose closeSubview pops the top of the course
        // stock, which removes this view.
        title.addButton(R.drawable.ls_close_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCloseSubview.closeSubview();
            }
        });
    }


    @Override
    public boolean onClickItem(int idx, SShare share) {
        if ( !isSorting ) {
            if (mAction == eShowType.eDelete) {
                deleteShare(share);
            } else if (mAction == eShowType.eCollect) {
                if (!share.isFolder())
                    favShare(share);
            } else if (mAction == eShowType.eMove) {
                if (checkMove(share)) {

                    multiSelect(share);
                }
            }else if ( mAction == eShowType.eSort ){
                sortBookOrFolder(share,idx);
            } else {
                if (Global.subjectConfig.canUserPaidBook(share.paidBookType)) {
                    mGroupContent.onClickContent(share);
                } else {
                    CBookOpener.showContactTeacherDialog(getActivity());
                }
            }
        }else {
            mContentGridSubview.resetCurrentPageData();
        }
        return false;
    }

    // region multiSelect
    private void multiSelect(SShare opus) {
        if (opus.isFolder()) {
            ToastUtils.showToast(getActivity(), R.string.message_file_use_content_manager_not_support_move, Toast.LENGTH_SHORT);
            return;
        }
        if (mSelectedOpus == null)
            mSelectedOpus = new ArrayList<>();
        if (contain(opus)) {
            mSelectedOpus.remove(opus);
        } else {
            mSelectedOpus.add(opus);
        }
        if (mContentGridSubview != null)
            mContentGridSubview.reloadData();
    }

    private SortBookOrFolderUtils sortUtils;
    /**
     * Folders are sorted by mediaId with their raw grid index. Books are sorted by shareId with an
     * index counted among books only. For example, with two folders first, mPosition is 2, so the
     * book at grid index 3 is sent as 1. On success the current page is refreshed to show the new
     * order.
     */
    private void sortBookOrFolder( SShare share, int position ) {

        if ( share.contentType == eContentType.Folder){
            sortUtils.sortFolder(share.mediaId,position, new SortBookOrFolderUtils.CallBack() {
                @Override
                public void callBack(boolean isSuc) {
                    if ( isSuc ) {
                        if (mContentGridSubview != null)
                            mContentGridSubview.resetCurrentPageData();
                    }
                }
            });
        }else {
            sortUtils.sortBook(mGroupContent.getFolderType(),
                    mGroupInfo.id,
                    share.shareId,
                    position-mPosition,
                    mGroupContent.getMediaType(),
                    new SortBookOrFolderUtils.CallBack() {
                        @Override
                        public void callBack(boolean isSuc) {
                            if ( isSuc ) {
                                if (mContentGridSubview != null)
                                    mContentGridSubview.resetCurrentPageData();
                            }
                        }
                    });
        }


    }

    /**
     * Items match on shareId and contentType, not identity, so a fresh copy of a selected item
     * still counts as selected. An item with a null shareId matches only itself.
     */
    private boolean contain(SShare opus) {
        boolean containFlag = false;
        if (mSelectedOpus == null || mSelectedOpus.isEmpty())
            return false;
        else {
            for (SShare sch : mSelectedOpus) {
                if ( opus == sch || (opus.shareId != null && opus.shareId.equals(sch.shareId) && opus.contentType == sch.contentType))
                    containFlag = true;
            }
        }
        return containFlag;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the selection that
     * updateCellView draws.
     */
    public List<SShare> getSelectedList() {
        return mSelectedOpus;
    }
    // endregion

    // region cell
    @Override
    public View createCellView(ViewGroup parent) {
        return mGroupContent.createCellView(parent);
    }

    @Override
    public Class<?> getCellClass() {
        return mGroupContent.getCellClass();
    }

    @Override
    public void updateCellView(int idx, View cellView, SShare data) {
        mGroupContent.updateCellView(idx, cellView, data);
        PhotoWithActionCell cell = (PhotoWithActionCell) cellView.getTag();

        // While sorting, a 1-based index badge is drawn at the top left; otherwise any earlier
        // badge is hidden, because cell views are reused.
        if ( isSorting) {
            mIndexViewAttacher.addIndex2LT(cellView , idx+1);
        }else {
            mIndexViewAttacher.setIndexHidden(cellView);
        }
        // The action icon is shown for all items in delete mode and for non-folders in collect and
        // move modes. Move mode uses the selected send icon when contain finds the item. Every
        // other case hides the icon.
        cell.action.setVisibility(View.VISIBLE);
        if (mAction == eShowType.eCollect && !data.isFolder()) {
            setThemeImageResource(cell.action, R.drawable.ls_plus_btn);
        } else if (mAction == eShowType.eDelete) {
            setThemeImageResource(cell.action, R.drawable.ls_icon_material_delete);
        } else if (mAction == eShowType.eMove && !data.isFolder()) {
            if (contain(data))
                setThemeImageResource(cell.action, R.drawable.ls_icon_send);
            else
                setThemeImageResource(cell.action, R.drawable.ls_icon_send_n);
        } else {
            cell.action.setVisibility(View.GONE);
        }

        // A collected item gets the add action after the mode icon is chosen, so this marker is
        // applied on top of that choice.
        for (int i = 0; i < mCollected.size(); i++) {
            if (data.getID().equals(mCollected.get(i))) {
                cell.setAction(PhotoWithActionCell.eActionType.add);
            }
        }

        // Lesson content also stores a SharedMediaGridCell as the same view's tag, which gives
        // access to the more icon, the lock overlay and the container.
        if (mGroupContent instanceof GroupContentLesson) {
            final GroupContentLesson lessonContent = (GroupContentLesson) mGroupContent;
            SharedMediaGridCell lessonCell = (SharedMediaGridCell) cellView.getTag();

            // The more icon can appear only in normal mode, for an item that is neither a folder
            // nor a courseware group, and only when the content's showMoreIcon agrees.
            if ( data.isFolder() || (data.isCoursewareGroup() && mAction == eShowType.eNormal) || mAction == eShowType.eDelete  || mAction == eShowType.eCollect || mAction == eShowType.eMove  || mAction == eShowType.eSort ) {
                lessonCell.moreIcon.setVisibility(View.GONE);
            }else {
                if ( lessonContent.showMoreIcon(data) ) {
                    lessonCell.moreIcon.setVisibility(View.VISIBLE);
                }else {
                    lessonCell.moreIcon.setVisibility(View.GONE);
                }
            }

            // Outside normal mode the listener is removed, as well as the icon hidden, so a reused
            // cell keeps no stale handler.
            if (mAction == eShowType.eNormal){
                lessonCell.moreIcon.setOnClickListener(v -> lessonContent.clickMoreIcon(cellView, data));
            }else {
                lessonCell.moreIcon.setOnClickListener(null);
            }

            // A tap on the lock overlay always goes to onClickContent, whatever the mode.
            lessonCell.mLockedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGroupContent.onClickContent(data);
                }
            });
            lessonCell.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container tap plays the click sound, then follows the same mode dispatch
                    // as onClickItem. In normal mode, however, a courseware group opens as a
                    // nested list, a folder goes to onClickContent, and anything else goes to
                    // openStory.
                    Global.mSoundpoolUtil.play();
                    if ( !isSorting ) {
                        if (data.isCoursewareGroup() && mAction == eShowType.eNormal) {
                            openCourseWareGroup(data);
                        } else if (mAction == eShowType.eDelete) {
                            deleteShare(data);
                        } else if (mAction == eShowType.eCollect) {
                            if (!data.isFolder())
                                favShare(data);
                        } else if (mAction == eShowType.eMove) {
                            if (checkMove(data)) {
                                multiSelect(data);
                            }
                        }else if ( mAction == eShowType.eSort ) {
                            sortBookOrFolder( data,idx);
                        } else {
                            if (data.isFolder()) {
                                mGroupContent.onClickContent(data);
                            } else {
                                lessonContent.openStory(cellView, data);
                            }
                        }
                    }else {
                        mGroupContent.onClickContent(data);
                    }
                }
            });
        }


        // The index number counts folders from 1 by grid index and books from 1 by index minus
        // mPosition. For example, with mPosition 2, the book at index 2 shows 1. It is displayed
        // only in sort mode.
        mGroupContent.showIndexView( data.contentType == eContentType.Folder ? idx+1 : idx-mPosition+1, cellView ,mAction == eShowType.eSort ? true : false);
    }


    private void openCourseWareGroup(SShare data) {
        // In full screen, a courseware group tap does nothing.
        if (mIsFullScreen) {

        } else {
            // The nested view shares the group and the stock and gets this view as its close
            // handler. The lesson content's list is wired to the nested view's refresh listener,
            // which reads the grid field only when called, so it works once the nested view has
            // run initView.
            GroupContentLesson contentLesson = new GroupContentLesson(getActivity(), mGroupInfo, (StockSubviewHost) mCoureseStock, this);
            ClassMetrialSubview subview = new ClassMetrialSubview(getActivity(), mGroupInfo, contentLesson, false, data.mediaId, data.title, mCoureseStock, this, data.shareGroupType);
            contentLesson.setContentList(subview.getRefreshList());
            mCoureseStock.push(subview);
        }
    }
    // endregion

    // region data
    @Override
    public void onRequesterData(int skip, int take, final iArrayDataReceiver<SShare> receiver) {
        // Courseware mode maps each courseware to a share. It delivers an empty list when none
        // come back, and wraps the exception in an LSError on failure.
        if (!TextUtils.isEmpty(mCourseGroupId)) {
            onServiceListener<CoursewareListResponse> onServiceListener = (response, exception) -> {
                if (ServiceUtils.checkServiceResponse(getActivity(), response, exception)) {
                    List<SShare> shareList = new ArrayList<>();
                    if (response.coursewares != null && !response.coursewares.isEmpty()) {
                        for (int i = 0; i < response.coursewares.size(); i++) {
                            shareList.add(response.coursewares.get(i).toShare());
                        }
                    }
                    receiver.receiveArray(shareList, null);
                } else {
                    receiver.receiveArray(null, new LSError(exception));
                }
            };

            // School folders use the school query; every other group type uses the collection
            // query.
            if (shareGroupType == eShareGroupType.schoolFolder) {
                DCPService.coursewareService.getCoursewaresOfSchool(mCourseGroupId, "", skip, take, onServiceListener);
            } else {
                DCPService.coursewareService.getCoursewaresInCollection(mCourseGroupId, "", skip, take, onServiceListener);
            }
            return;
        }


        // Examination papers come from the group share list, with null in the position where the
        // class content query takes the search key.
        if (mGroupContent != null && mGroupContent.getMediaType() == eQueryMeidaType.examinationPaper) {
            DCPService.shareService.getGroupShares(mGroupInfo.id, mGroupContent.getMediaType(), skip, take, null, new onServiceListener<SharesResponse>() {
                @Override
                public void onFinish(SharesResponse response, Exception error) {
                    if (ServiceUtils.checkServiceResponse(mHostActivity, response, error, SkinResourcesUtils.getString(R.string.message_tst_get_course))) {
                        receiver.receiveArray(response.shares, null);
                    } else {
                        receiver.receiveArray(null, new LSError(response, error));
                    }
                }
            });
            return;
        }

        // Everything else comes from the class content query, filtered by strSearchKey, with each
        // paper mapped to a share.
        DCPService.sFolderService.getClassContent(mGroupInfo.id, mGroupContent.getMediaType(), skip, take, strSearchKey, new onServiceListener<PapersResponse>() {
            @Override
            public void onFinish(PapersResponse response, Exception error) {
                if (ServiceUtils.checkServiceResponse(mHostActivity, response, error, SkinResourcesUtils.getString(R.string.message_tst_get_course))) {
                    ArrayList<SShare> shareList = new ArrayList<>();
                    if (response.papers != null && response.papers.size() > 0) {
                        for (Paper paper : response.papers) {
                            shareList.add(paper.toShare());
                        }
                    }
                    receiver.receiveArray(shareList, null);
                    // Runs after the page is handed over, so the first non-folder index is looked
                    // up in the grid's data list at that point.
                    initPosition();
                } else {
                    // The error is built from both the response and the exception, unlike the
                    // courseware branch, which uses only the exception.
                    receiver.receiveArray(null, new LSError(response, error));
                }
            }
        });
    }

    /**
     * Asks for confirmation in a dialog, with different wording for folders and items. Only the
     * yes action calls the service, and a successful delete resets the grid's data.
     */
    void deleteShare(final SShare share) {
        mDialog = new MDialog(getActivity());

        String titlke = "";
        String msg = "";
        if (share.isFolder()) {
            titlke = SkinResourcesUtils.getString(R.string.message_tst_delete);
            msg = SkinResourcesUtils.getStringFormat(R.string.description_del_folder_move_category, mGroupContent.getContentName());
        } else {
            titlke = SkinResourcesUtils.getString(R.string.title_t_shi);
            msg =  String.format(SkinResourcesUtils.getString(R.string.message_dig_delete_enq_s),share.title);
        }
        mDialog.setTitle(titlke).setMessage(msg);
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                onServiceListener<ServiceResponse> onServiceListener = new onServiceListener<ServiceResponse>() {
                    @Override
                    public void onFinish(ServiceResponse response, Exception error) {
                        if (ServiceUtils.checkServiceResponse(getActivity(), response, error, String.format( SkinResourcesUtils.getString( R.string.message_tst_delete),mGroupContent.getContentName()))) {
                            mContentGridSubview.resetData();
                        }
                    }
                };
                if (share.isFolder()) {
                    DCPService.sFolderService.delFolder(share.mediaId, onServiceListener);
                } else {
                    // Shares are removed by shareId, falling back to mediaId when the shareId is
                    // null or empty.
                    DCPService.shareService.removeShare(TextUtils.isEmpty(share.shareId) ? share.mediaId : share.shareId, onServiceListener);
                }
            }
        });
        mDialog.show();
    }


    private void favShare(final SShare data) {
        // Collects the item through ManageBooksUtil. On success it records the id so
        // updateCellView marks that cell, then asks the grid to reload.
        ManageBooksUtil manageBooksUtil = new ManageBooksUtil(getActivity());
        manageBooksUtil.collectBook(data, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isSuc) {
                if (isSuc) {
                    mCollected.add(data.getID());
                    mContentGridSubview.reloadData();
                }
            }
        });
    }

    @Override
    public void setCellVisible(View cellView, boolean isVisible) {

    }

    /**
     * Resets the grid's data after the base class's own reload.
     */
    @Override
    public void reloadSubviewData() {
        super.reloadSubviewData();
        mContentGridSubview.resetData();
    }

    @Override
    public void onShowTab(boolean isFirstTime) {
        // Only the first showing of the tab loads data; later showings keep what is already
        // loaded.
        super.onShowTab(isFirstTime);
        if (mContentGridSubview != null && isFirstTime == true) {
            mContentGridSubview.resetData();
        }

    }

    /**
     * Each call builds a new listener that forwards to the grid. The listener reads
     * mContentGridSubview when called, so it must be used only between initView and onDestoryView.
     */
    public iListRefreshListener<SShare> getRefreshList() {
        return new iListRefreshListener<SShare>() {
            @Override
            public void resetData(List<SShare> dataList) {
                mContentGridSubview.getAdapter().setNewData(dataList);
            }

            @Override
            public void resetData() {
                mContentGridSubview.resetData();
            }

            @Override
            public void reloadData() {
                mContentGridSubview.reloadData();
            }
        };
    }

    // endregion

    // region add/del/fav
    @Override
    public void addContent() {
        // Adding is delegated to the content object; the completion result is ignored, and the
        // grid is not refreshed here.
        mGroupContent.addContent(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isSuc) {

            }
        });
    }

    @Override
    public void removeContent() {
        // Toggles between delete and normal; any other mode, such as collect, switches straight to
        // delete.
        mAction = mAction == eShowType.eDelete ? eShowType.eNormal : eShowType.eDelete;
        mContentGridSubview.reloadData();
    }

    @Override
    public void favContent() {
        // Toggles between collect and normal; any other mode switches straight to collect.
        mAction = mAction == eShowType.eCollect ? eShowType.eNormal : eShowType.eCollect;
        mContentGridSubview.reloadData();
    }

    public eShowType getStatus() {
        return mAction;
    }

    @Override
    public void revertState() {
        if (mAction != getDefaultAction() || !TextUtils.isEmpty(strSearchKey)) {
            mAction = getDefaultAction();
            if (!TextUtils.isEmpty(strSearchKey)) {
                strSearchKey = "";
                if (mContentGridSubview != null) {
                    mContentGridSubview.resetCurrentPageData();
                }
            } else {
                if (mContentGridSubview != null) {
                    mContentGridSubview.reloadData();
                }
            }
        }
    }

    // endregion

    // region other
    public void reloadData(eShowType type) {
        if (mContentGridSubview != null) {
            mAction = type;
            mSelectedOpus.clear();
            mContentGridSubview.reloadData();
        }
    }


    /**
     * Picks the empty-list text by media type: books, lessons (a different text in courseware
     * mode) or papers. Other types, or a missing content object, keep the default book text.
     */
    private void setNoDataMessage() {
        if (mGroupContent == null) {
            return;
        }

        switch (mGroupContent.getMediaType()) {
            case book:
                mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_header_no_teaching_book_in_class_yet);
                break;
            case show_lesson_agc:
                mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_header_no_teaching_story_in_class_yet);
                if (!TextUtils.isEmpty(mCourseGroupId)) {
                    mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share);
                }
                break;
            case examinationPaper:
                mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_header_no_paper_in_class_yet);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestoryView() {
        if (mGroupContent != null) {
            mGroupContent.release();
        }
        if (mContentGridSubview != null) {
            mContentGridSubview.onDestoryView();
            mContentGridSubview = null;
        }
        super.onDestoryView();
    }

    public void resetData() {
        if (mContentGridSubview != null) {
            mContentGridSubview.resetData();
        }
    }

    public void resetCurrentPageData() {
        if (mContentGridSubview != null) {
            mContentGridSubview.resetCurrentPageData();
        }
    }

    @Override
    public void closeSubview() {
        if (mCoureseStock != null) {
            mCoureseStock.popTop();
        }
    }

    public eShowType getCurrentShowType() {
        return mAction;
    }

    public void clearSelectedOpus() {
        if (mSelectedOpus != null) {
            mSelectedOpus.clear();
        } else
            mSelectedOpus = new ArrayList<>();
    }

    /**
     * Folders cannot be moved; they are refused with a short toast, and all other items pass.
     */
    public boolean checkMove(SShare sShare) {
        if (sShare.isFolder()) {
            toastShort(SkinResourcesUtils.getString(R.string.message_file_use_content_manager_not_support_move));
            return false;
        } else {
            return true;
        }
    }


    /**
    用于确认书籍在列表中的对应位置，避免文件夹的出现
     */
    public void initPosition() {
        // An empty list leaves mPosition as it was. A list of only folders does the same. For
        // example, [folder, book, book] sets it to 1.
        if ( mContentGridSubview.getDataList() == null || mContentGridSubview.getDataList().isEmpty())
            return ;

        for (int i = 0; i < mContentGridSubview.getDataList().size(); i++) {
            if ( !mContentGridSubview.getDataList().get(i).isFolder() ) {
                mPosition = i;
                return;
            }
        }
    }

    // endregion

    public void setSearchKey(String searchKey) {
        this.strSearchKey = searchKey;
        mContentGridSubview.resetCurrentPageData();
    }

    public boolean isSearch() {
        return !strSearchKey.isEmpty();
    }

    /**
     * Draws and hides the index badges on cells in updateCellView.
     */
    private IndexViewAttacher mIndexViewAttacher;
    /**
     * When set, the index badges are drawn and mode handling of taps is bypassed in favour of
     * refreshes or onClickContent.
     */
    private boolean isSorting;
}
