/*
 * Builds a tabbed picker of material modules inside a host activity. initView filters the supplied
 * module list by apply type, action type and two flags, fills a category menu with the kept
 * titles, then calls getTab to build tabs for the module at mSelectIndex. Picking a menu entry
 * stores the new index, clears the tab strip and tab manager, and calls getTab again. Depending on
 * the module's action type, getTab adds one or two subviews at once, or asks DCPService for
 * categories and adds one ReadChildSubview per category when the reply comes back; mTabRequestId
 * and a captured index drop stale replies. setSelectAudio and setHasAttainment take effect only if
 * called before initView, since only its filter reads them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.StockSubviewHost;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eApplyType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PaidBookTypeConstant;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCategoryPopupView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Subview that turns a list of module beans into a category menu plus a strip of tabs for the
 * chosen module. It works inside a BaseActivity and keeps extra header behaviour for
 * SelectBookActivity_H hosts.
 */
public class ExpandMaterialSubview extends UIResSubview {
    /**
     * Holds the caller's list object itself, and initView clears and refills it with the filtered
     * modules. The caller therefore sees the filtered list afterwards, and every index used later
     * refers to that filtered order.
     */
    private final List<SubassemblyBean> subassemblyBeans;
    /**
     * Passed unchanged to every ReadChildSubview this class creates.
     */
    private final String eFrom;
    /**
     * Only controls whether the confirm button is shown. The dialog constructor always sets it to
     * false.
     */
    private final boolean isFromSelect;
    private final BaseActivity mBaseActivity;
    private final iSelectMediaListener mSelectListener;
    private final iSelectShareListener mCheckShowListener;
    private final StockSubviewHost mStockSubviewHost;
    private final iSelectLessonListener selectLessonListener;
    /**
     * Created in initView, so getTab, the menu callback and the tab-id listener all depend on
     * initView having run first.
     */
    private TabSubviewManager mTabManager;
    private TabMenu tabmenu;
    //选择音频时不显示兴趣大厅
    private boolean isSelectAudio;
    //是否显示达标阅读
    private boolean hasAttainment;
    /**
     * Shared with the AmuseLearnSelectSubview tabs. getTab hides it on every rebuild, and only the
     * v2_famousLectures and amuseLearn branches make it visible again.
     */
    private ColorFiltButton mSearchBtn;

    /**
     * Set when showCategoryMenu is called before initView has built the menu. initView then
     * replays the request with mMenuAttachView as the anchor and clears the flag.
     */
    private boolean mNeedShowMenu;
    private View mMenuAttachView;
    /**
     * Stays null until initView creates it, and showCategoryMenu uses that null as its sign that
     * it must defer.
     */
    private LSSheetMenu popupWindow;
    /**
     * Position of the chosen module in the filtered subassemblyBeans list. The default of 0 makes
     * the first kept module the one built on start.
     */
    private int mSelectIndex;
    /**
     * Module currently being built. The async reply callbacks read this field when the reply
     * arrives, not when the request is sent.
     */
    private SubassemblyBean mCurrentBean;
    /**
     * Incremented by each getTab call that gets past the bounds check. A reply whose captured id
     * no longer matches belongs to an older rebuild.
     */
    private int mTabRequestId;

    /**
     * Selects the dialog layout and dialog menu style, and is passed to every child subview. Only
     * the first constructor sets it, so the second constructor leaves it false.
     */
    private boolean mIsDialog;

    /**
     * The title view, the fold button and the popup field below are assigned only when the host is
     * SelectBookActivity_H, and they remain null otherwise.
     */
    private TextView titleLeftText;
    private ColorFiltButton ivHeadSelectBookFold;
    SelectBookCategoryPopupView selectCategoryPopupWindow;

    public ExpandMaterialSubview(List<SubassemblyBean> subViews
            , String eFrom
            , BaseActivity activity
            , iSelectMediaListener mSelectListener
            , iSelectShareListener mCheckShowListener
            , StockSubviewHost stockSubviewHost
            , iSelectLessonListener selectLessonListener, boolean mIsDialog) {
        // The dialog flag picks between two layouts. The rest of the class finds the same view ids
        // in either layout.
        super(activity,mIsDialog ?R.layout.fragment_read_dialog: R.layout.fragment_read_v2);
        this.subassemblyBeans = subViews;
        this.eFrom = eFrom;
        // This constructor always hides the confirm button in initView.
        this.isFromSelect = false;
        this.mBaseActivity = activity;
        this.mSelectListener = mSelectListener;
        this.mCheckShowListener = mCheckShowListener;
        this.mStockSubviewHost = stockSubviewHost;
        this.selectLessonListener = selectLessonListener;
        this.mIsDialog = mIsDialog;
    }

    /**
     * Uses a third layout and lets the caller choose whether the confirm button appears. mIsDialog
     * keeps its default of false, so children are built in non-dialog mode.
     */
    public ExpandMaterialSubview(List<SubassemblyBean> subViews, boolean isFromSelect, String eFrom, BaseActivity activity, iSelectMediaListener mSelectListener, iSelectShareListener mCheckShowListener, StockSubviewHost stockSubviewHost, iSelectLessonListener selectLessonListener) {
        super(activity, R.layout.fragment_read);
        this.subassemblyBeans = subViews;
        this.eFrom = eFrom;
        this.isFromSelect = isFromSelect;
        this.mBaseActivity = activity;
        this.mSelectListener = mSelectListener;
        this.mCheckShowListener = mCheckShowListener;
        this.mStockSubviewHost = stockSubviewHost;
        this.selectLessonListener = selectLessonListener;
    }

    //选择音频时不显示兴趣大厅
    public void setSelectAudio(boolean selectAudio) {
        isSelectAudio = selectAudio;
    }

    //是否显示达标阅读
    public void setHasAttainment(boolean hasAttainment) {
        this.hasAttainment = hasAttainment;
    }

    @Override
    public void initView() {
        // The title text, fold button and category popup are only looked up and wired for this
        // host type. initTabMenuData and showCategoryMenu check the same type before they use
        // them.
        if (getActivity() instanceof SelectBookActivity_H) {
            titleLeftText = (TextView) findView(R.id.title_left_text);
            ivHeadSelectBookFold = (ColorFiltButton) findView(R.id.iv_head_select_book_fold);
            ivHeadSelectBookFold.setOnClickListener(view -> {
                // Copies the current tab titles into a new list and opens the popup with the tab
                // manager's selected index highlighted, so the popup always matches the tabs built
                // by the latest getTab.
                ArrayList<String> strings = new ArrayList<>(tabmenu.getTabTitles());
                selectCategoryPopupWindow.setCategories(strings);
                selectCategoryPopupWindow.show(mTabManager.getSelectedIndex());
            });

            // The popup is attached inside the right_subview_container view of this subview's
            // layout.
            selectCategoryPopupWindow = new SelectBookCategoryPopupView(getActivity(), (ViewGroup) getView().findViewById(R.id.right_subview_container), 382);
            selectCategoryPopupWindow.setOnItemClickListener((object, position, model) -> {
                // Picking a category in the popup selects that tab in the manager and scrolls the
                // tab strip so it stays in view.
                mTabManager.setSelected(position);
                tabmenu.scrollToXPosition(position);
            });
        }

        tabmenu = (TabMenu) findView(R.id.tab_menu);
        tabmenu.setSubTabSecondaryStyle();
		tabmenu.setCustomStyle(R.color.ls_color_theme,R.color.ls_color_light,R.drawable.select_book_top_tab_selected,R.drawable.select_book_top_tab_unselected);

        mSearchBtn = (ColorFiltButton) findView(R.id.cfb_search);

        ColorFiltButton confirm = (ColorFiltButton) findView(R.id.cfb_Confirm);
        // The confirm button returns the current selection through finishSelect.
        confirm.setVisibility(isFromSelect ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> {
            finishSelect();
        });

        // Child subviews are shown inside layout_frame. Every tab id given to addSubview in this
        // class is String.valueOf of a small int, which is why the listener below can parse ids
        // back with Integer.parseInt.
        mTabManager = new TabSubviewManager((ViewGroup) findView(R.id.layout_frame));
        mTabManager.setItemClickListener(new TabSubviewManager.itemClickListener() {
            @Override
            public void reClickListener(View itemView, String tabId) {
                // Whether a tab is clicked again or for the first time, the parsed id selects the
                // matching position in tabmenu, keeping the strip in step with the manager.
                tabmenu.select(Integer.parseInt(tabId));
            }

            @Override
            public void preClickListener(View itemView, String tabId) {
                tabmenu.select(Integer.parseInt(tabId));
            }
        });
        List<SubassemblyBean> tempSubViews = new ArrayList<>();
        List<String> tempSubViewsTitle = new ArrayList<>();

        // Link modules, newLink modules and oxfordInterestingReadingCourse are dropped. amuseLearn
        // is kept only when not selecting audio, attainment only when hasAttainment is true, and
        // everything else is kept. Example: [link, amuseLearn, book, attainment] with
        // isSelectAudio true and hasAttainment false keeps only the book module, which is flagged
        // as a book.
        for (SubassemblyBean subassemblyBean : subassemblyBeans) {
            if (subassemblyBean.moduleApplyType == eApplyType.link || subassemblyBean.moduleApplyType == eApplyType.newLink || subassemblyBean.getModuleActionType() == eMainItemActionType.oxfordInterestingReadingCourse) {
                //链接类和牛津趣味阅读课程不显示
            } else if (subassemblyBean.getModuleActionType() == eMainItemActionType.amuseLearn) {
                if (!isSelectAudio) {
                    tempSubViewsTitle.add(subassemblyBean.getItemTitle());
                    tempSubViews.add(subassemblyBean);
                }
            } else if (subassemblyBean.getModuleActionType() == eMainItemActionType.attainment) {
                if (hasAttainment) {
                    tempSubViewsTitle.add(subassemblyBean.getItemTitle());
                    tempSubViews.add(subassemblyBean);
                }
            } else {
                if (subassemblyBean.moduleApplyType == eApplyType.book) {
                    // The flag is what later sends this module to getTab's local book branch,
                    // which needs no network call.
                    subassemblyBean.tempIsBook = true;
                }
                tempSubViewsTitle.add(subassemblyBean.getItemTitle());
                tempSubViews.add(subassemblyBean);
            }
        }
        // The titles were added in step with tempSubViews, so a menu index is also an index into
        // the filtered subassemblyBeans list.
        String[] itemList = tempSubViewsTitle.toArray(new String[tempSubViewsTitle.size()]);
        subassemblyBeans.clear();
        subassemblyBeans.addAll(tempSubViews);

        // Building the menu here is what makes popupWindow non-null, so from this point
        // showCategoryMenu shows the menu instead of deferring.
        popupWindow = new LSSheetMenu(mHostActivity, itemList);

        // Replays a menu request that arrived before the menu existed, using the view that was
        // passed in then.
        if (mNeedShowMenu) {
            mNeedShowMenu = false;
            showCategoryMenu(mMenuAttachView);
        }

        // Builds the tabs for mSelectIndex, which is 0 on the first run, so the first kept module
        // is shown.
        getTab();
    }

    /**
     * Opens the module menu next to the given view and highlights the current module. If initView
     * has not run yet, it only records the view so initView can open the menu later.
     */
    private void showCategoryMenu(View view) {
        if (popupWindow == null) {
            mMenuAttachView = view;
            mNeedShowMenu = true;
            return;
        }

        int[] screenLength = UIUtils.getScreenLength(mBaseActivity);
        int[] targetLength = new int[2];
        view.getLocationInWindow(targetLength);
        popupWindow.setSelectIndex(mSelectIndex);
        // The menu may only extend from the anchor downward. For example, with screenLength[1] at
        // 1920 and the anchor's window y at 300, maxHeight is 1620.
        int maxHeight=screenLength[1] - targetLength[1];

        // Dialog layouts and SelectBookActivity_H hosts use the dialog menu style. Everything else
        // uses the normal style with a scaled width.
        if(mIsDialog || getActivity() instanceof SelectBookActivity_H){
            popupWindow.setDialogStyle();
            popupWindow.showRightByMaxHeightDialog(view,maxHeight);
        }else{
            popupWindow.setStyle(LSSheetMenu.Style.normal);
            popupWindow.showRightByMaxHeight(view, Global.var.scale.size().scaleX(250), 0, 5, true,maxHeight);
        }

        // Choosing a module clears both the tab strip and the tab manager before getTab runs.
        // Without that, tabs from the old module would stay, and the new ones, whose ids restart
        // at "0", would clash with them. The open category popup is also closed because its titles
        // belong to the old module.
        popupWindow.setItemClickListener((menu, menuItemObject, index, tag) -> {
            mSelectIndex = index;
            tabmenu.removeAllViews();
            if(selectCategoryPopupWindow!=null){
                selectCategoryPopupWindow.dismiss();
            }
            mTabManager.clearTabItems();
            getTab();

        });
    }

    /**
     * Returns a touch listener that opens the module menu when the finger lifts. It returns false
     * for every event, so the event is never consumed and the view's own handling still runs.
     */
    public View.OnTouchListener showMenuView() {
        return (v, action) -> {
            if (action.getAction() == MotionEvent.ACTION_UP) {
                showCategoryMenu(v);
                return false;
            }

            return false;
        };
    }

    /**
     * Lets selectLessonListener write the chosen result into a new Intent, then hands it back with
     * RESULT_OK and finishes the host activity.
     */
    public void finishSelect() {
        Intent data = new Intent();
        selectLessonListener.resultToIntent(data);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * True only while the activity exists and is neither finishing nor destroyed. The
     * quality-discipline reply checks it before adding tabs.
     */
    public boolean isActive() {
        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
            return false;
        }
        return !mBaseActivity.isDestroyed();
    }

    /**
     * Builds the tabs for the module at mSelectIndex. The tab manager and tab strip are expected
     * to be empty: initView runs this on fresh views, and the menu callback clears both before
     * calling it. Tab ids run "0", "1" and so on in the order tabs are added.
     */
    public void getTab() {
        // The search button is shown as an icon in SelectBookActivity_H and as text elsewhere. It
        // is then hidden, and only the branches that show it make it visible.
        if (getActivity() instanceof SelectBookActivity_H) {
            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
        } else {
            LiveContentSubview.setSearchBtnText(mSearchBtn);
        }
        mSearchBtn.setVisibility(View.GONE);

        // This requires mSelectIndex to be inside the filtered list. If every module was filtered
        // out, no tabs are built.
        if (mSelectIndex >= subassemblyBeans.size()) {
            return;
        }
        // The increment happens only after the bounds check, so an early return leaves pending
        // replies valid.
        final int requestId = ++mTabRequestId;
        mCurrentBean = subassemblyBeans.get(mSelectIndex);
        if (mCurrentBean.getModuleActionType() == eMainItemActionType.NGBook) {
            //国家地理
            iPageDataRequester<Paper> ngBooksRequester = SelectMediaFolderFactory.getNgBooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview1 = new SelectMediaFolderSubview(mBaseActivity, SkinResourcesUtils.getString(R.string.button_gjdlfj), ngBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview1.setNoHeader();
            // The tab title defaults to the paid-book type name. It is replaced by the first entry
            // of subassemblyTitle when that list is non-empty and its title is not empty.
            String paidBookTypeName = PaidBookTypeConstant.getPaidBookTypeName("NationalGeographic");
            if (mCurrentBean.getModuleActionType() == eMainItemActionType.NGBook && mCurrentBean.subassemblyTitle != null && !mCurrentBean.subassemblyTitle.isEmpty()) {
                String moduleTitle = mCurrentBean.subassemblyTitle.get(0).title;
                if (!TextUtils.isEmpty(moduleTitle)) {
                    paidBookTypeName = moduleTitle;
                }
            }
            mTabManager.addSubview(tabmenu.addTitle(paidBookTypeName), selectMediaFolderSubview1, false, String.valueOf(0));

        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.HaiMaKnight) {
            //海马骑士
            iPageDataRequester<Paper> haiMaKnightBooksRequester = SelectMediaFolderFactory.getHaiMaKnightBooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview1 = new SelectMediaFolderSubview(mBaseActivity, SkinResourcesUtils.getString(R.string.description_haima_knight_gk), haiMaKnightBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview1.setNoHeader();
            iPageDataRequester<Paper> haiMaKnightG1BooksRequester = SelectMediaFolderFactory.getHaiMaKnightG1BooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview2 = new SelectMediaFolderSubview(mBaseActivity, SkinResourcesUtils.getString(R.string.description_haima_knight_g1), haiMaKnightG1BooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview2.setNoHeader();
            // Both subviews are always built, but tabs are added by access rights. With both
            // rights there are two tabs with ids "0" and "1". With one right the single tab gets
            // id "0", so ids stay sequential. With neither right no tab is added.
            if (allHaiMaKnightCanUser()) {
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.description_haima_knight_gk)), selectMediaFolderSubview1, false, String.valueOf(0));
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.description_haima_knight_g1)), selectMediaFolderSubview2, false, String.valueOf(1));
            } else if (haiMaKnightCanUser()) {
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.description_haima_knight_gk)), selectMediaFolderSubview1, false, String.valueOf(0));
            } else if (haiMaKnightG1CanUser()) {
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.description_haima_knight_g1)), selectMediaFolderSubview2, false, String.valueOf(0));
            }
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.bigCat) {
            //大猫英语阅读
            iPageDataRequester<Paper> bigCatGradingBooksRequester = SelectMediaFolderFactory.getBigCatGradingBooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview1 = new SelectMediaFolderSubview(mBaseActivity, SkinResourcesUtils.getString(R.string.button_big_cat_grading), bigCatGradingBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview1.setNoHeader();
            iPageDataRequester<Paper> bigCatSpellingBooksRequester = SelectMediaFolderFactory.getBigCatSpellingBooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview2 = new SelectMediaFolderSubview(mBaseActivity, SkinResourcesUtils.getString(R.string.button_big_cat_spelling), bigCatSpellingBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview2.setNoHeader();
            // Same rule as the HaiMaKnight branch, using the Big_Cat_Grading and Big_Cat_Spelling
            // rights.
            if (allBigCatCanUser()) {
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.button_big_cat_grading)), selectMediaFolderSubview1, false, String.valueOf(0));
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.button_big_cat_spelling)), selectMediaFolderSubview2, false, String.valueOf(1));
            } else if (bigCatGradingCanUser()) {
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.button_big_cat_grading)), selectMediaFolderSubview1, false, String.valueOf(0));
            } else if (bigCatSpellingCanUser()) {
                mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.button_big_cat_spelling)), selectMediaFolderSubview2, false, String.valueOf(0));
            }
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.v2_famousLectures) {
            //名课堂
            mSearchBtn.setVisibility(View.VISIBLE);
            // The shared search button is handed to the child so the child can use it. This branch
            // and amuseLearn make it visible, while loveWithWord and attainment pass it but leave
            // it hidden.
            AmuseLearnSelectSubview amuseLearnSelectSubview = new AmuseLearnSelectSubview(mBaseActivity, eMainItemActionType.v2_famousLectures, "", "", true, mCheckShowListener, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            amuseLearnSelectSubview.setSearchBtn(mSearchBtn);
            mTabManager.addSubview(tabmenu.addTitle(MainDataHelper.getMainDataName(eMainItemActionType.v2_famousLectures)), amuseLearnSelectSubview, false, String.valueOf(0));

        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.aiReadTogether) {
            //AI共读阅读
            iPageDataRequester<Paper> aiReadTogetherBooksRequester = SelectMediaFolderFactory.getAiReadTogetherBooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview1 = new SelectMediaFolderSubview(mBaseActivity, SkinResourcesUtils.getString(R.string.button_ai_read_together), aiReadTogetherBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview1.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.button_ai_read_together)), selectMediaFolderSubview1, false, String.valueOf(0));

        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.Cambridge_PET) {
            //剑桥PET分级阅读
            iPageDataRequester<Paper> cambridgePETBooksRequester = SelectMediaFolderFactory.getCambridgePETBooksRequester(mBaseActivity);
            // Unlike most branches, both Cambridge branches use the module's own item title for
            // the subview and the tab.
            SelectMediaFolderSubview selectMediaFolderSubview1 = new SelectMediaFolderSubview(mBaseActivity, mCurrentBean.getItemTitle(), cambridgePETBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview1.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(mCurrentBean.getItemTitle()), selectMediaFolderSubview1, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.Cambridge_KET) {
            //剑桥KET分级阅读
            iPageDataRequester<Paper> cambridgeKETBooksRequester = SelectMediaFolderFactory.getCambridgeKETBooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview1 = new SelectMediaFolderSubview(mBaseActivity, mCurrentBean.getItemTitle(), cambridgeKETBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview1.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(mCurrentBean.getItemTitle()), selectMediaFolderSubview1, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.haiMaCourse) {
            //海马课堂
            iPageDataRequester<Paper> hmBooksRequester = SelectMediaFolderFactory.getHMBooksRequester(mBaseActivity);
            SelectMediaFolderSubview selectMediaFolderSubview1 = new SelectMediaFolderSubview(mBaseActivity, SkinResourcesUtils.getString(R.string.button_hmkt), hmBooksRequester, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            selectMediaFolderSubview1.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.button_hmkt)), selectMediaFolderSubview1, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.amuseLearn) {
            //兴趣大厅
            mSearchBtn.setVisibility(View.VISIBLE);
            AmuseLearnSelectSubview amuseLearnSelectSubview = new AmuseLearnSelectSubview(mBaseActivity, eMainItemActionType.amuseLearn, "", "", true, mCheckShowListener, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            amuseLearnSelectSubview.setSearchBtn(mSearchBtn);
            mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.title_amuse_learn)), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.loveWithWord) {
            //博雅悦读
            AmuseLearnSelectSubview amuseLearnSelectSubview = new AmuseLearnSelectSubview(mBaseActivity, eMainItemActionType.loveWithWord, "", "", true, mCheckShowListener, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            amuseLearnSelectSubview.setSearchBtn(mSearchBtn);
            mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.btn_love_with_word)), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.attainment) {
            //达标阅读
            AmuseLearnSelectSubview amuseLearnSelectSubview = new AmuseLearnSelectSubview(mBaseActivity, eMainItemActionType.attainment, "", "", true, mCheckShowListener, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            amuseLearnSelectSubview.setSearchBtn(mSearchBtn);
            mTabManager.addSubview(tabmenu.addTitle(SkinResourcesUtils.getString(R.string.title_attainment_book)), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.LoveWordSyncClassexercises2C) {
            // This branch and each paid-book branch after it follow one pattern. The same key
            // string is passed to getPaidBooksRequester and to getPaidBookTypeName, and one
            // headerless SelectMediaFolderSubview tab with id "0" is added.
            iPageDataRequester<Paper> LoveWordSyncClassexercises2C = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "LoveWordSyncClassexercises2C");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("LoveWordSyncClassexercises2C"), LoveWordSyncClassexercises2C, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("LoveWordSyncClassexercises2C")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.ArtKnowledge) {
            //美育常识
            iPageDataRequester<Paper> artKnowledge = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "ArtKnowledge");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("ArtKnowledge"), artKnowledge, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("ArtKnowledge")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.CalligraphyAppreciation) {
            //书法鉴赏
            iPageDataRequester<Paper> calligraphyAppreciation = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "CalligraphyAppreciation");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("CalligraphyAppreciation"), calligraphyAppreciation, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("CalligraphyAppreciation")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.CompanionTraining) {
            //陪练培训
            iPageDataRequester<Paper> companionTraining = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "CompanionTraining");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("CompanionTraining"), companionTraining, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("CompanionTraining")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.SynchronousWord) {
            //字词同步课本
            iPageDataRequester<Paper> SynchronousWord = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "SynchronousWord");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("SynchronousWord"), SynchronousWord, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("SynchronousWord")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.HardPenCalligraphy) {
            //硬笔书法
            iPageDataRequester<Paper> baseTypeBooks = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "HardPenCalligraphy");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("HardPenCalligraphy"), baseTypeBooks, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("HardPenCalligraphy")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.SoftPenCalligraphy) {
            //软笔书法
            iPageDataRequester<Paper> baseTypeBooks = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "SoftPenCalligraphy");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("SoftPenCalligraphy"), baseTypeBooks, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("SoftPenCalligraphy")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.ChineseAndEnglishScripts) {
            //中英书写
            iPageDataRequester<Paper> baseTypeBooks = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "ChineseAndEnglishScripts");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("ChineseAndEnglishScripts"), baseTypeBooks, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("ChineseAndEnglishScripts")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.DramaAppreciation) {
            //戏剧鉴赏
            iPageDataRequester<Paper> baseTypeBooks = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "DramaAppreciation");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("DramaAppreciation"), baseTypeBooks, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("DramaAppreciation")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.DramaGradingTextbooks) {
            //分级戏剧课本
            iPageDataRequester<Paper> baseTypeBooks = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "DramaGradingTextbooks");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("DramaGradingTextbooks"), baseTypeBooks, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("DramaGradingTextbooks")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else if (mCurrentBean.getModuleActionType() == eMainItemActionType.AestheticEduClassroom) {
            //美育课堂
            iPageDataRequester<Paper> baseTypeBooks = SelectMediaFolderFactory.getPaidBooksRequester(mBaseActivity, "AestheticEduClassroom");
            SelectMediaFolderSubview amuseLearnSelectSubview = new SelectMediaFolderSubview(mBaseActivity, PaidBookTypeConstant.getPaidBookTypeName("AestheticEduClassroom"), baseTypeBooks, mSelectListener, mCheckShowListener, mStockSubviewHost, null, mIsDialog);
            amuseLearnSelectSubview.setNoHeader();
            mTabManager.addSubview(tabmenu.addTitle(PaidBookTypeConstant.getPaidBookTypeName("AestheticEduClassroom")), amuseLearnSelectSubview, false, String.valueOf(0));
        } else {
            // The tabs in this branch depend on a server reply and are added inside the callback.
            // The selection calls after the if-chain therefore run before these tabs exist, and
            // the callback repeats them once the tabs are in place.
            if (Global.subjectConfig.isQualityDiscipline()) {
                //优质资源
                DCPService.shareService.getPublicCategorys(0, 0, null, (shareLibraryResponse, ex) -> {
                    // Drops the reply if getTab has run again since this request was sent, so tabs
                    // from an earlier build are not added on top of the current module's tabs.
                    if (requestId != mTabRequestId) {
                        return;
                    }
                    // Tabs are added only when the reply passes the service check and the activity
                    // is still alive. Otherwise one placeholder tab titled with the module name is
                    // shown.
                    if (ServiceUtils.checkServiceResponse(shareLibraryResponse, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl)) && isActive()) {
                        // An empty or null list also gets the placeholder tab. It selects and
                        // refreshes the header here and returns, skipping the shared steps at the
                        // end of the callback.
                        if (shareLibraryResponse.categories == null || shareLibraryResponse.categories.isEmpty()) {
                            loadNoDataView(mCurrentBean.getItemTitle());
                            tabmenu.select(0);
                            mTabManager.setSelected(0);
                            initTabMenuData();
                            return;
                        }

                        // One ReadChildSubview per category, with the loop index as the tab id.
                        // For example, three categories give tabs "0", "1" and "2" in reply order.
                        for (int i = 0; i < shareLibraryResponse.categories.size(); i++) {
                            LSCategory category = shareLibraryResponse.categories.get(i);
                            ReadChildSubview readChildSubview = new ReadChildSubview(mHostActivity, category.id, mCheckShowListener, eFrom, selectLessonListener, mIsDialog);
                            mTabManager.addSubview(tabmenu.addTitle(category.title), readChildSubview, false, String.valueOf(i));
                        }
                    } else {
                        loadNoDataView(mCurrentBean.getItemTitle());
                    }
                    tabmenu.select(0);
                    mTabManager.setSelected(0);
                    initTabMenuData();
                });
            } else if (mCurrentBean.tempIsBook) {
                // A book module is shown as a single category built from the bean's id, title and
                // logo. No request is made, so the tab exists before the selection calls that
                // follow the if-chain.
                LSCategory category = new LSCategory();
                category.id = mCurrentBean.moduleId;
                category.title = mCurrentBean.getItemTitle();
                category.categoryLogoUrl = mCurrentBean.logoUrl;
                category.tempIsBook = true;

                ReadChildSubview readChildSubview = new ReadChildSubview(mHostActivity, category.id, mCheckShowListener, eFrom, selectLessonListener, mIsDialog);
                readChildSubview.setCategory(category);
                mTabManager.addSubview(tabmenu.addTitle(category.title), readChildSubview, false, String.valueOf(0));
            } else {
                //自定义
                int lastIndex = mSelectIndex;
                DCPService.shareService.getCustomCategories(0, 0, mCurrentBean.moduleId, (shareLibraryResponse, ex) -> {
                    // The loading view is dismissed before the staleness check, so a reply that is
                    // then dropped still clears it.
                    getActivity().dismissLoadingView();
                    // The index was captured when the request was sent, so a response for a module
                    // the user has since left adds no tabs. The rebuild id is compared as well, so
                    // an older response for the same index is also discarded.
                    if (lastIndex != mSelectIndex || requestId != mTabRequestId) {
                        //已切换到其他分类，忽略过期结果
                        return;
                    }
                    // Uses the checkServiceResponse overload that also takes the activity. A
                    // failed check shows the placeholder tab instead of categories.
                    if (ServiceUtils.checkServiceResponse(getActivity(), shareLibraryResponse, ex, SkinResourcesUtils.getString(R.string.title_jzkb))) {
                        if (shareLibraryResponse.categories == null || shareLibraryResponse.categories.isEmpty()) {
                            loadNoDataView(mCurrentBean.getItemTitle());
                        } else {
                            for (int i = 0; i < shareLibraryResponse.categories.size(); i++) {
                                LSCategory category = shareLibraryResponse.categories.get(i);
                                ReadChildSubview readChildSubview = new ReadChildSubview(mHostActivity, category.id, mCheckShowListener, eFrom, selectLessonListener, mIsDialog);
                                mTabManager.addSubview(tabmenu.addTitle(category.title), readChildSubview, false, String.valueOf(i));
                            }
                        }
                    } else {
                        loadNoDataView(mCurrentBean.getItemTitle());
                    }
                    tabmenu.select(0);
                    mTabManager.setSelected(0);
                    initTabMenuData();
                });
            }
        }
        // These run straight after the branch chosen above. For branches that add tabs at once,
        // they select the first tab and update the SelectBookActivity_H header right away.
        tabmenu.select(0);
        mTabManager.setSelected(0);
        initTabMenuData();
    }

    /**
     * Only does anything in SelectBookActivity_H. With exactly one tab, that tab's title is shown
     * as plain header text and the tab strip is hidden. With any other count, the strip is shown
     * and the text is hidden.
     */
    public void initTabMenuData() {
        if (getActivity() instanceof SelectBookActivity_H) {
            if (tabmenu.getCount() == 1) {
                titleLeftText.setText(tabmenu.getTabTitles().get(0));
                titleLeftText.setVisibility(View.VISIBLE);
                tabmenu.setVisibility(View.GONE);
            } else {
                titleLeftText.setVisibility(View.GONE);
                tabmenu.setVisibility(View.VISIBLE);
            }

            // Posting waits until the strip has been laid out with its new tabs, so
            // canScrollHorizontally reflects the real width. The fold button appears only when the
            // strip can scroll right, and in that case a fading edge is also enabled.
            tabmenu.post(() -> {
                if (tabmenu.canScrollHorizontally(1)) {
                    ivHeadSelectBookFold.setVisibility(View.VISIBLE);
                    tabmenu.setHorizontalFadingEdgeEnabled(true);
                } else {
                    ivHeadSelectBookFold.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Adds a single tab titled with the given name whose ReadChildSubview gets a null category id,
     * using tab id "0". getTab uses it when a category request fails or returns nothing.
     */
    public void loadNoDataView(String titleName) {
        LSCategory category = new LSCategory();
        category.title = titleName;
        category.id = null;
        ReadChildSubview readChildSubview = new ReadChildSubview(mHostActivity, category.id, mCheckShowListener, eFrom, selectLessonListener, mIsDialog);
        mTabManager.addSubview(tabmenu.addTitle(category.title), readChildSubview, false, String.valueOf(0));
    }

    /**
     * True only when both the Big_Cat_Grading and Big_Cat_Spelling rights are granted. getTab then
     * adds both tabs.
     */
    public static boolean allBigCatCanUser() {
        return Global.subjectConfig.canUserPaidBook("Big_Cat_Grading") && Global.subjectConfig.canUserPaidBook("Big_Cat_Spelling");
    }

    /**
     * Checked after allBigCatCanUser has failed, so in getTab a true result means only the grading
     * tab is added.
     */
    public static boolean bigCatGradingCanUser() {
        return Global.subjectConfig.canUserPaidBook("Big_Cat_Grading");
    }

    /**
     * Last check in getTab's bigCat branch. If this is also false, no tab is added.
     */
    public static boolean bigCatSpellingCanUser() {
        return Global.subjectConfig.canUserPaidBook("Big_Cat_Spelling");
    }

    /**
     * True only when both the HaiMaKnight and HaiMaKnight_G1 rights are granted. getTab then adds
     * both tabs.
     */
    public static boolean allHaiMaKnightCanUser() {
        return Global.subjectConfig.canUserPaidBook("HaiMaKnight") && Global.subjectConfig.canUserPaidBook("HaiMaKnight_G1");
    }

    /**
     * Checked after allHaiMaKnightCanUser has failed, so in getTab a true result means only the
     * first tab is added, with id "0".
     */
    public static boolean haiMaKnightCanUser() {
        return Global.subjectConfig.canUserPaidBook("HaiMaKnight");
    }

    /**
     * Last check in getTab's HaiMaKnight branch. A true result adds only the G1 tab, still with id
     * "0".
     */
    public static boolean haiMaKnightG1CanUser() {
        return Global.subjectConfig.canUserPaidBook("HaiMaKnight_G1");
    }
}
