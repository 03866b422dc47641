/*
 * Lets a user browse exercise modules, split them into category tabs and pick exam items, with one
 * ExamChildNewSubview per tab hosted in a TabSubviewManager. The setup order follows
 * selectBookExamModuleBean.hasCategories: for 0 the module itself becomes a single tab; for 1 its
 * categories are fetched and each becomes a tab; for 2 the categories fill a module popup menu and
 * the tabs come from the popup's current module. For the liveroom enter type the module list is
 * fetched first, and its first entry becomes the current module. Tabs, the module popup and the
 * category popup all stay in step through shared indexes, and tab tags are those indexes as
 * strings. The search key and flag are shared state that applies only to the current child, and
 * the selected items live in the host SelectBookActivity_H.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseStructCategoryResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseStructModuleResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SelectBookExamModuleBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ExamPapersSelectH5ParentActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCategoryPopupView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCreateHomework;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectExamTaskCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectExamNewSubview extends UIResSubview {
    /**
     * View the module menu anchors to; kept so a show request made before the menu exists can be
     * replayed once it is built.
     */
    private View mMenuAttachView; //菜单的依附view
    /**
     * Set when showCategoryMenu or setPopUpShow runs before popupWindow exists; initPopUpWindow
     * clears it and opens the menu.
     */
    private boolean mNeedShowMenu;
    private ColorFiltButton submit;
    private ColorFiltButton chooseTopic;
    private SelectBookExamModuleBean selectBookExamModuleBean;
    private List<ExamChildNewSubview> examChildNewSubviewList = new ArrayList<>();
    private TabMenu tabmenu;
    private TextView titleLeftText;
    private ColorFiltButton ivHeadSelectBookFold;
    private SelectBookCategoryPopupView selectCategoryPopupWindow;
    private AutoFrameLayout autoFrameLayout;
    /**
     * Beans for the current category tabs, in tab order; the tab switch listener indexes it by tab
     * position.
     */
    private List<SelectBookExamModuleBean> tabSelectBookExamModuleBeanList;
    /**
     * Selected row in the module popup, restored with setSelectIndex each time the menu is shown.
     */
    private int mSelectIndex;
    public static final String TEACH_MATERIAL = "teach_material";
    protected iSelectShareListener mSelectShareListener;
    /**
     * Module entries behind popupWindow, in the same order as its titles, so a click position maps
     * straight to a bean.
     */
    private List<SelectBookExamModuleBean> popSelectBookExamModuleBean = new ArrayList<>();
    /**
     * Module whose categories getTab requests; set to the first entry when the popup is built and
     * replaced on each popup pick.
     */
    private SelectBookExamModuleBean mCurrentPopSelectBookExamModuleBean;
    private String workcellEnterType;
    private iActivityListenerCreator mCreator;
    private boolean mIsDialog;//是否处于弹窗状态
    private TabSubviewManager mTabManager;
    /**
     * Child that was showing when the tab manager first showed one; it is only moved on when a tab
     * change cancels an active search.
     */
    private ExamChildNewSubview oldChildSubview;
    private ExamChildNewSubview mCurrentChildSubview;
    private ImageView mArrowView;//下拉箭头
    private LSSheetMenu popupWindow;
    public static final String RECENT_USE_ALIAS = "-1";
    private String strTab = null;
    private String groupId;

    /**
     * Entry with a known module: the tab type (strTab) is taken from the module bean, so the bean
     * must not be null here; the dialog flag chooses between the two layouts.
     */
    public SelectExamNewSubview(BaseActivity activity, iSelectShareListener selectListener,
                                boolean isDialog, SelectBookExamModuleBean selectBookExamModuleBean, String workcellEnterType, String groupId, SelectExamTaskCallback selectExamTaskCallback, iActivityListenerCreator creator) {
        super(activity, isDialog ? R.layout.fragment_read_dialog : R.layout.fragment_read_v2);
        this.mSelectShareListener = selectListener;
        mIsDialog = isDialog;
        this.selectBookExamModuleBean = selectBookExamModuleBean;
        this.workcellEnterType = workcellEnterType;
        this.groupId = groupId;
        this.selectExamTaskCallback = selectExamTaskCallback;
        strTab = selectBookExamModuleBean.type;
        mCreator = creator;
    }

    /**
     * Leaves selectBookExamModuleBean, groupId, strTab and mCreator null; the module bean is later
     * assigned from the first fetched module in requestAiSelfStudyRoomSubView.
     */
    public SelectExamNewSubview(BaseActivity activity, iSelectShareListener selectListener,
                                boolean isDialog, String workcellEnterType, SelectExamTaskCallback selectExamTaskCallback) {
        super(activity, isDialog ? R.layout.fragment_read_dialog : R.layout.fragment_read_v2);
        this.mSelectShareListener = selectListener;
        mIsDialog = isDialog;
        this.workcellEnterType = workcellEnterType;
        this.selectExamTaskCallback = selectExamTaskCallback;
    }

    @Override
    public void initView() {
        chooseTopic = findView(R.id.chooseTopic);
        submit = findView(R.id.submit);
        tabmenu = findView(R.id.tab_menu);
        // Both style calls have to run before tabs are added, because tabs are created later by
        // createExamChildSubview and loadNoDataView.
        tabmenu.setSubTabSecondaryStyle();
        tabmenu.setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light,
                R.drawable.select_book_top_tab_selected,R.drawable.select_book_top_tab_unselected);
        autoFrameLayout = findView(R.id.layout_frame);
        // The tab manager owns the child views placed in layout_frame and maps each tab's string
        // tag to its subview.
        mTabManager = new TabSubviewManager(autoFrameLayout);

        // Must run before any tab data arrives, because the category popup click handler uses
        // selectCategoryPopupWindow and the tab strip.
        initSubCategoryPopupWindow();
        mSearchBtn = findView(R.id.cfb_search);
        mSearchBtn.setVisibility(View.VISIBLE);
        LiveContentSubview.setSearchBtnIcon(mSearchBtn);
        mTabManager.setShowItemListener(new TabSubviewManager.showItemListener() {
            @Override
            public void showItem(View targetView, UISubviewBase targetSubview) {
                // Tracks the shown child so search, the tab switch refresh and the selection
                // preview always act on the visible tab.
                mCurrentChildSubview = (ExamChildNewSubview) targetSubview;
                if (oldChildSubview == null) {
                    oldChildSubview = mCurrentChildSubview;
                }
                // Switching to another child while a search is active drops the search state, so
                // the keyword never carries over to a tab it was not entered for.
                if (oldChildSubview != mCurrentChildSubview && searchStatus) {
                    oldChildSubview = mCurrentChildSubview;
                    cancelSearch();
                }
            }

            @Override
            public void hiddenItem(View targetView, UISubviewBase targetSubview) {

            }
        });
        mTabManager.setItemClickListener(new TabSubviewManager.itemClickListener() {
            @Override
            public void reClickListener(View targetView, String targetTag) {
                // Tags are the tab indexes written as strings by createExamChildSubview, so
                // parsing one gives the tab strip position to highlight.
                tabmenu.select(Integer.parseInt(targetTag));
            }

            @Override
            public void preClickListener(View targetView, String targetTag) {
                tabmenu.select(Integer.parseInt(targetTag));
            }
        });
        tabmenu.setSwitchOnClickListener((view, index) -> {
            // An index of -1 carries no tab and is ignored.
            if (index == -1) {
                return;
            }
            SelectBookExamModuleBean selectBookExamModuleBean = tabSelectBookExamModuleBeanList.get(index);
            // The local bean shadows the field: the module id comes from the current module
            // (this.), and the parent id comes from the tapped tab.
            mCurrentChildSubview.refreshSubview(this.selectBookExamModuleBean.moduleId, selectBookExamModuleBean.parentId);
            cancelSearch();
        });
        mSearchBtn.setOnClickListener(v -> {
            searchAction();
        });

        // Liveroom must fetch its module list before anything can load; the other types already
        // have a module and go straight to initRequest.
        if (workcellEnterType.equals(eWorkcellEnterType.liveroom.toString())) {
            requestAiSelfStudyRoomSubView(workcellEnterType);
        } else {
            initRequest();
        }
        showBtn();

        // Buttons start clickable only if the host already holds selected items, for example items
        // kept from an earlier visit.
        setBtnStatus(!((SelectBookActivity_H)mHostActivity).examTotalSelectList.isEmpty());

        if (submit != null) {
            // Submit hands the whole selection back to the host, which finishes the pick.
            submit.setOnClickListener(v -> {
                if (mHostActivity instanceof SelectBookActivity_H) {
                    ((SelectBookActivity_H)mHostActivity).finishSelect();
                }
            });
        }
        if (chooseTopic != null) {
            chooseTopic.setOnClickListener(v -> {
                // Needs at least one child because getExamUrl reads the preview page address from
                // the first child.
                if (!examChildNewSubviewList.isEmpty()) {
                    ExamPapersSelectH5ParentActivity.selectExamPaper(getExamUrl(), eWorkcellEnterType.webClassroomPracticeEnter, mHostActivity, mCreator, new ActivityForResult.ResultListener() {
                        @Override
                        public void onActivityForResult(int resultCode, Intent data) {
                            // A cancelled or empty result leaves the screen open; on success the
                            // returned homework parameters are copied into a new intent and the
                            // host closes with RESULT_OK.
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                Intent intent = new Intent();
                                KidsUtils.resultToIntent(intent, KidsUtils.resultFromIntent(data, SelectBookCreateHomework.Parameter.class));
                                mHostActivity.setResult(Activity.RESULT_OK, intent);
                                mHostActivity.finish();
                            }
                        }
                    }, false);
                }
            });
        }

    }

    /**
     * 选题预览url
     */
    private String getExamUrl() {
        // Every selected item in the host map is sent, not only those of the current tab; titles
        // are percent-encoded so a comma or ampersand inside a title cannot split the joined list
        // or the query.
        String basketPageUrl = examChildNewSubviewList.get(0).basketPageUrl;
        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for(Map.Entry<String, SShare> entry : ((SelectBookActivity_H)mHostActivity).examTotalSelectList.entrySet()) {
            SShare sShare = entry.getValue();
            ids.add(sShare.examId);
            titles.add(Uri.encode(sShare.title));
        }
        // For two picks with ids A and B the tail reads "&examIdArray=A,B&title=" followed by the
        // two encoded titles joined by a comma, in the map's iteration order.
        String bodyParams = "&examIdArray=" + String.join(",", ids) + "&title=" + String.join(",", titles);
        // The page is opened in preview mode with a cleared question basket; the session token and
        // user server id come from the global service config.
        return basketPageUrl + "?type=exercisePreview&workcellEnterType=" + eWorkcellEnterType.webClassroomPracticeEnter
                + "&clearQuestionBasket=1&token=" + ServiceGlobal.common.config.token + bodyParams + "&serverId=" + ServiceGlobal.common.config.serverIdUser;
    }

    /**
     * Concatenates each child's selections in tab order; the placeholder child from loadNoDataView
     * is not in the list, so it adds nothing.
     */
    public List<SShare> getAllChoose(){
        List<SShare> list = new ArrayList<>();
        for (ExamChildNewSubview examChild : examChildNewSubviewList){
            list.addAll(examChild.getMSSelectShares());
        }
        return list;
    }

    /**
     * Asks every child to redraw its list, so checkmarks match selections that were changed from
     * outside the tab.
     */
    public void childListNotify() {
        for (ExamChildNewSubview examChild : examChildNewSubviewList){
            examChild.recyclerviewNotify();
        }
    }

    /**
     * Hidden buttons are left as they are, so showBtn has to run first to decide which buttons
     * this call can touch.
     */
    public void setBtnStatus(boolean status) {
        if (submit != null && submit.getVisibility() == View.VISIBLE) {
            submit.setCanClickable(status);
        }
        if (chooseTopic != null && chooseTopic.getVisibility() == View.VISIBLE) {
            chooseTopic.setCanClickable(status);
        }
    }

    private void showBtn() {
        if (submit != null) {
            // The buttons show only for classroom practice and punch practice entries; any other
            // entry hides both.
            if (!isPracticeEnter()) {
                // 只有课堂练习和打卡练习入口才显示按钮
                submit.setVisibility(View.GONE);
                chooseTopic.setVisibility(View.GONE);
            } else {
                // A teachMaterial tab or a listener that allows only one pick also hides both
                // buttons, since those flows finish without a batch submit.
                if ((strTab != null && strTab.equals("teachMaterial")) ||
                        !mSelectShareListener.canMultiSelect()){//教材或不可多选时隐藏掉按钮
                    submit.setVisibility(View.GONE);
                    chooseTopic.setVisibility(View.GONE);
                } else {
                    submit.setVisibility(View.VISIBLE);
                    chooseTopic.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private boolean isPracticeEnter() {
        return workcellEnterType.equals(eWorkcellEnterType.webClassroomPracticeEnter.toString()) || workcellEnterType.equals(eWorkcellEnterType.webPunchPracticeEnter.toString());
    }

    /**
     * Defers opening the module menu: the view is kept and the menu opens as soon as
     * initPopUpWindow builds it.
     */
    public void setPopUpShow(View v) {
        mMenuAttachView = v;
        mNeedShowMenu = true;
    }

    private void initRequest() {
        // hasCategories 0 means the module has no categories, so it becomes a single tab with tag
        // "0"; any other value fetches its categories first.
        if (selectBookExamModuleBean.hasCategories == 0) {
            createExamChildSubview(selectBookExamModuleBean, 0);

            initTabMenuData();

            mTabManager.setSelected(0);
        } else {
            getExamCategoryList(selectBookExamModuleBean.moduleId, null, workcellEnterType);
        }
    }

    //获取练习模块列表，默认选中第一个
    public void requestAiSelfStudyRoomSubView(String workcellEnterType) {
        // Only a non-empty module list goes further; the first module becomes current and the
        // popup is built from a fresh conversion of the same response before initRequest runs.
        DCPService.shareService.getExerciseStructList(workcellEnterType, new onServiceListener<ExerciseStructModuleResponse>() {
            @Override
            public void onFinish(ExerciseStructModuleResponse response, Exception ex) {
                if (ServiceUtils.checkServiceResponse(response, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                    if (response.modules != null && !response.modules.isEmpty()) {
                        List<SelectBookExamModuleBean> selectBooks = response.toSelectBookExamModuleBeanList();
                        if (!selectBooks.isEmpty()) {
                            selectBookExamModuleBean = selectBooks.get(0);
                            initPopUpWindow(response.toSelectBookExamModuleBeanList());
                            initRequest();
                        }
                    }
                }
            }
        });
    }

    private void initSubCategoryPopupWindow() {
        titleLeftText = findView(R.id.title_left_text);
        ivHeadSelectBookFold = findView(R.id.iv_head_select_book_fold);
        // The category popup is filled from the tab strip's current titles each time it opens, so
        // it always lists the tabs now shown and marks the selected one.
        ivHeadSelectBookFold.setOnClickListener(v ->
        {
            final ArrayList<String> titles = new ArrayList<>(tabmenu.getTabTitles());
            selectCategoryPopupWindow.setCategories(titles);
            selectCategoryPopupWindow.show(tabmenu.getmSelectIndex());
        });
        selectCategoryPopupWindow = new SelectBookCategoryPopupView(getActivity(),
                (ViewGroup) getView().findViewById(R.id.right_subview_container),
                382);
        selectCategoryPopupWindow.setOnItemClickListener((holder, position, title) -> {
            // With no tab items in the manager the tab view itself is clicked; otherwise the
            // manager switches the child. In both cases the strip is then selected and scrolled so
            // the chosen tab is visible.
            if (mTabManager.getTabItems().isEmpty()) {
                tabmenu.getTabMenuAtIndex(position).callOnClick();
            } else {
                mTabManager.setSelected(position);
            }
            tabmenu.select(position);
            tabmenu.scrollToXPosition(position);
        });
    }

    public void initTabMenuData(){
        // A single tab shows its title as plain text in place of the tab strip.
        if(tabmenu.getCount() == 1){
            titleLeftText.setText(tabmenu.getTabTitles().get(0));
            titleLeftText.setVisibility(View.VISIBLE);
            tabmenu.setVisibility(View.GONE);
        } else {
            titleLeftText.setVisibility(View.GONE);
            tabmenu.setVisibility(View.VISIBLE);
        }

        // Posted so the check runs after layout, when the strip's width is known; the fold button
        // appears only if the tabs can scroll to the right.
        tabmenu.post(() -> {
            if (tabmenu.canScrollHorizontally(1)) {
                ivHeadSelectBookFold.setVisibility(View.VISIBLE);
                tabmenu.setHorizontalFadingEdgeEnabled(true);
            } else {
                ivHeadSelectBookFold.setVisibility(View.GONE);
            }
        });
    }

    public void showCategoryMenu(View view){
        // Before the module list has loaded there is no menu yet, so the request is stored and
        // replayed by initPopUpWindow.
        if (popupWindow == null) {
            mMenuAttachView = view;
            mNeedShowMenu = true;
            return;
        }
        int[] pairScreen = UIUtils.getRealScreenLength(getActivity());
        int[] pair = new int[2];
        view.getLocationInWindow(pair);

        popupWindow.setSelectIndex(mSelectIndex);
        // The menu may use the space from the anchor down to the bottom of the screen, for example
        // 1920 - 300 = 1620 pixels for an anchor at y 300.
        int dialogMaxHeight = pairScreen[1] - pair[1];

        if (mIsDialog) {
            popupWindow.setDialogStyle();
                popupWindow.showRightByMaxHeightDialog(view, dialogMaxHeight);
        } else {
            popupWindow.setStyle(LSSheetMenu.Style.normal);
            popupWindow.showRightByMaxHeight(view,Global.var.scale.size().scaleX(250),0, 5,
                    true, dialogMaxHeight);
        }

        // Re-registered on every show. Picking a module clears the old tab views, tab items,
        // children and search state before new children are created, so tabs and tags restart at
        // index 0.
        popupWindow.setItemClickListener((parent, itemView, position, id) -> {
            mSelectIndex = position;
            selectBookExamModuleBean = popSelectBookExamModuleBean.get(position);
            mCurrentPopSelectBookExamModuleBean = selectBookExamModuleBean;
            tabmenu.removeAllViews();
            examChildNewSubviewList.clear();
            if(selectCategoryPopupWindow != null){
                selectCategoryPopupWindow.dismiss();
            }
            mTabManager.clearTabItems();
            oldChildSubview = null;
            searchStatus = false;
            mSearchKey = null;
            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            mSearchBtn.resetState();
            // A liveroom module without categories becomes a single tab at once; every other case
            // fetches the categories of the new module through getTab.
            if (workcellEnterType.equals(eWorkcellEnterType.liveroom.toString())
                    && selectBookExamModuleBean.hasCategories == 0) {
                createExamChildSubview(selectBookExamModuleBean, 0);

                initTabMenuData();

                mTabManager.setSelected(0);
            } else {
                getTab();
            }
            // Runs again because strTab is fixed at construction while the button rules depend on
            // the enter type and the listener.
            showBtn();
        });
    }

    // [start] common search

    private String mSearchKey = null;
    private ColorFiltButton mSearchBtn;
    private boolean searchStatus = false;

    private void searchAction() {
        // While a search is active the button acts as cancel and the input dialog is skipped.
        if (resetSearchBtn())
            return;

        showSearchOneTypeDialog();
    }

    private boolean resetSearchBtn() {
        // Clears the key and restores the search icon, then reloads the current child without a
        // keyword; returns true only when a search was active.
        if (searchStatus && mSearchBtn != null) {
            searchStatus = false;
            mSearchKey = null;
            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            mSearchBtn.resetState();
            refreshSearchSubView(mCurrentChildSubview);
            return true;
        }
        return false;
    }

    private void showSearchOneTypeDialog() {
        // On confirm the key is stored, the button switches to its cancel icon and the current
        // child reloads filtered by the key.
        MInputDialog mInputDialog = new MInputDialog(getActivity(),
                SkinResourcesUtils.getString(R.string.button_s_suo),
                "",
                SkinResourcesUtils.getString(R.string.description_pls_input_exampaper_name),
                searchKey -> {
                    searchStatus = true;
                    mSearchKey = searchKey;
                    LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                    mSearchBtn.resetState();
                    refreshSearchSubView(mCurrentChildSubview);
                });
        mInputDialog.show();

    }

    private void refreshSearchSubView(ExamChildNewSubview subview) {
        // A null child, such as before any tab is shown, is skipped; otherwise the key is set
        // before resetData so the reload uses it.
        if (subview != null) {
            subview.setSearchKey(mSearchKey);
            subview.resetData();
        }
    }

    /**
     * Resets only the search state and icon and does not reload a child; callers reload or switch
     * tabs themselves.
     */
    private void cancelSearch(){
        searchStatus = false;
        mSearchKey = null;
        LiveContentSubview.setSearchBtnIcon(mSearchBtn);
        mSearchBtn.resetState();
    }

    public View.OnTouchListener showMenuView(){

        // Opens the module menu when the finger lifts; every action returns false, so the touch
        // still reaches the view's own handling.
        return (v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP){
                showCategoryMenu(v);
                return false;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN){
                return false;
            }
            return false;
        };
    }

    private void getExamCategoryList(String id, String parendId, String type) {
        // The flag is 1 only for aistudyroom and the room type is set only for liveroom, so other
        // entry types send 0 and null.
        int aiStudyRoomFlag = 0;
        if (type.equals(eWorkcellEnterType.aistudyroom.name())) {
            aiStudyRoomFlag = 1;
        }
        String liveRoomType = null;
        if (type.equals(eWorkcellEnterType.liveroom.name())) {
            liveRoomType = type;
        }
        // Requests up to 999 categories from offset 0 with an empty keyword, so all categories
        // arrive in a single page.
        DCPService.shareService.getExerciseStructCategories(id, parendId, 0, 999, "", aiStudyRoomFlag, liveRoomType, (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(response, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                if (response.categories != null && !response.categories.isEmpty()) {
                // hasCategories 2 turns the fetched categories into module popup entries and then
                // loads the tabs of the first one; 1 uses them as tabs directly; an empty list
                // changes nothing.
                if(selectBookExamModuleBean.hasCategories == 2){
                    initPopUpWindow(response.toSelectBookExamModuleBeanList());

                    getTab();
                }else if(selectBookExamModuleBean.hasCategories == 1){
                    initTab(response);
                }
                }
            }
        });
    }

    private void initPopUpWindow(List<SelectBookExamModuleBean> list) {
        popSelectBookExamModuleBean = list;
        // The list must be non-empty, since its first entry becomes the module that getTab loads.
        mCurrentPopSelectBookExamModuleBean = popSelectBookExamModuleBean.get(0);
        List<String> popStrings = new ArrayList<>();
        for (int i = 0; i < popSelectBookExamModuleBean.size(); i++) {
            popStrings.add(popSelectBookExamModuleBean.get(i).title);
        }
        // A fresh menu replaces any earlier one, and a show request made before it existed is
        // played now.
        popupWindow = new LSSheetMenu(mHostActivity, popStrings);
        if (mNeedShowMenu) {
            mNeedShowMenu = false;
            showCategoryMenu(mMenuAttachView);
        }
    }


    /**
     * Uses the same flag and room type rules as getExamCategoryList, but always loads the
     * categories of mCurrentPopSelectBookExamModuleBean.
     */
    public void getTab(){
        int aiStudyRoomFlag = 0;
        if (workcellEnterType.equals(eWorkcellEnterType.aistudyroom.name())) {
            aiStudyRoomFlag = 1;
        }
        String liveRoomType = null;
        if (workcellEnterType.equals(eWorkcellEnterType.liveroom.name())) {
            liveRoomType = workcellEnterType;
        }
        DCPService.shareService.getExerciseStructCategories(mCurrentPopSelectBookExamModuleBean.moduleId, mCurrentPopSelectBookExamModuleBean.parentId,
                0, 999, "", aiStudyRoomFlag, liveRoomType, (response, ex) -> {
                    if (ServiceUtils.checkServiceResponse(response, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                        // An empty category list and a failed request both show a single
                        // placeholder tab titled with the module name.
                        if (response.categories == null || response.categories.isEmpty()) {
                            loadNoDataView(mCurrentPopSelectBookExamModuleBean.title);
                        } else {
                            initTab(response);
                        }
                    } else {
                        loadNoDataView(mCurrentPopSelectBookExamModuleBean.title);
                    }
                });

    }

    private void initTab(ExerciseStructCategoryResponse response){
        tabSelectBookExamModuleBeanList = response.toSelectBookExamModuleBeanList();
        // Loops over the raw category count and reads the converted list at the same index, so the
        // two lists must be the same length.
        for (int i = 0; i < response.categories.size(); i++) {
            SelectBookExamModuleBean bean = tabSelectBookExamModuleBeanList.get(i);

            createExamChildSubview(bean, i);
        }

        // The strip and the manager are both set to index 0 so the first tab is highlighted and
        // its child shown.
        tabmenu.select(0);
        mTabManager.setSelected(0);
        initTabMenuData();
    }

    private void createExamChildSubview(SelectBookExamModuleBean bean, int i) {
        // The request type follows the current module, not the tab; the module id also comes from
        // the current module, while the parent id comes from the tab bean.
        String requestType = null;
        if (selectBookExamModuleBean != null) {
            requestType = selectBookExamModuleBean.type;
        }

        ExamChildNewSubview examChildNewSubview = new ExamChildNewSubview(requestType, mHostActivity, selectBookExamModuleBean.moduleId, bean.parentId,
                mSelectShareListener, mIsDialog,workcellEnterType, groupId, selectExamTaskCallback);
        examChildNewSubviewList.add(examChildNewSubview);
        // The tag is the tab index as a string, which the manager click listeners parse back into
        // a strip position.
        mTabManager.addSubview(tabmenu.addTitle(bean.title), examChildNewSubview, false, String.valueOf(i));
    }

    public void loadNoDataView(String title){
        ExerciseCategory examCategory = new ExerciseCategory();
        examCategory.name = title;
        // The placeholder child has empty ids and no group and is not added to
        // examChildNewSubviewList, so getAllChoose and getExamUrl skip it.
        ExamChildNewSubview examChildNewSubview = new ExamChildNewSubview(null, mHostActivity, "", "", mSelectShareListener,
                mIsDialog, workcellEnterType, null, selectExamTaskCallback);
        // Its tag "0" matches index 0, the only tab in this state.
        mTabManager.addSubview(tabmenu.addTitle(examCategory.name), examChildNewSubview, false, String.valueOf(0));
        tabmenu.select(0);
        mTabManager.setSelected(0);
    }

    private SelectExamTaskCallback selectExamTaskCallback;

    /**
     * The arrow is set from outside through setArrowView; this class only stores and returns it.
     */
    public ImageView getArrowView(){

        return mArrowView;
    }

    public void setArrowView(ImageView arrowView) {
        mArrowView = arrowView;
    }
}
