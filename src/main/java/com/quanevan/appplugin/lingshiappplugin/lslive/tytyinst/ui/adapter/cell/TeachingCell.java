/*
 * Builds and fills a list item that shows a shared teaching entry as a cover image, a title and an
 * author name. createView inflates a layout, looks up its child views into a new TeachingCell,
 * hides the margin spacer and stores the cell as the view's tag. Callers can later fetch the cell
 * back from the view and call updateCellView with an SShare to fill it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class TeachingCell extends ImageCell {
    public TextView mAuthorTv;
    public TextView mTitleTv;
    public View mMarginView;
    public ColorFiltImageView mDeleteBtn;
    public TextView reviewedTv;


    public TeachingCell() {
        // Hands the default book drawable to the ImageCell constructor.
        super(R.drawable.ls_book_default);
    }

    public static View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Uses the large teaching item layout. Layouts passed to the three-argument form need a
        // margin_view, because its visibility is set right after lookup.
        return createView(inflater, viewGroup, R.layout.layout_teaching_item_big);
    }

    public static View createView(LayoutInflater inflater, ViewGroup viewGroup, int cellLayoutId) {
        TeachingCell teachingCell = new TeachingCell();
        View itemView = inflater.inflate(cellLayoutId, viewGroup, false);

        teachingCell.photo = (ImageView) itemView.findViewById(R.id.teaching_imgv);
        teachingCell.mAuthorTv = (TextView) itemView.findViewById(R.id.teaching_autor_tv);
        teachingCell.mTitleTv = (TextView) itemView.findViewById(R.id.teaching_title_tv);
        teachingCell.mDeleteBtn = (ColorFiltImageView) itemView.findViewById(R.id.teaching_action);
        teachingCell.mMarginView = itemView.findViewById(R.id.margin_view);
        teachingCell.mMarginView.setVisibility(View.GONE);

        teachingCell.reviewedTv = (TextView) itemView.findViewById(R.id.tv_reviewed);
        // The tag is how the cell is recovered from a recycled view.
        itemView.setTag(teachingCell);
        UIUtils.setUIFonTypeface(inflater.getContext(), teachingCell.mAuthorTv, teachingCell.mTitleTv);
        return itemView;
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup viewGroup) {
        return createView(inflater, viewGroup);
    }

    @Override
    public void updateCellView(int itemIndex, Object data, boolean selected) {
        // Data of any other type leaves the views untouched, so text from a previous item stays.
        if (data instanceof SShare) {
            SShare sShare = (SShare) data;
            updatePhoto(sShare.snapshotUrl);
            mTitleTv.setText(sShare.title);

            mAuthorTv.setText(ShowUtils.getShowName(sShare.user));
        }
    }

    /**
     * Shows the spacer only when the author line is gone: author GONE gives margin VISIBLE,
     * anything else gives GONE. Call it after changing mAuthorTv's visibility.
     */
    public void checkMargin() {
        if (mAuthorTv.getVisibility() == View.GONE) {
            mMarginView.setVisibility(View.VISIBLE);
        } else {
            mMarginView.setVisibility(View.GONE);
        }
    }
}
