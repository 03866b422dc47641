/*
 * Builds and fills the view holder for one grid tile showing a book, media item or lesson. Static
 * factories inflate a layout, look up its child views into the public fields, hide the action
 * overlay and set label texts through SkinResourcesUtils, then store the cell as the root view's
 * tag. The per-item methods then show or hide the content-type label, the evaluation badge, the
 * exercise, word and video badges and the selection overlay. A cell must come from one of these
 * factories before its update methods run, because those methods read the fields the factory
 * filled.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.CellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SplitActivityBase;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;
import com.ruffian.library.widget.RTextView;

/**
 * The photo, action and flagViw fields come from PhotoWithActionCell, and the factories fill them
 * alongside this class's own fields.
 */
public class BaseGridCell extends PhotoWithActionCell {
    /**
     * Set once in the static block and returned by creator() for adapters that build cells by
     * class.
     */
    private static iCellCreator<BaseGridCell> msCreator;
    public View mMoreBtn;
    public TextView canTestView;
    /**
     * Shared by the exercise and word badges, so whichever show method runs last decides its text
     * and visibility.
     */
    public TextView hasExercise;
    public View hasVideo;
    public AutofitTextView mAgeTv;
    public View mGrayView;
    public View mLockView;
    public View mRelatedLockContainer;
    public ColorFiltImageView mRelatedLockView;
    public TextView redDotBig;
    public TextView redDotOnly;
    public TextView tvLessonCount;
    public TextView bottomTitle;
    public TextView author;
    public TextView desc;
    public RTextView paidSign;

    static {
        msCreator = new CellCreator(BaseGridCell.class);
    }

    public BaseGridCell() {
        super(R.drawable.ls_book_default);
    }

    public static iCellCreator<BaseGridCell> creator() {
        return msCreator;
    }

    /**
     * Uses grid_cell_media; the three-argument overload does the binding.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent, R.layout.grid_cell_media);
    }

    /**
     * A lookup whose id is missing from the layout leaves the field null, which is why hasExercise
     * and hasVideo are checked before their text is set. action is used at once, so the layout
     * must contain grid_cell_action.
     */
    private static View createView(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        View base = inflater.inflate(layoutId, parent, false);
        BaseGridCell cell = new BaseGridCell();
        cell.photo = (ImageView) base.findViewById(R.id.base_cover);
        cell.bottomTitle = base.findViewById(R.id.base_title_bottom);
        cell.action = base.findViewById(R.id.grid_cell_action);
        cell.action.setVisibility(View.INVISIBLE);
        cell.canTestView = base.findViewById(R.id.can_test_view);
        cell.mGrayView = base.findViewById(R.id.gray_view);
        cell.redDotBig = base.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = base.findViewById(R.id.grid_item_red_dotonly);
        cell.flagViw = base.findViewById(R.id.books_content_flag);
        cell.hasExercise = base.findViewById(R.id.book_base_has_exercise);
        cell.hasVideo = base.findViewById(R.id.book_base_has_video);
        cell.mLockView = base.findViewById(R.id.lock_view_container);
        cell.mRelatedLockContainer = base.findViewById(R.id.related_video_lock_container);
        cell.mRelatedLockView = (ColorFiltImageView) base.findViewById(R.id.iv_related_video_view);

        // Only this factory applies the app font to the bottom title; the other factories leave it
        // as the layout sets it.
        UIUtils.setUIFonTypeface(inflater.getContext(), cell.bottomTitle);
        cell.mMoreBtn = base.findViewById(R.id.more_icon);
        if (cell.hasExercise != null) {
            SkinResourcesUtils.setText(cell.hasExercise, R.string.description_yxt);
        }

        // hasVideo is a plain View field, so the text is set only when the layout uses a TextView
        // for it.
        if (cell.hasVideo instanceof TextView) {
            SkinResourcesUtils.setText((TextView) cell.hasVideo, R.string.description_ysp);
        }

        // The tag carries the cell with the view, so the bound fields can be reached later from
        // the view alone.
        base.setTag(cell);
        return base;
    }

    /**
     * Same binding as createView, but for a layout chosen by the caller. It also binds
     * tvLessonCount for the lesson total and skips the font step.
     */
    public static View createPortView(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        View base = inflater.inflate(layoutId, parent, false);
        BaseGridCell cell = new BaseGridCell();
        cell.photo = base.findViewById(R.id.base_cover);
        cell.bottomTitle = base.findViewById(R.id.base_title_bottom);
        cell.tvLessonCount = base.findViewById(R.id.tv_lecture_total);
        cell.action = base.findViewById(R.id.grid_cell_action);
        cell.action.setVisibility(View.INVISIBLE);
        cell.canTestView = base.findViewById(R.id.can_test_view);
        cell.mGrayView = base.findViewById(R.id.gray_view);
        cell.redDotBig = base.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = base.findViewById(R.id.grid_item_red_dotonly);
        cell.flagViw = base.findViewById(R.id.books_content_flag);
        cell.hasExercise = base.findViewById(R.id.book_base_has_exercise);
        cell.hasVideo = base.findViewById(R.id.book_base_has_video);
        cell.mLockView = base.findViewById(R.id.lock_view_container);
        cell.mRelatedLockContainer = base.findViewById(R.id.related_video_lock_container);
        cell.mRelatedLockView = (ColorFiltImageView) base.findViewById(R.id.iv_related_video_view);

        cell.mMoreBtn = base.findViewById(R.id.more_icon);
        if (cell.hasExercise != null) {
            SkinResourcesUtils.setText(cell.hasExercise, R.string.description_yxt);
        }

        if (cell.hasVideo instanceof TextView) {
            SkinResourcesUtils.setText((TextView) cell.hasVideo, R.string.description_ysp);
        }
        base.setTag(cell);
        return base;
    }

    /**
     * Binds the fields shared by cover layouts, including desc, but does not tag the view or set
     * any label text; createViewCover finishes that work. hasExercise, hasVideo and mAgeTv are
     * left unset here.
     */
    protected static BaseGridCell createCell(View view) {
        BaseGridCell cell = new BaseGridCell();
        cell.photo = view.findViewById(R.id.base_cover);
        cell.action = view.findViewById(R.id.grid_cell_action);
        cell.bottomTitle = view.findViewById(R.id.base_title_bottom);
        cell.desc = view.findViewById(R.id.base_title_desc);
        cell.action.setVisibility(View.INVISIBLE);
        cell.canTestView = view.findViewById(R.id.can_test_view);
        cell.redDotBig = view.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = view.findViewById(R.id.grid_item_red_dotonly);
        cell.flagViw = view.findViewById(R.id.books_content_flag);
        cell.mLockView = view.findViewById(R.id.lock_view_container);
        cell.mRelatedLockContainer = view.findViewById(R.id.related_video_lock_container);
        cell.mRelatedLockView = (ColorFiltImageView) view.findViewById(R.id.iv_related_video_view);

        cell.mMoreBtn = view.findViewById(R.id.more_icon);
        return cell;
    }

    public static View createViewCover(LayoutInflater inflater, ViewGroup parent) {
        return createViewCover(inflater, parent, R.layout.grid_cell_media);
    }

    public static View createViewCover(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        View view = inflater.inflate(layoutId, parent, false);
        BaseGridCell cell = createCell(view);
        // The cover variant always shows the photo and starts with the content-type label hidden
        // until an updateContentFlag or checkContentFlag call shows it.
        cell.photo.setVisibility(View.VISIBLE);
        if (cell.flagViw != null) {
            cell.flagViw.setVisibility(View.GONE);
        }
        // canTestView, redDotBig and redDotOnly were already bound by createCell, and looking them
        // up again from the same root yields the same views.
        cell.canTestView = view.findViewById(R.id.can_test_view);
        cell.hasExercise = view.findViewById(R.id.book_base_has_exercise);
        cell.hasVideo = view.findViewById(R.id.book_base_has_video);
        cell.mAgeTv = (AutofitTextView) view.findViewById(R.id.age_range_tv);
        cell.redDotBig = view.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = view.findViewById(R.id.grid_item_red_dotonly);
        cell.tvLessonCount = view.findViewById(R.id.tv_lecture_total);
        cell.paidSign = view.findViewById(R.id.book_base_paid_sign);
        // The paid badge gets a left-to-right gradient between the two given colors and the pay
        // text; layouts without this id skip it.
        if (cell.paidSign != null) {
            int[] colors = new int[]{Color.parseColor("#FFFF7E2E"), Color.parseColor("#FFFF4131")};
            cell.paidSign.getHelper().setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            cell.paidSign.getHelper().setBackgroundColorNormalArray(colors);
            SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
        }
        if (cell.hasExercise != null) {
            SkinResourcesUtils.setText(cell.hasExercise, R.string.description_yxt);
        }

        if (cell.hasVideo instanceof TextView) {
            SkinResourcesUtils.setText((TextView) cell.hasVideo, R.string.description_ysp);
        }
        view.setTag(cell);
        return view;
    }

    /**
     * Folders get a fixed yellow label and return early, without the scaled layout params. Other
     * items always use the EduBook content type, so only the book type picks the label, and a
     * resId of 0 from BookUtils means no label and hides the view.
     */
    public void checkContentFlag(eBookType bookType, boolean isFolder) {
        if (flagViw == null) {
            return;
        }
        String desc = "";
        int resId = 0;
        if (isFolder) {
            flagViw.setVisibility(View.VISIBLE);
            flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(R.color.ls_color_book_label_yellow));
            SkinResourcesUtils.setText(flagViw, R.string.description_wjj);
            return;
        }
        resId = BookUtils.getContentFlag(eContentType.EduBook, bookType);
        desc = BookUtils.getContentFlagString(eContentType.EduBook, bookType);

        if (resId != 0) {
            // When AutoUtils.isAdjust() is true, the label gets a scaled 75 by 50 size and a left
            // margin of 8 inside a SplitActivityBase context or 5 elsewhere, each passed through
            // the scale helpers.
            if (AutoUtils.isAdjust()) {
                RelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
                if (flagViw.getContext() instanceof SplitActivityBase) {
                    params.setMargins(Global.var.scale.margin().scaleX(8), 0, 0, 0);
                } else {
                    params.setMargins(Global.var.scale.margin().scaleX(5), 0, 0, 0);
                }
                flagViw.setLayoutParams(params);
            }
            flagViw.setVisibility(View.VISIBLE);
            flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(resId));
            flagViw.setText(desc);
        } else {
            flagViw.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike checkContentFlag, this method gives folders the scaled layout params too. For a
     * folder, resId becomes the yellow color even if BookUtils returned 0, so the final check
     * shows the label; for a non-folder with resId 0 the view is hidden.
     */
    @Override
    public void updateContentFlag(eContentType contentType, eBookType bookType, boolean isFolder) {
        if (flagViw == null) return;
        int resId = BookUtils.getContentFlag(contentType, bookType);
        String desc = BookUtils.getContentFlagString(contentType, bookType);
        if (isFolder) {
            resId = R.color.ls_color_book_label_yellow;
            desc = SkinResourcesUtils.getString(R.string.description_wjj);
        }
        if (AutoUtils.isAdjust()) {
            RelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
            if (flagViw.getContext() instanceof SplitActivityBase) {
                params.setMargins(Global.var.scale.margin().scaleX(8), 0, 0, 0);
            } else {
                params.setMargins(Global.var.scale.margin().scaleX(5), 0, 0, 0);
            }
            flagViw.setLayoutParams(params);
        }
        flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(resId));
        flagViw.setText(desc);

        flagViw.setVisibility(isFolder || resId != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Folder takes precedence over courseware group when both hold, because the else-if is checked
     * second. A folder gets yellow with the folder text and a courseware group gets red with its
     * own text, and in either case the label stays visible whatever BookUtils returned.
     */
    public void updateContentFlag(SShare shareItem) {
        if (flagViw == null) return;
        int resId = BookUtils.getContentFlag(shareItem.contentType, shareItem.bookType);
        String desc = BookUtils.getContentFlagString(shareItem.contentType, shareItem.bookType);
        if (shareItem.isFolder()) {
            resId = R.color.ls_color_book_label_yellow;
            desc = SkinResourcesUtils.getString(R.string.description_wjj);
        } else if (shareItem.isCoursewareGroup()) {
            resId = R.color.ls_color_book_label_red;
            desc = SkinResourcesUtils.getString(R.string.description_kjj);
        }
        if (AutoUtils.isAdjust()) {
            RelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
            if (flagViw.getContext() instanceof SplitActivityBase) {
                params.setMargins(Global.var.scale.margin().scaleX(8), 0, 0, 0);
            } else {
                params.setMargins(Global.var.scale.margin().scaleX(5), 0, 0, 0);
            }
            flagViw.setLayoutParams(params);
        }
        flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(resId));
        flagViw.setText(desc);

        flagViw.setVisibility(shareItem.isFolder() || shareItem.isCoursewareGroup() || resId != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the evaluation badge only when the user, the user's adInst and the item all allow it,
     * with voiceAssess equal to eVoiceAssessType.ok. Nothing happens when canTestView is not
     * bound.
     */
    public void showEvaluateFlag(SShare shareItem) {
        boolean canShow;
        if (canTestView != null) {
            SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
            canShow = Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == shareItem.voiceAssess;
            canTestView.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same rule for a media item, reading its voiceAssess.
     */
    public void showEvaluateFlag(SMedia mediaItem) {
        boolean canShow;
        if (canTestView != null) {
            SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
            canShow = Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == mediaItem.voiceAssess;
            canTestView.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds a fourth condition: the passed voiceAssessType must also be ok, so a lesson whose own
     * voiceAssess is ok still stays hidden when voiceAssessType is anything else.
     */
    public void showEvaluateFlag(SSimpleLesson lesson, eVoiceAssessType voiceAssessType) {
        boolean canShow = false;
        if (canTestView != null) {
            SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
            canShow = voiceAssessType == eVoiceAssessType.ok && Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == lesson.voiceAssess;
            canTestView.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * There is no null check here, unlike showEvaluateFlag, so hasExercise must have been bound by
     * the factory that made this cell.
     */
    public void showExerciseFlag(SSimpleLesson lesson) {
        SkinResourcesUtils.setText(hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(lesson.hasExam ? View.VISIBLE : View.GONE);
    }

    /**
     * Text is set only for a TextView layout, but visibility is set on any View, so hasVideo must
     * be bound.
     */
    public void showVideoFlag(SSimpleLesson lesson) {
        if (hasVideo instanceof TextView) {
            SkinResourcesUtils.setText((TextView) hasVideo, R.string.description_ysp);
        }
        hasVideo.setVisibility(lesson.hasVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * Reuses the hasExercise view with the word text, so calling this after showExerciseFlag
     * replaces the exercise badge, and the reverse also holds.
     */
    public void showWordFlag(SSimpleLesson lesson) {
        hasExercise.setVisibility(lesson.hasGate ? View.VISIBLE : View.GONE);
        SkinResourcesUtils.setText(hasExercise, R.string.description_ydc);
    }

    /**
     * Same as the lesson variant, reading hasExam from the shared item.
     */
    public void showExerciseFlag(SShare shareItem) {
        SkinResourcesUtils.setText(hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(shareItem.hasExam ? View.VISIBLE : View.GONE);
    }

    public void showVideoFlag(SShare shareItem) {
        if (hasVideo instanceof TextView) {
            SkinResourcesUtils.setText((TextView) hasVideo, R.string.description_ysp);
        }
        hasVideo.setVisibility(shareItem.hasVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * Like the lesson variant, this overwrites whatever showExerciseFlag last put in the shared
     * view.
     */
    public void showWordFlag(SShare shareItem) {
        hasExercise.setVisibility(shareItem.hasGate ? View.VISIBLE : View.GONE);
        SkinResourcesUtils.setText(hasExercise, R.string.description_ydc);
    }

    /**
     * Media variant of the exercise badge, driven by hasExam.
     */
    public void showExerciseFlag(SMedia media) {
        SkinResourcesUtils.setText(hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(media.hasExam ? View.VISIBLE : View.GONE);
    }

    public void showVideoFlag(SMedia media) {
        if (hasVideo instanceof TextView) {
            SkinResourcesUtils.setText((TextView) hasVideo, R.string.description_ysp);
        }
        hasVideo.setVisibility(media.hasVideo ? View.VISIBLE : View.GONE);
    }

    public void showWordFlag(SMedia media) {
        hasExercise.setVisibility(media.hasGate ? View.VISIBLE : View.GONE);
        SkinResourcesUtils.setText(hasExercise, R.string.description_ydc);
    }

    /**
     * Instance entry point for the creator, always inflating grid_cell_media through createView.
     */
    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void updateCellView(int position, Object item, boolean judgeIsClickableItem) {
    }

    /**
     * Does nothing unless SelectBookHelper is in multiple-choice mode. A clickable item hides the
     * overlay. Otherwise the overlay shows the selected image when the activity already holds
     * contentId, and the normal image when it does not.
     */
    public void updateSelect(boolean canBeClick, String contentId) {
        if (!SelectBookHelper.getInstance().isMultipleChoiceBook()) return;
        if (canBeClick) {
            this.action.setVisibility(View.GONE);
        } else {
            this.action.setVisibility(View.VISIBLE);
            if (SelectBookHelper.getInstance().selectBookActivity.hasContentIdByPaper(contentId)) {
                SkinResourcesUtils.setImageResource(this.action, R.drawable.ls_cell_theme_new_selected);
            } else {
                SkinResourcesUtils.setImageResource(this.action, R.drawable.ls_cell_theme_new_normal);
            }
        }
    }
}
