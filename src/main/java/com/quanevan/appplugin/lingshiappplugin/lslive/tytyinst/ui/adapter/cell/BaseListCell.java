/*
 * Builds list cells for media and book items and sets the badges on them. The static factories
 * inflate a layout, look up its child views by id into a new BaseListCell, and store that cell as
 * the view's tag so it can be fetched again when the view is reused. The instance methods then set
 * the badges. The content-type flag takes its color and text from BookUtils, with overrides for
 * folders and courseware groups. The evaluation badge depends on the global user and institution
 * permissions plus the item's voice-assess state. The exercise badge depends on hasExam. When
 * AutoUtils scaling is active, the flag's layout params are rebuilt with scaled size and margins.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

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
import com.ruffian.library.widget.RTextView;

public class BaseListCell extends PhotoWithActionCell {
    public TextView desc;
    public ImageView avatar;
    public TextView bottomTitle;
    public TextView redDotOnly;
    public TextView redDotBig;
    public TextView canTestView;
    public View hasExercise;
    public View mGrayView;
    /**
     * One shared creator built from this class; creator() hands out this same instance every time.
     */
    private static iCellCreator<BaseListCell> msCreator = new CellCreator<>(BaseListCell.class);
    public View mLockView;//攒课页看课页的锁定视图
    public View mRelatedLockContainer;
    private ColorFiltImageView mRelatedLockView;
    public View mMoreBtn;
    public TextView tvLessonCount;
    public AutofitTextView mAgeTv;

    /**
     * Passes ls_book_default to PhotoWithActionCell as the cell's default drawable.
     */
    public BaseListCell() {
        super(R.drawable.ls_book_default);
    }

    public static iCellCreator<BaseListCell> creator() {
        return msCreator;
    }


    /**
     * Uses list_cell_media_port as the default layout.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent, R.layout.list_cell_media_port);
    }

    /**
     * Inflates with attachToRoot false, so the parent's layout params are applied but the view is
     * not added to the parent. Lookups return null for ids the layout lacks. The action view is
     * dereferenced right away, so every layout given here must contain grid_cell_action.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent, int resId) {


        View view = inflater.inflate(resId, parent, false);

        BaseListCell cell = new BaseListCell();
        cell.photo = (ImageView) view.findViewById(R.id.base_cover);
        cell.avatar = (ImageView) view.findViewById(R.id.base_avatar);
        cell.bottomTitle = (TextView) view.findViewById(R.id.base_title_bottom);//标题
        cell.desc = (TextView) view.findViewById(R.id.base_title_desc);//描述
        cell.action = (ColorFiltImageView) view.findViewById(R.id.grid_cell_action);
        // INVISIBLE rather than GONE, so the action view still takes up its space in the layout.
        cell.action.setVisibility(View.INVISIBLE);
        cell.canTestView = (TextView) view.findViewById(R.id.can_test_view);
        cell.mGrayView = view.findViewById(R.id.gray_view);
        cell.redDotBig = (TextView) view.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = (TextView) view.findViewById(R.id.grid_item_red_dotonly);
        cell.flagViw = (RTextView) view.findViewById(R.id.books_content_flag);
        cell.hasExercise = view.findViewById(R.id.book_base_has_exercise);
        cell.mLockView = view.findViewById(R.id.lock_view_container);
        cell.mRelatedLockContainer = view.findViewById(R.id.related_video_lock_container);
        cell.mRelatedLockView = (ColorFiltImageView) view.findViewById(R.id.iv_related_video_view);
        // The custom typeface is applied to the bottom title only.
        UIUtils.setUIFonTypeface(inflater.getContext(), cell.bottomTitle);
        cell.mMoreBtn = view.findViewById(R.id.more_icon);
        // The cell is kept as the view tag so that a recycled view can be bound again without
        // repeating findViewById.
        view.setTag(cell);
        return view;
    }

    /**
     * Shared lookups for the cover factory. Avatar, mGrayView, hasExercise, mAgeTv and
     * tvLessonCount are not set in this path. createViewCover sets the cell's own view ids, and
     * the cover layout must contain grid_cell_action.
     */
    private static BaseListCell createCell(View view) {
        BaseListCell cell = new BaseListCell();
        cell.photo = (ImageView) view.findViewById(R.id.base_cover);
        cell.bottomTitle = (TextView) view.findViewById(R.id.base_title_bottom);//标题
        cell.desc = (TextView) view.findViewById(R.id.base_title_desc);//描述
        cell.action = (ColorFiltImageView) view.findViewById(R.id.grid_cell_action);
        cell.action.setVisibility(View.INVISIBLE);
        cell.canTestView = (TextView) view.findViewById(R.id.can_test_view);
        cell.redDotBig = (TextView) view.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = (TextView) view.findViewById(R.id.grid_item_red_dotonly);
        cell.flagViw = (RTextView) view.findViewById(R.id.books_content_flag);
        cell.mLockView = view.findViewById(R.id.lock_view_container);
        cell.mRelatedLockContainer = view.findViewById(R.id.related_video_lock_container);
        cell.mRelatedLockView = (ColorFiltImageView) view.findViewById(R.id.iv_related_video_view);
        cell.mMoreBtn = view.findViewById(R.id.more_icon);
        return cell;
    }

    /**
     * 封面显示
     */
    public static View createViewCover(LayoutInflater inflater, ViewGroup parent, int resId) {
        View view = inflater.inflate(resId, parent, false);
        BaseListCell cell = createCell(view);
        // The cover starts visible and the flag starts hidden; updateContentFlag decides the
        // flag's real visibility later.
        cell.photo.setVisibility(View.VISIBLE);
        cell.flagViw.setVisibility(View.GONE);
        cell.canTestView = (TextView) view.findViewById(R.id.can_test_view);
        cell.hasExercise = view.findViewById(R.id.book_base_has_exercise);
        // The cover layout also provides the age-range and lesson-count views, which createView
        // never looks up.
        cell.mAgeTv = (AutofitTextView) view.findViewById(R.id.age_range_tv);
        cell.redDotBig = (TextView) view.findViewById(R.id.grid_item_red_dot_big);
        cell.redDotOnly = (TextView) view.findViewById(R.id.grid_item_red_dotonly);
        cell.tvLessonCount = (TextView) view.findViewById(R.id.tv_lecture_total);
        view.setTag(cell);
        return view;
    }

    @Override
    public void updateContentFlag(eContentType contentType, eBookType bookType, boolean isFolder) {
        // Returns early because some layouts have no books_content_flag view.
        if (flagViw == null) {
            return;
        }
        // flag is a color resource id from BookUtils. A value of 0 hides the badge unless the item
        // is a folder.
        int flag = BookUtils.getContentFlag(contentType, bookType);

        String flagString = BookUtils.getContentFlagString(contentType, bookType);
        // Folders always get the yellow label and the folder string, whatever their content type.
        if (isFolder) {
            flag = R.color.ls_color_book_label_yellow;
            flagString = SkinResourcesUtils.getString(R.string.description_wjj);
        }

        // With scaling active, the badge is resized to a scaled 75x50. Its left margin is a scaled
        // 8 inside a SplitActivityBase context and a scaled 5 anywhere else.
        if (AutoUtils.isAdjust()) {
            RelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
            if(flagViw.getContext() instanceof SplitActivityBase){
                lp.setMargins(Global.var.scale.margin().scaleX(8),0,0,0);
            }else{
                lp.setMargins(Global.var.scale.margin().scaleX(5),0,0,0);
            }
            flagViw.setLayoutParams(lp);
        }

        // Background and text are set before the visibility is decided, so a hidden flag still
        // carries the last values it was given.
        flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(flag));
        flagViw.setText(flagString);
        flagViw.setVisibility(isFolder || flag != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same logic as the overload above, but takes its data from an SShare and adds a red
     * courseware-group label. Folder is checked first, so an item that is both gets the folder
     * label.
     */
    public void updateContentFlag(SShare m) {
        if (flagViw == null) {
            return;
        }
        int flag = BookUtils.getContentFlag(m.contentType, m.bookType);

        String flagString = BookUtils.getContentFlagString(m.contentType, m.bookType);
        if (m.isFolder()) {
            flag = R.color.ls_color_book_label_yellow;
            flagString = SkinResourcesUtils.getString(R.string.description_wjj);
        } else if (m.isCoursewareGroup()) {
            flag = R.color.ls_color_book_label_red;
            flagString = SkinResourcesUtils.getString(R.string.description_kjj);
        }

        if (AutoUtils.isAdjust()) {
            RelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
            if(flagViw.getContext() instanceof SplitActivityBase){
                lp.setMargins(Global.var.scale.margin().scaleX(8),0,0,0);
            }else{
                lp.setMargins(Global.var.scale.margin().scaleX(5),0,0,0);
            }
            flagViw.setLayoutParams(lp);
        }

        flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(flag));
        flagViw.setText(flagString);
        // The badge is visible for folders, for courseware groups, or for any non-zero color flag.
        flagViw.setVisibility(m.isFolder() || m.isCoursewareGroup() || flag != 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * The badge is visible only when all three hold: the user can evaluate, the institution can
     * evaluate, and voiceAssess is ok. canTestView is not null-checked here.
     */
    public void showEvaluateFlag(SShare model) {
        SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
        canTestView.setVisibility(Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == model.voiceAssess ? View.VISIBLE : View.GONE);
    }

    public void showEvaluateFlag(SMedia model) {
        SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
        canTestView.setVisibility(Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == model.voiceAssess ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs a fourth condition on top of the three: the passed assessType must also be ok. So
     * assessType ok with lesson.voiceAssess not ok still hides the badge.
     */
    public void showEvaluateFlag(SSimpleLesson lesson, eVoiceAssessType assessType) {
        SkinResourcesUtils.setText(canTestView, R.string.description_kcp);
        boolean canTest = assessType == eVoiceAssessType.ok && Global.user.canEvaluate() && Global.user.adInst.canEvaluate() && eVoiceAssessType.ok == lesson.voiceAssess;
        canTestView.setVisibility(canTest ? View.VISIBLE : View.GONE);
    }

    /**
     * hasExercise is cast to TextView, so the layout's book_base_has_exercise must be a TextView
     * and must be present.
     */
    public void showExerciseFlag(SSimpleLesson lesson) {
        SkinResourcesUtils.setText((TextView) hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(lesson.hasExam ? View.VISIBLE : View.GONE);
    }

    public void showExerciseFlag(SShare model) {
        SkinResourcesUtils.setText((TextView) hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(model.hasExam ? View.VISIBLE : View.GONE);
    }

    public void showExerciseFlag(SMedia model) {
        SkinResourcesUtils.setText((TextView) hasExercise, R.string.description_yxt);
        hasExercise.setVisibility(model.hasExam ? View.VISIBLE : View.GONE);
    }


    /**
     * Left empty; this cell's display is set only through the flag and badge methods above.
     */
    @Override
    public void updateCellView(int position, Object itemData, boolean isSelect) {

    }

    /**
     * Always uses the default layout, whatever resId the static overloads would accept.
     */
    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }
}
