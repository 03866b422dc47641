/*
 * Wraps the pop_follow_bubble_score layout so callers get its score background image and score
 * text as typed fields instead of looking them up each time. Both inflate overloads build the view
 * tree and pass it to bind, which finds the two child views by ID and stores them with the root in
 * a new immutable instance.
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

public final class PopFollowBubbleScoreBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ImageView ivScoreBg;

  @NonNull
  public final TextView tvScoreText;

  private PopFollowBubbleScoreBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ImageView ivScoreBg, @NonNull TextView tvScoreText) {
    this.rootView = rootView;
    this.ivScoreBg = ivScoreBg;
    this.tvScoreText = tvScoreText;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFollowBubbleScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params taken from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowBubbleScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params, with the attach done
    // on the next lines; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.pop_follow_bubble_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowBubbleScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error below names the first missing view; if tv_score_text is absent, id is
    // R.id.tv_score_text and the message ends with that ID's full resource name.
    missingId: {
      id = R.id.iv_score_bg;
      ImageView ivScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreBg == null) {
        break missingId;
      }

      id = R.id.tv_score_text;
      TextView tvScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not an
      // AutoConstraintLayout throws ClassCastException here and not the missing-view error.
      return new PopFollowBubbleScoreBinding((AutoConstraintLayout) rootView, ivScoreBg,
          tvScoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
