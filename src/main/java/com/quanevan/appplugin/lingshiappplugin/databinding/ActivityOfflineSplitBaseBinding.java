/*
 * Turns the view tree of R.layout.activity_offline_split_base into one object with a non-null
 * typed field for each view the layout must contain. Both inflate overloads end in bind, which
 * looks up each required child by ID in a fixed order. It either hands every found view to the
 * private constructor or throws on the first ID it cannot find. The root view is kept apart and
 * returned by getRoot, and the field splitBaseLayoutBackground holds that same root object. The
 * fields are final, so callers read them directly once the binding exists.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ActivityOfflineSplitBaseBinding implements ViewBinding {

    /**
     * Top of the inflated tree. bind casts the view it is given to AutoRelativeLayout, so a root
     * of any other class fails with ClassCastException.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ColorFiltImageView activityCloseBtn;

    @NonNull
    public final AutoRelativeLayout activityCloseGroupLayout;

    @NonNull
    public final TextView activityCloseTv;

    @NonNull
    public final ColorFiltImageView activityExitBtn;

    @NonNull
    public final ColorFiltImageView activityRightClose;

    @NonNull
    public final ImageView baseSkinBackgroundImage;

    @NonNull
    public final AutoLinearLayout baseViewParentview;

    @NonNull
    public final ColorFiltButton cfbSure;

    @NonNull
    public final RAutoLinearLayout listContainer;

    @NonNull
    public final AutoFrameLayout splitBaseClientLayout;

    /**
     * Same object as rootView, not a child found by ID.
     */
    @NonNull
    public final AutoRelativeLayout splitBaseLayoutBackground;

    @NonNull
    public final AutoFrameLayout splitBaseLeftContainer;

    @NonNull
    public final AutoFrameLayout splitBaseLeftLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityOfflineSplitBaseBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull ColorFiltImageView activityCloseBtn,
            @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
            @NonNull ColorFiltImageView activityExitBtn,
            @NonNull ColorFiltImageView activityRightClose,
            @NonNull ImageView baseSkinBackgroundImage,
            @NonNull AutoLinearLayout baseViewParentview, @NonNull ColorFiltButton cfbSure,
            @NonNull RAutoLinearLayout listContainer,
            @NonNull AutoFrameLayout splitBaseClientLayout,
            @NonNull AutoRelativeLayout splitBaseLayoutBackground,
            @NonNull AutoFrameLayout splitBaseLeftContainer,
            @NonNull AutoFrameLayout splitBaseLeftLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.activityCloseBtn = activityCloseBtn;
        this.activityCloseGroupLayout = activityCloseGroupLayout;
        this.activityCloseTv = activityCloseTv;
        this.activityExitBtn = activityExitBtn;
        this.activityRightClose = activityRightClose;
        this.baseSkinBackgroundImage = baseSkinBackgroundImage;
        this.baseViewParentview = baseViewParentview;
        this.cfbSure = cfbSure;
        this.listContainer = listContainer;
        this.splitBaseClientLayout = splitBaseClientLayout;
        this.splitBaseLayoutBackground = splitBaseLayoutBackground;
        this.splitBaseLeftContainer = splitBaseLeftContainer;
        this.splitBaseLeftLayout = splitBaseLeftLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and nothing is
     * attached; the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityOfflineSplitBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, since addView is then
     * called on it.
     */
    @NonNull
    public static ActivityOfflineSplitBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that LayoutInflater returns the inflated root rather than
        // parent, while parent still supplies the root's layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_offline_split_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required IDs. A child of the wrong class for its
     * ID fails with ClassCastException at its assignment, not with the missing-view message.
     */
    @NonNull
    public static ActivityOfflineSplitBaseBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId:
        {
            // id is set before each lookup so that, after a break, it still names the view that
            // was not found. The first missing ID in this order is the one reported.
            id = R.id.activity_close_btn;
            ColorFiltImageView activityCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityCloseBtn == null) {
                break missingId;
            }

            id = R.id.activity_close_group_layout;
            AutoRelativeLayout activityCloseGroupLayout = ViewBindings.findChildViewById(rootView,
                    id);
            if (activityCloseGroupLayout == null) {
                break missingId;
            }

            id = R.id.activity_close_tv;
            TextView activityCloseTv = ViewBindings.findChildViewById(rootView, id);
            if (activityCloseTv == null) {
                break missingId;
            }

            id = R.id.activity_exit_btn;
            ColorFiltImageView activityExitBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityExitBtn == null) {
                break missingId;
            }

            id = R.id.activity_right_close;
            ColorFiltImageView activityRightClose = ViewBindings.findChildViewById(rootView, id);
            if (activityRightClose == null) {
                break missingId;
            }

            id = R.id.base_skin_background_image;
            ImageView baseSkinBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (baseSkinBackgroundImage == null) {
                break missingId;
            }

            id = R.id.base_view_parentview;
            AutoLinearLayout baseViewParentview = ViewBindings.findChildViewById(rootView, id);
            if (baseViewParentview == null) {
                break missingId;
            }

            id = R.id.cfb_sure;
            ColorFiltButton cfbSure = ViewBindings.findChildViewById(rootView, id);
            if (cfbSure == null) {
                break missingId;
            }

            id = R.id.list_container;
            RAutoLinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.split_base_client_layout;
            AutoFrameLayout splitBaseClientLayout = ViewBindings.findChildViewById(rootView, id);
            if (splitBaseClientLayout == null) {
                break missingId;
            }

            // No lookup here: the root itself is this view. Because the cast happens mid-sequence,
            // a root that is not an AutoRelativeLayout throws ClassCastException before the last
            // three IDs are checked.
            AutoRelativeLayout splitBaseLayoutBackground = (AutoRelativeLayout) rootView;

            id = R.id.split_base_left_container;
            AutoFrameLayout splitBaseLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (splitBaseLeftContainer == null) {
                break missingId;
            }

            id = R.id.split_base_left_layout;
            AutoFrameLayout splitBaseLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (splitBaseLeftLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the root is passed twice,
            // once as rootView and once as splitBaseLayoutBackground.
            return new ActivityOfflineSplitBaseBinding((AutoRelativeLayout) rootView,
                    activityCloseBtn,
                    activityCloseGroupLayout, activityCloseTv, activityExitBtn, activityRightClose,
                    baseSkinBackgroundImage, baseViewParentview, cfbSure, listContainer,
                    splitBaseClientLayout,
                    splitBaseLayoutBackground, splitBaseLeftContainer, splitBaseLeftLayout,
                    tvTitle);
        }
        // getResourceName gives the full "package:type/entry" name, e.g. a missing cfb_sure yields
        // "<package>:id/cfb_sure" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps every field of a returned binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
