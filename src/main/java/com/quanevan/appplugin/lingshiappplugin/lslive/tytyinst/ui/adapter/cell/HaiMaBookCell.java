/*
 * Builds and fills a lockable book item from BVStoryBook data. createView inflates
 * lockable_book_item_layout and looks up the title, author, cover, index, lock and continue views
 * into a new HaiMaBookCell. It replaces the lock overlay's backgrounds with the single
 * ls_haima_locked image, applies the UI typeface and tags the view with the cell. updateCellView
 * loads the cover, writes the book title, and shows either the lock overlay or the continue
 * marker.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LockView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class HaiMaBookCell extends ImageCell {

    public TextView title, author;
    public ImageView continueView;
    public AutoLinearLayout mContainer;
    public LockView mLockView;
    public View mLockViewContainer;
    public IndexView index;

    public HaiMaBookCell() {
        super(R.drawable.ls_book_default);
    }

    public static View createView(LayoutInflater inflater, ViewGroup viewGroup) {

        View cell_view = inflater.inflate(R.layout.lockable_book_item_layout, viewGroup, false);

        HaiMaBookCell cell = new HaiMaBookCell();

        cell.title = cell_view.findViewById(R.id.base_title_top);
        cell.author = cell_view.findViewById(R.id.base_title_bottom);
        cell.photo = cell_view.findViewById(R.id.base_cover);
        cell.index = cell_view.findViewById(R.id.index);
        cell.mContainer = cell_view.findViewById(R.id.child_layout);
        cell.mLockView = cell_view.findViewById(R.id.lock_view);
        cell.mLockViewContainer = cell_view.findViewById(R.id.lock_view_container);
        cell.continueView = cell_view.findViewById(R.id.view_continue);
        cell.mLockViewContainer = cell_view.findViewById(R.id.lock_view_container);

        // Clears both lock backgrounds so that only the ls_haima_locked image is drawn over the
        // cover.
        cell.mLockView.getBackgroundIv().setBackground(null);
        cell.mLockView.getCoverLockIv().setBackground(null);
        cell.mLockView.getCoverLockIv().setImageResource(R.drawable.ls_haima_locked);

        UIUtils.setUIFonTypeface(inflater.getContext(), cell.title, cell.author, cell.index);
        cell_view.setTag(cell);
        return cell_view;
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup viewGroup) {
        return createView(inflater, viewGroup);
    }

    @Override
    public void updateCellView(int position, Object data, boolean isFocus) {
        // Unchecked cast: data must be a BVStoryBook, or this throws ClassCastException.
        BVStoryBook book = (BVStoryBook) data;
        updatePhoto(book.getCoverUrl());
        // The book title is written into the author field, which is bound to base_title_bottom;
        // the title field is not set here.
        author.setText(book.getTitle());
        mLockViewContainer.setVisibility(book.isLocked() ? View.VISIBLE : View.GONE);
        String lastHaiMaLessonId = Global.bookManager.getHaiMaLastViewLessonId();
        // The continue marker shows only when this book's lesson id matches the last viewed HaiMa
        // lesson and the book is unlocked. A locked book whose id matches still hides it.
        if (lastHaiMaLessonId.equals(book.getLessonId()) && !book.isLocked()) {
            continueView.setVisibility(View.VISIBLE);
        } else {
            continueView.setVisibility(View.GONE);
        }
    }
}
