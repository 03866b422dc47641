/*
 * Holds the views of one shared-media grid cell and binds an SShare to them. createView inflates
 * the shared-media layout, fills a new holder and stores it as the view's tag. updateView sets the
 * snapshot cover, the title and the inherited content flag. showEvaluateFlag and
 * showCompleteStatus then each toggle one badge from fields of the same share. The completion
 * badge's background is set once at creation, so binding only changes its visibility.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.CellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;
import com.ruffian.library.widget.RTextView;

public class SharedMediaGridCell extends PhotoWithActionCell {
    /**
     * One creator, built over this class, is shared by every caller of creator().
     */
    private static iCellCreator<SharedMediaGridCell> msCreator = new CellCreator<>(SharedMediaGridCell.class);

    public static iCellCreator<SharedMediaGridCell> creator() {
        return msCreator;
    }

    public TextView title;
    public View mEvaluateView;
    public View mCompleteStatusView;
    public ViewGroup container;
    public View mLockedView;

    public SharedMediaGridCell() {
        super(R.drawable.ls_book_default);
    }

    /**
     * Always inflates the shared-media layout and hands back the root view carrying the holder as
     * its tag. Only the title gets the app font.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.grid_cell_shared_media, parent, false);

        SharedMediaGridCell holder = new SharedMediaGridCell();
        holder.photo = (ImageView) view.findViewById(R.id.shared_media_cover);
        holder.flagViw = (RTextView) view.findViewById(R.id.share_media_content_flag);
        holder.title = (TextView) view.findViewById(R.id.shared_media_title);
        holder.action = (ColorFiltImageView) view.findViewById(R.id.shared_media_action);
        holder.mEvaluateView = view.findViewById(R.id.share_media_evaluate_flag);
        holder.mCompleteStatusView = view.findViewById(R.id.share_exam_complete_status);
        SkinResourcesUtils.setBackground(holder.mCompleteStatusView, R.drawable.ls_icon_complete_status);
        holder.container = (ViewGroup) view.findViewById(R.id.child_layout);
        holder.mLockedView = view.findViewById(R.id.lock_view_container);
        holder.moreIcon = (ImageView) view.findViewById(R.id.more_icon);
        holder.indexView = (IndexView) view.findViewById(R.id.index);

        UIUtils.setUIFonTypeface(inflater.getContext(), holder.title);
        view.setTag(holder);
        return view;
    }

    public IndexView indexView;

    public ImageView state;

    /**
     * Always shows the snapshot URL, with no avatar mode. The content type and book type are
     * passed to the inherited updateContentFlag.
     */
    public void updateView(SShare commonShare) {
        updatePhoto(commonShare.snapshotUrl);
        title.setText(commonShare.title);
        updateContentFlag(commonShare.contentType, commonShare.bookType);

    }

    /**
     * mEvaluateView is cast to TextView, so the layout's evaluate flag must be one. The badge
     * needs the user and instance evaluation rights plus an ok voiceAssess. It also needs a
     * content type other than EduShow, AgcShow and Agc. An AgcShow share with everything else
     * allowed still gets GONE.
     */
    public void showEvaluateFlag(SShare commonShare) {
        SkinResourcesUtils.setText((TextView) mEvaluateView, R.string.description_kcp);
        boolean canShow = Global.user.canEvaluate() && Global.user.adInst.canEvaluate()
                && eVoiceAssessType.ok == commonShare.voiceAssess;
        boolean canEvaluate = commonShare.contentType != eContentType.EduShow &&
                commonShare.contentType != eContentType.AgcShow &&
                commonShare.contentType != eContentType.Agc;
        mEvaluateView.setVisibility(canShow && canEvaluate ? View.VISIBLE : View.GONE);

    }

    /**
     * Visible only for an examination-paper share that is already done. A done share of any other
     * content type stays hidden.
     */
    public void showCompleteStatus(SShare share) {
            mCompleteStatusView.setVisibility(share.hasDoneExamPaper &&
                    share.contentType == eContentType.ExaminationPaper ? View.VISIBLE : View.GONE);
    }

    public ImageView moreIcon;

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        // Adapter-driven cells use the same shared-media layout as the static createView.
        return createView(inflater, parent);
    }

    @Override
    public void updateCellView(int index, Object data, boolean showAction) {

    }
}
