/*
 * Binds the single CheckBox with id multi_cb_a inside the dialog_answer_card_recyclerview_item_big
 * layout, whose root is an AutoLinearLayout. inflate builds the tree and calls bind. bind either
 * finds the check box and returns the binding, or throws a NullPointerException naming the missing
 * id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

/**
 * 答题卡列表项
 */
public final class DialogAnswerCardRecyclerviewItemBigBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CheckBox multiCbA;

  private DialogAnswerCardRecyclerviewItemBigBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CheckBox multiCbA) {
    this.rootView = rootView;
    this.multiCbA = multiCbA;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerCardRecyclerviewItemBigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerCardRecyclerviewItemBigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root. The parent is used only for
    // layout params, and attaching, when requested, happens below.
    View root = inflater.inflate(R.layout.dialog_answer_card_recyclerview_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerCardRecyclerviewItemBigBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // With only one lookup, a break here always reports multi_cb_a.
      id = R.id.multi_cb_a;
      CheckBox multiCbA = ViewBindings.findChildViewById(rootView, id);
      if (multiCbA == null) {
        break missingId;
      }

      // Casting the root to AutoLinearLayout happens after the check box is found, so a root of
      // another type throws ClassCastException here.
      return new DialogAnswerCardRecyclerviewItemBigBinding((AutoLinearLayout) rootView, multiCbA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
