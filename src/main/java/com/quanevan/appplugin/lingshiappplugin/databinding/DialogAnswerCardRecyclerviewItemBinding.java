/*
 * Binds the answer-card row layout to typed Java references. inflate builds the view tree from
 * R.layout.dialog_answer_card_recyclerview_item and passes the root to bind. bind looks up the one
 * required CheckBox and wraps it, together with the root, in an immutable holder.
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

public final class DialogAnswerCardRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CheckBox multiCbA;

  private DialogAnswerCardRecyclerviewItemBinding(@NonNull AutoLinearLayout rootView,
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
  public static DialogAnswerCardRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerCardRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false still lets the inflater build layout params for
    // that parent. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_answer_card_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerCardRecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored in id before the lookup, so a break leaves it naming the view that was
      // not found.
      id = R.id.multi_cb_a;
      CheckBox multiCbA = ViewBindings.findChildViewById(rootView, id);
      if (multiCbA == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not an AutoLinearLayout
      // fails here with ClassCastException.
      return new DialogAnswerCardRecyclerviewItemBinding((AutoLinearLayout) rootView, multiCbA);
    }
    // Reached only through the break above. getResourceName turns the numeric ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
