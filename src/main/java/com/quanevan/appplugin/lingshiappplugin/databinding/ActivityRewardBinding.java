/*
 * Turns the view tree of R.layout.activity_reward into one object with non-null typed fields for
 * four views found by ID under the root, and for the root itself. inflate produces the root and
 * hands it to bind, which looks up the IDs in order and throws on the first one that is absent.
 * Otherwise bind builds the binding. The field rewardViewMain is the root, the same object getRoot
 * returns.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ActivityRewardBinding implements ViewBinding {

    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * The view under R.id.lottieView must be a LottieAnimationView or a subclass, or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView rewardInfoTv;

    @NonNull
    public final ImageView rewardViewConfirm;

    @NonNull
    public final AutoConstraintLayout rewardViewDialog;

    /**
     * Not looked up: bind assigns the root to it, so it is the same object getRoot() returns.
     */
    @NonNull
    public final AutoRelativeLayout rewardViewMain;

    private ActivityRewardBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull LottieAnimationView lottieView,
            @NonNull TextView rewardInfoTv, @NonNull ImageView rewardViewConfirm,
            @NonNull AutoConstraintLayout rewardViewDialog,
            @NonNull AutoRelativeLayout rewardViewMain) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.rewardInfoTv = rewardInfoTv;
        this.rewardViewConfirm = rewardViewConfirm;
        this.rewardViewDialog = rewardViewDialog;
        this.rewardViewMain = rewardViewMain;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
     * the returned view the layout root, while parent still supplies its layout params.
     */
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewardBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId:
        {
            // id is set before each lookup so that a break leaves it naming the absent view; if
            // reward_info_tv and reward_view_dialog are both missing, reward_info_tv is reported.
            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.reward_info_tv;
            TextView rewardInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardInfoTv == null) {
                break missingId;
            }

            id = R.id.reward_view_confirm;
            ImageView rewardViewConfirm = ViewBindings.findChildViewById(rootView, id);
            if (rewardViewConfirm == null) {
                break missingId;
            }

            id = R.id.reward_view_dialog;
            AutoConstraintLayout rewardViewDialog = ViewBindings.findChildViewById(rootView, id);
            if (rewardViewDialog == null) {
                break missingId;
            }

            // The cast happens only after all four lookups succeed, so a missing view is reported
            // before a root of the wrong class throws ClassCastException.
            AutoRelativeLayout rewardViewMain = (AutoRelativeLayout) rootView;

            return new ActivityRewardBinding((AutoRelativeLayout) rootView, lottieView,
                    rewardInfoTv,
                    rewardViewConfirm, rewardViewDialog, rewardViewMain);
        }
        // E.g. a missing reward_view_confirm gives "Missing required view with ID:
        // <package>:id/reward_view_confirm".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
