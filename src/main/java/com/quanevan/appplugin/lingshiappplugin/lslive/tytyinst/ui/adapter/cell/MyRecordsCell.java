/*
 * Shows one shared record (SShare) as a grid item with a snapshot or avatar, title, flower count
 * and author. The static createView overloads inflate a layout, build a fresh cell, wire its views
 * and tag the view with that cell. updateView and updateUserView then fill those views from an
 * SShare. The photo field and updatePhoto come from the inherited image cell, and the action
 * button comes from PhotoWithActionCell.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class MyRecordsCell extends PhotoWithActionCell {
    public TextView title;
    public TextView flower;
    public TextView author;

    public TextView reviewedTv;

    public MyRecordsCell(boolean isPerson) {
        // isPerson picks the fallback drawable: the head image when true, the book image
        // otherwise.
        super(isPerson ? R.drawable.ls_head : R.drawable.ls_book_default);
    }

    public static View createView(LayoutInflater inflater, ViewGroup convertView, boolean isPerson) {
        // Uses item_my_record_big when no layout id is given.
        return createView(inflater, convertView, isPerson, R.layout.item_my_record_big);
    }

    public static View createView(LayoutInflater inflater, ViewGroup convertView, boolean isPerson, int layoutId) {
        View v = inflater.inflate(layoutId, convertView, false);
        MyRecordsCell cell = new MyRecordsCell(isPerson);
        cell.photo = (ImageView) v.findViewById(R.id.grid_cell_photo);
        // Hidden for teachers and shown for everyone else; this is decided once at inflation, so a
        // recycled view keeps the state it was built with.
        v.findViewById(R.id.stu_record_flower_count).setVisibility(Global.user.amITeacher() ? View.GONE : View.VISIBLE);
        cell.flower = (TextView) v.findViewById(R.id.record_flower_tv);
        cell.author = (TextView) v.findViewById(R.id.grid_cell_author);
        cell.title = (TextView) v.findViewById(R.id.grid_cell_title);
        cell.action = (ColorFiltImageView) v.findViewById(R.id.grid_cell_action);
        cell.reviewedTv = (TextView) v.findViewById(R.id.tv_reviewed);
        // The custom typeface is applied to the flower count and title only.
        UIUtils.setUIFonTypeface(inflater.getContext(), cell.flower, cell.title);
        v.setTag(cell);
        return v;
    }

    public void updateView(SShare share, boolean isSelected) {
        updatePhoto(share.snapshotUrl);
        title.setText(share.title);
        flower.setText(String.valueOf(share.flower).trim());
        // The author text shows the show name, which is empty when none resolves.
        if (author != null) {
            author.setText(ShowUtils.getShowName(share.user));
        }
    }

    public void updateUserView(SShare share, boolean isSelected) {
        // Picks the image in three ways: with profile pictures enabled it loads the user's photo
        // URL, or the head drawable when the share has no user; otherwise it loads the share's
        // snapshot. The author text is not touched here.
        if (Global.user.adInst.hasProfilePic()) {
            if (share.user != null) {
                updatePhoto(share.user.photourl);
            } else {
                SkinResourcesUtils.setImageResource(photo, R.drawable.ls_head);
            }
        } else {
            updatePhoto(share.snapshotUrl);
        }
        title.setText(share.title);
        flower.setText(String.valueOf(share.flower).trim());
    }


    public void updateView(SShare share, int index, boolean isSelected) {
        // index is dropped; this only forwards to the two-argument updateView.
        updateView(share, isSelected);
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup convertView) {
        // Builds a book-style cell (isPerson false) with the default big layout.
        return createView(inflater, convertView, false);
    }

    @Override
    public void updateCellView(int position, Object item, boolean selected) {
        // Items that are not SShare leave the views unchanged.
        if (item instanceof SShare) {
            updateView((SShare) item, false);
        }
    }
}
