/*
 * Builds a header with an optional back button, a title and a tab bar that switches between up to
 * three SelectClassContentFolderSubview pages: books, courseware and exam papers. Each page gets
 * its own group content object and the same share selector. The folder listener, click listener,
 * exam-paper flag and mGroupId are read in initView, so they must be set before it runs. When
 * SelectBookHelper reports the task overview activity, a finish button appears only on the
 * courseware tab and ends a SelectContentActivity_H host. reload sends a new group id to all three
 * pages and goes back to the first tab.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabMenuManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectContentActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iSelectFolderListener;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

public class ClassContentFolderSubview extends RightBaseSubview {

    public ClassContentFolderSubview(BaseActivity activity, iSelectShareListener shareSelector, eActiveOrigin ActiveOrigin, boolean hasCloseBtn, boolean isDialog) {
        super(activity, R.layout.subview_right_select_book, isDialog);
        this.mShareSelector = shareSelector;
        this.mActiveOrigin = ActiveOrigin;
        this.hasCloseBtn = hasCloseBtn;
        mIsDialog = isDialog;
    }

    /**
     * Handed to the pages' constructors in initView, so setting it afterwards does not reach them.
     */
    iSelectFolderListener mOnlySelectShareListener;

    public void setOnlySelectShareListener(iSelectFolderListener onlySelectShareListener) {
        mOnlySelectShareListener = onlySelectShareListener;
    }

    HeaderMenuBar mHeaderMenuBar;

    /**
     * Does nothing before initView has created the header.
     */
    public void updateTitle(String title) {
        if (mHeaderMenuBar != null) {
            mHeaderMenuBar.getLeftTitle().setText(title);
        }
    }

    iSelectShareListener mShareSelector;
    /**
     * If set before initView, all three pages load this group as soon as they are created.
     */
    public String mGroupId;

    /**
     * All three pages are always created, even when their tab is not added, so reload can call
     * each one.
     */
    SelectClassContentFolderSubview mBookSubview, mLessonSubview, mExamSubView;

    private TabMenuManager tabMenuManager;
    private final eActiveOrigin mActiveOrigin;
    private final boolean hasCloseBtn;

    private TabMenu mTabMenu;
    private ColorFiltButton finishBtn;
    /**
     * Only the courseware page receives this flag.
     */
    private boolean isChooseFromPlan;
    /**
     * Attached to the back button and title in initView; if it is unset then, neither has a click
     * handler.
     */
    private View.OnClickListener onClickListener;


    private boolean showExaminationPaper = false;

    public void setShowExaminationPaper(boolean showExaminationPaper) {
        this.showExaminationPaper = showExaminationPaper;
    }

    @Override
    protected void initView() {
        super.initView();

        // Plan mode is turned on here and never turned off in this class.
        if (SelectBookHelper.getInstance().isAssignTaskOverviewActivity()) {
            this.isChooseFromPlan = true;
        }

        mHeaderMenuBar = new HeaderMenuBar();
        HeaderTitleBar mHeaderCloseBtnBar = new HeaderTitleBar("");
        if (!mIsDialog) {
            setHeaderResView(mHeaderCloseBtnBar);
        }
        setOtherHeaderResView(mHeaderMenuBar);

        // Outside dialog mode the button goes into the top close bar; in dialog mode it goes into
        // the menu bar.
        if (isChooseFromPlan) {
            if (!mIsDialog) {
                finishBtn = mHeaderCloseBtnBar.addLongerBtn(
                        SkinResourcesUtils.getString(R.string.button_sure_add), R.drawable.bg_button_common, R.color.ls_color_white);
            } else {
                finishBtn = mHeaderMenuBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_w_cheng));

            }
            // Stays hidden until the tab listener shows it on the courseware tab.
            finishBtn.setVisibility(View.GONE);
            finishBtn.setOnClickListener(v -> {
                if (getActivity() != null && getActivity() instanceof SelectContentActivity_H) {
                    SelectContentActivity_H activity = (SelectContentActivity_H) getActivity();
                    activity.finishSelect();
                }
            });

        }

        ColorFiltImageView closeBtn = mHeaderMenuBar.getmLeftButton();
        TextView titleText = mHeaderMenuBar.getLeftTitle();
        titleText.setVisibility(View.VISIBLE);
        // Without a back button, the title is bold and shifted by left padding into the space the
        // button would take.
        titleText.setTypeface(null, hasCloseBtn ? Typeface.NORMAL : Typeface.BOLD);
        if (!hasCloseBtn) {
            titleText.setPadding(Global.var.scale.padding().scaleX(20), 0, 0, 0);
        }
        closeBtn.setVisibility(hasCloseBtn ? View.VISIBLE : View.GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The back button is a square of 32 scaled units, centred vertically, with 16 units of
        // margin on the left and 10 on the right.
        layoutParams.width = Global.var.scale.size().scaleX(32);
        layoutParams.height = Global.var.scale.size().scaleX(32);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(16), 0, Global.var.scale.margin().scaleX(10), 0);
        closeBtn.setLayoutParams(layoutParams);

        closeBtn.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.icon_offline_dialog_back));
        closeBtn.setOnClickListener(onClickListener);
        titleText.setOnClickListener(onClickListener);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mHeaderMenuBar.getTabMenu().setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title sits to the right of the back button.
        layoutParams3.addRule(RelativeLayout.RIGHT_OF, closeBtn.getId());
        titleText.setLayoutParams(layoutParams3);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(26));

        tabMenuManager = new TabMenuManager(getContainer());

        mTabMenu = mHeaderMenuBar.getTabMenu();
        mTabMenu.setSubTabSecondaryStyle();
        mTabMenu.setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light, R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);

        mBookSubview = new SelectClassContentFolderSubview(getActivity(), mShareSelector, mActiveOrigin, mIsDialog, mOnlySelectShareListener);
        mBookSubview.setGroupContent(new GroupBook(mShareSelector));
        mLessonSubview = new SelectClassContentFolderSubview(getActivity(), mShareSelector, mActiveOrigin, mIsDialog, mOnlySelectShareListener, isChooseFromPlan);
        mLessonSubview.setGroupContent(new GroupLesson(mShareSelector));
        mExamSubView = new SelectClassContentFolderSubview(getActivity(), mShareSelector, mActiveOrigin, mIsDialog, mOnlySelectShareListener);
        mExamSubView.setGroupContent(new GroupExam(mShareSelector));

        // Applies a group id that was set before initView.
        if (mGroupId != null) {
            mBookSubview.reload(mGroupId);
            mLessonSubview.reload(mGroupId);
            mExamSubView.reload(mGroupId);
        }

        // The books tab is optional, so tab 0 is either books or courseware. Exam papers need both
        // the subject config and showExaminationPaper.
        if (Global.subjectConfig.hasClassBookContent)
            tabMenuManager.addSubview(mTabMenu.addTitle(SkinResourcesUtils.getString(R.string.description_k_ben)), mBookSubview, SkinResourcesUtils.getString(R.string.description_k_ben));
        tabMenuManager.addSubview(mTabMenu.addTitle(SkinResourcesUtils.getString(R.string.message_tst_courseware)), mLessonSubview, SkinResourcesUtils.getString(R.string.message_tst_courseware));
        if (Global.subjectConfig.hasExaminationPaper() && showExaminationPaper) {
            tabMenuManager.addSubview(mTabMenu.addTitle(SkinResourcesUtils.getString(R.string.enum_etasktype_examinationpaper)),
                    mExamSubView, SkinResourcesUtils.getString(R.string.enum_etasktype_examinationpaper));
        }

        mTabMenu.setClickAnimated();

        // Selects whichever tab was added first.
        tabMenuManager.setSelected(0);
        // The courseware tab is detected by comparing titles with the same skin string that was
        // used to add it.
        tabMenuManager.setOnItemShowListener((index, lsIocomponent, componentName) -> {
            // 仅在课件页显示完成按钮
            boolean visible = componentName.equals(SkinResourcesUtils.getString(R.string.message_tst_courseware));

            if (finishBtn != null && isChooseFromPlan) {
                // Shown only on the courseware tab.
                finishBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Must run after initView, which creates the pages, tab manager and tab menu it uses.
     */
    public void reload(String groupId) {
        mBookSubview.reload(groupId);
        mLessonSubview.reload(groupId);
        mExamSubView.reload(groupId);
        tabMenuManager.setSelected( 0);
        mTabMenu.setDefaultSelectIndex(0);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
