/*
 * Abstract base for a selection subview that shows media in a pull-to-refresh grid and lets the
 * user search it. initView builds the grid and hands it to the subclass through initDataHelper.
 * The search key, search type and searchStatus flag are shared by the search dialogs, the search
 * button and onShowTab, and every change to them ends in reset(), a hook that subclasses override
 * to reload. The header is either a title bar with an optional search button (initNormalHeader) or
 * a tab menu; getHasData builds the tab menu once a media query returns, and each tab maps to an
 * eBookType through resetBookType.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SeachDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.iSearchKey;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iSearchViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class SelectSubview extends RightBaseSubview implements iSearchViewListener {

    /**
     * Values for tabType: ALL adds five tabs, OTHERS four, DUBBING one, and tabType also decides
     * what position 0 maps to in initUgcHeader.
     */
    public static final int ALL = 0;
    public static final int OTHERS = 1;
    public static final int DUBBING = 2;

    /**
     * Set only when a search dialog confirms a key; resetSearchBtn reads it to decide whether the
     * next button tap cancels the search instead of opening a dialog.
     */
    private boolean searchStatus = false;
    protected RefreshRecyclerView mGridView;
    protected String mTitle;//title
    protected ColorFiltButton mSearchBtn;// search button
    protected String mSearchKey;//search key
    protected eSearchType mSearchType = eSearchType.book;
    protected int tabType = ALL;
    protected boolean mAbleSearch;//whether able to search
    protected boolean isOnlySearchBook;
    private boolean mNoHeader = false;
    /**
     * Reads mSearchKey each time it is called, so holders of this listener see later searches
     * without being updated.
     */
    protected iSearchKey mSearchKeyListener = new iSearchKey() {
        @Override
        public String getSearchKey() {
            return mSearchKey;
        }
    };

    public SelectSubview(BaseActivity activity) {
        super(activity);
    }

    /**
     * The layout is chosen from the activity type, so the same subview renders differently inside
     * SelectBookActivity_H.
     */
    public SelectSubview(BaseActivity activity, String title, boolean isDialog) {
        super(activity, activity instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout.fragment_right_base, isDialog);
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setNoHeader() {
        mNoHeader = true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The grid must exist before initDataHelper runs, because subclasses attach their data
        // loading to it.
        mGridView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, 4);
        initDataHelper(mGridView);
        UIUtils.setFontInView(getActivity(), mGridView.getRv());
    }

    public abstract void initDataHelper(RefreshRecyclerView gridView);

    @Override
    public void search(String searchKey) {
        this.mSearchKey = searchKey;
        reset();
    }

    @Override
    public void cancelSearch() {
        mSearchKey = null;
        mSearchType = eSearchType.book;
        reset();
    }

    /**
     * Empty hook called after every search, cancel and tab change; subclasses override it to
     * reload the grid.
     */
    public void reset() {

    }


    /**
     * Acts as the cancel half of a toggle: it returns true only when a confirmed search was active
     * and a button exists, after restoring the default key, type and icon and reloading. It
     * returns false when there is nothing to cancel, which lets the caller open a dialog instead.
     */
    private boolean resetSearchBtn() {
        if (searchStatus && mSearchBtn != null) {
            searchStatus = false;
            mSearchKey = null;
            mSearchType = eSearchType.book;
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }
            mSearchBtn.resetState();
            reset();
            return true;
        }
        return false;
    }

    /**
     * The confirm callback has no empty check, so even an empty entry sets searchStatus and
     * switches the button to its cancel state.
     */
    public void searchOriginaAction() {
        if (resetSearchBtn()) return;
        MInputDialog inputDialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), searchKey -> {
            searchStatus = true;
            mSearchKey = searchKey;
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnCancel(mSearchBtn);
            }
            mSearchBtn.resetState();
            reset();

        });
        inputDialog.show();
    }

    public void searchAction() {
        if (resetSearchBtn()) return;

        // Empty keys are ignored, leaving searchStatus false so the next tap opens the dialog
        // again.
        SeachDialog inputDialog = new SeachDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), searchKey -> {
            if (!TextUtils.isEmpty(searchKey)) {
                searchStatus = true;
                mSearchKey = searchKey;
                if (getActivity() instanceof SelectBookActivity_H) {
                    LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                } else {
                    LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                }
                mSearchBtn.resetState();
                reset();
            }
        });
        // The search type is stored as soon as the dialog reports a change, separately from the
        // key confirmation above.
        inputDialog.setSeachBookTypeExChangeListener(searchType -> mSearchType = searchType);
        inputDialog.show();
    }


    /**
     * setNoHeader must be called before this runs to suppress the header; a null title falls back
     * to a string resource.
     */
    protected void initNormalHeader() {
        if (mNoHeader) {
            return;
        }
        String title = mTitle != null ? mTitle : SkinResourcesUtils.getString(R.string.title_xznr);
        // Outside a dialog an empty title bar is installed as the main header, and the real title
        // bar goes in the other header slot.
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        HeaderTitleBar titleBar = new HeaderTitleBar(title, R.layout.header_title_select_book);
        setOtherHeaderResView(titleBar);

        // mAbleSearch must be set before this call, otherwise no search button is created.
        if (mAbleSearch) {
            mSearchBtn = titleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
            registSearchListener(mSearchBtn);
        }
    }

    /**
     * Lets a button from outside this header drive searches; it replaces mSearchBtn, so
     * resetSearchBtn and the dialogs then update that button.
     */
    public void registSearchListener(ColorFiltButton searchBtn) {
        this.mSearchBtn = searchBtn;
        this.mSearchBtn.setOnClickListener(v -> searchAction());
    }


    protected abstract void resetBookType(eBookType bookType);


    protected void getHasData() {
        // Inside SelectBookActivity_H and outside a dialog, the header row is resized to the
        // scaled height of 112 before the tab header is added.
        if (!mIsDialog && getActivity() instanceof SelectBookActivity_H) {
            View layout = findView(R.id.header_fbr_layout);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = Global.var.scale.size().scaleY(112);
            layout.setLayoutParams(layoutParams);
        }
        ServiceParam param = BookUtils.getDefaultServiceParam();
        // The callback ignores both the response and the error, so the tab header is built once
        // the query returns, whether or not it succeeded.
        DCPService.mediaService.getMyMedia(param, eBookType.all, eMyMediaQueryType.ugc, 0, 19, null, (response, e) -> {
            initUgcHeader();
        });
    }

    protected void initUgcHeader() {
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        HeaderMenuBar headerMenuBar = new HeaderMenuBar();
        setOtherHeaderResView(headerMenuBar);
        TabMenu tabMenu = headerMenuBar.getTabMenu();
        tabMenu.setSubTabSecondaryStyle();
        int left = Global.var.scale.padding().scaleX(16);
        tabMenu.setPadding(left, 0, 0, 0);
        tabMenu.setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light, R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);
        // This search button is always wired up, unlike initNormalHeader, which depends on
        // mAbleSearch.
        mSearchBtn = headerMenuBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 8, 0);
        mSearchBtn.setOnClickListener(v -> searchAction());
        // A tabType outside the three constants adds no titles.
        switch (tabType) {
            case ALL:
                tabMenu.addTitles(new String[]{SkinResourcesUtils.getString(R.string.description_k_ben),
                        SkinResourcesUtils.getString(R.string.title_s_pin),
                        SkinResourcesUtils.getString(R.string.description_ppt),
                        SkinResourcesUtils.getString(R.string.title_y_pin),
                        SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing)});
                break;
            case OTHERS:
                tabMenu.addTitles(new String[]{SkinResourcesUtils.getString(R.string.description_k_ben),
                        SkinResourcesUtils.getString(R.string.title_s_pin),
                        SkinResourcesUtils.getString(R.string.description_ppt),
                        SkinResourcesUtils.getString(R.string.title_y_pin)});
                break;
            case DUBBING:
                tabMenu.addTitles(new String[]{SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing)});
                break;
        }
        // Positions map to book types as 0 book, 1 video, 2 slide, 3 audio, 4 dubbing_video; with
        // DUBBING the only tab is position 0, so it maps to dubbing_video. With OTHERS there are
        // four tabs, so position 4 is never reached.
        tabMenu.setOnItemClickListener((v, position) -> {
            tabMenu.select(position);
            // Only the button state is refreshed; the search key and searchStatus survive a tab
            // switch, so the reload after it stays filtered.
            mSearchBtn.resetState();
            switch (position) {
                case 0:
                    if (tabType == DUBBING) {
                        resetBookType(eBookType.dubbing_video);
                    } else {
                        resetBookType(eBookType.book);
                    }
                    break;
                case 1:
                    resetBookType(eBookType.video);
                    break;
                case 2:
                    resetBookType(eBookType.slide);
                    break;
                case 3:
                    resetBookType(eBookType.audio);
                    break;
                case 4:
                    resetBookType(eBookType.dubbing_video);
                    break;
            }
            reset();
        });
    }

    /**
     * Default grid cell type; subclasses can override it to render other cells.
     */
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void onShowTab(boolean bShow) {
        super.onShowTab(bShow);
        resetSearchBtn();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }
}
