/*
 * Binds the views of the live_seek_help layout to typed final fields, including two nested
 * bindings for included sub-layouts. inflate creates the view tree and passes its root to bind.
 * bind resolves each required ID in order and wraps the roots found for sub_title and title in
 * IncludeLeftDecorateTextViewBinding and IncludeNormalTitleLayoutBinding. It then calls the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming the
 * first missing ID, so it never returns a partly filled binding.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoCardView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

/**
 * A view binding for the {@code live_seek_help} Android layout resource.
 */
public final class LiveSeekHelpBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AutoLinearLayout cardBtnContainer;

  @NonNull
  public final EditText etInputProblemDesp;

  @NonNull
  public final AutoCardView problemListContainer;

  @NonNull
  public final RefreshRecyclerView pullToRefreshGridView;

  @NonNull
  public final RecyclerView rvProblemList;

  /**
   * Holds a binding rather than a view. The included layout under sub_title is reached through
   * that binding's own fields, not through this class.
   */
  @NonNull
  public final IncludeLeftDecorateTextViewBinding subTitle;

  @NonNull
  public final TextView subUser;

  @NonNull
  public final AutoLinearLayout subUserContainer;

  /**
   * Like subTitle, this is a nested binding built from the view with ID title.
   */
  @NonNull
  public final IncludeNormalTitleLayoutBinding title;

  @NonNull
  public final TextView tvQuickProblem;

  private LiveSeekHelpBinding(@NonNull AutoLinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AutoLinearLayout cardBtnContainer, @NonNull EditText etInputProblemDesp,
      @NonNull AutoCardView problemListContainer, @NonNull RefreshRecyclerView pullToRefreshGridView,
      @NonNull RecyclerView rvProblemList, @NonNull IncludeLeftDecorateTextViewBinding subTitle,
      @NonNull TextView subUser, @NonNull AutoLinearLayout subUserContainer,
      @NonNull IncludeNormalTitleLayoutBinding title, @NonNull TextView tvQuickProblem) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardBtnContainer = cardBtnContainer;
    this.etInputProblemDesp = etInputProblemDesp;
    this.problemListContainer = problemListContainer;
    this.pullToRefreshGridView = pullToRefreshGridView;
    this.rvProblemList = rvProblemList;
    this.subTitle = subTitle;
    this.subUser = subUser;
    this.subUserContainer = subUserContainer;
    this.title = title;
    this.tvQuickProblem = tvQuickProblem;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSeekHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the caller is responsible for adding it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSeekHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned for bind. The
    // parent, when given, only lends layout params, and attaching happens explicitly on the next
    // lines.
    View root = inflater.inflate(R.layout.live_seek_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSeekHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in place for the error message.
    // Lookups run top to bottom, so when several views are missing, only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_btn_container;
      AutoLinearLayout cardBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnContainer == null) {
        break missingId;
      }

      id = R.id.et_input_problem_desp;
      EditText etInputProblemDesp = ViewBindings.findChildViewById(rootView, id);
      if (etInputProblemDesp == null) {
        break missingId;
      }

      id = R.id.problem_list_container;
      AutoCardView problemListContainer = ViewBindings.findChildViewById(rootView, id);
      if (problemListContainer == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_grid_view;
      RefreshRecyclerView pullToRefreshGridView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshGridView == null) {
        break missingId;
      }

      id = R.id.rv_problem_list;
      RecyclerView rvProblemList = ViewBindings.findChildViewById(rootView, id);
      if (rvProblemList == null) {
        break missingId;
      }

      id = R.id.sub_title;
      // Fetched as a plain View because only the include's root is needed here; its typed children
      // come from the nested binding built next.
      View subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      // The nested bind runs immediately after the null check, before the remaining lookups
      // continue, and is handed the include's root found above.
      IncludeLeftDecorateTextViewBinding binding_subTitle = IncludeLeftDecorateTextViewBinding.bind(subTitle);

      id = R.id.sub_user;
      TextView subUser = ViewBindings.findChildViewById(rootView, id);
      if (subUser == null) {
        break missingId;
      }

      id = R.id.sub_user_container;
      AutoLinearLayout subUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (subUserContainer == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Same pattern as sub_title: the included root is wrapped in its own binding before the
      // lookup of tv_quick_problem.
      IncludeNormalTitleLayoutBinding binding_title = IncludeNormalTitleLayoutBinding.bind(title);

      id = R.id.tv_quick_problem;
      TextView tvQuickProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickProblem == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout only here, after all lookups succeeded. A root of
      // another type throws ClassCastException.
      return new LiveSeekHelpBinding((AutoLinearLayout) rootView, btnConfirm, cardBtnContainer,
          etInputProblemDesp, problemListContainer, pullToRefreshGridView, rvProblemList,
          binding_subTitle, subUser, subUserContainer, binding_title, tvQuickProblem);
    }
    // Resolves the last assigned ID to its resource name; this point is reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
