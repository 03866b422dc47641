/*
 * Shows book shares (SShare) in a pull-to-refresh grid, builds a header whose buttons depend on
 * the user's role and the subject config, and hands user actions to a PublicMetrialPrsenter. Each
 * constructor creates the presenter and copies its arguments onto it. initView then builds the
 * title bar, binds the grid with this object as both page requester and cell adapter, and either
 * loads the first page or asks the presenter for categories. Page requests go from the grid
 * through onRequesterData to the presenter, which calls back view methods such as resetData,
 * reloadData, collectBook and openShare. Cell drawing reads the presenter's show type, collected
 * IDs and selection list, so every mode change is followed by a grid reload.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.LSDefaultImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eBindType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.SubjectModelUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenuHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.NoTitlePointDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SeachDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.EmptyRvCommonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ManagerButtonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;

import java.util.List;

/**
 * Serves as the presenter's view, the grid's page data source and the grid's cell factory at the
 * same time, so one instance is passed to the grid for both roles.
 */
public class PublicMetrialSubview_H extends RightBaseSubview<iPublicMetrialView, PublicMetrialPrsenter>
        implements iPageDataRequester<SShare>, iAdapterItem<SShare>, iPublicMetrialView {

    /**
     * Assigned in initView and set to null in onDestoryView; later calls such as reloadData and
     * resetData use it directly.
     */
    public RefreshRecyclerView<SShare> mGridView;
    /**
     * Which of these buttons exist depends on the branch taken in initTitle; mSearchBtn is
     * assigned in every branch, while the others can stay null.
     */
    public ColorFiltButton mCollectBtn, mShareBtn, mSearchBtn, mSureBtn;
    /**
     * Created only for admins or group educators when hasFavContent is on; the collect and share
     * actions then live in its sheet menu instead of separate buttons.
     */
    public SheetMenuControllerView mSheetMenuControllerView;
    public ManagerButtonUtils mManagerButtonUtils;
    private HeaderTitleBar mHeaderTitleBar;
    protected iSelectShareListener mSelectShareListener;
    protected ManageBooksUtil mManageBooksUtil;
    /**
     * Null until showCategoryTitles receives titles from the presenter; showCategoryMenu checks it
     * before showing.
     */
    private LSSheetMenu popupWindow;
    /**
     * Holds the anchor of a menu tap that came before the menu existed, so showCategoryTitles can
     * replay it.
     */
    private View mMenuAttachView;
    private boolean mNeedShowMenu;
    /**
     * Created only for admins or group educators when hasPublicOperate is on; otherwise it stays
     * null, which is why search code checks it first.
     */
    ColorFiltButton noteBtn = null;

    /**
     * Builds the subview for synced book selection; the category title and share listener are not
     * set here, so isFromSelect keeps the presenter's default.
     */
    public PublicMetrialSubview_H(BaseActivity activity, String mCategoryId, boolean isSelectSync, String paidBookType,
                                  eBindType bindType) {
        super(activity);
        // The presenter must exist before the fields below are written onto it.
        initPresenter();
        mPresenter.mCategoryId = mCategoryId;
        mPresenter.isSelectSync = isSelectSync;
        mPresenter.paidBookType = paidBookType;
        mPresenter.bindType = bindType;
    }

    public PublicMetrialSubview_H(BaseActivity activity, String mCategoryId, String mCategoryTitle,
                                  boolean isFromSelect, boolean isOnlySearchBook, String paidBookType,
                                  iSelectShareListener mSelectShareListener, boolean isDialog) {
        // Passes isDialog to the base class, which exposes it as mIsDialog for the dialog-specific
        // paths in cell drawing and menu display.
        super(activity,isDialog);
        initPresenter();
        mPresenter.mCategoryId = mCategoryId;
        mPresenter.mCategoryTitle = mCategoryTitle;
        mPresenter.isFromSelect = isFromSelect;
        mPresenter.paidBookType = paidBookType;
        this.mSelectShareListener = mSelectShareListener;
        mPresenter.isOnlySearchBook = isOnlySearchBook;
    }

    public PublicMetrialSubview_H(BaseActivity activity, String categoryId, String categoryTitle, boolean isFromSelect,
                                  boolean isOnlySearchBook, String paidBookType, iSelectShareListener selectShareListener) {
        // Delegates with the default fragment_right_base layout and non-dialog mode.
        this(activity, R.layout.fragment_right_base, categoryId, categoryTitle, isFromSelect, isOnlySearchBook,
                paidBookType, selectShareListener,false);
    }

    public PublicMetrialSubview_H(BaseActivity activity, int layoutId, String mCategoryId, String mCategoryTitle,
                                  boolean isFromSelect, boolean isOnlySearchBook, String paidBookType,
                                  iSelectShareListener mSelectShareListener, boolean isDialog) {
        // Same as the dialog constructor but with an explicit layout resource.
        super(activity, layoutId,isDialog);
        initPresenter();
        mPresenter.mCategoryId = mCategoryId;
        mPresenter.mCategoryTitle = mCategoryTitle;
        mPresenter.isFromSelect = isFromSelect;
        mPresenter.paidBookType = paidBookType;
        this.mSelectShareListener = mSelectShareListener;
        mPresenter.isOnlySearchBook = isOnlySearchBook;
    }

    @Override
    protected PublicMetrialPrsenter createPresenter() {
        return new PublicMetrialPrsenter();
    }

    @Override
    protected void initView() {
        // The base view is set up first so that the recycler view and header container exist
        // before they are used below.
        super.initView();

        initTitle();

        mGridView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // The adapter is built from this object, so createCellView and updateCellView supply the
        // cells.
        mGridView.bind(this, new DefaultItemCreateAdapter(this));
        // Outside selection mode the first page is requested at once; in selection mode the
        // presenter fetches categories first.
        if (!mPresenter.isFromSelect) {
            mGridView.nextPage();
        } else {
            mPresenter.getCategories();
        }

        // Used by collectBook and openBook, and released in onDestoryView.
        mManageBooksUtil = new ManageBooksUtil(getActivity());

        // An item tap takes one of three routes: sync selection, selection through the share
        // listener, or the presenter's normal click handling.
        mGridView.setOnClickItem((nIndex, share) -> {
            if (mPresenter.isSelectSync) {
                mPresenter.SelectSyncBook(share);
            } else {
                if (mSelectShareListener != null && mPresenter.isFromSelect) {
                    if (mSelectShareListener.canMultiSelect()) {
                        // In multi-select the presenter switches to share mode so that
                        // updateCellView marks chosen cells; the item is added only when the
                        // listener's callback reports true.
                        mPresenter.setShowType(eShowType.eShare);
                        mSelectShareListener.onSelectShare(share, (show) -> {
                            if (show) {
                                mPresenter.addSelectList(share);
                                mGridView.reloadData();
                            }
                        });
                    } else {
                        // Single selection passes no callback, so the presenter's selection list
                        // is left unchanged.
                        mSelectShareListener.onSelectShare(share, null);
                    }
                } else {
                    mPresenter.clickItem(nIndex, share);
                }

            }
            return false;
        });

        // The cast expects the grid's empty-state helper to be an EmptyRvCommonUtils.
        EmptyRvCommonUtils emptyUtils = (EmptyRvCommonUtils) mGridView.getEmptyUtils();
        emptyUtils.setNoDataMessage(
                LSDefaultImageUtils.getDefaultImage(101),
                SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_for_this_category), "",
                SkinResourcesUtils.getColor(R.color.ls_new_color_main), R.dimen.font_text_t2);
        // Listeners are attached only after initTitle has created the buttons they are bound to.
        addListener();
    }

    /**
     * Builds one of three header layouts: admin or group educator, ordinary user, or selection
     * mode, which gets only a search button.
     */
    protected void initTitle() {
        if (!mPresenter.isFromSelect) {
            HeaderTitleBar headerTitleBar = new HeaderTitleBar();
            setHeaderResView(headerTitleBar);

            mManagerButtonUtils = new ManagerButtonUtils();

            if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                // 管理员
                if (Global.subjectConfig.hasPublicOperate) {
                    noteBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_rhbj));
                    // The note button is hidden in the USA build or whenever a paid book type was
                    // given.
                    noteBtn.setVisibility(Global.isTytyUSA() || mPresenter.paidBookType != null ? View.GONE : View.VISIBLE);
                    noteBtn.setOnClickListener(v -> {
                        NoTitlePointDialog.showStudyTime(getActivity(),
                                SkinResourcesUtils.getString(R.string.message_dig_public_content_manage_explain),
                                "",
                                SkinResourcesUtils.getString(R.string.button_wzdl_le),
                                null);
                    });
                }
                // Inside SelectBookActivity_H the search control is an icon; elsewhere it is a
                // text button. The same split is repeated for each branch and when the search
                // state toggles.
                if (getActivity() instanceof SelectBookActivity_H) {
                    mSearchBtn = headerTitleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
                } else {
                    mSearchBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo));
                }

                // Hidden until share mode is entered, when it confirms the selected shares.
                mSureBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding));
                mSureBtn.setVisibility(View.GONE);

                // With favourites enabled, collect and share go into a spinner sheet menu that
                // addListener fills; without favourites they are plain buttons.
                if (Global.subjectConfig.hasFavContent) {
                    mSheetMenuControllerView = headerTitleBar.addSpinnerButton(
                            UIUtils.getDimensonX(getActivity(), R.dimen.spinner_4_length_w));
                    mManagerButtonUtils.setViews(mSheetMenuControllerView);
                } else {
                    // 无收藏权限
                    mCollectBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.message_tst_collect));

                    mShareBtn = headerTitleBar.addLongerBtn(
                            SkinResourcesUtils.getString(R.string.button_f_xiang));
                    // The share button is shown only when the subject allows sharing books.
                    setViewVisible(mShareBtn, SubjectModelUtils.hasShareBooks());

                    mManagerButtonUtils.setViews(mShareBtn, mCollectBtn);
                }

            } else { // 普通用户

                if (getActivity() instanceof SelectBookActivity_H) {
                    mSearchBtn = headerTitleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
                } else {
                    mSearchBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo));
                }

                mCollectBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.message_tst_collect));

                // Only teachers who are also head teachers get share and confirm buttons; other
                // ordinary users get collect alone.
                if (Global.user.amITeaAndHeadTeacher()) {
                    mShareBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_f_xiang));
                    setViewVisible(mShareBtn, SubjectModelUtils.hasShareBooks());

                    mSureBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding));
                    mSureBtn.setVisibility(View.GONE);

                    mManagerButtonUtils.setViews(mShareBtn, mCollectBtn);
                } else {
                    mManagerButtonUtils.setViews(mCollectBtn);
                }
            }
            // In sync selection the title depends on the paid book type: "Champion_Book" or
            // "Hulala_Book" selects the champion title, and any other value, including null,
            // selects the synced textbook title.
            if (mPresenter.isSelectSync) {
                headerTitleBar.setTitle(SkinResourcesUtils
                        .getString(((!"Champion_Book".equals(mPresenter.paidBookType) && !"Hulala_Book".equals(mPresenter.paidBookType))
                                ? R.string.title_xztbjc : R.string.title_select_champion_book)));
                if (mCollectBtn != null) {
                    mCollectBtn.setVisibility(View.GONE);
                }
            }
        } else {

            // mHeaderTitleBar is assigned only in this branch, and setTitle and the category
            // menu's item click write to it.
            mPresenter.initCategoryTitle();
            mHeaderTitleBar = new HeaderTitleBar();
            setHeaderResView(mHeaderTitleBar);

            if (getActivity() instanceof SelectBookActivity_H) {
                mSearchBtn = mHeaderTitleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
            } else {
                mSearchBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo));
            }
        }
        // Runs last so its hiding rules override the visibilities set above.
        GoneOperate();
    }

    // 隐藏开关未开启的按钮
    protected void GoneOperate() {
        // Ordinary users always get a collect button, so this is where it disappears when
        // favourites are switched off.
        if (mCollectBtn != null) {
            if (!Global.subjectConfig.hasFavContent) {
                mCollectBtn.setVisibility(View.GONE);
            }
        }
        if (mSheetMenuControllerView != null) {
            if (!Global.subjectConfig.hasFavContent) {
                mSheetMenuControllerView.setVisibility(View.GONE);
            }
        }

        // 隐藏冠军分享
        if ("Champion_Book".equals(mPresenter.paidBookType) || "Hulala_Book".equals(mPresenter.paidBookType)) {
            setViewVisible(mShareBtn, false);
            setViewVisible(mSearchBtn, false);
            if (mSheetMenuControllerView != null) {
                mSheetMenuControllerView.setVisibility(View.GONE);
            }
        }
    }

    private void addListener() {
        mSearchBtn.setOnClickListener(v -> {
            doSearch();
        });
        // In selection mode only the search button gets a listener.
        if (!mPresenter.isFromSelect) {
            // Matches the initTitle branch that created mSheetMenuControllerView and mSureBtn, so
            // both are non-null here.
            if ((Global.user.amIAdmin() || Global.user.amIGroupEducator()) && Global.subjectConfig.hasFavContent) {
                mSureBtn.setOnClickListener(view -> {
                    mPresenter.shareAction();
                });
                /**添加收藏menu*/
                LSSheetMenuHelper.Builder menuBuilder = new LSSheetMenuHelper.Builder();
                menuBuilder.addMenuItem(
                        SkinResourcesUtils.getString(R.string.message_tst_collect), true, (view) -> {
                            // Entering collect mode hides confirm and search, then reloads the
                            // grid so cells show collect icons.
                            setViewVisible(mSureBtn, false);
                            setViewVisible(mSearchBtn, false);
                            mPresenter.onClickCollect();
                            mGridView.reloadData();
                        });
                /**添加分享menu*/
                if (SubjectModelUtils.hasShareBooks()) {
                    menuBuilder.addMenuItem(
                            SkinResourcesUtils.getString(R.string.button_f_xiang), true, (view) -> {
                                // Entering share mode shows confirm and hides search; the reload
                                // lets cells show send icons.
                                setViewVisible(mSureBtn, true);
                                setViewVisible(mSearchBtn, false);
                                mPresenter.onClickShare();
                                mGridView.reloadData();
                            });
                }
                // Closing the menu restores search, hides confirm and lets the presenter revert
                // its mode.
                menuBuilder.setCancelable(o -> {
                    setViewVisible(mSureBtn, false);
                    setViewVisible(mSearchBtn, true);
                    revert();
                })
                        .setMargin(Global.var.scale.margin().scaleY(5))
                        .setTitle(
                                SkinResourcesUtils.getString(R.string.button_c_zuo))
                        .setScalaWidth(UIUtils.getDimensonX(getActivity(), R.dimen.spinner_5_length_w))
                        .bind(getActivity(), mSheetMenuControllerView).initShowBottom();
            } else {

                // Covers admins without favourites and all ordinary users, and both of those
                // branches created mCollectBtn.
                mCollectBtn.setOnClickListener(v -> {
                    mPresenter.onClickCollect();
                    // The button works as a toggle: after onClickCollect the label reads cancel
                    // while in collect mode and collect otherwise, and search is hidden during the
                    // mode.
                    setText(mCollectBtn,
                            mPresenter.isCollectType() ? R.string.button_q_xiao : R.string.message_tst_collect);
                    if (mPresenter.isCollectType()) {
                        mSearchBtn.setVisibility(View.INVISIBLE);
                    } else {
                        mSearchBtn.setVisibility(View.VISIBLE);
                    }
                    mGridView.reloadData();
                });
                if (mShareBtn != null) {
                    mShareBtn.setOnClickListener(v -> {
                        mPresenter.onClickShare();
                        setText(mShareBtn,
                                mPresenter.isShareType() ? R.string.button_q_xiao : R.string.button_f_xiang);
                        if (mPresenter.isShareType()) {
                            mSearchBtn.setVisibility(View.INVISIBLE);
                        } else {
                            mSearchBtn.setVisibility(View.VISIBLE);
                        }
                        // Confirm appears in share mode but starts disabled; setSureBtnEnable
                        // turns it on once the presenter allows it.
                        mSureBtn.setVisibility(mPresenter.isShareType() ? View.VISIBLE : View.GONE);
                        UIUtils.enableImageButton(mSureBtn, false);
                        // Collect is hidden while sharing, or always when favourites are off.
                        mCollectBtn.setVisibility(
                                mPresenter.isShareType() || !Global.subjectConfig.hasFavContent ? View.GONE
                                        : View.VISIBLE);
                        // When collect becomes visible again, share mode has just ended, so its
                        // label is reset and the pending selection is cleared.
                        if (mCollectBtn.getVisibility() == View.VISIBLE) {
                            SkinResourcesUtils.setText(mCollectBtn, R.string.message_tst_collect);
                            mPresenter.clearSelectList();
                        }
                        mGridView.reloadData();
                    });
                }
                if (mSureBtn != null) {
                    mSureBtn.setOnClickListener(view -> {
                        mPresenter.shareAction();
                    });
                }
            }
        }
    }

    private void revert() {
        mPresenter.revert();
    }

    // 执行搜索
    protected void doSearch() {
        // The search button toggles: a second press while searching cancels instead of opening a
        // dialog.
        if (mPresenter.mIsSearching) {
            cancelSearch();
        } else {
            // The general search dialog also lets the user switch search type; book-only search
            // uses a plain input dialog.
            if (!mPresenter.isOnlySearchBook) {
                SeachDialog dialog = new SeachDialog(getActivity(),
                        SkinResourcesUtils.getString(R.string.button_s_suo), "",
                        SkinResourcesUtils.getString(R.string.description_qsrkbmc), keyword -> {
                    // An empty keyword changes nothing, so the button and list stay as they were.
                    if (!TextUtils.isEmpty(keyword)) {
                        mPresenter.mIsSearching = true;
                        if(noteBtn != null){
                            noteBtn.setVisibility(View.GONE);
                        }
                        // A lesson search hides the manager buttons and turns off duplicate
                        // prevention in the grid; cancelSearch turns both back.
                        if (mManagerButtonUtils != null && mPresenter.mESearchType == eSearchType.lesson) {
                            mManagerButtonUtils.hideViews();
                            mGridView.setPreventDuplicate(false);
                        }
                        if (getActivity() instanceof SelectBookActivity_H) {
                            LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                        } else {
                            LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                        }
                        // Hands the keyword to the presenter, which rebuilds the search data.
                        mPresenter.resetSearchData(keyword);
                    }
                });
                dialog.setSeachBookTypeExChangeListener(type -> mPresenter.setSearchType(type));
                dialog.show();
            } else {
                MInputDialog dialog = new MInputDialog(getActivity(),
                        SkinResourcesUtils.getString(R.string.button_s_suo), "",
                        SkinResourcesUtils.getString(R.string.description_qsrkbmc), inputText -> {
                    if (!TextUtils.isEmpty(inputText)) {
                        mPresenter.mIsSearching = true;
                        if (getActivity() instanceof SelectBookActivity_H) {
                            LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                        } else {
                            LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                        }
                        mPresenter.resetSearchData(inputText);
                    }
                });
                dialog.show();
            }

        }
    }

    // 取消搜索
    @Override
    public void cancelSearch() {
        // Returns the list to normal browsing by clearing the flag, going back to book search type
        // and resetting with an empty keyword.
        if(noteBtn != null){
            noteBtn.setVisibility(View.VISIBLE);
        }
        mPresenter.mIsSearching = false;
        mPresenter.setSearchType(eSearchType.book);
        mPresenter.resetSearchData("");
        // mManagerButtonUtils is null in selection mode, so the button and grid flags are restored
        // only outside it.
        if (mManagerButtonUtils != null) {
            mManagerButtonUtils.showView();
            mGridView.setPreventDuplicate(true);
        }
        if (mSearchBtn != null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }
        }

    }

    @Override
    public void collectBook(SShare share) {
        // Only a successful collect adds the share to the collected list; the reload then shows
        // the send icon on that cell.
        mManageBooksUtil.collectBook(share, it -> {
            if (it) {
                mPresenter.addCollectList(share);
                mGridView.reloadData();
            }
        });
    }

    @Override
    public void setSureBtnEnable(boolean enable) {
        // mSureBtn is null for users without share rights, so the call is ignored for them.
        if (null != mSureBtn) {
            UIUtils.enableImageButton(mSureBtn, enable);
        }
    }

    @Override
    public void openBook(SShare paper, boolean isNeedScore) {
        mManageBooksUtil.openBook(paper, isNeedScore);
    }

    @Override
    public void shareBook(eContentType contentType, eBookType bookType, boolean isPaid,
                          List<ShareParamter> shareParams, String contentId) {

        // Only the share parameters and content ID are passed on to ShareUtils.
        ShareUtils.shareBook(getActivity(), null, null, false, shareParams, contentId);
    }

    @Override
    public void updateCellView(int index, View view, SShare forCellData) {
        // Expects the cell view's tag to hold a BookCell.
        BookCell cell = (BookCell) view.getTag();
        cell.updateCellView(index, forCellData, false);
        // Evaluate flags, exam or video labels and the paid sign are drawn only outside dialog
        // mode.
        if (!mIsDialog) {
            cell.showEvaluateFlag(forCellData);
            if (mSelectShareListener != null) {
                // Which label is shown depends on the listener's select type and whether the cell
                // can test: exam first, video otherwise.
                if (SelectBookActivity_H.checkShowHasExam(mSelectShareListener.showSelectType(), cell.canTest)) {
                    SkinResourcesUtils.setText(cell.hasExerciseImgv, R.string.description_yxt);
                    cell.hasExerciseImgv.setVisibility(forCellData.hasExam ? View.VISIBLE : View.INVISIBLE);
                } else if (SelectBookActivity_H.checkShowHasVideo(mSelectShareListener.showSelectType(), cell.canTest)) {
                    if (cell.hasVideoImgv instanceof TextView) {
                        SkinResourcesUtils.setText(((TextView) cell.hasVideoImgv), R.string.description_ysp);
                    }
                    cell.hasVideoImgv.setVisibility(forCellData.hasVideo ? View.VISIBLE : View.INVISIBLE);
                }
            }
            if (cell.paidSign != null) {
                SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                // See showPaidSign for when the paid label appears.
                cell.paidSign.setVisibility(showPaidSign(forCellData.paid) ? View.VISIBLE : View.GONE);
            }
        }
        cell.delete.setVisibility(View.INVISIBLE);
        cell.index.setVisibility(View.INVISIBLE);
        // The corner icon is visible only in collect or share mode.
        cell.collect.setVisibility((mPresenter.mShowType == eShowType.eCollect || mPresenter.mShowType == eShowType.eShare)
                ? View.VISIBLE : View.INVISIBLE);

        // In collect mode every cell starts with the plus icon and switches to the send icon when
        // its ID matches an entry in the collected list.
        if (mPresenter.mShowType == eShowType.eCollect) {
            SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_plus_btn);
            for (int i = 0; i < mPresenter.mCollected.size(); i++) {
                if (forCellData.getID().equals(mPresenter.mCollected.get(i))) {
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send);
                }
            }
        } else if (mPresenter.mShowType == eShowType.eShare) {
            // In multi-select, only selected shares show the plus icon and the others hide it; in
            // single select every cell shows an unsent icon, and selected ones show the sent icon.
            if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {
                if (mPresenter.mSelectList.contains(forCellData)) {
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_plus_btn);
                } else {
                    cell.collect.setVisibility(View.INVISIBLE);
                }
            } else {
                SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send_n);
                if (mPresenter.mSelectList.contains(forCellData)) {
                    SkinResourcesUtils.setImageResource(cell.collect, R.drawable.ls_icon_send);
                }
            }
        }
        // Selection state is keyed by the folder flag and the paper's content ID.
        cell.updateSelect(forCellData.isFolder(), forCellData.toPaper().getContentId());
    }

    /**
     * Example: a paid share, outside dialog mode, hosted by a SelectBookActivity_H whose
     * isFromTask is true, gives true; an unpaid share, dialog mode or any other host gives false.
     */
    private boolean showPaidSign(boolean paid) {
        if (!paid) {
            return false;
        }
        if (mIsDialog) {
            return false;
        }
        if (getActivity() == null || !(getActivity() instanceof SelectBookActivity_H)) {
            return false;
        }
        return ((SelectBookActivity_H) getActivity()).isFromTask();
    }

    @Override
    public void onRequesterData(int startpos, int pagesize, iArrayDataReceiver<SShare> receiver) {
        // Paging is handled by the presenter, which fills the receiver with the range starting at
        // startpos.
        mPresenter.onRequesterData(startpos, pagesize, receiver);
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // SelectBookActivity_H uses its own cell layout; other hosts use BookCell's default one.
        if (getActivity() instanceof SelectBookActivity_H) {
            return BookCell.createView(getActivity().getLayoutInflater(), parent, R.layout.book_item_layout_select_book);
        } else {
            return BookCell.createView(getLayoutInflater(), parent);
        }
    }

    @Override
    public void setCellVisible(View view, boolean visible) {
        // Cells whose tag is not an iCell are left as they are.
        if (view.getTag() instanceof iCell) {
            ((iCell) view.getTag()).setCellVisiable(visible);
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public void onDestoryView() {
        // Lets the base class clean up first, then destroys the grid and drops references to the
        // menu and book helper.
        super.onDestoryView();
        if (mGridView != null) {
            mGridView.onDestoryView();
            mGridView = null;
        }
        if (mSheetMenuControllerView != null) {
            mSheetMenuControllerView = null;
        }
        if (mManageBooksUtil != null) {
            mManageBooksUtil = null;
        }
    }

    public View.OnTouchListener showBookMenuView() {
        // Opens the category menu when the finger lifts; returning false leaves the touch
        // unconsumed.
        return (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                showCategoryMenu(view);
            }
            return false;
        };
    }

    private void showCategoryMenu(View view) {
        // If the titles have not arrived yet, the anchor is stored and the menu opens from
        // showCategoryTitles instead.
        if (popupWindow == null) {
            mMenuAttachView = view;
            mNeedShowMenu = true;
            return;
        }
        // 获得屏幕的具体大小
        int[] realLength = UIUtils.getRealScreenLength(getActivity());
        int[] mLocationMain = new int[2];
        // 获得该view相对窗口的位置
        view.getLocationInWindow(mLocationMain);
        // The menu may use the space from the anchor's top to the bottom of the screen, but never
        // less than six items. Example: screen height 1920 and anchor top 1700 give 220; with a
        // minimum item height of 60 the floor is 360, so 360 is used.
        int height = realLength[1] - mLocationMain[1];
        popupWindow.setSelectIndex(mPresenter.mSelectIndex);
        height = height < popupWindow.getMinItemHeight() * 6 ? popupWindow.getMinItemHeight() * 6 : height;
        // Dialog mode uses the dialog style and height-only placement; otherwise the menu is
        // anchored with a scaled width of 250.
        if (mIsDialog) {
            popupWindow.setDialogStyle();
            popupWindow.showRightByMaxHeightDialog(view, height);
        } else {
            popupWindow.showRightByMaxHeight(view, Global.var.scale.size().scaleX(250), 0, 5, true, height);
        }
        // Picking a category updates the presenter, the header title and then the grid, in that
        // order, so the new request uses the new category.
        popupWindow.setItemClickListener((parent, view1, position, id) -> {
            mPresenter.onItemClickCategory(position);
            mHeaderTitleBar.setTitle(mPresenter.mCategoryTitle);
            mGridView.resetData();
        });
    }

    @Override
    public void resetData() {
        // Passes the presenter's reset on to the grid.
        mGridView.resetData();
    }

    @Override
    public void reloadData() {
        // Redraws cells without changing the grid's data request.
        mGridView.reloadData();
    }

    @Override
    public void openShare(SShare share, eLoadStoryType loadStoryType, eBVShowType showType, eOpenType openType,
                          String serssionId, eBindType bindType) {
        // The service parameters come from the share's domain and server ID.
        BookViewUtils.openShare1(BookUtils.getSafeServiceParam(share.domain, share.serverId), getActivity(), share,
                loadStoryType, showType, openType,
                false, (openSuccess) -> {
                    if (!openSuccess) {
                        ToastUtils.makeText(getActivity(),
                                SkinResourcesUtils.getString(R.string.message_tst_download_book_fail),
                                Toast.LENGTH_SHORT).show();
                    }
                    // The host activity finishes whether the book opened or not; a failure only
                    // adds a toast first.
                    getActivity().finish();
                }, serssionId, false);
    }

    @Override
    public void setTitle(String title) {
        // Writes to mHeaderTitleBar, which initTitle assigns only in selection mode.
        mHeaderTitleBar.setTitle(title);
    }

    @Override
    public void showCategoryTitles(String[] categoryTitles) {
        // Each call builds a new menu and replaces any earlier one.
        popupWindow = new LSSheetMenu(mHostActivity, categoryTitles);
        // Replays a menu tap that came before the titles had loaded.
        if (mNeedShowMenu) {
            mNeedShowMenu = false;
            showCategoryMenu(mMenuAttachView);
        }
    }
}
