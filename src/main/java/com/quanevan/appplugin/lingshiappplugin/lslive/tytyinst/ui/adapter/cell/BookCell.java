/*
 * Binds a book-style cell for several item types. createView inflates a layout and collects its
 * child views, many of them optional and null-checked because layouts differ. It also presets
 * fixed labels and a gradient paid badge, then tags the view with the cell. updateCellView
 * dispatches on the runtime type of the item to updateView overloads for SShare, SMedia, Paper
 * (converted to SShare) and course entries. Each overload fills the cover, title and lesson count.
 * The SShare and SMedia paths also fill the age range and finish with updateContentFlag, which
 * chooses between the lesson count and a colored content-type badge. updateSelect shows or hides
 * the selection icon through the SelectBookHelper singleton when multiple-choice mode is on.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SplitActivityBase;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;
import com.ruffian.library.widget.RTextView;

public class BookCell extends ImageCell {
    public TextView title;
    public TextView desc;
    public TextView tvLessonCount;
    public ColorFiltImageView delete;
    public ColorFiltImageView collect;
    public View contentLayout;
    public View actionLayout;
    public TextView canTest;
    public View moveBtn;
    public View delBtn;
    public View collectBtn;
    public IndexView index;
    public TextView author;
    public AutofitTextView ageTv;
    public View mCompleteStatusView;
    public RTextView contentFlag;
    public RTextView hasExerciseImgv;
    public View hasVideoImgv;
    public View mContainer;
    public View mLockView;//攒课页看课页的锁定视图
    public ImageView mMoreIcon;
    public TextView mediaTypeTag;
    public RAutoConstraintLayout mLearningNow;
    public RTextView examCount;
    public RTextView paidSign;

    /**
     * Gives ImageCell ls_book_default as the default drawable.
     */
    public BookCell() {
        super(R.drawable.ls_book_default);
    }


    public static View createView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent, R.layout.book_item_layout);
    }

    /**
     * Fixed labels are written once here, at creation, and only on views the layout actually
     * contains. Binding later never rewrites them.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent, int resId) {
        View view = inflater.inflate(resId, parent, false);
        BookCell cell = new BookCell();
        cell.title = (TextView) view.findViewById(R.id.base_title_bottom);
        cell.desc = (TextView) view.findViewById(R.id.base_title_desc);
        cell.tvLessonCount = (TextView) view.findViewById(R.id.tv_lecture_total);
        cell.photo = (ImageView) view.findViewById(R.id.base_cover);
        cell.canTest = (TextView) view.findViewById(R.id.can_test_view);
        cell.mCompleteStatusView = view.findViewById(R.id.cell_complete_status);
        cell.delete = (ColorFiltImageView) view.findViewById(R.id.delete_btn);
        cell.collect = (ColorFiltImageView) view.findViewById(R.id.collect_btn);
        cell.index = (IndexView) view.findViewById(R.id.index);
        cell.ageTv = (AutofitTextView) view.findViewById(R.id.age_range_tv);
        cell.contentFlag = (RTextView) view.findViewById(R.id.books_content_flag);
        cell.hasExerciseImgv = (RTextView) view.findViewById(R.id.book_base_has_exercise);
        if (cell.hasExerciseImgv != null) {
            SkinResourcesUtils.setText(cell.hasExerciseImgv, R.string.description_yxt);
        }
        cell.hasVideoImgv = view.findViewById(R.id.book_base_has_video);
        // The instanceof check both guards against null and limits the label to layouts where the
        // video badge is a TextView.
        if (cell.hasVideoImgv instanceof TextView) {
            SkinResourcesUtils.setText((TextView) cell.hasVideoImgv, R.string.description_ysp);
        }
        cell.mContainer = view.findViewById(R.id.child_layout);
        cell.mLockView = view.findViewById(R.id.lock_view_container);
        cell.mMoreIcon = (ImageView) view.findViewById(R.id.more_icon);
        cell.mLearningNow = (RAutoConstraintLayout) view.findViewById(R.id.cl_learning_now);
        TextView tvLearningNow = view.findViewById(R.id.tv_learning_now);
        if (tvLearningNow != null) {
            SkinResourcesUtils.setText(tvLearningNow, R.string.description_learning_now);
        }

        cell.examCount = (RTextView) view.findViewById(R.id.examCount);
        cell.paidSign = view.findViewById(R.id.book_base_paid_sign);
        if(cell.paidSign != null){
            // The paid badge gets a two-stop left-to-right gradient background and the pay string.
            int[] colors={Color.parseColor("#FFFF7E2E"), Color.parseColor("#FFFF4131")};
            cell.paidSign.getHelper().setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            cell.paidSign.getHelper().setBackgroundColorNormalArray(colors);
            SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
        }
        // Applies the custom typeface to title, author, desc and index.
        UIUtils.setUIFonTypeface(inflater.getContext(), cell.title, cell.author, cell.desc, cell.index);
        view.setTag(cell);
        return view;
    }

    @Override
    public void updateCellView(int position, Object itemData, boolean isSelect) {
        updateCell(position, itemData);
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    /**
     * Any item type not listed here is ignored, so a recycled cell keeps whatever it showed last.
     */
    private void updateCell(int position, Object itemData) {
        if (itemData instanceof SShare) {
            updateView((SShare) itemData, position);
        } else if (itemData instanceof SMedia) {
            updateView((SMedia) itemData);
        } else if(itemData instanceof Paper){
            updateView((Paper) itemData, position);
        }else if(itemData instanceof CourseResponse.Course){
            updateView((CourseResponse.Course) itemData);
        }
    }

    /**
     * Converts the Paper to an SShare so it shares the SShare binding path.
     */
    private void updateView(Paper itemData, int position) {
        updateView(itemData.toShare(), position);
    }

    /**
     * Evaluation badge shown only when the user can evaluate, the institution can evaluate, and
     * voiceAssess is ok. Skipped when the layout has no can_test_view.
     */
    public void showEvaluateFlag(SShare model) {
        if (canTest != null) {
            SkinResourcesUtils.setText(canTest, R.string.description_kcp);
            canTest.setVisibility(Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == model.voiceAssess ? View.VISIBLE : View.GONE);
        }
    }

    public void showEvaluateFlag(Paper paper) {
        if (canTest != null) {
            SkinResourcesUtils.setText(canTest, R.string.description_kcp);
            canTest.setVisibility(Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == paper.voiceAssess ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shown only for an exam paper that is already done; any other content type hides it.
     * mCompleteStatusView must exist in the layout.
     */
    public void showCompleteStatus(SShare sShare){
        mCompleteStatusView.setVisibility(sShare.hasDoneExamPaper && sShare.contentType == eContentType.ExaminationPaper ? View.VISIBLE : View.GONE);
    }

    /**
     * Cover source, in order of priority: folder cover, courseware-group cover, plain snapshot.
     */
    private void updateView(SShare m, int position) {
        if(m.isFolder()){
            Global.imageLoader.displayFolderCove(m.snapshotUrl,photo);
        }else if(m.isCoursewareGroup()){
            Global.imageLoader.displayCoursewareGroupCover(m.snapshotUrl,photo);
        }else{
            updatePhoto(m.snapshotUrl);
        }
        title.setText(m.title);
        if (author != null) {
            // Shows the prefix string plus the share user's display name; with no share user the
            // author view is hidden.
            if (m.shareUser != null) {
                String bzr = SkinResourcesUtils.getString(R.string.description_bzr_stx);
                String showName = ShowUtils.getShowName(m.shareUser);
                String finalString = bzr + showName;
                author.setText(finalString);
                author.setVisibility(View.VISIBLE);
            } else {
                author.setVisibility(View.GONE);
            }
        }
        if (tvLessonCount != null) {
            // m.lessonCount is substituted into the lecture-count format resource.
            String lessonCount = String.format(SkinResourcesUtils.getString(R.string.description_lecture_count), m.lessonCount);
            tvLessonCount.setText(lessonCount);
            // This visibility is provisional. updateContentFlag runs last and resets the
            // lesson-count visibility whenever a content flag view exists.
            tvLessonCount.setVisibility(m.folderType == null ? View.VISIBLE : View.GONE);
        }
        // ageTv is used without a null check, so any layout bound to SShare or SMedia items must
        // contain age_range_tv.
        if (m.hasAgeDesc()) {
            ageTv.setVisibility(View.VISIBLE);
            ageTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), m.ageDesc));
        } else {
            ageTv.setVisibility(View.GONE);
        }
        updateContentFlag(m.contentType, m.bookType);
    }


    private void updateView(SMedia m) {
        updatePhoto(m.snapshotUrl);

        title.setText(m.title);
        // The description is filled only in a portrait app; an empty desc hides the view.
        if (desc != null && Global.isPortraitApp()) {
            if (TextUtils.isEmpty(m.desc)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setText(m.desc);
                desc.setVisibility(View.VISIBLE);
            }
        }
        if (tvLessonCount != null) {
            String lessonCount = String.format(SkinResourcesUtils.getString(R.string.description_lecture_count), m.lessonCount);
            tvLessonCount.setText(lessonCount);
        }
        if (m.hasAgeDesc()) {
            ageTv.setVisibility(View.VISIBLE);
            ageTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), m.ageDesc));
        } else {
            ageTv.setVisibility(View.GONE);
        }
        updateContentFlag(m.contentType, m.bookType);
    }

    /**
     * Only cover, title and lesson count are refreshed here; the age and content-flag views keep
     * their previous state.
     */
    private void updateView(CourseResponse.Course m) {
        updatePhoto(m.getSnapshotUrl());
        title.setText(m.getCourseTitle());
        if (tvLessonCount != null) {
            String lessonCount = String.format(SkinResourcesUtils.getString(R.string.description_lecture_count), m.getLessonNumber());
            tvLessonCount.setText(lessonCount);
        }
    }

    /**
     * Example: for EduBook with a lesson-count view, the count becomes VISIBLE and the flag GONE,
     * and the method returns. Any other type hides the count, then shows the flag only if its
     * color flag is non-zero. Without a lesson-count view, EduBook falls through to the normal
     * flag logic.
     */
    private void updateContentFlag(eContentType contentType, eBookType bookType) {
        if (this.contentFlag == null) {
            return;
        }
        if(tvLessonCount!= null){
            if(contentType == eContentType.EduBook){
                tvLessonCount.setVisibility(View.VISIBLE);
                this.contentFlag.setVisibility(View.GONE);
                return;
            }else{
                tvLessonCount.setVisibility(View.GONE);
            }
        }
        int flag = BookUtils.getContentFlag(contentType, bookType);
        String string = BookUtils.getContentFlagString(contentType, bookType);
        if (flag != 0) {
            // Same scaling as in BaseListCell: a scaled 75x50 badge with a scaled left margin of 8
            // in SplitActivityBase and 5 elsewhere.
            if (AutoUtils.isAdjust()) {
                RelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
                if(this.contentFlag.getContext() instanceof SplitActivityBase){
                    lp.setMargins(Global.var.scale.margin().scaleX(8),0,0,0);
                }else{
                    lp.setMargins(Global.var.scale.margin().scaleX(5),0,0,0);
                }
                this.contentFlag.setLayoutParams(lp);
            }
            this.contentFlag.setVisibility(View.VISIBLE);
            this.contentFlag.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(flag));
            this.contentFlag.setText(string);
        } else {
            this.contentFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in multiple-choice mode. When isSelect is false, the collect icon is shown with
     * the selected or normal drawable, depending on whether the selection screen already holds
     * contentId. When isSelect is true, the icon is hidden. collect must be present in the layout.
     */
    public void updateSelect(boolean isSelect, String contentId) {
        if (SelectBookHelper.getInstance().isMultipleChoiceBook()) {
            if (!isSelect) {
                collect.setVisibility(View.VISIBLE);
                if (SelectBookHelper.getInstance().selectBookActivity.hasContentIdByPaper(contentId)) {
                    SkinResourcesUtils.setImageResource(collect, R.drawable.ls_cell_theme_new_selected);
                } else {
                    SkinResourcesUtils.setImageResource(collect, R.drawable.ls_cell_theme_new_normal);
                }
            } else {
                collect.setVisibility(View.GONE);
            }
        }
    }
}
