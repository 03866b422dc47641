/*
 * Shows one folder's content as a paged pull-to-refresh grid and lets permitted users edit the
 * folder, add content, and move, sort or delete items. The current mode lives in mAction:
 * reloadData sets it and redraws, then updateCellView and onClickItem read it to choose icons and
 * click behaviour. Cell building, normal clicks and content-specific work are handed to the
 * iGroupFolderContent object. Each page request carries mSearchKey as its filter. After each load
 * mPosition is set to the index of the first non-folder item, and sort targets and index numbers
 * are counted from it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshAdapterViewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewareGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.FunctionPermissionConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenuHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.view.ShareContenToDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iArraySubviewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iListRefreshListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.PhotoWithActionCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SharedMediaGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.SortBookOrFolderUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.ActivityHeaderTextBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine.CreateOrUpdateFolderDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook.CBookOpener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the grid's data source and cell provider and as its item-click listener.
 */
public class ClassFolderMetrilSubview extends RightBaseSubview implements iArraySubviewListener<SShare> {
    /**
     * Passed to the folder edit dialog and replaced with the URL that dialog returns.
     */
    private String snapshotUrl;
    private String mFolderId;
    private iGroupFolderContent mGroupFolderContent;
    private iCloseSubview mCloseSubviewListener;
    private String mTitle;
    private boolean mIsFullScreen;
    private ActivityHeaderTextBar headerBaseBar;

    private ColorFiltButton mSearch;
    private SheetMenuControllerView btnManager;
    private ColorFiltButton mConfirmBtn;
    private ColorFiltButton mCancelBtn;

    /**
     * Default empty-list text; setNoDataMessage may replace it according to the content's media
     * type.
     */
    private String mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_book_list);
    public RefreshRecyclerView<SShare> mDataBinder;
    private PullToRefreshAdapterViewBase mContentGrid;
    /**
     * Grid mode, eNormal at first; the other modes are entered only through reloadData.
     */
    public eShowType mAction = eShowType.eNormal;
    /**
     * Items picked in move mode. Membership is tested with contain, which matches by shareId and
     * contentType rather than by object identity.
     */
    private List<SShare> mSelectedOpus = new ArrayList<>();
    /**
     * Index of the first non-folder item, or -1 until a page with one arrives. For a list starting
     * with two folders it is 2, so the item at position 4 gets index 4 - 2 + 1 = 3.
     */
    public int mPosition = -1;
    private SortBookOrFolderUtils utils;
    private ImageView mSearchBtn;
    /**
     * Search filter sent with every page request; null or empty means no filter.
     */
    private String mSearchKey;

    public ClassFolderMetrilSubview(BaseActivity context,
                                    String avatarUrl,
                                    String folderId,
                                    iGroupFolderContent content,
                                    iCloseSubview closeSubview,
                                    String title,
                                    boolean isFullScreen, ImageView searchBtn) {
        super(context);
        this.snapshotUrl = avatarUrl;
        this.mFolderId = folderId;
        this.mGroupFolderContent = content;
        this.mCloseSubviewListener = closeSubview;
        this.mTitle = title;
        this.mIsFullScreen = isFullScreen;
        this.mSearchBtn = searchBtn;
        // Built after super(context) so that it gets the host activity set by the base class.
        utils = new SortBookOrFolderUtils(mHostActivity);
    }

    @Override
    public void initView() {
        super.initView();
        // In full screen no header is built here, so initHead runs only if it is called with some
        // other bar. Until then the header button fields stay null.
        if (!mIsFullScreen) {
            headerBaseBar = new ActivityHeaderTextBar(mTitle == null ? "" : mTitle);
            setHeaderResView(headerBaseBar);
            headerBaseBar.goneBackBtn(true);
            initHead(headerBaseBar);
        }
        // The grid has 5 columns in full screen and 4 otherwise.
        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, mIsFullScreen ? 5 : 4);
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));
        mDataBinder.setOnClickItem(this);
        UIUtils.setFontInView(getActivity(), mDataBinder);
        // Requests the first page, which arrives through onRequesterData.
        mDataBinder.nextPage();
        // Must run before the binder's no-data message is set, so the text chosen for the media
        // type is the one shown.
        setNoDataMessage();
        mDataBinder.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, mNoDataMessage, "");
        // On message 66 the list is fetched again from the start. The null check covers messages
        // that arrive after onDestoryView has cleared the binder.
        registerMessage(66, (id, params) -> {
            if (null != mDataBinder) mDataBinder.resetData();
        });
        // A GroupFolderLesson gets a listener through which it can replace, reset or redraw this
        // grid's data.
        if (mGroupFolderContent instanceof GroupFolderLesson)
            ((GroupFolderLesson) mGroupFolderContent).setContentList(getRefreshList());

    }

    /**
     * Adds search, manage, confirm and cancel buttons and hides all but search; headerShowInClass
     * then shows manage only if the user has a permission.
     */
    public void initHead(ActivityHeaderTextBar headerBaseBar) {
        this.headerBaseBar = headerBaseBar;
        mSearch = headerBaseBar.addLongerBtn(R.string.button_s_suo);
        btnManager = headerBaseBar.addSpinnerRectView(false, R.dimen.spinner_6_length_w);
        btnManager.setText(SkinResourcesUtils.getString(R.string.button_manage));

        mConfirmBtn = headerBaseBar.addLongerBtn(R.string.button_q_ding);
        mCancelBtn = headerBaseBar.addLongerBtn(R.string.button_q_xiao);

        if (!mIsFullScreen) {
            headerBaseBar.addResNoRedDot(R.drawable.ls_close_chat_btn).setOnClickListener(v -> {
                if (mCloseSubviewListener != null) {
                    mCloseSubviewListener.closeSubview();
                }
            });
        } else {
            // In full screen the title is read from the supplied bar, so the edit dialog starts
            // with the title the user sees.
            mTitle = headerBaseBar.getTitleView().getText().toString();
        }
        mConfirmBtn.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
        btnManager.setVisibility(View.GONE);
        headerShowInClass();
    }

    private void headerShowInClass() {

        // Acts as a toggle. While a key is active, a click clears it and reloads the unfiltered
        // list. Otherwise it opens an input dialog.
        mSearch.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mSearchKey)) {
                mSearchKey = "";
                mSearch.setText(SkinResourcesUtils.getString(R.string.button_s_suo));
                mDataBinder.resetData();
            } else {
                new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), text -> {
                    mSearchKey = text;
                    mDataBinder.resetData();
                    // A blank entry leaves the search label in place. Any other entry switches the
                    // label to cancel, so the next click clears the filter.
                    mSearch.setText(SkinResourcesUtils.getString(TextUtils.isEmpty(text) ? R.string.button_s_suo : R.string.button_q_xiao));
                }).
                        show();
            }
        });

        // Modifying needs a teacher with the add-books permission. Deleting is decided from the
        // group creator's user id. With neither, the method returns before the spinner and the
        // confirm and cancel listeners are set up.
        boolean isIcanModify = hasPermissonModify() && FunctionPermissionConfig.canAddBooks();
        boolean canDelete = FunctionPermissionConfig.canDeleteGroupMaterial(mGroupFolderContent.getGroupInfo().creator.userId);
        if (!isIcanModify && !canDelete) return;
        btnManager.setText(SkinResourcesUtils.getString(R.string.button_manage));
        btnManager.setVisibility(View.VISIBLE);
        initSpinner(isIcanModify, canDelete);


        // Confirm only has an effect in move mode; see finishSelect.
        mConfirmBtn.setOnClickListener(view -> finishSelect());
        // Cancel drops the selection, returns the grid to normal mode and restores the normal
        // header buttons.
        mCancelBtn.setOnClickListener(view -> {
            clearSelectedOpus();
            reloadData(eShowType.eNormal);
            finishManagerBtn();
        });
    }

    /**
     * True only for teachers.
     */
    public boolean hasPermissonModify() {
        //老师
        if (Global.user.amITeacher()) return true;
        return false;
    }

    /**
     * Builds the manage menu. Edit folder, add, move and sort are added only with modify
     * permission, and delete only with delete permission, in that order.
     */
    private void initSpinner(boolean isIcanModify, boolean canDelete) {
        LSSheetMenuHelper.Builder builder = new LSSheetMenuHelper.Builder();
        if (isIcanModify) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.description_modify_file_folder), view -> {
                // On save, the local title and snapshot URL are replaced and the header title is
                // updated, so a later edit starts from the new values.
                new CreateOrUpdateFolderDialog(getActivity(), mFolderId, mTitle, snapshotUrl, (title, url) -> {
                    mTitle = title;
                    snapshotUrl = url;
                    headerBaseBar.resetTitle(title);
                }).show();
            });

            builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_add), view -> {
                //添加图书
                addContent();
            });

            // Move mode keeps confirm visible, because items are collected first and moved
            // together.
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_move), view -> {

                startManagerBtn();
                reloadData(eShowType.eMove);
            });
            // In sort mode each tap sorts at once, so confirm is hidden and only cancel stays.
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.menu_text_p_xu), view -> {
                reloadData(eShowType.eSort);
                startManagerBtn();
                mConfirmBtn.setVisibility(View.GONE);
            });


        }
        if (canDelete) {
            // Delete also acts per tap through a confirmation dialog, so confirm is hidden here
            // too.
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), view -> {
                reloadData(eShowType.eDelete);
                startManagerBtn();
                mConfirmBtn.setVisibility(View.GONE);
            });

        }
        // Anchors the menu under the manage button, with a scaled margin of 5 and a width of 180.
        builder.setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage)).
                setScalaWidth(180).bind(getActivity(), btnManager).initShowBottom();
    }

    /**
     * Hands adding to the content object for this folder and ignores the result.
     */
    public void addContent() {
        mGroupFolderContent.addContent(mFolderId, isSuccess -> {
        });
    }

    /**
     * Returns false and shows a toast when the list is null or empty, and true otherwise.
     */
    public boolean checkHasCourseWare() {
        if (mDataBinder.getDataList() == null || mDataBinder.getDataList().isEmpty()) {
            toastShort(SkinResourcesUtils.getString(R.string.message_tst_no_movable_courseware));
            return false;
        }
        return true;
    }

    /**
     * Returns without doing anything when nothing is selected. Of all modes, only move starts an
     * action.
     */
    private void finishSelect() {
        if (mSelectedOpus == null || mSelectedOpus.isEmpty()) return;
        switch (mAction) {
            case eMove: {
                getFolderList(mSelectedOpus);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fetches the group's folders of the same type and drops the current one. It then offers the
     * rest as destinations, and picking one moves paperList there. Nothing is shown if the request
     * fails or returns no folders.
     */
    private void getFolderList(final List<SShare> paperList) {

        DCPService.sFolderService.getFolders(mGroupFolderContent.getFolderType(), mGroupFolderContent.getGroupInfo().id, (response, error) -> {
            if (ServiceUtils.checkServiceResponse(getActivity(), response, error) && !response.folders.isEmpty()) {
                List<ShareContenToDialog.ShareDestParamter> shareDestParamters = new ArrayList<>();
                for (SCoursewareGroup group : response.folders) {
                    // Excludes the source folder so items cannot be moved into the folder they are
                    // already in.
                    if (group.id.equals(mFolderId)) continue;
                    shareDestParamters.add(ShareContenToDialog.ShareDestParamter.fromCoursewareGroup(group));
                }
                ShareContenToDialog shareContenTo = new ShareContenToDialog(getActivity(), shareDestParamters, true);
                shareContenTo.setFirstTitle(String.format("%s%s", mGroupFolderContent.getConttentName(), SkinResourcesUtils.getString(R.string.desciption_catalog_parentheses)), SkinResourcesUtils.getString(R.string.desciption_catalog_parentheses));
                shareContenTo.setSelectItemListener(paramter -> {
                    // paperList is the mSelectedOpus list itself, so the move uses whatever is
                    // selected when the destination is picked.
                    moveContent(paramter.id, mFolderId, paperList);
                });
                shareContenTo.show();
            }
        });
    }

    /**
     * On success the grid is reloaded and the selection emptied. Clicking cancel then returns to
     * normal mode and restores the header.
     */
    private void moveContent(String folderIdTo, String folderIdFrom, List<SShare> courseIds) {
        BookUtils.moveContent(getActivity(), folderIdTo, folderIdFrom, courseIds, isSuccess -> {
            if (isSuccess) {
                mDataBinder.resetData();
                clearSelectedOpus();
                mCancelBtn.performClick();
            }
        });
    }

    /**
     * Swaps the header into selection mode: manage and search are hidden, confirm and cancel are
     * shown.
     */
    private void startManagerBtn() {
        btnManager.setVisibility(View.GONE);
        mSearch.setVisibility(View.GONE);
        mConfirmBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes startManagerBtn.
     */
    private void finishManagerBtn() {
        btnManager.setVisibility(View.VISIBLE);
        mSearch.setVisibility(View.VISIBLE);
        mConfirmBtn.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
    }


    /**
     * Dispatches a tap by mode: delete asks to delete, move toggles selection and sort moves the
     * item. In normal mode, content the user may not open brings up the contact-teacher dialog.
     * Always returns false.
     */
    @Override
    public boolean onClickItem(int position, SShare data) {
        if (mAction == eShowType.eDelete) {//删除
            deleteShare(data);
        } else if (mAction == eShowType.eMove) {//移动
            multiSelect(data);
        } else if (mAction == eShowType.eSort) {
            sortBook(data, position);
        } else {
            if (Global.subjectConfig.canUserPaidBook(data.paidBookType)) {
                mGroupFolderContent.onClickContent(data);
            } else {
                CBookOpener.showContactTeacherDialog(getActivity());
            }
        }
        return false;
    }


    @Override
    public View createCellView(ViewGroup parent) {
        return mGroupFolderContent.createCellView(parent);
    }

    @Override
    public Class<?> getCellClass() {
        return mGroupFolderContent.getCellClass();
    }

    /**
     * The content object draws the cell first; this then adds the mode overlay. The view's tag
     * must be a PhotoWithActionCell, or the cast throws.
     */
    @Override
    public void updateCellView(int position, View convertView, final SShare data) {
        mGroupFolderContent.updateCellView(position, convertView, data);
        PhotoWithActionCell photoCell = (PhotoWithActionCell) convertView.getTag();
        if (mAction == eShowType.eDelete) {//删除
            photoCell.action.setVisibility(View.VISIBLE);
            setThemeImageResource(photoCell.action, R.drawable.ls_icon_material_delete);
        } else if (mAction == eShowType.eMove) {//移动
            photoCell.action.setVisibility(View.VISIBLE);
            // In move mode the filled send icon marks a selected item and the outlined one an
            // unselected item.
            setThemeImageResource(photoCell.action, contain(data) ? R.drawable.ls_icon_send : R.drawable.ls_icon_send_n);
        } else {
            photoCell.action.setVisibility(View.GONE);
        }
        // For lessons the tag is also cast to SharedMediaGridCell. The container click is
        // replaced, so outside normal mode taps go through onClickItem; in normal mode folders
        // open as content and other items open as stories.
        if (mGroupFolderContent instanceof GroupFolderLesson) {
            GroupFolderLesson contentLesson = ((GroupFolderLesson) mGroupFolderContent);
            SharedMediaGridCell gridCell = (SharedMediaGridCell) convertView.getTag();
            gridCell.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAction != eShowType.eNormal) {
                        onClickItem(position, data);
                    } else {
                        if (data.isFolder()) {
                            mGroupFolderContent.onClickContent(data);
                        } else {
                            contentLesson.openStory(v, data);
                        }
                    }
                }
            });
            //显示更多操作图标
            if (data.isFolder() || (data.isCoursewareGroup() && mAction == eShowType.eNormal) || mAction == eShowType.eDelete || mAction == eShowType.eCollect || mAction == eShowType.eMove || mAction == eShowType.eSort) {
                gridCell.moreIcon.setVisibility(View.GONE);
            } else {
                boolean showing = contentLesson.showMoreIcon(data);
                if (showing) gridCell.moreIcon.setVisibility(View.VISIBLE);
                else gridCell.moreIcon.setVisibility(View.GONE);
            }
            // The more icon's listener is removed outside normal mode, so a recycled cell cannot
            // keep an old handler.
            if (mAction == eShowType.eNormal) {
                gridCell.moreIcon.setOnClickListener(v -> contentLesson.clickMoreIcon(convertView, data));
            } else {
                gridCell.moreIcon.setOnClickListener(null);
            }
        }
        // Index shown is counted from the first non-folder item. With mPosition 2, position 2
        // shows 1 and position 5 shows 4. The index view is shown only in sort mode.
        mGroupFolderContent.showIndexView(position - mPosition + 1, convertView, mAction == eShowType.eSort);

    }

    /**
     * Only cells whose tag implements iCell are affected; other tags are ignored.
     */
    @Override
    public void setCellVisible(View convertView, boolean visible) {
        Object tag = convertView.getTag();
        if (tag instanceof iCell) {
            iCell cell = (iCell) tag;
            cell.setCellVisiable(visible);
        }
    }

    /**
     * Requests one page of the folder's books, filtered by mSearchKey. Each Paper is converted
     * with toShare. A successful reply with no papers hands over an empty list, and a failure
     * hands over an LSError instead.
     */
    @Override
    public void onRequesterData(int pageIndex, int count, final iArrayDataReceiver<SShare> receiver) {

        DCPService.sFolderService.getFolderContent(eSearchType.book, mFolderId, pageIndex, count, mSearchKey, new onServiceListener<PapersResponse>() {
            @Override
            public void onFinish(PapersResponse model, Exception error) {
                if (ServiceUtils.checkServiceResponse(mHostActivity, model, error, SkinResourcesUtils.getString(R.string.message_tst_get_course))) {
                    List<SShare> datas = new ArrayList<>();
                    if (model.papers != null && model.papers.size() > 0) {
                        for (Paper paper : model.papers) {
                            SShare share = paper.toShare();
                            datas.add(share);
                        }
                    }
                    receiver.receiveArray(datas, null);
                    // Runs after receiveArray so that the binder's data list already holds this
                    // page when the first non-folder index is computed.
                    initPosition();
                } else {
                    receiver.receiveArray(null, new LSError(error));
                }
            }

        });

    }

    //删除功能
    void deleteShare(final SShare paper) {
        // Asks for confirmation with the item's title before deleting. On success the grid is
        // fetched again from the start.
        MDialog dialog = new MDialog(getActivity());
        String message = String.format(SkinResourcesUtils.getString(R.string.message_dig_delete_enq_s), paper.title);
        dialog.setTitle(String.format(SkinResourcesUtils.getString(R.string.title_t_shi))).setMessage(message);

        dialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), view -> {
            onServiceListener failListener = (onServiceListener<ServiceResponse>) (model, error) -> {
                if (ServiceUtils.checkServiceResponse(getActivity(), model, error, String.format(SkinResourcesUtils.getString(R.string.message_tst_delete), paper.title))) {
                    mDataBinder.resetData();
                }

            };
            // The id sent is shareId, or mediaId when shareId is empty.
            final String catalogId = TextUtils.isEmpty(paper.shareId) ? paper.mediaId : paper.shareId;
            DCPService.sFolderService.delBookInFolders(catalogId, failListener);
        });

        dialog.show();
    }

    /**
     * Toggles the item in the selection. The redraw then updates each cell's send icon through
     * contain.
     */
    private void multiSelect(SShare data) {
        if (mSelectedOpus == null) {
            mSelectedOpus = new ArrayList<>();
        }
        if (contain(data)) {
            mSelectedOpus.remove(data);
        } else {
            mSelectedOpus.add(data);
        }
        // A redraw, not a refetch, so the selection and current pages are kept.
        if (mDataBinder != null) mDataBinder.reloadData();
    }

    /**
     * Empties the existing list rather than replacing it, so anything holding that list, such as a
     * pending move, also sees it empty.
     */
    public void clearSelectedOpus() {
        if (mSelectedOpus != null) {
            mSelectedOpus.clear();
        } else {
            mSelectedOpus = new ArrayList<>();
        }
    }

    /**
     * The target index is relative to the first non-folder item. With mPosition 2, position 5
     * sends 3. On success only the current page is fetched again.
     */
    private void sortBook(SShare share, int position) {
        utils.sortBookInFolder(mGroupFolderContent.getFolderType(), mFolderId, share.shareId, position - mPosition, isSuccess -> {
            if (isSuccess) {
                if (null != mDataBinder) mDataBinder.resetCurrentPageData();
            }
        });
    }

    /**
     * Leaves mPosition unchanged when the list is empty or holds only folders, so a stale value
     * from an earlier load can remain.
     */
    public void initPosition() {
        //获取刷新后第一个图书的位置
        if (mDataBinder.getDataList() == null || mDataBinder.getDataList().isEmpty()) return;
        for (int i = 0; i < mDataBinder.getDataList().size(); i++) {
            if (!mDataBinder.getDataList().get(i).isFolder()) {
                mPosition = i;
                return;
            }
        }

    }

    @Override
    public void reloadSubviewData() {
        super.reloadSubviewData();
        mDataBinder.resetData();
    }

    /**
     * Two items match when shareId and contentType are equal, not by object identity. An item with
     * a null shareId matches only itself.
     */
    private boolean contain(SShare paper) {
        if (mSelectedOpus == null || mSelectedOpus.isEmpty()) return false;
        for (SShare share : mSelectedOpus) {
            if (paper == share || (paper.shareId != null && paper.shareId.equals(share.shareId) && paper.contentType == share.contentType)) return true;
        }
        return false;
    }

    /**
     * Books and show_lesson_agc share the book-list text and examination papers get their own. Any
     * other type, or a null content object, keeps the default.
     */
    private void setNoDataMessage() {
        if (mGroupFolderContent != null) {
            switch (mGroupFolderContent.getMediaType()) {
                case book:
                    mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_book_list);
                    break;
                case show_lesson_agc:
                    mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_book_list);
                    break;
                case examinationPaper:
                    mNoDataMessage = SkinResourcesUtils.getString(R.string.nodata_message_header_no_paper_in_class_yet);
                    break;
            }
        }
    }

    /**
     * Unlike the search button, this nulls the key and turns the no-data view back on before
     * fetching from the start.
     */
    public void cancelSearch() {
        mSearchKey = null;
        mDataBinder.setShowNoDataView(true);
        mDataBinder.resetData();
    }

    /**
     * Releases the content object and destroys the binder before the base teardown. Nulling the
     * binder makes the guarded methods skip further work.
     */
    @Override
    public void onDestoryView() {
        if (null != mGroupFolderContent) mGroupFolderContent.release();
        if (mDataBinder != null) {
            mDataBinder.onDestoryView();
            mDataBinder = null;
        }
        super.onDestoryView();

    }

    /**
     * Fetches from the first page; does nothing once the view is destroyed.
     */
    public void resetData() {
        if (null != mDataBinder) mDataBinder.resetData();
    }

    /**
     * The mode changes only while the binder exists, so after destruction the call leaves mAction
     * as it was.
     */
    public void reloadData(eShowType actionType) {
        if (null != mDataBinder) {
            mAction = actionType;
            mDataBinder.reloadData();
        }
    }

    /**
     * Returns a new listener on each call. It reads mDataBinder when used, not when created.
     * resetData(list) puts the given list into the adapter without a service request.
     */
    public iListRefreshListener<SShare> getRefreshList() {
        return new iListRefreshListener<SShare>() {
            @Override
            public void resetData(List<SShare> list) {
                mDataBinder.getAdapter().setNewData(list);
            }

            @Override
            public void resetData() {
                mDataBinder.resetData();
            }

            @Override
            public void reloadData() {
                mDataBinder.reloadData();
            }
        };
    }

}
