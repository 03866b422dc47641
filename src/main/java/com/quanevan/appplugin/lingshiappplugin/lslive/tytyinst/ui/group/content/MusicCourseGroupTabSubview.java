/*
 * Builds a tabbed panel of music and course content, plus an optional exam-paper tab, for either
 * managing a group's content or picking lessons from it. Whether Parameter carries a lesson-select
 * listener fixes the role: without one, add, delete and sort buttons act on the current tab; with
 * one, back, search and confirm buttons are shown instead. Every action is routed to the current
 * subview, found from the two Parameter tab flags and the selected tab index. initView creates the
 * buttons and onAddTab creates the tabs; the button and switch handlers rely on the subview fields
 * that onAddTab fills in.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.SubjectModelUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ModuleEmptyDataChecker;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine.SchoolCommonCourseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.mine.SchoolCommonMusicSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectAgcMusicCourse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectMusicCourseActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectMusicCoursePresenter;

import java.io.Serializable;

/**
 * Listens for asset changes so that the exam-paper tab can reload its list.
 */
@Deprecated
public class MusicCourseGroupTabSubview extends HeaderTabSubview implements iAssetChangeListener {

    /**
     * Shared configuration whose two tab flags decide which tabs exist and how a tab index maps to
     * a subview in every dispatch method below.
     */
    private Parameter mParameter;
    /**
     * Set only when onAddTab builds the exam-paper tab, so it is null-checked where it is used.
     */
    private ClassMetrialSubview mExamPaperSubview; //考试卷
    /**
     * Created only in management mode; they stay null in selection mode, which the tab-switch
     * listener checks before touching them.
     */
    private ColorFiltButton deleteBtn, addBtn, sortBtn;
    /**
     * Copied into the subviews once, inside onAddTab, so it must be set through setShowMyUpdload
     * before the tabs are built.
     */
    private boolean isShowMyUpload;
    private SchoolCommonMusicSubview commonMusicSubview;
    private SchoolCommonCourseSubview commonCourseSubview;
    private boolean showExaminationPaper = false;//添加考试卷

    /**
     * Keeps a reference to the caller's Parameter, so the flag changes made in onAddTab are
     * visible on the caller's object too.
     */
    public MusicCourseGroupTabSubview(BaseActivity activity, Parameter parameter) {
        super(activity);
        mParameter = parameter;
    }

    @Override
    public void onAssetChange() {
        // The exam-paper subview exists only after onAddTab built it, so asset changes before
        // that, or without that tab, are ignored.
        if (mExamPaperSubview != null)
            mExamPaperSubview.resetData();
    }


    @Override
    protected void initView() {
        super.initView();
        initBtn();
    }

    private void hideOrShowFunBtn() {
        // Teachers get delete and sort, and add only when shared books exist; everyone else sees
        // none of the three buttons.
        if (Global.user.amITeacher()) {
            setViewVisible(deleteBtn, true);
            setViewVisible(addBtn, SubjectModelUtils.hasShareBooks());
            setViewVisible(sortBtn, true);
        } else {
            setViewVisible(deleteBtn, false);
            setViewVisible(addBtn, false);
            setViewVisible(sortBtn, false);
        }
    }

    private void initBtn() {
        // No lesson-select listener means management mode with add, delete and sort; otherwise the
        // panel is a picker with back, search and confirm buttons.
        if (mParameter.mSelectLessonListener == null) {
            addBtn = addLongBtn(R.string.message_tst_add);
            deleteBtn = addLongBtn(R.string.message_tst_delete);
            sortBtn = addLongBtn(R.string.menu_text_p_xu);
            hideOrShowFunBtn();
            deleteBtn.setOnClickListener(view -> {
                // Delete toggles the current tab between show type 1 and 0. For example, pressing
                // it while in sort mode (6) relabels sort back and switches straight to 1, so the
                // two modes never stack.
                if (getType() == 1) {
                    reloadType(0);
                    SkinResourcesUtils.setText(deleteBtn, R.string.message_tst_delete);
                } else {
                    SkinResourcesUtils.setText(deleteBtn, R.string.button_q_xiao);
                    SkinResourcesUtils.setText(sortBtn, R.string.menu_text_p_xu);
                    reloadType(1);
                }
            });
            addBtn.setOnClickListener(view -> {
                // The exam-paper tab adds content itself; the other tabs open the selection
                // activity for the current tab's content type.
                if (getSelectSubView() instanceof ClassMetrialSubview) {
                    mExamPaperSubview.addContent();
                } else {
                    addAction(geteAgcType());
                }
            });
            sortBtn.setOnClickListener(view -> {
                // Sort mirrors delete, toggling between show types 6 and 0, and restores the
                // delete label when it enters 6.
                if (getType() == 6) {
                    reloadType(0);
                    SkinResourcesUtils.setText(sortBtn, R.string.menu_text_p_xu);
                } else {
                    SkinResourcesUtils.setText(deleteBtn, R.string.message_tst_delete);
                    SkinResourcesUtils.setText(sortBtn, R.string.button_q_xiao);
                    reloadType(6);
                }
            });
        } else {
            // The back button pops the top of the subview stock when one was supplied and does
            // nothing otherwise.
            if (mParameter.mShowStockBackBtn) {
                ColorFiltImageView stockBackBtn = addTopButton(R.drawable.ls_close_chat_btn);
                stockBackBtn.setOnClickListener(view -> {
                    if (mParameter.mSubviewStock != null) {
                        mParameter.mSubviewStock.popTop();
                    }
                });
            }
            if (mParameter.mSelectLessonListener != null && mParameter.mShowSearchBtn) {
                // The button itself is passed to the current subview's search.
                ColorFiltButton search_btn = addLongBtn(SkinResourcesUtils.getString(R.string.button_s_suo), R.dimen.spinner_2_length_w);
                search_btn.setOnClickListener(view -> search(search_btn));
            }
            if (mParameter.mSelectLessonListener != null && mParameter.mSelectLessonListener.batchSubmit()) {
                // This local button is separate from the addBtn field, which stays null in
                // selection mode; it hands the current tab's selection back through finishSelect.
                ColorFiltButton addBtn = addLongBtn(R.string.button_q_ding);
                addBtn.setOnClickListener(view -> finishSelect());
            }
        }
    }

    private void search(ColorFiltButton filtButton) {
        // Only music and course subviews can search; on any other tab the press does nothing, and
        // the search callback is left empty.
        UISubviewBase currentSuview = getSelectSubView();
        if (currentSuview instanceof SchoolCommonMusicSubview)
            ((SchoolCommonMusicSubview) currentSuview).search(filtButton, isSearchAction -> {
            });
        else if (currentSuview instanceof SchoolCommonCourseSubview)
            ((SchoolCommonCourseSubview) currentSuview).search(filtButton, isSearchAction -> {
            });
    }

    @Override
    public void onAddTab() {
        // Each tab needs both its Parameter flag and the module check. If the check fails, the
        // flag is cleared so the other methods treat the tab as absent.
        mParameter.mShowMusicTab = mParameter.mShowMusicTab && ModuleEmptyDataChecker.getInstance().haveShowMusic();
        mParameter.mShowCourseTab = mParameter.mShowCourseTab && ModuleEmptyDataChecker.getInstance().haveShowTutorial();
        if (mParameter.mShowMusicTab && ModuleEmptyDataChecker.getInstance().haveShowMusic()) {
            // The music subview inherits class data, group, stock, select listener, folder, origin
            // and category settings, with its create item turned off.
            SchoolCommonMusicSubview.Parameter musicSubviewParameter = new SchoolCommonMusicSubview.Parameter();
            musicSubviewParameter.mShowCreateItem = false;
            musicSubviewParameter.mShowClassData = mParameter.mIsShowClassData;
            musicSubviewParameter.mClassGroupInfo = mParameter.mClassGroupInfo;
            musicSubviewParameter.mSubviewStock = mParameter.mSubviewStock;
            musicSubviewParameter.mSelectLessonListener = mParameter.mSelectLessonListener;
            musicSubviewParameter.mCanAddFolder = mParameter.mCanAddFolder;
            musicSubviewParameter.eFrom = mParameter.eFrom;
            musicSubviewParameter.categoryId = mParameter.categoryId;
            commonMusicSubview = new SchoolCommonMusicSubview(getActivity(), musicSubviewParameter);
            addTab(SkinResourcesUtils.getString(R.string.description_music), commonMusicSubview);
        }
        if (mParameter.mShowCourseTab && ModuleEmptyDataChecker.getInstance().haveShowTutorial()) {
            // The course subview is configured from the same fields as the music subview.
            SchoolCommonCourseSubview.Parameter courseSubviewParameter = new SchoolCommonCourseSubview.Parameter();
            courseSubviewParameter.mShowCreateItem = false;
            courseSubviewParameter.mShowClassData = mParameter.mIsShowClassData;
            courseSubviewParameter.mClassGroupInfo = mParameter.mClassGroupInfo;
            courseSubviewParameter.mSubviewStock = mParameter.mSubviewStock;
            courseSubviewParameter.mSelectLessonListener = mParameter.mSelectLessonListener;
            courseSubviewParameter.mCanAddFolder = mParameter.mCanAddFolder;
            courseSubviewParameter.eFrom = mParameter.eFrom;
            courseSubviewParameter.categoryId = mParameter.categoryId;
            commonCourseSubview = new SchoolCommonCourseSubview(getActivity(), courseSubviewParameter);
            addTab(SkinResourcesUtils.getString(R.string.description_course), commonCourseSubview);
        }

        // 考试卷
        if (mParameter.mSelectLessonListener == null && Global.subjectConfig.hasExaminationPaper()
                && showExaminationPaper && mParameter.mClassGroupInfo != null) {
            // The exam tab needs management mode and a class group, because it is built from the
            // group's id and title.
            GroupContentExamPaper groupContentExamPaper =
                    new GroupContentExamPaper(mHostActivity,
                            mParameter.mClassGroupInfo.id, mParameter.mClassGroupInfo.title);
            ClassMetrialSubview cms = new ClassMetrialSubview(getActivity(),
                    mParameter.mClassGroupInfo, groupContentExamPaper, false);
            mExamPaperSubview = cms;
            // The content object receives the subview's refresh list only after the subview
            // exists, since it is built from that subview.
            groupContentExamPaper.setContentList(mExamPaperSubview.getRefreshList());
            addTab(SkinResourcesUtils.getString(R.string.enum_etasktype_examinationpaper),
                    mExamPaperSubview);
        }

        // Applies the flag stored by setShowMyUpdload to the subviews that were just created.
        setIsShowMyUpload(isShowMyUpload);

        // On every tab switch, the button labels and show type are brought in line with the newly
        // selected tab; in selection mode the buttons are null and nothing happens.
        setSwitchOnClickListener((v, position) -> {
            if (sortBtn != null && deleteBtn != null) {
                // The exam-paper tab hides sort and carries over only the delete state.
                if (getSelectSubView() instanceof ClassMetrialSubview) {
                    setViewVisible(sortBtn, false);
                    if (getType() == 1) {
                        SkinResourcesUtils.setText(sortBtn, R.string.menu_text_p_xu);
                        SkinResourcesUtils.setText(deleteBtn, R.string.button_q_xiao);
                        reloadType(1);
                    } else {
                        reloadType(0);
                        SkinResourcesUtils.setText(sortBtn, R.string.menu_text_p_xu);
                        SkinResourcesUtils.setText(deleteBtn, R.string.message_tst_delete);
                    }
                } else {
                    // Here sort visibility follows membership, not the teacher check applied when
                    // the buttons were created.
                    setViewVisible(sortBtn, !Global.user.amIMember());
                    // For example, switching to a course tab whose show type is 6 relabels sort as
                    // cancel and reloads 6, so the labels follow each tab's own state.
                    if (getType() == 6) {
                        SkinResourcesUtils.setText(sortBtn, R.string.button_q_xiao);
                        SkinResourcesUtils.setText(deleteBtn, R.string.message_tst_delete);
                        reloadType(6);
                    } else if (getType() == 1) {
                        SkinResourcesUtils.setText(sortBtn, R.string.menu_text_p_xu);
                        SkinResourcesUtils.setText(deleteBtn, R.string.button_q_xiao);
                        reloadType(1);
                    } else {
                        reloadType(0);
                        SkinResourcesUtils.setText(sortBtn, R.string.menu_text_p_xu);
                        SkinResourcesUtils.setText(deleteBtn, R.string.message_tst_delete);
                    }
                }
            }
        });
    }

    @Override
    public void resetStatus() {
        super.resetStatus();
        // With both tabs, index 0 is music and 1 is course, and any other index is left alone;
        // with a single tab, that tab is reset whatever the index.
        if (mParameter.mShowMusicTab && mParameter.mShowCourseTab) {
            int index = getCurrentMenuIndex();
            if (index == 0) {
                commonMusicSubview.resetStatus();
            } else if (index == 1) {
                commonCourseSubview.resetStatus();
            }
        } else if (mParameter.mShowMusicTab || mParameter.mShowCourseTab) {
            if (mParameter.mShowMusicTab) {
                commonMusicSubview.resetStatus();
            } else {
                commonCourseSubview.resetStatus();
            }
        }
    }

    private void reloadType(int type) {
        // Uses the same index mapping as resetStatus. Index 2 is reached only when both content
        // tabs exist, and there only type 1 acts, removing exam-paper content.
        if (mParameter.mShowMusicTab && mParameter.mShowCourseTab) {
            int index = getCurrentMenuIndex();
            if (index == 0) {
                commonMusicSubview.reload(type);
            } else if (index == 1) {
                commonCourseSubview.reload(type);
            } else if (index == 2) {
                if (type == 1) {
                    if (mExamPaperSubview != null) {
                        mExamPaperSubview.removeContent();
                    }
                }
            }
        } else if (mParameter.mShowMusicTab || mParameter.mShowCourseTab) {
            if (mParameter.mShowMusicTab) {
                commonMusicSubview.reload(type);
            } else {
                commonCourseSubview.reload(type);
            }
        }
    }

    private void setIsShowMyUpload(boolean isShowMyUpload) {
        // Pushes the flag to both subviews, or to the only one that was built.
        if (mParameter.mShowMusicTab && mParameter.mShowCourseTab) {
            commonMusicSubview.setShowMyUpload(isShowMyUpload);
            commonCourseSubview.setShowMyUpload(isShowMyUpload);
        } else if (mParameter.mShowMusicTab || mParameter.mShowCourseTab) {
            if (mParameter.mShowMusicTab) {
                commonMusicSubview.setShowMyUpload(isShowMyUpload);
            } else {
                commonCourseSubview.setShowMyUpload(isShowMyUpload);
            }
        }

    }

    /**
     * Returns 0 when neither content tab exists or when the selected index is past the course tab,
     * so callers treat that case as the default mode.
     */
    private int getType() {
        int type = 0;
        if (mParameter.mShowMusicTab && mParameter.mShowCourseTab) {
            int index = getCurrentMenuIndex();
            if (index == 0) {
                type = commonMusicSubview.getmShowType();
            } else if (index == 1) {
                type = commonCourseSubview.getmShowType();
            }
        } else if (mParameter.mShowMusicTab || mParameter.mShowCourseTab) {
            if (mParameter.mShowMusicTab) {
                type = commonMusicSubview.getmShowType();

            } else {
                type = commonCourseSubview.getmShowType();
            }
        }
        return type;
    }

    /**
     * Returns null in the same cases where getType returns 0. For example, with only the course
     * tab it always yields tutorial.
     */
    private eAgcType geteAgcType() {
        eAgcType type = null;
        if (mParameter.mShowMusicTab && mParameter.mShowCourseTab) {
            int index = getCurrentMenuIndex();
            if (index == 0) {
                type = eAgcType.music_score;
            } else if (index == 1) {
                type = eAgcType.tutorial;
            }
        } else if (mParameter.mShowMusicTab || mParameter.mShowCourseTab) {
            if (mParameter.mShowMusicTab) {
                type = eAgcType.music_score;
            } else {
                type = eAgcType.tutorial;
            }
        }
        return type;
    }

    private void addAction(eAgcType eAgcType) {
        // Opens the selection activity for the given content type and group. Its result callback
        // is empty, and the current tab is refreshed through the message handler registered below.
        SelectMusicCourseActivity_H.start(mHostActivity.getActivityForResult(), true,
                SelectAgcMusicCourse.creator(eAgcType, false, mParameter.mClassGroupInfo),
                new SelectMusicCoursePresenter.Parameter(eAgcType, mParameter.mClassGroupInfo, true),
                (requestCode, data) -> {

                });
        // Each add press registers a handler for message 67 that resets the current tab.
        registerMessage(67, (event, obj) -> resetStatus());
    }

    /**
     * Asks the current tab's subview to deliver its selection, using the same index mapping as
     * reloadType.
     */
    private void finishSelect() {
        if (mParameter.mShowMusicTab && mParameter.mShowCourseTab) {
            int index = getCurrentMenuIndex();
            if (index == 0) {
                commonMusicSubview.finishSelect();
            } else if (index == 1) {
                commonCourseSubview.finishSelect();
            }
        } else if (mParameter.mShowMusicTab || mParameter.mShowCourseTab) {
            if (mParameter.mShowMusicTab) {
                commonMusicSubview.finishSelect();
            } else {
                commonCourseSubview.finishSelect();
            }
        }
    }

    /**
     * Only stores the flag; it takes effect in the next onAddTab.
     */
    public void setShowMyUpdload(boolean showMyUpdload) {
        isShowMyUpload = showMyUpdload;
    }

    /**
     * Configuration for the whole panel, passed unchanged into the constructor and partly copied
     * into each content subview.
     */
    public static class Parameter implements Serializable {
        /**
         * A null value puts the panel into management mode, and it is forwarded to both content
         * subviews.
         */
        public iSelectLessonListener mSelectLessonListener;
        public iSelectContentListener mSelectContentListener;
        public boolean mCanAddFolder;//是否可添加目录
        public SGroupInfo mClassGroupInfo;//作为课件、音乐内容的分组，不为空表示为班级群显示内容，否则为默认目录内容
        /**
         * Popped by the back button in selection mode and forwarded to the subviews.
         */
        public iSubviewStock mSubviewStock;
        public boolean mShowSearchBtn;
        public boolean mShowStockBackBtn;
        /**
         * Defaults to showing class data and is forwarded to both subviews as their
         * show-class-data flag.
         */
        public boolean mIsShowClassData = true;
        /**
         * Forwarded unchanged to both content subviews, as is eFrom below.
         */
        public String categoryId;
        /**
         * By default only the course tab is requested. onAddTab clears either flag when its module
         * check fails, so after that they describe the tabs actually built.
         */
        public boolean mShowMusicTab = false;
        public boolean mShowCourseTab = true;
        public String eFrom;
    }
}
