/*
 * Holds the views of one lesson or book grid cell and toggles its badges. It can be built in two
 * ways. createSelectLessonView uses a caller-chosen layout through createCell plus extra lookups.
 * The private createView, reached through createCellView, uses the media grid layout. Lookups that
 * find no view leave the field null, so several methods check for null before use. The show*Flag
 * overloads take SShare, SMedia or SSimpleLesson and set a badge's skin label and visibility from
 * that model. updateSelect shows the selection mark only while SelectBookHelper is in
 * multiple-choice lesson mode.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;
import com.ruffian.library.widget.RTextView;

public class SelectLessonCell extends PhotoWithActionCell {

    public TextView bottomTitle;

    public TextView desc;

    public TextView author;
    public View mGrayView;

    public SelectLessonCell() {
        super(R.drawable.ls_book_default);
    }

    /**
     * Starts from createCell and then forces the cover visible and hides the content flag. It also
     * fills the age, lesson-count, learning-now and exam-count fields, which the private
     * createView never sets.
     */
    public static View createSelectLessonView(LayoutInflater inflater, ViewGroup parent, int layout) {
        View view = inflater.inflate(layout, parent, false);

        SelectLessonCell holder = createCell(view);
        holder.photo.setVisibility(View.VISIBLE);
        // A layout passed in may not have a content flag view, hence the check.
        if (holder.flagViw != null)
            holder.flagViw.setVisibility(View.GONE);
        holder.canTestView = (TextView) view.findViewById(R.id.can_test_view);
        holder.hasExercise = (TextView) view.findViewById(R.id.book_base_has_exercise);
        holder.hasVideo = view.findViewById(R.id.book_base_has_video);
        holder.mAgeTv = (AutofitTextView) view.findViewById(R.id.age_range_tv);
        holder.redDotBig = (TextView) view.findViewById(R.id.grid_item_red_dot_big);
        holder.redDotOnly = (TextView) view.findViewById(R.id.grid_item_red_dotonly);
        holder.tvLessonCount = (TextView) view.findViewById(R.id.tv_lecture_total);
        holder.mLearningNow = (RAutoConstraintLayout) view.findViewById(R.id.cl_learning_now);
        TextView tvLearningNow = (TextView) view.findViewById(R.id.tv_learning_now);
        // This label view exists only in some layouts, so it is looked up locally and filled only
        // when found.
        if (tvLearningNow != null) {
            SkinResourcesUtils.setText(tvLearningNow, R.string.description_learning_now);
        }
        holder.examCount = (RTextView) view.findViewById(R.id.examCount);
        if (holder.hasExercise != null)
            SkinResourcesUtils.setText(holder.hasExercise, R.string.description_yxt);
        // hasVideo may be a non-text view in some layouts. Only a TextView gets the skin label;
        // any other view is just shown or hidden later.
        if (holder.hasVideo != null && holder.hasVideo instanceof TextView) {
            SkinResourcesUtils.setText(((TextView) holder.hasVideo), R.string.description_ysp);
        }
        view.setTag(holder);
        return view;
    }

    /**
     * Does the lookups shared by callers that supply their own root view. action is used right
     * away, so the layout must contain grid_cell_action. It is made INVISIBLE, not GONE, so it
     * keeps its space until updateSelect shows it.
     */
    protected static SelectLessonCell createCell(View rootView) {
        SelectLessonCell holder = new SelectLessonCell();
        holder.photo = (ImageView) rootView.findViewById(R.id.base_cover);
        holder.action = (ColorFiltImageView) rootView.findViewById(R.id.grid_cell_action);
        holder.bottomTitle = (TextView) rootView.findViewById(R.id.base_title_bottom);
        holder.desc = (TextView) rootView.findViewById(R.id.base_title_desc);
        holder.action.setVisibility(View.INVISIBLE);
        holder.canTestView = (TextView) rootView.findViewById(R.id.can_test_view);
        holder.redDotBig = (TextView) rootView.findViewById(R.id.grid_item_red_dot_big);
        holder.redDotOnly = (TextView) rootView.findViewById(R.id.grid_item_red_dotonly);
        holder.flagViw = (RTextView) rootView.findViewById(R.id.books_content_flag);
        holder.mLockView = rootView.findViewById(R.id.lock_view_container);
        holder.mRelatedLockContainer = rootView.findViewById(R.id.related_video_lock_container);
        holder.mRelatedLockView = (ColorFiltImageView) rootView.findViewById(R.id.iv_related_video_view);
        holder.mMoreBtn = rootView.findViewById(R.id.more_icon);
        return holder;
    }


    /**
     * Mirrors createCell but adds the gray view, the exercise and video flags and the title font.
     * mGrayView is assigned only on this path.
     */
    private static View createView(LayoutInflater inflater, ViewGroup parent, int layout) {
        View view = inflater.inflate(layout, parent, false);

        SelectLessonCell holder = new SelectLessonCell();
        holder.photo = (ImageView) view.findViewById(R.id.base_cover);
        holder.bottomTitle = (TextView) view.findViewById(R.id.base_title_bottom);
        holder.action = (ColorFiltImageView) view.findViewById(R.id.grid_cell_action);
        holder.action.setVisibility(View.INVISIBLE);
        holder.canTestView = (TextView) view.findViewById(R.id.can_test_view);
        holder.mGrayView = view.findViewById(R.id.gray_view);
        holder.redDotBig = (TextView) view.findViewById(R.id.grid_item_red_dot_big);
        holder.redDotOnly = (TextView) view.findViewById(R.id.grid_item_red_dotonly);
        holder.flagViw = (RTextView) view.findViewById(R.id.books_content_flag);
        holder.hasExercise = (TextView) view.findViewById(R.id.book_base_has_exercise);
        holder.hasVideo = view.findViewById(R.id.book_base_has_video);
        holder.mLockView = view.findViewById(R.id.lock_view_container);
        holder.mRelatedLockContainer = view.findViewById(R.id.related_video_lock_container);
        holder.mRelatedLockView = (ColorFiltImageView) view.findViewById(R.id.iv_related_video_view);

        // Only the bottom title gets the app font here.
        UIUtils.setUIFonTypeface(inflater.getContext(), holder.bottomTitle);
        holder.mMoreBtn = view.findViewById(R.id.more_icon);

        if (holder.hasExercise != null)
            SkinResourcesUtils.setText(holder.hasExercise, R.string.description_yxt);
        if (holder.hasVideo != null && holder.hasVideo instanceof TextView) {
            SkinResourcesUtils.setText(((TextView) holder.hasVideo), R.string.description_ysp);
        }
        view.setTag(holder);
        return view;
    }

    public View mRelatedLockContainer;
    public ColorFiltImageView mRelatedLockView;
    public View mLockView;

    /**
     * Always makes the container visible and swaps only its icon between the lock and open
     * drawables. Nothing in this class hides the container again.
     */
    public void setRelatedVideoLock(boolean hasLock) {
        mRelatedLockContainer.setVisibility(View.VISIBLE);
        mRelatedLockView.setImageDrawable(SkinResourcesUtils.getDrawable(hasLock ? R.drawable.btn_essential_lesson_lock
                : R.drawable.btn_essential_lesson_open));
    }

    /**
     * The label is rewritten on every bind so reused cells pick up the current skin text. The
     * badge shows only when the user and the instance both allow evaluation and the share's
     * voiceAssess is ok. With no canTestView this does nothing.
     */
    public void showEvaluateFlag(SShare commonShare) {
        if (canTestView != null) {
            SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
            boolean canShow = Global.user.canEvaluate() && Global.user.adInst.canEvaluate()
                    && eVoiceAssessType.ok == commonShare.voiceAssess;
            canTestView.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showEvaluateFlag(SMedia media) {
        if (canTestView != null) {
            SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
            boolean canShow = Global.user.canEvaluate() && Global.user.adInst.canEvaluate()
                    && eVoiceAssessType.ok == media.voiceAssess;
            canTestView.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Needs both the passed voiceAssessType and the lesson's own voiceAssess to be ok. For
     * example, a passed ok with a lesson value that is not ok gives GONE.
     */
    public void showEvaluateFlag(SSimpleLesson media, eVoiceAssessType voiceAssessType) {
        if (canTestView != null) {
            SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
            boolean canShow = (voiceAssessType == eVoiceAssessType.ok && Global.user.canEvaluate()
                    && Global.user.adInst.canEvaluate()) && eVoiceAssessType.ok == media.voiceAssess;
            canTestView.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * hasExercise is shared with showWordFlag. This method writes the exercise label and uses
     * hasExam, while showWordFlag writes a different label and uses hasGate. Whichever runs last
     * decides both the text and the visibility.
     */
    public void showExerciseFlag(SSimpleLesson simpleLesson) {
        SkinResourcesUtils.setText(hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(simpleLesson.hasExam ? View.VISIBLE : View.GONE);

    }

    public void showVideoFlag(SSimpleLesson simpleLesson) {
        if (hasVideo != null && hasVideo instanceof TextView) {
            SkinResourcesUtils.setText(((TextView) hasVideo), R.string.description_ysp);
        }
        // Unlike the label step above, this line calls hasVideo without a null check.
        hasVideo.setVisibility(simpleLesson.hasVideo ? View.VISIBLE : View.GONE);
    }

    public void showWordFlag(SSimpleLesson simpleLesson) {
        hasExercise.setVisibility(simpleLesson.hasGate ? View.VISIBLE : View.GONE);
        SkinResourcesUtils.setText(hasExercise, R.string.description_ydc);
    }

    /**
     * Same exercise-badge logic as the SSimpleLesson overload, reading hasExam from the share.
     */
    public void showExerciseFlag(SShare commonShare) {
        SkinResourcesUtils.setText(hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(commonShare.hasExam ? View.VISIBLE : View.GONE);

    }

    public void showVideoFlag(SShare commonShare) {
        if (hasVideo != null && hasVideo instanceof TextView) {
            SkinResourcesUtils.setText(((TextView) hasVideo), R.string.description_ysp);
        }
        hasVideo.setVisibility(commonShare.hasVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * Same exercise-badge logic, reading hasExam from the media model.
     */
    public void showExerciseFlag(SMedia media) {
        SkinResourcesUtils.setText(hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(media.hasExam ? View.VISIBLE : View.GONE);
    }

    public void showVideoFlag(SMedia media) {
        if (hasVideo != null && hasVideo instanceof TextView) {
            SkinResourcesUtils.setText(((TextView) hasVideo), R.string.description_ysp);
        }
        hasVideo.setVisibility(media.hasVideo ? View.VISIBLE : View.GONE);
    }

    public TextView canTestView;
    public TextView hasExercise;
    /**
     * Typed as View because the video flag may be a non-text view; the label is applied only after
     * an instanceof TextView check.
     */
    public View hasVideo;
    public AutofitTextView mAgeTv;
    public TextView redDotBig;
    public TextView redDotOnly;
    public RTextView examCount;
    public TextView tvLessonCount;
    public RAutoConstraintLayout mLearningNow;
    public View mMoreBtn;

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        // The adapter path always inflates grid_cell_media through the private createView, not
        // through createCell.
        return createView(inflater, parent, R.layout.grid_cell_media);
    }

    @Override
    public void updateCellView(int index, Object data, boolean showAction) {

    }

    /**
     * Does nothing outside multiple-choice mode, so action keeps its earlier visibility, INVISIBLE
     * from creation. In that mode an unchecked cell shows action with the selected icon when the
     * select activity already holds content for path, and the normal icon otherwise. A checked
     * cell hides action entirely.
     */
    public void updateSelect(boolean isCheck, String path) {
        if (SelectBookHelper.getInstance().isMultipleChoiceLesson()) {
            if (!isCheck) {
                action.setVisibility(View.VISIBLE);
                if (SelectBookHelper.getInstance().selectBookActivity.hasContentIdByPaper(path)) {
                    SkinResourcesUtils.setImageResource(action, R.drawable.ls_cell_theme_new_selected);
                } else {
                    SkinResourcesUtils.setImageResource(action, R.drawable.ls_cell_theme_new_normal);
                }
            } else {
                action.setVisibility(View.GONE);
            }
        }
    }
}
