/*
 * Shows a refreshable grid of courseware items and folders (Paper) and lets the user browse,
 * search, sort, delete, collect, share and pick items. BookSubviewPresenter holds the list state:
 * show type, selection lists, folder id, search flags and the first-item index mPostion. This view
 * renders and dispatches around that state: it serves page requests to the presenter, draws each
 * BookCell according to the presenter's show type, and passes clicks back to the presenter or to
 * an iSelectShareListener. In select mode, opening a folder pushes a nested BookSubview_H onto a
 * shared subview stack, and the back button pops it. A message registration made in initView adds
 * selected items into the list and is released in onDestoryView.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.MessageCallbackHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SeachDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ManagerButtonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add.SelectedForCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.OpenLessonFuncDialogUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.ArrayList;
import java.util.List;

public class BookSubview_H extends RightBaseSubview<iBookSubviewView, BookSubviewPresenter>
        implements iPageDataRequester<Paper>, iAdapterItem<Paper>, iCloseSubview, iBookSubviewView {

    /**
     * The list, bound to this object both as page requester and as cell adapter in initView; it is
     * set to null in onDestoryView, which is why most methods check it for null first.
     */
    public RefreshRecyclerView<Paper> mGridView;
    /**
     * When non-null, the view is in select mode: item clicks pick items for the listener instead
     * of going to the presenter, and the more icon is hidden.
     */
    protected iSelectShareListener mSelectShareListener;
    private HeaderTitleBar mHeaderTitleBar;
    /**
     * Created in initView, so open, sort, collect and delete calls made before initView runs would
     * meet a null helper.
     */
    protected ManageBooksUtil mManageBooksUtil;
    /**
     * Handle for the NotifySelectedList registration; it is released in onDestoryView so that
     * later notifications stop reaching a destroyed view.
     */
    protected MessageCallbackHolder mMessageCallbackHolder;

    /**
     * Taken from the constructor, but initTitle replaces it with the header's own image button
     * when a header with search is requested.
     */
    public ColorFiltButton mSearchBtn;
    private boolean mHasHeader;
    private boolean mHasBackView;
    public SheetMenuControllerView mSpinner;
    public String mSpinnerTitle;
    /**
     * Stack of nested subviews; folder clicks in select mode push children onto it and
     * closeSubview pops the top.
     */
    private iSubviewStock mSubviewStock;
    /**
     * Receives back and title clicks; for a nested folder view this is the parent BookSubview_H,
     * whose closeSubview pops this child off the stack.
     */
    private iCloseSubview mCloseSubview;
    /**
     * 选择课件的时候是否只选择当前分类
     */
    private boolean isSingleCategory;
    private ManagerButtonUtils mManagerButtonUtils;

    /**
     * Stores the flag here for opening folders and copies it into the presenter when one already
     * exists, because the constructors copy it only once, while it is still false.
     */
    public void setSingleCategory(boolean singleCategory) {
        isSingleCategory = singleCategory;
        if (mPresenter != null) {
            mPresenter.isSingleCategory = singleCategory;
        }
    }

    public void setmManagerButtonUtils(ManagerButtonUtils mManagerButtonUtils) {
        this.mManagerButtonUtils = mManagerButtonUtils;
    }

    /**
     * 设置下拉菜单按钮及其默认标题
     *
     * @param spinner
     */
    public void setSpinner(SheetMenuControllerView spinner, String title) {
        // Only remembered here; resetSpinner compares the spinner's current text against this
        // title.
        mSpinner = spinner;
        mSpinnerTitle = title;
    }

    public BookSubview_H(BaseActivity activity, ColorFiltButton searchBtn) {
        this(activity, searchBtn, null, false);
    }

    public BookSubview_H(BaseActivity activity, ColorFiltButton searchBtn, String mFolderId) {
        this(activity, searchBtn, mFolderId, false);
    }

    //isOnlySearchBook 是否只搜索课件
    public BookSubview_H(BaseActivity activity, ColorFiltButton searchBtn, String mFolderId, boolean isOnlySearchBook) {
        // Uses the select-book layout when hosted by SelectBookActivity_H and the general
        // right-side layout otherwise; initPresenter must run before mPresenter is written below.
        super(activity, activity instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout.fragment_right_base);
        initPresenter();
        mSearchBtn = searchBtn;
        // A null folder id leaves the presenter's default folder in place rather than overwriting
        // it with null.
        if (mFolderId != null) {
            mPresenter.mFolderId = mFolderId;
        }
        mPresenter.isSingleCategory = isSingleCategory;
        mPresenter.isOnlySearchBook = isOnlySearchBook;
    }

    /**
     * @param activity
     * @param mCurrentCategoryTitle
     * @param hasHeader
     * @param selectShareListener
     * @param stock
     * @param closeSubview
     * @param isDialog             弹窗
     */
    public BookSubview_H(BaseActivity activity, String mCurrentCategoryTitle, boolean hasHeader
            , iSelectShareListener selectShareListener, iSubviewStock stock, iCloseSubview closeSubview,
                         boolean isDialog) {
        // The isDialog flag goes to the base class, and other members test it as mIsDialog to
        // shrink the back button, hide cell flags and suppress the paid sign.
        super(activity, activity instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout.fragment_right_base, isDialog);
        initPresenter();
        // The category title is kept on the presenter because initTitle reads it from there to
        // label the header.
        mPresenter.mCurrentCategoryTitle = mCurrentCategoryTitle;
        mHasHeader = hasHeader;
        mSelectShareListener = selectShareListener;
        mSubviewStock = stock;
        mCloseSubview = closeSubview;
    }

    public BookSubview_H(BaseActivity activity, String mCurrentCategoryTitle, boolean hasHeader, boolean isOnlySearchBook,
                         iSelectShareListener selectShareListener, iSubviewStock stock, iCloseSubview closeSubview,
                         boolean isDialog) {
        this(activity, mCurrentCategoryTitle, hasHeader, isOnlySearchBook, selectShareListener, stock, closeSubview,
                null, isDialog);
    }

    /**
     * @param activity
     * @param mCurrentCategoryTitle
     * @param hasHeader
     * @param isOnlySearchBook      是否只搜索课件
     * @param selectShareListener
     * @param stock
     * @param closeSubview
     * @param folderId              文件夹id
     * @param isDialog              弹窗
     */
    public BookSubview_H(BaseActivity activity, String mCurrentCategoryTitle, boolean hasHeader, boolean isOnlySearchBook,
                         iSelectShareListener selectShareListener, iSubviewStock stock, iCloseSubview closeSubview,
                         String folderId, boolean isDialog) {
        // Delegates to the seven-argument constructor and then sets the search scope and folder
        // id; a null folder id does get written here, unlike in the four-argument constructor.
        this(activity, mCurrentCategoryTitle, hasHeader, selectShareListener, stock, closeSubview, isDialog);
        mPresenter.isOnlySearchBook = isOnlySearchBook;
        mPresenter.mFolderId = folderId;
        mIsDialog = isDialog;
    }

    @Override
    protected BookSubviewPresenter createPresenter() {
        return new BookSubviewPresenter();
    }

    @Override
    protected void initView() {
        // Order matters: the title bar comes first because it may replace mSearchBtn, which is
        // then wired up below.
        super.initView();

        initTitle();

        // The pull-to-refresh grid style is requested from the base class, and this object
        // supplies both the page data and the cell views.
        mGridView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mGridView.bind(this, new DefaultItemCreateAdapter(this));
        mGridView.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_book_list), "");
        mManageBooksUtil = new ManageBooksUtil(getActivity());

        if (mSearchBtn != null) {
            mSearchBtn.setOnClickListener(v -> {
                doSearch();
            });
        }

        // Requests the first page only after the adapter, empty-state message and helper are all
        // in place.
        mGridView.nextPage();

        /** 监听选择课件的通知 */
        mMessageCallbackHolder = Global.var.messageHandler
                .registerMessage(MessageID.NotifySelectedList, (messageId, data) -> {
                    if (mGridView != null && data instanceof SelectedForCategory) {
                        SelectedForCategory type = (SelectedForCategory) data;
                        if (type.categoryId.equals("0")) {//选择课件
                            if ((type.list != null) && (!type.list.isEmpty())) {
                                if (type.list.get(0) instanceof SMedia) {
                                    addBooks((List<SMedia>) (List<?>) type.list, type.list.size() - 1);
                                } else if (type.list.get(0) instanceof SShare) {//媒体库（SShare对象）
                                    addPublicLib((List<SShare>) (List<?>) type.list);
                                } else if (type.list.get(0) instanceof SOpus) {
                                    addAgc((List<SOpus>) (List<?>) type.list, type.list.size() - 1);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // The header is built only for the app-and-user case or when a header was requested; a
        // dialog skips the blank header and keeps only the title bar.
        if (Global.isTytyAppAndUser() || mHasHeader) {
            if (!mIsDialog) {
                // 添加一个空白的Header
                setHeaderResView(new HeaderTitleBar(""));
            }
            // 设置Header的标题框
            HeaderTitleBar other = new HeaderTitleBar(mPresenter.mCurrentCategoryTitle, R.layout.header_title_select_book);

            setOtherHeaderResView(other);
            mHeaderTitleBar = other;

            if (mHasHeader) {
                // The header's search button takes over mSearchBtn, so the click listener attached
                // in initView goes to this button.
                mSearchBtn = other.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
                // mHasBackView is read here, so setHasBackView must be called before initView for
                // it to count; otherwise a back button appears only for a folder view that has a
                // close callback.
                if (mHasBackView) {
                    showTopBackButton();
                } else {
                    if (mCloseSubview != null && !TextUtils.isEmpty(mPresenter.mFolderId)) {
                        showTopBackButton();
                    }
                }
            }
        }
    }

    /**
     * 顶部出现返回按钮
     */
    private void showTopBackButton() {
        // Any failure while styling the header is logged under the class name and swallowed,
        // leaving the header without a back button.
        try {
            if (mHeaderTitleBar != null && mHeaderTitleBar.getBackButton() != null) {
                mHeaderTitleBar.getBackButton().setVisibility(View.VISIBLE);
                mHeaderTitleBar.getBackButton().setBackground(SkinResourcesUtils.getDrawable(R.drawable.icon_offline_dialog_back));
                if (mIsDialog) {//弹窗形式
                    // In dialog form the back button becomes a square 42 units wide, scaled on the
                    // X axis for both sides, centred vertically with no margins.
                    LinearLayout.LayoutParams back_layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    back_layoutParams.width = Global.var.scale.size().scaleX(42);
                    back_layoutParams.height = Global.var.scale.size().scaleX(42);
                    back_layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    back_layoutParams.setMargins(0, 0, 0, 0);
                    mHeaderTitleBar.getBackButton().setLayoutParams(back_layoutParams);

                }

                // The back button and the title text both close the subview through the same
                // callback, and neither does anything when no callback was given.
                mHeaderTitleBar.getBackButton().setOnClickListener(v -> {
                    if (mCloseSubview != null) {
                        mCloseSubview.closeSubview();
                    }
                });
                mHeaderTitleBar.getTitleTv().setOnClickListener(v -> {
                    if (mCloseSubview != null) {
                        mCloseSubview.closeSubview();
                    }
                });
            }
        } catch (Exception ec) {
            Log.e(this.getClass().getSimpleName(), ec.toString());
        }
    }

    @Override
    public void initPostion() {
        // Runs only while mPostion is still -1 and finds the first item that is not a folder; with
        // items [folder, folder, book] it sets 2, and a list made only of folders leaves -1, which
        // hides the sort indices.
        if (mPresenter.mPostion == -1 && mGridView.getDataList() != null && !mGridView.getDataList().isEmpty()) {
            for (int i = 0; i < mGridView.getDataList().size(); i++) {
                if (!mGridView.getDataList().get(i).isFolder()) {
                    mPresenter.mPostion = i;
                    break;
                }
            }
        }
    }

    @Override
    public void openFolder(Paper paper) {
        // Opens the folder in a new activity, carrying the single-category flag, the folder's
        // content id and its title.
        AllMetrialsActivity.StartFromFolder(getActivity(), isSingleCategory, paper.contentId, paper.title);
    }

    @Override
    public void openBook(SShare shareData, boolean isPlay) {
        mManageBooksUtil.openBook(shareData, isPlay);
    }

    @Override
    public void openBook(SShare shareData, eBVShowType eShowType, eOpenType eOpenType) {
        mManageBooksUtil.openBook(shareData, eShowType, eOpenType);
    }

    /**
     * Used before initView so that initTitle shows a back button; the folder click in select mode
     * sets it to the dialog flag.
     */
    public void setHasBackView(boolean mHasBack) {
        mHasBackView = mHasBack;
    }

    /**
     * @param shareData 更多图标 练习、试题、考试、拍摄
     */
    public void clickMoreIcon(SShare shareData, View viewRoot) {
        BVStoryBook bvStoryBook = BookManager.getBVStoryBook(shareData);
        // Play and record options require the share's own check, given whether speech is enabled
        // and the user is a member; reading and recording are then offered when the book is not
        // downloaded or when the downloaded copy supports them.
        boolean showPlayRecord = shareData.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech() && Global.user.amIMember());
        boolean showRead = showPlayRecord && (!bvStoryBook.isDownloaded() || bvStoryBook.hasPictures());
        boolean showRecord = showPlayRecord && (!bvStoryBook.isDownloaded() || bvStoryBook.canUserRecord());
        boolean showExam = shareData.showExam();//考试
        boolean showPlay = BookManager.showPlay(shareData, bvStoryBook);//播放视频
        boolean showDubbing = BookManager.showDubbing(shareData, bvStoryBook);//配音
        if (Global.subjectConfig.hasPractice) {
            Global.user.amITeacher();
        }
        showMoreSelectDialog(shareData, viewRoot, bvStoryBook, showRead, showRecord, showExam, showPlay, showDubbing);
    }

    private void showMoreSelectDialog(final SShare shareData, View viewRoot
            , final BVStoryBook bvStoryBook, boolean showRead, boolean showRecord, boolean showExam, boolean showPlay, boolean showDubbing) {
        // The popup is anchored at the clicked view's window position and sized 227 by 367 scaled
        // units.
        int[] location = new int[2];
        viewRoot.getLocationInWindow(location);//弹窗位置
        int dialogX = location[0];
        int dialogY = location[1];
        int scaleX = Global.var.scale.size().scaleX(227);
        int scaleY = Global.var.scale.size().scaleY(367);
        OpenLessonFuncDialogUtil lessonFuncDialog = new OpenLessonFuncDialogUtil(showRead, showRecord, showExam, showPlay, showDubbing);
        lessonFuncDialog.getLessonFuncDialog(getActivity(), R.layout.dialog_select_function, dialogX, dialogY, scaleX, scaleY);
        lessonFuncDialog.setSelectReadListener(v -> {
            // Each handler repeats its visibility condition before opening the book and then
            // dismisses the popup.
            if (!bvStoryBook.isDownloaded() || bvStoryBook.hasPictures()) {
                mManageBooksUtil.openBook(shareData, eBVShowType.Play, null);
            }
            lessonFuncDialog.dismiss();
        })
                .setSelectRecordListener(v -> {
                    if (!bvStoryBook.isDownloaded() || bvStoryBook.canUserRecord()) {
                        mManageBooksUtil.openBookToRecord(shareData, eBVShowType.Record, null);
                    }
                    lessonFuncDialog.dismiss();
                })
                .setSelectExamListener(v -> {
                    mManageBooksUtil.openBook(shareData, eBVShowType.Exam, eOpenType.exam);
                    lessonFuncDialog.dismiss();
                })
                .setSelectPlayVideoListener(v -> {
                    mManageBooksUtil.openBook(shareData, eBVShowType.Exam, eOpenType.play);// 打开影片
                    lessonFuncDialog.dismiss();
                })
                .setSelectDubbingListener(v -> {
                    mManageBooksUtil.openBook(shareData, eBVShowType.VideoDubbing, null);// 进入配音模式
                    lessonFuncDialog.dismiss();
                })
                .setSelectPractiseListener(v -> {
                    // When completion cannot be judged from the server, a fresh BVStoryBook is
                    // built from a LessonCover of this share with the noRecord load type and used
                    // in place of the cached book.
                    boolean hasServerPractice = bvStoryBook.canJudgeSmtDone();//是否可判断练习完成
                    BVStoryBook Book = bvStoryBook;
                    if (!hasServerPractice) {
                        LessonCover cover = new LessonCover(shareData);
                        Book = new BVStoryBook(bvStoryBook.getServiceParam(),
                                cover, shareData.contentType,
                                null, eLoadStoryType.noRecord, null, false);
                    }
                    // The result callback is empty, so nothing here reacts when the practice
                    // screen returns; unlike the other handlers, this one does not dismiss the
                    // popup.
                    ManageBooksUtil.clickPractiseCheckNow(getActivity(), Book,
                            shareData.mediaId, shareData.lessonId, hasServerPractice,
                            (int requestCode, Intent resultIntent) -> {
                            });
                })
                .show();
    }

    /**
     * The presenter may be missing, in which case the call does nothing.
     */
    public void clickSure() {
        if (mPresenter != null) {
            mPresenter.clickSure();
        }
    }

    protected void doSearch() {
        // 正在搜索，再次点击后取消搜索
        if (mPresenter.mIsSearching) {
            cancelSearch();
            return;
        }
        // A search limited to books gets the single-type input dialog; otherwise the dialog also
        // lets the user change the search type.
        if (mPresenter.isOnlySearchBook) {
            showSeachOneTypeDialog();// 显示搜索的Dialog
        } else {
            showSeachMoreTypeDialog();
        }
    }

    @Override
    public void cancelSearch() {
        // 取消搜索
        mPresenter.mESearchType = eSearchType.book;
        // An active search restores the normal list through resetSearchData(null); without one,
        // the list is simply reloaded.
        if (mPresenter.mIsSearching) {
            mPresenter.resetSearchData(null);
        } else {
            reloadData();
        }

        mPresenter.mIsSearching = false;
        if (mManagerButtonUtils != null) {
            mManagerButtonUtils.showView();
        }
        // The button's look is restored the same way it was changed: an icon in
        // SelectBookActivity_H, the search text elsewhere.
        if (mSearchBtn != null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                SkinResourcesUtils.setText(mSearchBtn, R.string.button_s_suo);
            }
        }
    }

    @Override
    public void resetSpinner() {
        if (mSpinner != null) {
            // The click is triggered only when the spinner shows something other than its default
            // title, so a spinner already at the default is left as it is.
            if (!mSpinner.getText().equals(mSpinnerTitle)) {
                mSpinner.callOnClick();
            }
        }
    }

    public void showSeachOneTypeDialog() {
        // 搜索
        MInputDialog dailog = new MInputDialog(getActivity(),
                SkinResourcesUtils.getString(R.string.button_s_suo), "",
                SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                (text) -> {
                    // Empty input is ignored, leaving the search state and button unchanged.
                    if (!TextUtils.isEmpty(text)) {
                        mPresenter.mIsSearching = true;
                        if (getActivity() instanceof SelectBookActivity_H) {
                            LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                        } else {
                            LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                        }
                        mPresenter.resetSearchData(text);
                    }
                }
        );
        dailog.show();
    }

    /***
     * 显示可搜索的类型 搜索
     */
    private void showSeachMoreTypeDialog() {
        SeachDialog dailog = new SeachDialog(getActivity(),
                SkinResourcesUtils.getString(R.string.button_s_suo), "",
                SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                (text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        mPresenter.mIsSearching = true;

                        // The manager buttons are hidden only when the lesson type is searched;
                        // cancelSearch shows them again.
                        if (mManagerButtonUtils != null
                                && mPresenter.mESearchType == eSearchType.lesson) {//搜索课件时隐藏标签
                            mManagerButtonUtils.hideViews();
                        }
                        if (getActivity() instanceof SelectBookActivity_H) {
                            LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                        } else {
                            LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                        }
                        mPresenter.resetSearchData(text);
                    }
                });
        // Changing the type in the dialog writes it straight to the presenter, so the value read
        // above is the one chosen before submitting.
        dailog.setSeachBookTypeExChangeListener(type -> mPresenter.mESearchType = type);
        dailog.show();
    }

    /**
     * 选择的内容只有一个而且类型是Agc的时候单独处理
     *
     * @param selectedBooks
     */
    @Override
    public void shareAction(List<Paper> selectedBooks) {
        // A selection of exactly one Agc item is shared as courseware, naming the item's user,
        // else its share user, else an empty string.
        if (selectedBooks != null && selectedBooks.size() == 1 && selectedBooks.get(0).contentType == eContentType.Agc) {
            Paper shareEntry = selectedBooks.get(0);
            String sShareUser = shareEntry.user != null ? shareEntry.user.nickname : shareEntry.shareUser != null ? shareEntry.shareUser.nickname : "";

            ShareUtils.shareCourseware(getActivity(), sShareUser, shareEntry.contentType, shareEntry.contentId,
                    shareEntry.title, shareEntry.snapshotUrl, false, true, Global.subjectConfig.hasShareToOther, false, shareEntry.hasVideo, true, null);
        } else {
            // Every other selection, including a null one that gives an empty list, is converted
            // item by item into ShareParamter and shared as books.
            List<ShareParamter> params = new ArrayList<>();
            if (selectedBooks != null) {
                for (Paper playImf : selectedBooks) {
                    params.add(new ShareParamter(playImf.toShare()));
                }
            }
            ShareUtils.shareBook(getActivity(), null, null, false, params, null);
        }
    }

    @Override
    public void sortBook(String selectedId, int newPos) {
        // The grid position is made relative to the first non-folder item; with two folders first
        // (mPostion 2), a drop at position 5 is sent as 3, and the current page is refreshed only
        // when the sort succeeds.
        mManageBooksUtil.sortBook("0", selectedId, newPos - mPresenter.mPostion, success -> {
            if (success) {
                if (mGridView != null) {
                    mGridView.resetCurrentPageData();
                }
            }
        });
    }

    @Override
    public void collectBook(SShare book, iAsyncCallListener ccr) {
        mManageBooksUtil.collectBook(book, ccr);
    }

    public eShowType getCurrentShowType() {
        return mPresenter.mShowType;
    }

    /**
     * 切换显示类型并重新加载
     *
     * @param showType
     */
    @Override
    public void reloadData(eShowType showType) {
        // A null show type is ignored; otherwise the presenter's mode changes first, so the
        // reloaded cells are drawn in the new mode.
        if (mGridView != null && showType != null) {
            mPresenter.setShowType(showType);
            mGridView.reloadData();
        }
    }

    @Override
    public void reloadData() {
        if (mGridView != null) {
            mGridView.reloadData();
        }
    }

    public void revert() {
        mPresenter.revert();
    }

    @Override
    public void resetData() {
        // Refreshes only the current page, keeping the loaded position, whereas reloadData reloads
        // the whole list.
        if (mGridView != null) {
            mGridView.resetCurrentPageData();
        }
    }


    @Override
    public void deleteAction() {
        // Deletion starts only after the user confirms; the confirm action calls the presenter's
        // deleteBooks, the same entry that each finished delete below returns to.
        MDialog dailog = new MDialog(getActivity());
        dailog.setTitle(SkinResourcesUtils.getString(R.string.title_t_shi));
        dailog.setMessage(SkinResourcesUtils.getString(R.string.message_dia_delete_select_book));
        dailog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        dailog.addYesAction(
                SkinResourcesUtils.getString(R.string.button_q_ding), v -> {
                    mPresenter.deleteBooks();
                });
        dailog.show();
    }

    /**
     * 删除课本
     *
     * @param selectedBooks
     */
    @Override
    public void deleteBooks(SShare selectedBooks) {
        // The loading dialog stays up while one book is deleted; a failure clears
        // mAllDeleteStatus, and either way control goes back to mPresenter.deleteBooks.
        Global.common.loadingDialog.show();
        mManageBooksUtil.deleteBook("0", selectedBooks, success -> {
            if (!success) {
                mPresenter.mAllDeleteStatus = false;
            }
            Global.common.loadingDialog.dismiss();
            mPresenter.deleteBooks();
        });
    }

    /**
     * 把所有选中的课件，添加到分类里面
     *
     * @param select
     */
    @Override
    public void addBooks(List<SMedia> select, int newPos) {
        if (mGridView != null) {
            // A negative position, as when the notification list comes down to size minus one of
            // an empty list, resets the grid instead of adding anything.
            if (newPos < 0) {
                mGridView.resetData();
            } else {
                Global.common.loadingDialog.show();
                mPresenter.addBooks(select, newPos);
            }
        }
    }

    @Override
    public void addAgc(List<SOpus> select, int newPos) {
        if (mGridView != null) {
            // Same rule as addBooks: a negative position resets the grid, and any other position
            // shows the loading dialog and lets the presenter add the opus items.
            if (newPos < 0) {
                mGridView.resetData();
            } else {
                Global.common.loadingDialog.show();
                mPresenter.addAgc(select, newPos);
            }
        }
    }

    public void addPublicLib(List<SShare> select) {
        // A null list is ignored; an empty list gives position -1 below, which resets the grid.
        if (select == null) {
            return;
        }
        addPublicLib(select, select.size() - 1);
    }

    @Override
    public void addPublicLib(List<SShare> select, int newPos) {
        // The loading dialog shown here is left open for the presenter's add path to close.
        if (mGridView != null) {
            if (newPos < 0) {
                mGridView.resetData();
            } else {
                Global.common.loadingDialog.show();
                mPresenter.addPublicLib(select, newPos);
            }
        }
    }

    /**
     * 获取一页的列表，start 起始位置，count 个数
     */
    @Override
    public void onRequesterData(int start, int count,
                                iArrayDataReceiver<Paper> receiver) {
        // Start and count describe the requested page, and the presenter fills the receiver,
        // possibly later.
        mPresenter.onRequesterData(start, count, receiver);
    }

    /**********************************************************
     * 下面是 iAdapterItem 的实现部分
     *********************************************/
    @Override
    public void updateCellView(int position, View cellRootLayout, Paper data) {
        // The BookCell is taken from the view tag, so the view must come from createCellView,
        // where BookCell.createView attaches it.
        BookCell cell = (BookCell) cellRootLayout.getTag();
        cell.updateCellView(position, data, false);

        // Outside dialogs, badges are shown: an exam badge or else a video badge, chosen by the
        // listener's select type and whether the cell can test, plus the paid sign.
        if (!mIsDialog) {//外部

            cell.showEvaluateFlag(data);
            if (mSelectShareListener != null) {
                if (SelectBookActivity_H.checkShowHasExam(mSelectShareListener.showSelectType(), cell.canTest)) {
                    SkinResourcesUtils.setText(cell.hasExerciseImgv, R.string.description_yxt);//习题图标
                    cell.hasExerciseImgv.setVisibility(data.hasExam ? View.VISIBLE : View.INVISIBLE);
                } else if (SelectBookActivity_H.checkShowHasVideo(mSelectShareListener.showSelectType(), cell.canTest)) {
                    if (cell.hasVideoImgv instanceof TextView)
                        SkinResourcesUtils.setText(((TextView) cell.hasVideoImgv), R.string.description_ysp);
                    cell.hasVideoImgv.setVisibility(data.hasVideo ? View.VISIBLE : View.INVISIBLE);//视频图标
                }
            }
            //显示收费小标签
            if (cell.paidSign != null) {
                SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                cell.paidSign.setVisibility(showPaidSign(data.paid) ? View.VISIBLE : View.GONE);
            }
        } else {
            if (cell.contentFlag != null) {
                cell.contentFlag.setVisibility(View.GONE);
            }
        }

        // Sort indices appear only in sort mode, and only once initPostion has found the first
        // non-folder item.
        if (!data.isFolder()) {//非分类
            cell.delete.setVisibility(mPresenter.mShowType == eShowType.eDelete ? View.VISIBLE : View.INVISIBLE);
            //只显示资源的下标
            cell.index.setVisibility((mPresenter.mShowType == eShowType.eSort
                    && mPresenter.mPostion != -1) ? View.VISIBLE : View.INVISIBLE);//排序的下标
            cell.collect.setVisibility(mPresenter.mShowType == eShowType.eCollect || mPresenter.mShowType == eShowType.eShare ? View.VISIBLE : View.INVISIBLE);
            if (mPresenter.mShowType == eShowType.eCollect) {
                SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_plus_btn);
                boolean isHasListener = false;
                // Compares the share id with every collected id; a match swaps the plus icon for
                // the sent icon.
                for (int i = 0; i < mPresenter.mCollected.size(); i++) {
                    if (data.getShareId().equals(mPresenter.mCollected.get(i))) {
                        isHasListener = true;
                    }
                }

                // 已收藏的显示为选中
                if (isHasListener) {
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send);
                }
            } else if (mPresenter.mShowType == eShowType.eShare) {
                // Multi-select marks only the chosen items and hides the icon on the rest, while
                // single-select shows an empty mark on every item and a filled one on the chosen
                // item.
                if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {//支持多选
                    if (mPresenter.mSelectList.contains(data)) {
                        SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_plus_btn);
                        cell.collect.setVisibility(View.VISIBLE);
                    } else {
                        cell.collect.setVisibility(View.INVISIBLE);
                    }
                } else {//单选
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send_n);
                    if (mPresenter.mSelectList.contains(data)) {
                        SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send);
                    }
                }
            }
            if (mPresenter.mShowType == eShowType.eDelete) {
                if (mPresenter.mSelectList.contains(data)) {//选中
                    SkinResourcesUtils.setImageResource(cell.delete, R.drawable.ls_icon_send);
                } else {
                    SkinResourcesUtils.setImageResource(cell.delete, R.drawable.ls_icon_send_n);
                }
            }
            cell.updateSelect(data.isFolder(), data.getContentId());
            // Numbering starts at 1 from the first non-folder item: with mPostion 2, position 2
            // shows "1" and position 4 shows "3".
            cell.index.setText(String.valueOf(position - mPresenter.mPostion + 1));//第一个资源是从 0 开始 ,所以需要+1
        } else {//文件夹
            // Folders never show the delete, index or collect controls, whatever the mode.
            cell.delete.setVisibility(View.GONE);
            cell.index.setVisibility(View.GONE);
            cell.collect.setVisibility(View.GONE);

        }
        //选择模式下不显示更多图标
        if (mPresenter.mShowType == eShowType.eNormal && mSelectShareListener == null
                && mPresenter.showMoreIcon(data.toShare())) {
            cell.mMoreIcon.setVisibility(View.VISIBLE);
        } else {
            cell.mMoreIcon.setVisibility(View.GONE);
        }
        cell.mMoreIcon.setOnClickListener(v -> {
            clickMoreIcon(data.toShare(), cell.mContainer);
        });

        cell.mContainer.setOnClickListener(v -> {
            Global.mSoundpoolUtil.play();

            if (mSelectShareListener != null) {//选择模式
                if (data.isFolder()) {
                    // In select mode a folder opens as a nested subview that reuses the same
                    // listener, stack and dialog flag; this view becomes its close callback, and
                    // the back flag is set before the stack shows it.
                    BookSubview_H subview = new BookSubview_H(getActivity(), data.title, true, mPresenter.isOnlySearchBook
                            , mSelectShareListener, mSubviewStock, this, data.contentId,mIsDialog);
                    subview.setHasBackView(mIsDialog);//是否显示返回按钮
                    mSubviewStock.push(subview);
                } else {
                    if (mSelectShareListener.canMultiSelect()) {//支持多选
                        // Multi-select switches the grid to share mode and adds the item only once
                        // the listener confirms; contains() prevents duplicates, and the reload
                        // redraws the marks.
                        mPresenter.setShowType(eShowType.eShare);
                        mSelectShareListener.onSelectShare(data.toShare(), (ccr) -> {
                            if (ccr) {
                                if (!mPresenter.mSelectList.contains(data)) {//没有添加过
                                    mPresenter.mSelectList.add(data);
                                }
                                mGridView.reloadData();
                            }
                        });
                    } else {
                        // Single-select passes no callback, so this view's selection list is not
                        // changed.
                        mSelectShareListener.onSelectShare(data.toShare(), null);
                    }
                }
            } else {
                /**其余点击交给presenter处理*/
                mPresenter.clickItem(position, data);
            }
        });


    }

    /**
     * @param paid 是否收费标示
     * @return
     */
    private boolean showPaidSign(boolean paid) {
        // The paid sign appears only for paid items outside dialogs, and only when
        // SelectBookActivity_H reports it was opened from a task.
        if (!paid) {
            return false;
        } else {
            if (mIsDialog) {
                return false;
            }
            if (getActivity() != null && getActivity() instanceof SelectBookActivity_H) {
                // 来自布置任务
                boolean isFromTask = ((SelectBookActivity_H) getActivity()).isFromTask();
                return isFromTask;
            }
            return false;
        }
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // The select-book item layout is used in SelectBookActivity_H, matching the
        // activity-dependent layout chosen in the constructors.
        if (getActivity() instanceof SelectBookActivity_H) {
            return BookCell.createView(getActivity().getLayoutInflater(), parent, R.layout.book_item_layout_select_book);
        } else {
            return BookCell.createView(getActivity().getLayoutInflater(), parent);
        }
    }

    @Override
    public void setCellVisible(View view, boolean isVisible) {
        // Views without an iCell tag are left as they are.
        if (view.getTag() instanceof iCell) {
            ((iCell) view.getTag()).setCellVisiable(isVisible);
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public void onDestoryView() {
        // Releases the message registration and the grid and drops the helper; later calls see
        // null fields and skip their work through the null checks.
        super.onDestoryView();
        if (mMessageCallbackHolder != null) {
            mMessageCallbackHolder.release();
            mMessageCallbackHolder = null;
        }
        if (mGridView != null) {
            mGridView.onDestoryView();
            mGridView = null;
        }

        if (mManageBooksUtil != null) {
            mManageBooksUtil = null;
        }
    }

    @Override
    public void closeSubview() {
        // Pops the top of the stack; a nested child's back button reaches this through its close
        // callback, which removes that child.
        if (mSubviewStock != null) {
            mSubviewStock.popTop();
        }
    }

    public void setShowType(eShowType showType) {
        // Unlike reloadData(eShowType), this only changes the presenter's mode and does not reload
        // the grid.
        if (mPresenter != null) {
            mPresenter.setShowType(showType);
        }
    }

}
