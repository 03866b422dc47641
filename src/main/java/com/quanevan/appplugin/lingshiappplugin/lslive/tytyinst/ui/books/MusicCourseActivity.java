/*
 * Hosts a screen listing shared school music and course collections, or the contents of one
 * collection in inner mode, and drives their edit modes from header buttons and a manage sheet
 * menu. The static starters pack flags into intent extras. onCreate reads them back through
 * loadFromIntent, builds the header titles, and then sets up the header buttons, tab subviews,
 * sheet menu and upload button in that order, because each later step reads fields the earlier
 * ones set. Menu items and header buttons switch the viewed subview's show type through
 * reloadCellType (0 normal, 1 delete, 2 share, 5 move, 6 sort) and set the confirm, search and
 * upload buttons to match. The one builder field is cleared and rebuilt whenever the role, tab or
 * search state changes what the menu offers, and finished add, create and edit flows send message
 * 27 on the global handler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.SubjectModelUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenuHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.TabMenuTop;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.helper.CoursewareHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.ViewBaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.ActivityHeaderTabBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.ClassMetrialSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.GroupContentExamPaper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.iAssetChangeListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine.InnerCoursewareSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine.SchoolCommonCourseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine.SchoolCommonMusicSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine.UpdateCoursewareCollectDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectAgc2CoursewareGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectAgcGroupsActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectAgcMusicCourse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectAgcToSchoolCommon;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectMusicCourseActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectMusicCoursePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐/课程 合集
 */
@Deprecated
public class MusicCourseActivity extends ViewBaseActivity implements iAssetChangeListener {

    /**
     * Intent extra keys. Each starter writes a subset of them and loadFromIntent reads all of them
     * back, so a key renamed here changes both sides at once.
     */
    private static final String KinnerCourseware = "KinnerCourseware";
    private static final String KinnerCoursewareTitle = "KinnerCoursewareTitle";
    private static final String KHeaderTitles = "KHeaderTitles";
    private static final String KCoursewareId = "KCoursewareId";
    private static final String KAgcType = "KAgcType";
    private static final String KCoverUrl = "KCoverUrl";
    /**
     * Read with a default of true, unlike most of these flags, so starters that omit it still show
     * the create item.
     */
    private static final String KSubviewShowCreateItem = "KSubviewShowCreateItem";
    private static final String KShowSongLibrary = "KShowSongLibrary";
    private static final String KShowTogether = "KShowTogether";
    private static final String KShowClassData = "KShowClassData";
    /**
     * Also defaults to true when absent, so the search button shows unless a starter passes false.
     */
    private static final String KShowSearch = "KShowSearch";
    private static final String KClassGroupInfo = "KClassGroupInfo";
    private static final String KFromArea = "KFromArea";
    private static final String KShowMyUpdload = "KShowMyUpdload";
    private static final String KPaper = "KPaper";
    private static final String KShareGroupType = "KShareGroupType";

    /**
     * Inner mode shows one collection, identified by mCoursewareId, instead of the school-wide
     * music and course tabs. Most dispatch methods test this flag first.
     */
    private boolean innerCourseware;
    /**
     * Header title in inner mode. modifyCourseware replaces it after an edit, so the next edit
     * dialog opens with the current title.
     */
    private String innerCoursewareTitle;
    private String mCoursewareId;
    private ActivityHeaderTabBar headerTabBar;

    private InnerCoursewareSubview innerCoursewareSubview;
    private SchoolCommonMusicSubview commonMusicSubview;
    private SchoolCommonCourseSubview commonCourseSubview;

    //报告
    private boolean showExaminationPager = false;
    /**
     * Created only when a class group is present and the last header title is the exam paper
     * label. addAction forwards to it when it is the selected tab.
     */
    private ClassMetrialSubview mExamPaperSubview;

    //spinner
    private SheetMenuControllerView mSpinner = null;
    /**
     * One builder serves every menu. Each init builder method clears its items and binds it to
     * mSpinner again, so the menu always reflects the last such method called.
     */
    private LSSheetMenuHelper.Builder builder;
    /**
     * Titles passed by the caller. Null or empty falls back to the default music and course tabs.
     */
    private String[] titlesHeader;
    private String mCoverUrl;
    /**
     * Collection type passed for inner mode; it drives the modify label and the category used when
     * editing. It is separate from getAgcType(), which derives a type from the selected tab.
     */
    private eAgcType agcType;
    /**
     * Confirm button, shown in share and move modes. Its click runs finishSelect.
     */
    private ColorFiltButton mSureBtn;
    private ColorFiltButton mSearchBtn;
    /**
     * Exists only when initCreateButton's conditions hold, so every use checks it for null first.
     */
    private ColorFiltButton mUploadBtn;

    //subview 控制
    private TabSubviewManager manager;
    /**
     * Set only when inner mode places its subview straight into the container without the tab
     * manager. getSelectedSubView returns it ahead of the manager's selection.
     */
    private UISubviewBase mSelectedSubview;
    private boolean mShowTogether;
    private boolean mShowCreateItem;
    private boolean mShowSongLibrary;
    private boolean mShowClassData;
    private boolean showSearch;
    private SGroupInfo mClassGroupInfo;
    /**
     * Passed on to every subview parameter and to the dialogs and selection screens. In
     * initBuilder it also removes the add and sort items.
     */
    private boolean isShowMyUpdload;
    private Paper innerPaper;

    /**
     * Puts only the titles on the intent, so every other flag takes its loadFromIntent default.
     */
    public static void startActivty(BaseActivity frameActivity, String[] titles) {
        Intent intent = new Intent(frameActivity, MusicCourseActivity.class);
        intent.putExtra(KHeaderTitles, titles);
        frameActivity.startActivity(intent);
    }

    /**
     * Titles plus the song library flag. That flag is read into mShowSongLibrary, which the code
     * shown here does not consult further.
     */
    public static void startActivty(BaseActivity frameActivity, String[] titles, boolean showSongLibrary) {
        Intent intent = new Intent(frameActivity, MusicCourseActivity.class);
        intent.putExtra(KHeaderTitles, titles);
        intent.putExtra(KShowSongLibrary, showSongLibrary);
        frameActivity.startActivity(intent);
    }

    /**
     * Like the previous starter, with the my-upload flag added. That flag reaches every subview
     * parameter and trims the admin menu.
     */
    public static void startActivty(BaseActivity frameActivity, String[] titles, boolean showSongLibrary, boolean isShowMyUpdload) {
        Intent intent = new Intent(frameActivity, MusicCourseActivity.class);
        intent.putExtra(KHeaderTitles, titles);
        intent.putExtra(KShowSongLibrary, showSongLibrary);
        intent.putExtra(KShowMyUpdload, isShowMyUpdload);
        frameActivity.startActivity(intent);
    }

    /**
     * Class-level entry. A non-null group hides the manage spinner, replaces it with add and
     * delete header buttons depending on role, and enables the exam tab check in initTab.
     */
    public static void startActivty(BaseActivity frameActivity, String[] titles, boolean showTogether, SGroupInfo classGroupInfo,
                                    boolean showClassData, boolean showCreateItem, boolean showSearch, boolean isShowMyUpdload) {
        Intent intent = new Intent(frameActivity, MusicCourseActivity.class);
        intent.putExtra(KHeaderTitles, titles);
        intent.putExtra(KShowTogether, showTogether);
        intent.putExtra(KClassGroupInfo, classGroupInfo);
        intent.putExtra(KShowClassData, showClassData);
        intent.putExtra(KSubviewShowCreateItem, showCreateItem);
        intent.putExtra(KShowSearch, showSearch);
        intent.putExtra(KShowMyUpdload, isShowMyUpdload);
        frameActivity.startActivity(intent);
    }

    /**
     * No extras go on this intent, so the screen opens with the two default tabs, search and
     * create item shown, and every other flag false. The listener receives the result through
     * ActivityForResult.
     */
    public static void startActivty(BaseActivity frameActivity, boolean isShowMyUpdload, final ActivityForResult.ResultListener listener) {
        Intent intent = new Intent(frameActivity, MusicCourseActivity.class);
        frameActivity.startActivityForResult(intent, listener);
    }


    /**
     * Opens inner mode for one collection. The title, cover and type feed the header and the
     * modify dialog, and the paper goes to the inner subview as its folder.
     */
    public static void startInnerCoursewareActivty(BaseActivity frameActivity,
                                                   boolean innerCourseware, String innerCoursewareTitle,
                                                   String coursewareId, eAgcType agcType, String coverUrl,
                                                   boolean showCreateItem, boolean showSearch,
                                                   SGroupInfo classGroupInfo, boolean showMyUpload, Paper folderPaper) {
        Intent intent = new Intent(frameActivity, MusicCourseActivity.class);
        intent.putExtra(KinnerCourseware, innerCourseware);
        intent.putExtra(KinnerCoursewareTitle, innerCoursewareTitle);
        intent.putExtra(KCoursewareId, coursewareId);
        intent.putExtra(KAgcType, agcType);
        intent.putExtra(KCoverUrl, coverUrl);
        intent.putExtra(KSubviewShowCreateItem, showCreateItem);
        intent.putExtra(KShowSearch, showSearch);
        intent.putExtra(KClassGroupInfo, classGroupInfo);
        intent.putExtra(KShowMyUpdload, showMyUpload);
        intent.putExtra(KPaper, folderPaper);
        frameActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because every later step reads the fields it fills.
        loadFromIntent();

        // Inner mode always gets exactly one title: the given one, or the school music label when
        // it is null or empty. initTab's single-title branch depends on this.
        if (innerCourseware) {
            if (!TextUtils.isEmpty(innerCoursewareTitle)) {
                headerTabBar = new ActivityHeaderTabBar(new String[]{innerCoursewareTitle});
            } else {
                headerTabBar = new ActivityHeaderTabBar(new String[]{SkinResourcesUtils.getString(R.string.button_school_muisc)});
            }
            // With one tab the title is centered rather than laid out as a tab strip.
            headerTabBar.setForceCenter(true);
        } else {
            // Without caller titles the header gets the two default tabs. With titles, their count
            // decides how many subviews initTab creates.
            if (titlesHeader != null && titlesHeader.length > 0) {
                headerTabBar = new ActivityHeaderTabBar(titlesHeader);
            } else {
                headerTabBar = new ActivityHeaderTabBar(
                        new String[]{SkinResourcesUtils.getString(R.string.button_school_muisc),
                                SkinResourcesUtils.getString(R.string.button_school_course)
                        });
            }
            // Centering applies only to exactly one caller title. The default pair of tabs is
            // never centered.
            if (titlesHeader != null && titlesHeader.length == 1) {
                headerTabBar.setForceCenter(true);
            }
        }
        setHeaderView(headerTabBar);

        // Header buttons come before the tabs because the show listener registered in initTab
        // updates mSearchBtn and mSureBtn.
        initHeaderBtn(headerTabBar);
        initTab(headerTabBar);
        // Runs after initTab because the teacher branch reads the selected subview from the
        // manager. It also creates the builder that the show listener later rebuilds.
        initSpinner(headerTabBar);
        // Runs last, so the selected subview exists when deciding whether to add the upload
        // button.
        initCreateButton();
    }

    /**
     * Adds the upload button only for a teacher when both the create item and my-upload flags are
     * set and the selected subview is a music or course list. If any of these fails, mUploadBtn
     * stays null.
     */
    private void initCreateButton() {
        UISubviewBase selectedSubView = getSelectedSubView();
        if (mShowCreateItem && Global.user.amITeacher() && isShowMyUpdload) {
            if (selectedSubView instanceof SchoolCommonMusicSubview || selectedSubView instanceof SchoolCommonCourseSubview) {
                mUploadBtn = headerTabBar.addLongerImageBtn(
                        SkinResourcesUtils.getString(R.string.title_main_common_sckj),
                        15,
                        R.drawable.ls_create_agc_teacher_phone);
                // Horizontal padding is scaled through the global scale helpers, 60 units on the
                // left and 20 on the right, with none vertically.
                mUploadBtn.setPadding(Global.var.scale.padding().scaleX(60), 0, Global.var.scale.padding().scaleX(20), 0);

                mUploadBtn.setOnClickListener(v -> {
                    if (manager != null) {
                        // The selection is read at click time, not when the button is created, so
                        // the upload goes to whichever of the music or course tabs is showing.
                        UISubviewBase selectedView = getSelectedSubView();
                        if (selectedView instanceof SchoolCommonMusicSubview) {
                            ((SchoolCommonMusicSubview) selectedView).clickUpload();
                        } else if (selectedView instanceof SchoolCommonCourseSubview) {
                            ((SchoolCommonCourseSubview) selectedView).clickUpload();
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies every extra into a field. Absent booleans default to false except the create item and
     * search flags; absent objects stay null.
     */
    private void loadFromIntent() {
        Intent intent = getIntent();

        innerCourseware = intent.getBooleanExtra(KinnerCourseware, false);
        innerCoursewareTitle = intent.getStringExtra(KinnerCoursewareTitle);

        titlesHeader = intent.getStringArrayExtra(KHeaderTitles);
        mCoursewareId = intent.getStringExtra(KCoursewareId);
        // Serializable extras are cast directly. A missing extra gives null, which later checks
        // such as mClassGroupInfo != null rely on.
        agcType = (eAgcType) intent.getSerializableExtra(KAgcType);
        mCoverUrl = intent.getStringExtra(KCoverUrl);
        mShowCreateItem = intent.getBooleanExtra(KSubviewShowCreateItem, true);
        mShowSongLibrary = intent.getBooleanExtra(KShowSongLibrary, false);

        mShowTogether = intent.getBooleanExtra(KShowTogether, false);
        mShowClassData = intent.getBooleanExtra(KShowClassData, false);
        showSearch = intent.getBooleanExtra(KShowSearch, true);
        mClassGroupInfo = (SGroupInfo) intent.getSerializableExtra(KClassGroupInfo);
        isShowMyUpdload = intent.getBooleanExtra(KShowMyUpdload, false);
        innerPaper = (Paper) intent.getSerializableExtra(KPaper);

    }

    private void initHeaderBtn(ActivityHeaderTabBar headerTabBar) {

        // Search and confirm are both added here, whatever the mode. Later code only toggles their
        // visibility.
        mSearchBtn = headerTabBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo), R.dimen.spinner_2_length_w);
        mSureBtn = headerTabBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding), R.dimen.spinner_2_length_w);

        // Confirm starts hidden and is shown only by modes that need a selection confirmed. Search
        // follows the showSearch flag.
        setViewVisible(mSureBtn, false);
        setViewVisible(mSearchBtn, showSearch);

        // Confirm applies the current share or move selection through finishSelect.
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelect();
            }
        });

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is passed on so the subview can switch its text between search and
                // cancel.
                search((ColorFiltButton) v);
            }
        });

    }

    /**
     * Builds the subviews and registers them with the tab manager. Parameter objects for all three
     * subview kinds are filled every time, but only the kinds matching the mode are constructed.
     */
    private void initTab(ActivityHeaderTabBar headerTabBar) {
        FrameLayout container = initContainer();
        // The manager owns the container; subviews added to it are bound to a tab menu item and
        // shown by position.
        manager = new TabSubviewManager(container);

        SchoolCommonMusicSubview.Parameter parameterMusic = new SchoolCommonMusicSubview.Parameter();
        parameterMusic.mShowCreateItem = mShowCreateItem;
        parameterMusic.mShowClassData = mShowClassData;
        parameterMusic.mClassGroupInfo = mClassGroupInfo;
        parameterMusic.showSearch = showSearch;
        parameterMusic.isShowMyUpload = isShowMyUpdload;

        // The course tab receives the same display flags as the music tab, so both lists behave
        // alike apart from their content.
        SchoolCommonCourseSubview.Parameter paraCourse = new SchoolCommonCourseSubview.Parameter();
        paraCourse.mShowCreateItem = mShowCreateItem;
        paraCourse.mShowClassData = mShowClassData;
        paraCourse.mClassGroupInfo = mClassGroupInfo;
        paraCourse.showSearch = showSearch;
        paraCourse.isShowMyUpload = isShowMyUpdload;


        // The inner subview also gets the collection id, type and folder paper, which the school
        // tabs do not need.
        InnerCoursewareSubview.Parameter parameter = new InnerCoursewareSubview.Parameter();
        parameter.mCoursewareId = mCoursewareId;
        parameter.mAgcType = agcType;
        parameter.mClassGroupInfo = mClassGroupInfo;
        parameter.isShowMyUpload = isShowMyUpdload;
        parameter.folderPaper = innerPaper;

        // onCreate gives inner mode a single title, so this branch puts the subview directly into
        // the container and records it in mSelectedSubview instead of registering it as a tab.
        if (innerCourseware) {
            if (headerTabBar.getTitleSize() == 1) {
                innerCoursewareSubview = new InnerCoursewareSubview(mThisActivity, parameter);
                innerCoursewareSubview.createInContainer(container);
                mSelectedSubview = innerCoursewareSubview;

            } else {
                innerCoursewareSubview = new InnerCoursewareSubview(mThisActivity, parameter);
                manager.addSubview(headerTabBar.getMenu(0),-2,-2,innerCoursewareSubview);
                // Multi-tab inner layout: a tab click selects the subview at the same position.
                headerTabBar.getTabMenu().setOnItemClickListener(new TabMenuTop.iOnClickItemListener() {
                    @Override
                    public void onClick(View view, int position) {
                        manager.setSelected(position);
                    }
                });

            }
        } else {
            // Outside inner mode the first tab lists the school music and the second the courses,
            // the two tabs onCreate names when no titles are passed.
            commonMusicSubview = new SchoolCommonMusicSubview(mThisActivity, parameterMusic);
            // Tab 0 always holds the music list outside inner mode.
            manager.addSubview(headerTabBar.getMenu(0), -2, -2, commonMusicSubview);
            // The course tab exists only when the header has a second title. With a single title,
            // commonCourseSubview stays null.
            if (headerTabBar.getTitleSize() > 1) {
                commonCourseSubview = new SchoolCommonCourseSubview(mThisActivity, paraCourse);
                manager.addSubview(headerTabBar.getMenu(1), -2, -2, commonCourseSubview);
                headerTabBar.getTabMenu().setOnItemClickListener(new TabMenuTop.iOnClickItemListener() {
                    @Override
                    public void onClick(View view, int position) {
                        manager.setSelected(position);
                    }
                });
            }
        }

        // The exam tab needs a class group, subject support for exam papers, and a last header
        // title equal to the exam paper label. It is bound to the last tab menu.
        if (mClassGroupInfo != null) {
            if (Global.subjectConfig.hasExaminationPaper() && hasExamTab()) {
                GroupContentExamPaper examPageContentMgr = new GroupContentExamPaper(getActivity(), mClassGroupInfo.id, mClassGroupInfo.title);
                mExamPaperSubview = new ClassMetrialSubview(getActivity(), mClassGroupInfo, examPageContentMgr, false);
                // The exam content manager needs the subview's refresh list, so the subview is
                // built first and its list handed back here.
                examPageContentMgr.setContentList(mExamPaperSubview.getRefreshList());
                // Uses the last title's menu. With titles {music, course, exam paper}, the exam
                // tab sits at index 2.
                manager.addSubview(headerTabBar.getMenu(headerTabBar.getTitleSize() - 1), -2, -2, mExamPaperSubview);
                if(headerTabBar.getTitleSize() > 1) {
                    headerTabBar.getTabMenu().setOnItemClickListener(new TabMenuTop.iOnClickItemListener() {
                        @Override
                        public void onClick(View view, int position) {
                            manager.setSelected(position);
                        }
                    });
                }
            }
        }

        // Tab 0 is selected before the show listener is set. The listener uses builder and
        // mSpinner, which are assigned only afterwards in initSpinner.
        manager.setSelected(0);
        manager.setItemShowListener((title, view) -> {

            // Each tab change starts from an empty menu with the arrow shown. Only admins and
            // group educators get a full menu rebuilt below, so other roles have no items after
            // switching tabs.
            builder.clearMenuItem();
            mSpinner.setArrowHidden(false);

            if (view instanceof SchoolCommonMusicSubview) {
                // The search button text follows the tab's own search state, so returning to a tab
                // in the middle of a search shows cancel.
                if (commonMusicSubview.isSearching()) {
                    SkinResourcesUtils.setText(mSearchBtn, R.string.button_q_xiao);
                } else {
                    SkinResourcesUtils.setText(mSearchBtn, R.string.button_s_suo);
                }
                if (commonMusicSubview.isShowMyUpload()) {
                    if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                        initBuilder(builder, mSpinner);
                    } else {
                        Global.user.amITeacher();
                    }
                } else {
                    if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                        initBuilder(builder, mSpinner);
                    } else {
                        Global.user.amITeacher();
                    }
                }
                // Each tab keeps its mode across switches, so the header is restored from it. Mode
                // 0 hides confirm and shows search per showSearch. Modes 1, 2, 5 and 6 hide the
                // spinner arrow and relabel it cancel. Any other value leaves the header as set
                // above.
                int showType = commonMusicSubview.getmShowType();
                switch (showType) {
                    case 0://原始状态
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, showSearch);
                        break;
                    case 1://删除
                        // In delete mode everything but the spinner is hidden, so the spinner's
                        // cancel label is the only way out.
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));

                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;

                    // Share and move (2 and 5) show confirm because they end in finishSelect.
                    // Delete and sort (1 and 6) keep it hidden.
                    case 2://分享
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);

                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;
                    case 5://移动
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));

                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;
                    // Sort keeps the same header state as delete: confirm, search and upload all
                    // hidden.
                    case 6://排序
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));

                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);

                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;
                }
            } else if (view instanceof SchoolCommonCourseSubview) {
                // Guarded because commonMusicSubview exists only outside inner mode. When the
                // music tab reports mHasExplainAgc, the course tab reloads its data on being
                // shown.
                if (commonMusicSubview != null) {
                    if (commonMusicSubview.mHasExplainAgc) {
                        commonCourseSubview.resetData();
                    }
                }
                // Same search-text rule as the music branch, read from the course tab.
                if (commonCourseSubview.isSearching()) {
                    SkinResourcesUtils.setText(mSearchBtn, R.string.button_q_xiao);
                } else {
                    SkinResourcesUtils.setText(mSearchBtn, R.string.button_s_suo);
                }
                if (commonCourseSubview.isShowMyUpload()) {
                    if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                        initBuilder(builder, mSpinner);
                    } else {
                        Global.user.amITeacher();
                    }
                } else {
                    if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                        initBuilder(builder, mSpinner);
                    } else {
                        Global.user.amITeacher();
                    }
                }
                // Same mode-to-header mapping as the music branch, applied to the course tab's
                // mode.
                int nowShowType = commonCourseSubview.getmShowType();
                switch (nowShowType) {
                    case 0://原始状态
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, showSearch);
                        break;
                    case 1://删除
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;

                    case 2://分享
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;
                    case 5://移动
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;
                    case 6://更新顺序
                        mSpinner.setArrowHidden(true);
                        mSpinner.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        break;
                }
            }

        });
    }

    /**
     * True when the last header title equals the exam paper label. The header always has at least
     * one title, so the index is never negative.
     */
    private boolean hasExamTab() {
        if (headerTabBar.getTitle(headerTabBar.getTitleSize() - 1).equals(SkinResourcesUtils.getString(R.string.enum_etasktype_examinationpaper))) {
            return true;
        }
        return false;
    }

    /**
     * Creates the manage spinner and fills its menu according to mode, role and class group. In
     * inner mode, only teachers get a spinner and a menu.
     */
    private void initSpinner(ActivityHeaderTabBar headerTabBar) {
        if (innerCourseware) {
            if (Global.user.amITeacher()) {
                // For an inner-mode teacher the spinner is labelled manage, then hidden again when
                // a class group is present.
                mSpinner = headerTabBar.addSpinnerRectView(false, R.dimen.spinner_6_length_w);
                mSpinner.setText(SkinResourcesUtils.getString(R.string.button_manage));
                hideSpinnerWithClassInfo();

            } else {
                setViewVisible(mSpinner, false);
            }
        } else {
            // Outside inner mode the spinner is always added, then hidden for members and for any
            // class-group view.
            mSpinner = headerTabBar.addSpinnerRectView(false, R.dimen.spinner_6_length_w);
            mSpinner.setText(SkinResourcesUtils.getString(R.string.button_manage));
            if (Global.user.amIMember() || mClassGroupInfo != null) {
                setViewVisible(mSpinner, false);
            }
        }
        // Created after the spinner so the builder calls below can bind to it.
        builder = new LSSheetMenuHelper.Builder();

        if (innerCourseware) {
            if (Global.user.amITeacher()) {
                initInnerCoursewareBuilder(builder, mSpinner);
            }
        } else {
            if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                // With a class group, separate add and delete header buttons replace the menu.
                if (mClassGroupInfo != null) {
                    initAddBtn();
                    initRemoveBtn();

                } else {
                    initBuilder(builder, mSpinner);
                }

            } else if (Global.user.amITeacher()) {
                // Teachers in a class-group view also get the add and delete buttons instead of
                // the menu.
                if (mClassGroupInfo != null) {
                    setViewVisible(mSpinner, false);
                    initAddBtn();
                    initRemoveBtn();

                } else {
                    // Teachers without a class group get a menu only on their own uploads.
                    // Otherwise the spinner is hidden and a share button takes its place.
                    UISubviewBase selectedView = getSelectedSubView();
                    if (selectedView instanceof SchoolCommonMusicSubview) {
                        SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) selectedView;
                        if (subview.isShowMyUpload()) {
                            initTeacherMyBulder(builder, mSpinner);
                        } else {
                            setViewVisible(mSpinner, false);
                            initShareBtn();
                        }
                    } else if (selectedView instanceof SchoolCommonCourseSubview) {
                        SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) selectedView;
                        if (subview.isShowMyUpload()) {
                            initTeacherMyBulder(builder, mSpinner);
                        } else {
                            setViewVisible(mSpinner, false);
                            initShareBtn();
                        }
                    }
                }
            }
        }
    }

    /**
     * mSelectedSubview takes priority because inner single-title mode bypasses the manager. The
     * method returns null only while neither is set.
     */
    private UISubviewBase getSelectedSubView() {
        if (mSelectedSubview != null) {
            return mSelectedSubview;
        }
        if (manager != null) {
            return manager.getSelectedSubView();
        }

        return null;
    }

    private void hideSpinnerWithClassInfo() {
        if (mClassGroupInfo != null) {
            setViewVisible(mSpinner, false);
        }
    }

    /**
     * Header delete button for class-group views. It toggles the viewed subview between mode 0 and
     * delete mode 1, relabelling itself cancel and hiding confirm, search and upload while
     * deleting.
     */
    private void initRemoveBtn() {
        final ColorFiltButton deleteBtn = headerTabBar.addLongerBtn(
                SkinResourcesUtils.getString(R.string.message_tst_delete),
                R.dimen.spinner_2_length_w);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any nonzero mode counts as active, so a second click always returns to 0. On
                // leaving, search is shown regardless of showSearch.
                if (getCellType() == 0) {
                    SkinResourcesUtils.setText(deleteBtn, R.string.button_q_xiao);

                    setViewVisible(mSureBtn, false);
                    setViewVisible(mSearchBtn, false);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, false);
                    }
                    reloadCellType(1);
                } else {
                    reloadCellType(0);
                    SkinResourcesUtils.setText(deleteBtn, R.string.message_tst_delete);
                    setViewVisible(mSureBtn, false);
                    setViewVisible(mSearchBtn, true);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, true);
                    }
                }
            }
        });
    }

    /**
     * Visible only when the subject allows shared books. The type passed to addAction follows the
     * selected tab: tutorial on the course tab, music score everywhere else.
     */
    private void initAddBtn() {
        final ColorFiltButton addBtn = headerTabBar.addLongerBtn(
                SkinResourcesUtils.getString(R.string.message_tst_add),
                R.dimen.spinner_2_length_w);
        setViewVisible(addBtn, SubjectModelUtils.hasShareBooks());
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAction(getAgcType());
            }
        });
    }

    /**
     * Teacher share toggle. From mode 0 it enters share mode 2 with confirm shown; from any other
     * mode it returns to 0 and restores search and upload.
     */
    private void initShareBtn() {
        final ColorFiltButton shareBtn = headerTabBar.addLongerBtn(
                SkinResourcesUtils.getString(R.string.button_f_xiang),
                R.dimen.spinner_2_length_w);
        setViewVisible(shareBtn, SubjectModelUtils.hasShareBooks());
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCellType() == 0) {
                    setViewVisible(mSureBtn, true);
                    setViewVisible(mSearchBtn, false);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, false);
                    }
                    SkinResourcesUtils.setText(shareBtn, R.string.button_q_xiao);
                    // The mode is changed after the buttons and label are updated, matching the
                    // order in the delete toggle.
                    reloadCellType(2);
                } else {
                    reloadCellType(0);
                    SkinResourcesUtils.setText(shareBtn, R.string.button_f_xiang);
                    setViewVisible(mSureBtn, false);
                    setViewVisible(mSearchBtn, true);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, true);
                    }
                }
            }
        });
    }


    /**
     * Chooses the add flow from the selected tab. The exam tab adds exam content; other tabs open
     * the selection screen only when a class group is present, with auto share on and create off.
     */
    private void addAction(eAgcType type) {
        boolean isCreate = false;
        boolean autoShare = true;
        UISubviewBase selectedSubView = getSelectedSubView();

        if (selectedSubView instanceof ClassMetrialSubview) {

            mExamPaperSubview.addContent();

        } else {
            if (mClassGroupInfo != null) {
                SelectMusicCoursePresenter.Parameter paramPresenter = new SelectMusicCoursePresenter.Parameter(type, mClassGroupInfo, autoShare);

                // The selection screen gets both the presenter parameter and a creator built from
                // the same type, create flag and group.
                SelectMusicCourseActivity_H.start(getActivityForResult(), true, SelectAgcMusicCourse.creator(type, isCreate, mClassGroupInfo), paramPresenter, new ActivityForResult.ResultListener() {
                    @Override
                    public void onActivityForResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                // Only a successful result that carries data triggers the refresh
                                // message. Cancels and empty results do nothing.
                                Global.var.messageHandler.sendMessage(27, null);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Share-only menu that search uses for teachers when its callback reports false. Clearing the
     * pre-click listener first stops an earlier menu's listener from running on this one.
     */
    private void initTeacherAllBulder(LSSheetMenuHelper.Builder builder, SheetMenuControllerView spinner) {
        builder.clearMenuItem();
        builder.setPreClickListener(null);

        // Without shared-book support this menu has no items, only cancel.
        if (SubjectModelUtils.hasShareBooks()) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewVisible(mSureBtn, true);
                    setViewVisible(mSearchBtn, false);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, false);
                    }
                    reloadCellType(2);

                }
            });
        }

        // Cancel returns the subview to mode 0 and restores search and upload, but leaves confirm
        // hidden.
        builder.setCancelable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCellType(0);
                setViewVisible(mSureBtn, false);
                setViewVisible(mSearchBtn, true);
                if (mUploadBtn != null) {
                    setViewVisible(mUploadBtn, true);
                }

            }
        })
                .setPreClickListener(new LSSheetMenuHelper.Builder.PreSpinnerViewClickListener() {
                    @Override
                    public void preClick() {
                        {
                            // The helper and its data list may be absent before the sheet has been
                            // built, so both are checked before item 0 is touched.
                            LSSheetMenuHelper sheetMenuHelper = builder.getSheetMenuHelper();
                            if (sheetMenuHelper != null && sheetMenuHelper.getDataList() != null) {
                                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                    sheetMenuHelper.getDataList()[0] = getBtnTextOfCreat();
                                }
                                sheetMenuHelper.notifyPopListDataSetChange();
                            }
                        }
                    }
                })
                .setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                .bind(getActivity(), spinner)
                .initShowBottom();

    }

    /**
     * Teacher menu for their own uploads: create collection, move, optional share, then delete.
     * Unlike initBuilder, it has no add or sort entries.
     */
    private void initTeacherMyBulder(LSSheetMenuHelper.Builder builder, SheetMenuControllerView spinner) {
        builder.clearMenuItem();
        builder.setPreClickListener(null);

        builder
                .addMenuItem(getBtnTextOfCreat(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }
                        // The create dialog is told whether the view lists the teacher's own
                        // uploads.
                        addCourseware(isShowMyUpdload);
                    }
                })
                .addMenuItem(SkinResourcesUtils.getString(R.string.button_move), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        // Move mode 5 shows confirm so that finishSelect can apply the move.
                        reloadCellType(5);
                    }
                })

        ;

        if (SubjectModelUtils.hasShareBooks()) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewVisible(mSureBtn, true);
                    setViewVisible(mSearchBtn, false);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, false);
                    }
                    reloadCellType(2);

                }
            });
        }
        // Delete mode hides confirm along with search and upload.
        builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewVisible(mSureBtn, false);
                setViewVisible(mSearchBtn, false);
                if (mUploadBtn != null) {
                    setViewVisible(mUploadBtn, false);
                }
                reloadCellType(1);
            }
        })
                .setCancelable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadCellType(0);
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }
                    }
                })
                .setPreClickListener(new LSSheetMenuHelper.Builder.PreSpinnerViewClickListener() {
                    @Override
                    public void preClick() {
                        {
                            LSSheetMenuHelper sheetMenuHelper = builder.getSheetMenuHelper();
                            if (sheetMenuHelper != null && sheetMenuHelper.getDataList() != null) {
                                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                    // Item 0 is the create entry in this menu. For admins and
                                    // educators its label is refreshed for the tab now selected
                                    // before the sheet opens, and the list redraws for every role.
                                    sheetMenuHelper.getDataList()[0] = getBtnTextOfCreat();
                                }
                                sheetMenuHelper.notifyPopListDataSetChange();
                            }
                        }
                    }
                })
                .setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                .bind(getActivity(), spinner)
                .initShowBottom();
    }


    /**
     * Full management menu for admins and group educators, in the order create, add, move, sort,
     * delete, share. Add and sort are dropped for my-upload views, share without shared-book
     * support. Create stays first, which the pre-click relabel of item 0 depends on.
     */
    private void initBuilder(LSSheetMenuHelper.Builder builder, SheetMenuControllerView spinner) {
        builder.clearMenuItem();
        builder.setPreClickListener(null);

        builder
                .addMenuItem(getBtnTextOfCreat(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }

                        // Creating a collection leaves the list in normal mode, so search and
                        // upload are shown rather than hidden.
                        addCourseware(isShowMyUpdload);
                    }
                });

        // Add needs both the subject permission and the all-uploads view.
        if (SubjectModelUtils.canAddBooks()) {
            if (!isShowMyUpdload) {
                builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }

                        // The overload without arguments picks existing items to share into the
                        // school common list, unlike the create dialog above.
                        addCourseware();
                    }
                });
            }
        }

        builder
                .addMenuItem(SkinResourcesUtils.getString(R.string.button_move), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(5);
                    }
                });

        // Sort is offered only outside my-upload views. It keeps confirm hidden, the same header
        // state as delete.
        if (!isShowMyUpdload) {
            builder.addMenuItem(
                    SkinResourcesUtils.getString(R.string.menu_text_p_xu),
                    true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setViewVisible(mSureBtn, false);
                            setViewVisible(mSearchBtn, false);
                            if (mUploadBtn != null) {
                                setViewVisible(mUploadBtn, false);
                            }

                            reloadCellType(6);
                        }
                    })
            ;
        }

        builder
                .addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }

                        reloadCellType(1);
                    }
                });

        // Share goes last in this menu, after delete, unlike the teacher menus where it comes
        // before delete.
        if (SubjectModelUtils.hasShareBooks()) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewVisible(mSureBtn, true);
                    setViewVisible(mSearchBtn, false);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, false);
                    }

                    reloadCellType(2);

                }
            });
        }

        builder
                .setCancelable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadCellType(0);
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }

                    }
                })
                .setPreClickListener(new LSSheetMenuHelper.Builder.PreSpinnerViewClickListener() {
                    @Override
                    public void preClick() {
                        {
                            LSSheetMenuHelper sheetMenuHelper = builder.getSheetMenuHelper();
                            // Same relabel as in the teacher menu. Item 0 here is always create,
                            // so the label tracks whether music or course is selected.
                            if (sheetMenuHelper != null && sheetMenuHelper.getDataList() != null) {
                                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                    sheetMenuHelper.getDataList()[0] = getBtnTextOfCreat();
                                }
                                sheetMenuHelper.notifyPopListDataSetChange();
                            }
                        }
                    }
                })
                .setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                .bind(getActivity(), spinner)
                .initShowBottom();
    }

    /**
     * Management menu without the create entry: move, delete and optional share. Its pre-click
     * step writes the create label into item 0 for admins and educators.
     */
    private void initBuilderAfterMyUpload(LSSheetMenuHelper.Builder builder, SheetMenuControllerView spinner) {
        builder.clearMenuItem();
        builder.setPreClickListener(null);

        builder
                .addMenuItem(SkinResourcesUtils.getString(R.string.button_move), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(5);
                    }
                })
                .addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(1);
                    }
                });

        if (SubjectModelUtils.hasShareBooks()) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewVisible(mSureBtn, true);
                    setViewVisible(mSearchBtn, false);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, false);
                    }
                    reloadCellType(2);

                }
            });
        }

        builder
                .setPreClickListener(new LSSheetMenuHelper.Builder.PreSpinnerViewClickListener() {
                    @Override
                    public void preClick() {
                        {
                            LSSheetMenuHelper sheetMenuHelper = builder.getSheetMenuHelper();
                            if (sheetMenuHelper != null && sheetMenuHelper.getDataList() != null) {
                                if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                    sheetMenuHelper.getDataList()[0] = getBtnTextOfCreat();
                                }
                                sheetMenuHelper.notifyPopListDataSetChange();
                            }
                        }
                    }
                })
                .setCancelable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadCellType(0);
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }
                    }
                })
                .setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                .bind(getActivity(), spinner)
                .initShowBottom();
    }

    /**
     * Inner-collection menu for teachers: modify, add if the subject allows it, move, optional
     * share, delete, and sort unless in my-upload view. The modify label depends only on agcType,
     * so no pre-click relabel is set.
     */
    private void initInnerCoursewareBuilder(LSSheetMenuHelper.Builder builder, SheetMenuControllerView spinner) {
        builder.clearMenuItem();

        builder
                .addMenuItem(getBtnTextOfModify(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }
                        // Opens the edit dialog for this collection's title and cover.
                        modifyCourseware();
                    }
                });

        if (SubjectModelUtils.canAddBooks()) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_add), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewVisible(mSureBtn, false);
                    setViewVisible(mSearchBtn, true);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, true);
                    }
                    // Picks items from groups and adds them into this collection.
                    addInCourseware();
                }
            });
        }

        builder
                .addMenuItem(SkinResourcesUtils.getString(R.string.button_move), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(5);
                    }
                });

        if(SubjectModelUtils.hasShareBooks()) {
            builder
                    .addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setViewVisible(mSureBtn, true);
                            setViewVisible(mSearchBtn, false);
                            if (mUploadBtn != null) {
                                setViewVisible(mUploadBtn, false);
                            }
                            reloadCellType(2);
                        }
                    });
        }

        builder
                .addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(1);
                    }
                });

        // Sort is offered only when not showing own uploads, as in initBuilder.
        if (!isShowMyUpdload) {
            builder.addMenuItem(
                    SkinResourcesUtils.getString(R.string.menu_text_p_xu),
                    true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            setViewVisible(mSureBtn, false);
                            setViewVisible(mSearchBtn, false);
                            if (mUploadBtn != null) {
                                setViewVisible(mUploadBtn, false);
                            }
                            reloadCellType(6);

                        }
                    })
            ;
        }


        // Cancel returns the inner subview to mode 0 and restores the buttons.
        builder.setCancelable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCellType(0);
                setViewVisible(mSureBtn, false);
                setViewVisible(mSearchBtn, true);
                if (mUploadBtn != null) {
                    setViewVisible(mUploadBtn, true);
                }

            }
        })
                .setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                .bind(getActivity(), spinner)
                .initShowBottom();
    }

    /**
     * Inner menu after a successful search: the same entries as initInnerCoursewareBuilder without
     * sort. Its add item hides search and upload, where the normal menu shows them.
     */
    private void initInnerCoursewareBuilderAfterSearch(LSSheetMenuHelper.Builder builder, SheetMenuControllerView spinner) {
        builder.clearMenuItem();

        builder
                .addMenuItem(getBtnTextOfModify(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }
                        modifyCourseware();
                    }
                });

        if (SubjectModelUtils.canAddBooks()) {
            builder.addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_add), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewVisible(mSureBtn, false);
                    setViewVisible(mSearchBtn, false);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, false);
                    }
                    // Same add flow as the normal inner menu; only the button visibility before it
                    // differs.
                    addInCourseware();
                }
            });
        }


        builder
                .addMenuItem(SkinResourcesUtils.getString(R.string.button_move), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(5);
                    }
                });


        if (SubjectModelUtils.hasShareBooks()) {
            builder
                    .addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setViewVisible(mSureBtn, true);
                            setViewVisible(mSearchBtn, false);
                            if (mUploadBtn != null) {
                                setViewVisible(mUploadBtn, false);
                            }
                            reloadCellType(2);
                        }
                    });
        }

        builder
                .addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(1);
                    }
                })
                .setCancelable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadCellType(0);
                        setViewVisible(mSureBtn, false);
                        setViewVisible(mSearchBtn, true);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, true);
                        }
                    }
                })
                .setMargin(Global.var.scale.margin().scaleY(5))
                .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                .bind(getActivity(), spinner)
                .initShowBottom();
    }

    /**
     * Menu after a successful search outside inner mode. Non-admin roles get only share; admins
     * and group educators get move, delete and optional share. Create, add and sort are not
     * offered on search results.
     */
    private void initSpinnerAfterSearch(LSSheetMenuHelper.Builder builder, SheetMenuControllerView spinner) {
        builder.clearMenuItem();
        builder.setPreClickListener(null);

        if (!Global.user.amIAdmin() && !Global.user.amIGroupEducator()) {
            if (SubjectModelUtils.hasShareBooks()) {
                builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(2);
                    }
                });
            }

            // Cancel here restores the same header state as in every other menu.
            builder.setCancelable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadCellType(0);
                    setViewVisible(mSureBtn, false);
                    setViewVisible(mSearchBtn, true);
                    if (mUploadBtn != null) {
                        setViewVisible(mUploadBtn, true);
                    }
                }
            })
                    .setMargin(Global.var.scale.margin().scaleY(5))
                    .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                    .bind(getActivity(), spinner)
                    .initShowBottom();


        } else {

            // Admin and educator search menu: move and delete come before the optional share
            // entry.
            builder
                    .addMenuItem(SkinResourcesUtils.getString(R.string.button_move), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setViewVisible(mSureBtn, true);
                            setViewVisible(mSearchBtn, false);
                            if (mUploadBtn != null) {
                                setViewVisible(mUploadBtn, false);
                            }
                            reloadCellType(5);
                        }
                    })
                    .addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_delete), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setViewVisible(mSureBtn, false);
                            setViewVisible(mSearchBtn, false);
                            if (mUploadBtn != null) {
                                setViewVisible(mUploadBtn, false);
                            }
                            reloadCellType(1);
                        }
                    });

            if (SubjectModelUtils.hasShareBooks()) {
                builder.addMenuItem(SkinResourcesUtils.getString(R.string.button_f_xiang), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewVisible(mSureBtn, true);
                        setViewVisible(mSearchBtn, false);
                        if (mUploadBtn != null) {
                            setViewVisible(mUploadBtn, false);
                        }
                        reloadCellType(2);
                    }
                });
            }

            builder
                    .setCancelable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadCellType(0);
                            setViewVisible(mSureBtn, false);
                            setViewVisible(mSearchBtn, true);
                            if (mUploadBtn != null) {
                                setViewVisible(mUploadBtn, true);
                            }
                        }
                    })

                    .setMargin(Global.var.scale.margin().scaleY(5))
                    .setTitle(SkinResourcesUtils.getString(R.string.button_manage))
                    .bind(getActivity(), spinner)
                    .initShowBottom();
        }
    }

    /**
     * Toggles the selected music or course tab between all items and own uploads. Any other view
     * is ignored.
     */
    private void showAllOrMyUpload(UISubviewBase view) {
        if (view instanceof SchoolCommonMusicSubview) {
            SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) view;
            subview.showAllOrMyUpload();
        } else if (view instanceof SchoolCommonCourseSubview) {
            SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) view;
            subview.showAllOrMyUpload();
        }
    }

    /**
     * Sends a mode change to the subview in view: the inner subview in inner mode, otherwise the
     * selected music or course tab. The exam tab and other views ignore the call.
     */
    private void reloadCellType(int cellType) {
        if (innerCourseware) {
            innerCoursewareSubview.reload(cellType);
        } else {
            UISubviewBase view = getSelectedSubView();
            if (view instanceof SchoolCommonMusicSubview) {
                SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) view;
                subview.reload(cellType);
            } else if (view instanceof SchoolCommonCourseSubview) {
                SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) view;
                subview.reload(cellType);
            }
        }
    }

    /**
     * 0：原始状态  1：删除  2：分享  5：移动  6：排序
     */
    private int getCellType() {
        // Reads the mode back from the same subview reloadCellType writes to. Any other selected
        // view reports 0, so the toggle buttons treat it as normal mode.
        if (innerCourseware) {
            return innerCoursewareSubview.getmShowType();
        } else {
            UISubviewBase view = getSelectedSubView();
            if (view instanceof SchoolCommonMusicSubview) {
                return ((SchoolCommonMusicSubview) view).getmShowType();
            } else if (view instanceof SchoolCommonCourseSubview) {
                return ((SchoolCommonCourseSubview) view).getmShowType();
            }
        }
        return 0;
    }

    /**
     * Hands the search to the subview, which updates the button text, then picks the menu from the
     * callback. Success builds the reduced search-result menu; false rebuilds the normal one.
     */
    private void search(ColorFiltButton btn) {
        if (innerCourseware) {
            innerCoursewareSubview.search(btn, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        initInnerCoursewareBuilderAfterSearch(builder, mSpinner);
                    } else {
                        initInnerCoursewareBuilder(builder, mSpinner);
                    }
                }
            });
        } else {
            // manager is null only before initTab, so a click arriving earlier does nothing.
            if (manager != null) {
                UISubviewBase view = getSelectedSubView();
                if (view instanceof SchoolCommonMusicSubview) {
                    final SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) view;
                    subview.search(btn, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                initSpinnerAfterSearch(builder, mSpinner);
                            } else {
                                // Both branches pick the same menus: full for admins and group
                                // educators, share-only for teachers. Other roles leave the menu
                                // unchanged.
                                if (subview.isShowMyUpload()) {
                                    if (builder != null && mSpinner != null) {
                                        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                            initBuilder(builder, mSpinner);
                                        } else if (Global.user.amITeacher()) {
                                            initTeacherAllBulder(builder, mSpinner);
                                        }
                                    }

                                } else {
                                    if (builder != null && mSpinner != null) {
                                        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                            initBuilder(builder, mSpinner);
                                        } else if (Global.user.amITeacher()) {
                                            initTeacherAllBulder(builder, mSpinner);
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else if (view instanceof SchoolCommonCourseSubview) {
                    final SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) view;
                    subview.search(btn, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                initSpinnerAfterSearch(builder, mSpinner);
                            } else {
                                if (subview.isShowMyUpload()) {
                                    if (builder != null && mSpinner != null) {
                                        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                            initBuilder(builder, mSpinner);
                                        } else if (Global.user.amITeacher()) {
                                            initTeacherAllBulder(builder, mSpinner);
                                        }
                                    }

                                } else {
                                    if (builder != null && mSpinner != null) {
                                        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                                            initBuilder(builder, mSpinner);
                                        } else if (Global.user.amITeacher()) {
                                            initTeacherAllBulder(builder, mSpinner);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Confirm action: asks the subview in view to apply its current share or move selection. Any
     * other view is ignored.
     */
    private void finishSelect() {
        if (innerCourseware) {
            innerCoursewareSubview.shareOrMove();
        } else {
            UISubviewBase view = getSelectedSubView();
            if (view instanceof SchoolCommonMusicSubview) {
                SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) view;
                subview.shareOrMove();
            } else if (view instanceof SchoolCommonCourseSubview) {
                SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) view;
                subview.shareOrMove();
            }
        }
    }

    /**
     * Edits this collection's title and cover. The category passed is the music one for
     * music_score and the courseware one for any other type, including null.
     */
    private void modifyCourseware() {
        UpdateCoursewareCollectDialog.show(getActivity(), mCoursewareId,
                innerCoursewareTitle, mCoverUrl,
                new iAsyncCallP2Listener<String, String>() {
                    @Override
                    public void onFinish(String title, String coverUrl) {
                        if (headerTabBar != null) {
                            TabMenuTop tabMenu = headerTabBar.getTabMenu();
                            // Falls back to tab 0 when there is no tab menu, which in inner mode
                            // holds the single title.
                            int seletedIndex = tabMenu != null ? tabMenu.getmSelectIndex() : 0;
                            headerTabBar.refreshTitle(seletedIndex, title);
                        }
                        // Stored so the next modify dialog opens with the edited values.
                        innerCoursewareTitle = title;
                        mCoverUrl = coverUrl;

                        // Sent after the local title is updated, so anything refreshing in
                        // response sees the new header text.
                        Global.var.messageHandler.sendMessage(27, null);
                    }
                }, agcType == eAgcType.music_score ? eCategoryType.music_inst_all : eCategoryType.courseware_inst_all,isShowMyUpdload);
    }

    /**
     * Opens the same dialog with no id, title or cover, which creates a new collection. The
     * category follows the selected tab and is null when neither music nor course is selected.
     */
    private void addCourseware(boolean isShowMyUpload) {
        UpdateCoursewareCollectDialog.show(getActivity(), null, null,
                null,
                new iAsyncCallP2Listener<String, String>() {
                    @Override
                    public void onFinish(String cid, String caid) {
                        // The ids passed back are not used here; the refresh message is sent
                        // whatever they are.
                        Global.var.messageHandler.sendMessage(27, null);
                    }

                },
                getAddMusicOrCourseType(),isShowMyUpload);
    }

    /**
     * Adds chosen items to this collection. The result handler accepts only the group-selection
     * result code with data and a non-empty paper list; code 1001 just sends the refresh message.
     */
    private void addInCourseware() {
        ActivityForResult.ResultListener listener = new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                if (resultCode == SelectAgcGroupsActivity.kSelectAgcGroupsResultCode && data != null) {
                    SelectAgc2CoursewareGroup.Parameter resultParam = KidsUtils.resultFromIntent(data, SelectAgc2CoursewareGroup.Parameter.class);
                    // A null or empty paper list ends the flow silently, with no refresh message.
                    if (resultParam != null && resultParam.mPaperList != null && resultParam.mPaperList.size() > 0) {

                        List<SCoursewares> list = new ArrayList<>();
                        for (Paper paper : resultParam.mPaperList) {
                            // Each Paper becomes one SCoursewares entry, in list order, so two
                            // selected papers give two entries.
                            SCoursewares coursewares = new SCoursewares().fromPaper(paper);
                            list.add(coursewares);
                        }
                        // The refresh message is sent when the helper finishes, whether it reports
                        // success or failure.
                        new CoursewareHelper().addList2CoursewareCollection(getActivity(), mCoursewareId, list, SkinResourcesUtils.getString(R.string.message_tst_add),isShowMyUpdload, new iAsyncCallListener() {
                            @Override
                            public void onFinish(boolean success) {
                                Global.var.messageHandler.sendMessage(27, null);
                            }
                        });
                    }
                } else if (resultCode == 1001) {
                    Global.var.messageHandler.sendMessage(27, null);
                }
            }
        };
        // The selection screen is given the target collection, its type and the my-upload flag.
        SelectAgc2CoursewareGroup.Parameter param = SelectAgc2CoursewareGroup.create(mCoursewareId,
                agcType,isShowMyUpdload);

        SelectAgcGroupsActivity.start(getActivityForResult(), param, listener, agcType, isShowMyUpdload);
    }

    /**
     * Shares chosen items into the school common list. The category follows getAgcType: the course
     * tab uses the courseware category, and any other view the music one.
     */
    private void addCourseware() {
        ActivityForResult.ResultListener listener = new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                if (resultCode == SelectAgcGroupsActivity.kSelectAgcGroupsResultCode && data != null) {
                    SelectAgcToSchoolCommon.Parameter resultParam = KidsUtils.resultFromIntent(data, SelectAgcToSchoolCommon.Parameter.class);
                    if (resultParam != null && resultParam.mPaperList != null && resultParam.mPaperList.size() > 0) {
                        new CoursewareHelper().shareToSchoolCommon(
                                getActivity(),
                                getAgcType() == eAgcType.music_score ? eCategoryType.music_inst_all : eCategoryType.courseware_inst_all,
                                resultParam.mPaperList,
                                new iAsyncCallListener() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        Global.var.messageHandler.sendMessage(27, null);
                                    }
                                });
                    }
                } else if (resultCode == 1001) {
                    Global.var.messageHandler.sendMessage(27, null);
                }
            }
        };
        // Two fixed true flags are passed both to the parameter and to start, rather than being
        // taken from isShowMyUpdload.
        SelectAgcToSchoolCommon.Parameter param = SelectAgcToSchoolCommon.create(getAgcType(),true, true);
        SelectAgcGroupsActivity.start(getActivityForResult(), param, listener, getAgcType(), true, true);
    }

    /**
     * Label for the all-or-mine toggle. In my-upload view it offers the full list, formatted with
     * music or course; otherwise it gives the my-upload label, which is also the fallback.
     */
    private String getBtnTextIsMyUpload() {
        UISubviewBase selectedView = getSelectedSubView();
        if (selectedView instanceof SchoolCommonMusicSubview) {
            SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) selectedView;
            if (subview.isShowMyUpload()) {
                return String.format(SkinResourcesUtils.getString(R.string.button_all_music_or_course), SkinResourcesUtils.getString(R.string.description_music));
            } else {
                return SkinResourcesUtils.getString(R.string.button_my_upload);
            }
        } else if (selectedView instanceof SchoolCommonCourseSubview) {
            SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) selectedView;
            if (subview.isShowMyUpload()) {
                return String.format(SkinResourcesUtils.getString(R.string.button_all_music_or_course), SkinResourcesUtils.getString(R.string.description_course));
            } else {
                return SkinResourcesUtils.getString(R.string.button_my_upload);
            }
        } else {
            return SkinResourcesUtils.getString(R.string.button_my_upload);
        }
    }

    /**
     * Create label formatted with music or course according to the selected tab. Any other view,
     * such as the exam tab or inner mode, gets the music form.
     */
    private String getBtnTextOfCreat() {
        UISubviewBase selectedView = getSelectedSubView();
        if (selectedView instanceof SchoolCommonMusicSubview) {
            SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) selectedView;
            return String.format(SkinResourcesUtils.getString(R.string.button_create_fit_collection), SkinResourcesUtils.getString(R.string.description_music));
        } else if (selectedView instanceof SchoolCommonCourseSubview) {
            SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) selectedView;
            return String.format(SkinResourcesUtils.getString(R.string.button_create_fit_collection), SkinResourcesUtils.getString(R.string.description_course));
        } else {
            return String.format(SkinResourcesUtils.getString(R.string.button_create_fit_collection), SkinResourcesUtils.getString(R.string.description_music));
        }
    }

    /**
     * Maps the selected tab to a type: tutorial for the course tab, music_score otherwise.
     */
    private eAgcType getAgcType() {
        UISubviewBase selectedView = getSelectedSubView();
        if (selectedView instanceof SchoolCommonMusicSubview) {
            SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) selectedView;
            return eAgcType.music_score;
        } else if (selectedView instanceof SchoolCommonCourseSubview) {
            SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) selectedView;
            return eAgcType.tutorial;
        } else {
            return eAgcType.music_score;
        }
    }

    /**
     * Returns null for any view other than music or course. addCourseware(boolean) passes the
     * result straight to the dialog.
     */
    private eCategoryType getAddMusicOrCourseType() {
        UISubviewBase selectedView = getSelectedSubView();
        if (selectedView instanceof SchoolCommonMusicSubview) {
            SchoolCommonMusicSubview subview = (SchoolCommonMusicSubview) selectedView;
            return eCategoryType.music_inst_all;
        } else if (selectedView instanceof SchoolCommonCourseSubview) {
            SchoolCommonCourseSubview subview = (SchoolCommonCourseSubview) selectedView;
            return eCategoryType.courseware_inst_all;
        } else {
            return null;
        }
    }

    /**
     * Uses the intent's agcType, not the selected tab. A null or other type falls back to the
     * music form.
     */
    private String getBtnTextOfModify() {
        if (agcType == eAgcType.music_score) {
            return String.format(SkinResourcesUtils.getString(R.string.title_modify_fit_collection), SkinResourcesUtils.getString(R.string.description_music));
        } else if (agcType == eAgcType.tutorial) {
            return String.format(SkinResourcesUtils.getString(R.string.title_modify_fit_collection), SkinResourcesUtils.getString(R.string.description_course));
        } else {
            return String.format(SkinResourcesUtils.getString(R.string.title_modify_fit_collection), SkinResourcesUtils.getString(R.string.description_music));
        }
    }

    /**
     * Left empty, so asset change notifications have no effect on this screen.
     */
    @Override
    public void onAssetChange() {

    }

}
