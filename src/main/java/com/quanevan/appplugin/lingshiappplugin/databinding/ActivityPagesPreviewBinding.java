/*
 * Turns the view tree of R.layout.activity_pages_preview into one object with a non-null typed
 * field for each of twenty-one views found under the root, plus the root itself, which getRoot
 * returns. Both inflate overloads inflate the layout and pass the root to bind, and bind can also
 * be called on a tree built some other way. bind looks up each ID in a fixed order and stops at
 * the first one that is absent, throwing with that ID's resource name. Otherwise it passes all the
 * views to the private constructor. Every public field comes from a lookup among the root's
 * descendants; none of them is the root.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.PhotoViewPager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.NoScrollViewInterceptPager;

/**
 * Immutable holder: all fields are final and set once in the constructor.
 */
public final class ActivityPagesPreviewBinding implements ViewBinding {

    /**
     * Top of the tree. bind casts its argument to AutoConstraintLayout only after every lookup
     * succeeds, so a missing view is reported before a wrong root class.
     */
    @NonNull
    private final AutoConstraintLayout rootView;

    @NonNull
    public final AutoLinearLayout allNext;

    @NonNull
    public final AutoLinearLayout allPageNum;

    @NonNull
    public final AutoLinearLayout allPrevious;

    @NonNull
    public final ColorFiltButton btnSave;

    @NonNull
    public final ColorFiltButton cfbCheckedAll;

    @NonNull
    public final ColorFiltButton cfbQuickSelect;

    @NonNull
    public final ImageView imageInList;

    @NonNull
    public final ImageView imageInPicture;

    @NonNull
    public final ColorFiltImageView ivBack;

    @NonNull
    public final AutoLinearLayout layoutNumBg;

    /**
     * Typed as PhotoViewPager, so the view under pages_preview_view_page must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final PhotoViewPager pagesPreviewViewPage;

    /**
     * Same rule, with NoScrollViewInterceptPager, for the view under pages_preview_view_page_list.
     */
    @NonNull
    public final NoScrollViewInterceptPager pagesPreviewViewPageList;

    @NonNull
    public final AutoLinearLayout selectListTab;

    @NonNull
    public final AutoLinearLayout selectPictureTab;

    @NonNull
    public final AutoLinearLayout selectTabLayout;

    /**
     * Found among the root's descendants, so it is a separate object from rootView even though
     * both have the AutoConstraintLayout type.
     */
    @NonNull
    public final AutoConstraintLayout topBtnsLayout;

    @NonNull
    public final TextView tvInList;

    @NonNull
    public final TextView tvInPicture;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPageNum;

    @NonNull
    public final TextView tvTotal;

    /**
     * Private; bind is the only caller, and it passes views already checked for null in the same
     * order as this parameter list.
     */
    private ActivityPagesPreviewBinding(@NonNull AutoConstraintLayout rootView,
            @NonNull AutoLinearLayout allNext,
            @NonNull AutoLinearLayout allPageNum, @NonNull AutoLinearLayout allPrevious,
            @NonNull ColorFiltButton btnSave,
            @NonNull ColorFiltButton cfbCheckedAll,
            @NonNull ColorFiltButton cfbQuickSelect,
            @NonNull ImageView imageInList, @NonNull ImageView imageInPicture,
            @NonNull ColorFiltImageView ivBack,
            @NonNull AutoLinearLayout layoutNumBg,
            @NonNull PhotoViewPager pagesPreviewViewPage,
            @NonNull NoScrollViewInterceptPager pagesPreviewViewPageList,
            @NonNull AutoLinearLayout selectListTab, @NonNull AutoLinearLayout selectPictureTab,
            @NonNull AutoLinearLayout selectTabLayout,
            @NonNull AutoConstraintLayout topBtnsLayout, @NonNull TextView tvInList,
            @NonNull TextView tvInPicture, @NonNull TextView tvNum, @NonNull TextView tvPageNum,
            @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.allNext = allNext;
        this.allPageNum = allPageNum;
        this.allPrevious = allPrevious;
        this.btnSave = btnSave;
        this.cfbCheckedAll = cfbCheckedAll;
        this.cfbQuickSelect = cfbQuickSelect;
        this.imageInList = imageInList;
        this.imageInPicture = imageInPicture;
        this.ivBack = ivBack;
        this.layoutNumBg = layoutNumBg;
        this.pagesPreviewViewPage = pagesPreviewViewPage;
        this.pagesPreviewViewPageList = pagesPreviewViewPageList;
        this.selectListTab = selectListTab;
        this.selectPictureTab = selectPictureTab;
        this.selectTabLayout = selectTabLayout;
        this.topBtnsLayout = topBtnsLayout;
        this.tvInList = tvInList;
        this.tvInPicture = tvInPicture;
        this.tvNum = tvNum;
        this.tvPageNum = tvPageNum;
        this.tvTotal = tvTotal;
    }

    /**
     * Returns the root held since construction, the same object that was given to bind.
     */
    @Override
    @NonNull
    public AutoConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
     * attached, so the caller must place getRoot() itself, e.g. via setContentView.
     */
    @NonNull
    public static ActivityPagesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static ActivityPagesPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when the caller asked to attach. With true, LayoutInflater
        // would return parent instead of the inflated root, and bind needs the root. parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_pages_preview, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a view is missing the exception is thrown with
            // the root already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry all twenty-one IDs. A view that has one of these
     * IDs but an incompatible class fails with ClassCastException at its assignment, not with the
     * missing-view message.
     */
    @NonNull
    public static ActivityPagesPreviewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId:
        {
            // Each step stores the ID before looking it up, so when a break leaves the block, id
            // names the view that was absent. Lookups run in this order, so if both all_next and
            // tv_total are missing, only all_next is reported.
            id = R.id.all_next;
            AutoLinearLayout allNext = ViewBindings.findChildViewById(rootView, id);
            if (allNext == null) {
                break missingId;
            }

            id = R.id.all_page_num;
            AutoLinearLayout allPageNum = ViewBindings.findChildViewById(rootView, id);
            if (allPageNum == null) {
                break missingId;
            }

            id = R.id.all_previous;
            AutoLinearLayout allPrevious = ViewBindings.findChildViewById(rootView, id);
            if (allPrevious == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ColorFiltButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cfb_checked_all;
            ColorFiltButton cfbCheckedAll = ViewBindings.findChildViewById(rootView, id);
            if (cfbCheckedAll == null) {
                break missingId;
            }

            id = R.id.cfb_quick_select;
            ColorFiltButton cfbQuickSelect = ViewBindings.findChildViewById(rootView, id);
            if (cfbQuickSelect == null) {
                break missingId;
            }

            id = R.id.image_in_list;
            ImageView imageInList = ViewBindings.findChildViewById(rootView, id);
            if (imageInList == null) {
                break missingId;
            }

            id = R.id.image_in_picture;
            ImageView imageInPicture = ViewBindings.findChildViewById(rootView, id);
            if (imageInPicture == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ColorFiltImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_num_bg;
            AutoLinearLayout layoutNumBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumBg == null) {
                break missingId;
            }

            id = R.id.pages_preview_view_page;
            PhotoViewPager pagesPreviewViewPage = ViewBindings.findChildViewById(rootView, id);
            if (pagesPreviewViewPage == null) {
                break missingId;
            }

            id = R.id.pages_preview_view_page_list;
            // The declared type on the left fixes the class that the generic lookup result is cast
            // to.
            NoScrollViewInterceptPager pagesPreviewViewPageList = ViewBindings.findChildViewById(
                    rootView, id);
            if (pagesPreviewViewPageList == null) {
                break missingId;
            }

            id = R.id.select_list_tab;
            AutoLinearLayout selectListTab = ViewBindings.findChildViewById(rootView, id);
            if (selectListTab == null) {
                break missingId;
            }

            id = R.id.select_picture_tab;
            AutoLinearLayout selectPictureTab = ViewBindings.findChildViewById(rootView, id);
            if (selectPictureTab == null) {
                break missingId;
            }

            id = R.id.select_tab_layout;
            AutoLinearLayout selectTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTabLayout == null) {
                break missingId;
            }

            id = R.id.top_btns_layout;
            AutoConstraintLayout topBtnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBtnsLayout == null) {
                break missingId;
            }

            id = R.id.tv_in_list;
            TextView tvInList = ViewBindings.findChildViewById(rootView, id);
            if (tvInList == null) {
                break missingId;
            }

            id = R.id.tv_in_picture;
            TextView tvInPicture = ViewBindings.findChildViewById(rootView, id);
            if (tvInPicture == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_page_num;
            TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPageNum == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast of rootView is the last
            // check, so a root of another class fails here with ClassCastException.
            return new ActivityPagesPreviewBinding((AutoConstraintLayout) rootView, allNext,
                    allPageNum,
                    allPrevious, btnSave, cfbCheckedAll, cfbQuickSelect, imageInList, imageInPicture,
                    ivBack, layoutNumBg, pagesPreviewViewPage, pagesPreviewViewPageList,
                    selectListTab, selectPictureTab, selectTabLayout, topBtnsLayout, tvInList,
                    tvInPicture, tvNum, tvPageNum, tvTotal);
        }
        // Converts the int ID into "package:type/entry" form; e.g. a missing tv_page_num gives the
        // message "Missing required view with ID: <package>:id/tv_page_num".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null guarantees that a returned binding has no null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
