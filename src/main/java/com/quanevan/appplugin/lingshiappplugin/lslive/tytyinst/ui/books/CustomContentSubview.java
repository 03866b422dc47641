/*
 * A right-hand pane that shows a paged grid of book shares fetched from the folder service,
 * filtered by the current search type, category id and search key. In picker mode (isFromSelect)
 * it first loads the module's custom categories, selects the first one and only then resets the
 * grid; otherwise it loads the first page at once. Grid taps go either to the selection listener
 * or to clickItem, which acts on mShowType. The header buttons switch mShowType and redraw, and
 * updateCellView reads mShowType, mSelectList and mCollected to draw each cell's badge. A category
 * menu asked for before the categories arrive is remembered and opened once they do.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CategoriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.SubjectModelUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SeachDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the page data source and the cell adapter for its own grid, since initView binds
 * the grid to this object and wraps this object in a DefaultItemCreateAdapter.
 */
public class CustomContentSubview extends RightBaseSubview implements iPageDataRequester<SShare>, iAdapterItem<SShare> {
    /**
     * True from an accepted non-empty search until cancelSearch runs, so the search button toggles
     * between opening the dialog and cancelling.
     */
    public boolean mIsSearching;
    /**
     * Picker mode changes the first load, which header buttons exist, how taps are routed, and
     * makes addListener stop after the search button.
     */
    public boolean isFromSelect;
    public ColorFiltButton mShareBtn;

    /**
     * One of eNormal, eCollect or eShare. It picks the branch in clickItem and the badge drawn in
     * updateCellView, so change it only together with a grid reload.
     */
    private eShowType mShowType = eShowType.eNormal;

    /**
     * Ids of books collected while this view is open. Entries are only ever added, and a repeated
     * id has no further effect on the badge.
     */
    private List<String> mCollected = new ArrayList<>();
    /**
     * Shares picked for sharing or selection. Membership is tested with contains and remove, so
     * toggling depends on how SShare defines equality.
     */
    public List<SShare> mSelectList = new ArrayList<SShare>();

    public ColorFiltButton mSearchBtn;
    /**
     * Null means no search filter. It is passed unchanged to getBooksInCategory on every page
     * request.
     */
    public String mSearchKey;

    public eSearchType mESearchType = eSearchType.book;// 默认搜索书籍
    public String mCategoryTitle;
    /**
     * Set only from the category list, so outside picker mode it stays null and pages are
     * requested with a null category.
     */
    private String mCategoryId;
    private ImageView mArrowView;
    public RefreshRecyclerView<SShare> mGridView;
    protected iSelectShareListener mSelectShareListener;
    public ColorFiltButton mSureBtn;
    public ColorFiltButton mCollectBtn;
    /**
     * Category list in service order. Its indexes match mCategoryTitles and the menu positions.
     */
    private List<LSCategory> mCategories;
    private String moduleId;
    private HeaderTitleBar mHeaderTitleBar;
    private String eFrom;
    private iSelectLessonListener mSelectLessonListener;
    protected ManageBooksUtil mManageBooksUtil;
    /**
     * Menu position of the current category. It starts at 0, which matches getCategories picking
     * the first category.
     */
    private int mSelectIndex;
    private String[] mCategoryTitles;
    /**
     * Null until getCategories succeeds with at least one category. While it is null,
     * showCategoryMenu only records the request.
     */
    private LSSheetMenu popupWindow;
    /**
     * View to anchor a menu that was requested before the categories arrived. Used only when
     * mNeedShowMenu is set.
     */
    private View mMenuAttachView;
    private boolean mNeedShowMenu;


    /**
     * Leaves eFrom and the lesson listener null, so isNeedBatchSelect is false and finishSelect
     * returns an empty intent.
     */
    public CustomContentSubview(BaseActivity hostActivity, iSelectShareListener selectShareListener, boolean isFromSelect, String moduleId) {
        super(hostActivity);
        mSelectShareListener = selectShareListener;
        this.isFromSelect = isFromSelect;
        this.moduleId = moduleId;
    }

    /**
     * The only constructor that sets eFrom, which is what can turn on batch selection in the
     * header and in tap handling.
     */
    public CustomContentSubview(BaseActivity hostActivity, iSelectShareListener selectShareListener, boolean isFromSelect, String moduleId, String eFrom, iSelectLessonListener selectLessonListener) {
        super(hostActivity);
        this.mSelectShareListener = selectShareListener;
        this.isFromSelect = isFromSelect;
        this.moduleId = moduleId;
        this.eFrom = eFrom;
        this.mSelectLessonListener = selectLessonListener;
    }

    /**
     * Passes isDialog to the base class. The inherited mIsDialog later skips the evaluate, exam
     * and video tags and picks the dialog style for the category menu.
     */
    public CustomContentSubview(BaseActivity hostActivity, iSelectShareListener selectShareListener, boolean isFromSelect, String moduleId, boolean isDialog) {
        super(hostActivity, isDialog);
        this.mSelectShareListener = selectShareListener;
        this.isFromSelect = isFromSelect;
        this.moduleId = moduleId;
    }


    @Override
    protected void initView() {
        // initTitle must run before addListener, because the listeners attach to the buttons it
        // creates.
        super.initView();
        initTitle();
        this.mGridView = this.getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, 4);
        this.mGridView.setDividerAndHeight(SkinResourcesUtils.getColor(R.color.ls_color_grayish), AutoUtils.getSizePercentHeightPx(1));
        // The grid calls back into onRequesterData for pages and into this object's cell methods
        // for views.
        this.mGridView.bind(this, new DefaultItemCreateAdapter(this));
        this.mGridView.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_book_list), "");

        // Outside picker mode there is no category list, so paging starts straight away. In picker
        // mode the first reset waits for the categories.
        if (!isFromSelect) {
            this.mGridView.nextPage();

        } else {
            getCategories();
        }
        mManageBooksUtil = new ManageBooksUtil(getActivity());
        this.mGridView.setOnClickItem(new iOnClickItem<SShare>() {
            @Override
            public boolean onClickItem(int listIndex, SShare item) {
                // Picker taps go to the selection listener. All other taps go to clickItem, which
                // acts on mShowType.
                if (mSelectShareListener != null && isFromSelect) {
                    // For multi-select the view switches to share mode so that cells show badges,
                    // and it records the item only after the listener reports success.
                    if (mSelectShareListener.canMultiSelect()) {
                        mShowType = eShowType.eShare;
                        mSelectShareListener.onSelectShare(item, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                                if (success) {
                                    // In batch-select mode a tap toggles the item in mSelectList
                                    // and only redraws. Otherwise the item is added at most once
                                    // and never removed, and the grid redraws.
                                    if (isNeedBatchSelect()) {
                                        if (!mSelectList.contains(item)) {
                                            mSelectList.add(item);
                                        } else {
                                            mSelectList.remove(item);
                                        }
                                        mGridView.reloadData();
                                    } else {
                                        if (!mSelectList.contains(item)) {
                                            mSelectList.add(item);
                                        }
                                        mGridView.reloadData();
                                    }
                                }
                            }
                        });
                    } else {
                        // Single selection hands the item over with no callback and changes no
                        // local state.
                        mSelectShareListener.onSelectShare(item, null);
                    }
                } else {
                    clickItem(listIndex, item);
                }
                // The tap is always reported as not consumed.
                return false;
            }
        });
        addListener();
    }

    /**
     * On a valid, non-empty response it selects the first category, shows its title, resets the
     * grid and builds the menu. A failed or empty response leaves the grid unloaded and no menu is
     * built.
     */
    private void getCategories() {
        DCPService.shareService.getCustomCategories(0,0,moduleId,new onServiceListener<CategoriesResponse>(){
            @Override
            public void onFinish(CategoriesResponse result, Exception e) {
                // The activity-aware check is given a message string for the failure case. Only a
                // true result moves on to the category data.
                if (ServiceUtils.checkServiceResponse(getActivity(), result, e, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                    if (result.categories != null && result.categories.size() > 0) {
                        mCategories = result.categories;
                        mCategoryId = mCategories.get(0).id;
                        mCategoryTitle = mCategories.get(0).title;
                        mHeaderTitleBar.setTitle(mCategoryTitle);
                        mGridView.resetData();
                        List<String> categories = new ArrayList<>();
                        for (LSCategory category : mCategories) {
                            categories.add(category.title);
                        }
                        // Titles keep the order of mCategories, so a menu position indexes both
                        // lists.
                        mCategoryTitles = categories.toArray(new String[categories.size()]);
                        popupWindow=new LSSheetMenu(mHostActivity,mCategoryTitles);
                        // Opens a menu that was tapped while the categories were loading. The flag
                        // is cleared first so the menu opens only once.
                        if (mNeedShowMenu) {
                            mNeedShowMenu =false;
                            showCategoryMenu(mMenuAttachView);
                        }
                    }

                }
            }
        });
    }

    /**
     * The search button is always added. In batch picker mode a confirm button is added that
     * finishes selection. Outside picker mode a collect button is added, and for admins or group
     * educators also a share button and a hidden confirm button.
     */
    private void initTitle() {
        mHeaderTitleBar = new HeaderTitleBar(mCategoryTitle, false);
        setHeaderResView(mHeaderTitleBar);

        mSearchBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo));
        if (isFromSelect) {
            if (isNeedBatchSelect()) {
                this.mShowType = eShowType.eShare;
                mSureBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding));
                mSureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishSelect();
                    }
                });
            }
        } else {
            mCollectBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.message_tst_collect));
            // Outside picker mode, mShareBtn and mSureBtn exist only for these roles. Later code
            // guards them with null checks or with this same role test.
            if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                mShareBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_f_xiang));
                // The share button shows only when the subject model reports shareable books.
                setViewVisible(mShareBtn, SubjectModelUtils.hasShareBooks());

                mSureBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding));
                mSureBtn.setVisibility(View.GONE);
            }
        }
    }

    private boolean isNeedBatchSelect() {
        // Calling equals on the constants keeps a null eFrom from throwing; a null eFrom simply
        // gives false.
        return "eFromPractiseSelect".equals(eFrom) || "eFromListenMusic".equals(eFrom) || "eFromLetureBooks".equals(eFrom);
    }

    /**
     * The lesson listener, if there is one, fills the result intent. The host activity then
     * returns RESULT_OK with it and closes.
     */
    public void finishSelect() {
        Intent data = new Intent();
        if (mSelectLessonListener != null) {
            mSelectLessonListener.resultToIntent(data);
        }
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Collect mode collects the book asynchronously and marks it on success. Share mode toggles it
     * in the selection. Any other mode opens the book.
     */
    public void clickItem(int listIndex, final SShare item) {
        switch (mShowType) {
            case eCollect:
                mManageBooksUtil.collectBook(item, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {
                        if (success) {
                            // Recording the id is what makes updateCellView swap the badge to the
                            // collected icon after the reload.
                            mCollected.add(item.getID());
                            mGridView.reloadData();
                        }
                    }
                });
                break;
            case eShare:
                selctShareList(item);
                break;
            default:
                if (mIsSearching && mESearchType == eSearchType.lesson) {
                    // 搜索课件
                    mManageBooksUtil.openBook(item, false);
                } else {
                    // 正常模式打开图书
                    mManageBooksUtil.openBook(item, false);
                }
                break;
        }
    }




    /**
     * Wires the header buttons that initTitle created. Most listeners attach only outside picker
     * mode.
     */
    private void addListener() {

        this.mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
        // Picker mode stops here, which also keeps the code below from touching mCollectBtn, a
        // button initTitle creates only outside picker mode.
        if (isFromSelect) {
            return;
        }
        // For admins and group educators with favourite content, the confirm button gets a
        // listener here. In that case initTitle has always created mSureBtn.
        if ((Global.user.amIAdmin() || Global.user.amIGroupEducator()) && Global.subjectConfig.hasFavContent) {
            mSureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareAction(mSelectList);
                }
            });
        }
        {
            mCollectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The collect button toggles between normal and collect mode and changes its
                    // label to match. The search button is hidden while collecting so a search
                    // can't change the grid mid-collect.
                    mShowType = (mShowType == eShowType.eCollect) ? eShowType.eNormal : eShowType.eCollect;
                    setText(mCollectBtn, (mShowType == eShowType.eCollect) ? R.string.button_q_xiao : R.string.message_tst_collect);
                    if (mShowType == eShowType.eCollect) {
                        mSearchBtn.setVisibility(View.INVISIBLE);
                    } else {
                        mSearchBtn.setVisibility(View.VISIBLE);
                    }
                    mGridView.reloadData();
                }
            });
            if (mShareBtn != null) {
                mShareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mShareBtn exists only when initTitle also created mSureBtn, so mSureBtn
                        // is not null inside this listener.
                        mShowType = (mShowType == eShowType.eShare) ? eShowType.eNormal : eShowType.eShare;
                        setText(mShareBtn, (mShowType == eShowType.eShare) ? R.string.button_q_xiao : R.string.button_f_xiang);//分享/取消
                        if (mShowType == eShowType.eShare) {
                            mSearchBtn.setVisibility(View.INVISIBLE);
                        } else {
                            mSearchBtn.setVisibility(View.VISIBLE);
                        }
                        mSureBtn.setVisibility((mShowType == eShowType.eShare) ? View.VISIBLE : View.GONE);
                        // Confirm starts disabled on every toggle. selctShareList enables it once
                        // the selection is non-empty.
                        UIUtils.enableImageButton(mSureBtn, false);
                        // The collect button is hidden in share mode, and always when favourite
                        // content is off. The selection is cleared whenever share mode is left.
                        mCollectBtn.setVisibility((mShowType == eShowType.eShare || !Global.subjectConfig.hasFavContent) ? View.GONE : View.VISIBLE);
                        if (mShowType != eShowType.eShare) {
                            // Leaving share mode puts the collect label back to its default.
                            SkinResourcesUtils.setText(mCollectBtn, R.string.message_tst_collect);//收藏
                            if (mSelectList != null)
                                mSelectList.clear();
                        }
                        mGridView.reloadData();
                    }
                });
            }
            if (mSureBtn != null) {
                // Confirm shares whatever is currently in mSelectList. shareAction ignores an
                // empty list.
                mSureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareAction(mSelectList);
                    }
                });
            }
        }
    }

    /**
     * A null or empty list does nothing. Otherwise it builds one ShareParamter per share, in list
     * order, and uses the first share's snapshot as the preview.
     */
    protected void shareAction(List<SShare> shares) {//分享书籍
        if (shares == null || shares.size() == 0)
            return;
        List<ShareParamter> paramters = new ArrayList<ShareParamter>();
        for (SShare share : shares) {
            paramters.add(new ShareParamter(share));
        }
        String snapshotUrl = shares.size() > 0 ? shares.get(0).snapshotUrl : null;
        ShareUtils.shareBook(getActivity(), null, null, false, paramters, snapshotUrl);

    }

    /**
     * Toggles the share in the selection. Picking A gives size 1 and enables confirm; picking A
     * again gives size 0 and disables it.
     */
    public void selctShareList(SShare share) {
        if (mSelectList.contains(share)) {
            mSelectList.remove(share);
        } else {
            mSelectList.add(share);
        }
        if (mSureBtn != null) {
            UIUtils.enableImageButton(mSureBtn, mSelectList.size() > 0);
        }
        mGridView.reloadData();
    }

    protected void doSearch() {
        // A second tap while searching cancels the search instead of opening the dialog.
        if (mIsSearching) {
            cancelSearch();
            return;
        }

        SeachDialog seachDialog = new SeachDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                new MInputDialog.MInputDialogListener() {
                    @Override
                    public void OnAcceptClick(String inputString) {
                        // Empty input is ignored, so mIsSearching stays false and the button keeps
                        // its search label.
                        if (!TextUtils.isEmpty(inputString)) {
                            mIsSearching = true;
                            LiveContentSubview.setSearchBtnCancel(mSearchBtn);

                            resetSearchData(inputString);
                        }
                    }
                });
        // The type picker writes mESearchType as soon as it changes, separately from the accept
        // button.
        seachDialog.setSeachBookTypeExChangeListener(new SeachDialog.seachBookTypeExChangeListener() {
            @Override
            public void bookTypeExChange(eSearchType eSearchType) {
                mESearchType = eSearchType;
            }
        });
        seachDialog.show();

    }

    /**
     * Ending a search restores the book search type, clears the key, resets the grid and puts back
     * the button's search label.
     */
    private void cancelSearch() {
        if (mIsSearching) {
            mESearchType = eSearchType.book;
            resetSearchData(null);
        } else {
            if (mGridView != null) {
                mGridView.reloadData();
            }
        }
        mIsSearching = false;

        if (mSearchBtn != null) {
            LiveContentSubview.setSearchBtnText(mSearchBtn);
        }
    }

    /**
     * A null key removes the filter. Resetting the grid's data makes later page requests carry the
     * new key.
     */
    public void resetSearchData(String key) {
        this.mSearchKey = key;
        this.mGridView.resetData();
    }

    @Override
    public void onRequesterData(int pageOffset, int pageSize, final iArrayDataReceiver<SShare> receiver) {
        // Each page uses the current search type, category id and key together with the grid's
        // offset and size, so all three must be set before a reset.
        DCPService.sFolderService.getBooksInCategory(mESearchType, mCategoryId, mSearchKey, pageOffset, pageSize, new onServiceListener<PapersResponse>() {
            @Override
            public void onFinish(PapersResponse result, Exception e) {
                // Success also needs a non-null papers list. Each Paper becomes an SShare through
                // toShare, in the same order.
                if (ServiceUtils.checkServiceResponse(result, e, "") && result.papers != null) {
                    List<SShare> shares = new ArrayList<SShare>();
                    for (Paper paper : result.papers) {
                        shares.add(paper.toShare());
                    }
                    receiver.receiveArray(shares, null);
                } else {
                    // The error comes from the response when there is one and from the exception
                    // otherwise. A valid response with null papers therefore reports
                    // LSError(result).
                    if (result != null) {
                        receiver.receiveArray(null, new LSError(result));
                    } else {
                        receiver.receiveArray(null, new LSError(e));
                    }
                }
            }
        });
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public View createCellView(ViewGroup group) {
        // The view comes from BookCell, and updateCellView later reads the BookCell back from the
        // view's tag.
        return BookCell.createView(getLayoutInflater(), group);
    }

    /**
     * Fills the cell's common fields. Outside dialogs it adds the evaluate flag and an exam or
     * video tag. Finally it draws the badge for the current mode.
     */
    @Override
    public void updateCellView(int i, View cellView, SShare share) {
        BookCell cell = (BookCell) cellView.getTag();
        cell.updateCellView(i, share, false);
        if (!mIsDialog) {
            cell.showEvaluateFlag(share);
            if (mSelectShareListener != null) {
                // 显示测试或视频标签
                if (SelectBookActivity_H.checkShowHasExam(mSelectShareListener.showSelectType(), cell.canTest)) {
                    SkinResourcesUtils.setText(cell.hasExerciseImgv, R.string.description_yxt);//含习题
                    cell.hasExerciseImgv.setVisibility(share.hasExam ? View.VISIBLE : View.INVISIBLE);
                } else if (SelectBookActivity_H.checkShowHasVideo(mSelectShareListener.showSelectType(), cell.canTest)) {
                    if (cell.hasVideoImgv instanceof TextView) {
                        SkinResourcesUtils.setText((TextView) cell.hasVideoImgv, R.string.description_ysp);//有视频
                    }
                    cell.hasVideoImgv.setVisibility(share.hasVideo ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        // Delete and index markers are never used in this grid.
        cell.delete.setVisibility(View.INVISIBLE);
        cell.index.setVisibility(View.INVISIBLE);
        // The badge is visible only in collect or share mode. The branches below pick its icon.
        cell.collect.setVisibility((mShowType == eShowType.eCollect || mShowType == eShowType.eShare) ? View.VISIBLE : View.INVISIBLE);
        // Every cell starts with the plus icon and switches to the send icon if its id is in
        // mCollected. For example, with mCollected ["a"], book "a" shows send and book "b" shows
        // plus.
        if (mShowType == eShowType.eCollect) {
            SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_plus_btn);
            for (int m = 0; m < mCollected.size(); m++) {
                if (share.getID().equals(mCollected.get(m))) {
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send);
                }
            }
        } else if (mShowType == eShowType.eShare) {
            // A multi-select picker that is not batch mode shows the badge only on selected items,
            // using the plus icon.
            if (mSelectShareListener != null && mSelectShareListener.canMultiSelect() && !isNeedBatchSelect()) {
                if (mSelectList.contains(share)) {
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_plus_btn);
                } else {
                    cell.collect.setVisibility(View.INVISIBLE);
                }
            } else {
                // In all other share cases an unselected cell shows the send_n icon and a selected
                // cell shows the send icon.
                SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send_n);
                if (mSelectList.contains(share)) {
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send);
                }
            }
        }
    }

    @Override
    public void setCellVisible(View cellView, boolean isVisible) {
        // Only tags that implement iCell are told; any other tag is left alone.
        if (cellView.getTag() instanceof iCell) {
            ((iCell) cellView.getTag()).setCellVisiable(isVisible);
        }
    }


    /**
     * The returned listener opens the category menu on finger-up. It returns false, so the touch
     * still reaches the view's other handlers.
     */
    public View.OnTouchListener showBookMenuView() {

        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==MotionEvent.ACTION_UP){
                    showCategoryMenu(view);
                }else if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){

                }
                return false;
            }
        };

    }

    /**
     * 分类弹框
     * @param view
     */
    private void showCategoryMenu(View view) {
        // Before the categories load, the anchor is saved and the request flagged. getCategories
        // opens the menu once the list is ready.
        if (popupWindow ==null){
            mMenuAttachView=view;
            mNeedShowMenu =true;
            return;
        }
        int[] screenSize = UIUtils.getScreenLength(getActivity());
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Height available below the anchor: the second screen dimension minus the view's y
        // position in the window. For example, 1920 − 200 = 1720.
        int maxHeight = screenSize[1] - location[1];
        // Highlights the category currently shown.
        popupWindow.setSelectIndex(mSelectIndex);
        if (mIsDialog) {
            popupWindow.setDialogStyle();
            popupWindow.showRightByMaxHeightDialog(view, maxHeight);
        } else {
            popupWindow
                    .showRightByMaxHeight(view, Global.var.scale.size().scaleX(250), 0, 5, true, maxHeight);
        }
        // Picking an item updates the index, title and id, then resets the grid. The position
        // indexes mCategories because the menu titles were built in the same order.
        popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectIndex=position;
                mCategoryTitle = mCategories.get(position).title;
                mCategoryId = mCategories.get(position).id;
                mHeaderTitleBar.setTitle(mCategoryTitle);
                mGridView.resetData();

            }
        });
    }

    public ImageView getArrowView() {
        return mArrowView;
    }

    public void setArrowView(ImageView arrowView) {
        this.mArrowView = arrowView;
    }
}
