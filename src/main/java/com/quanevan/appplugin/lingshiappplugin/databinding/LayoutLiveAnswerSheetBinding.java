/*
 * Inflates the layout_live_answer_sheet resource and binds an AutoFrameLayout root with three
 * children: a RecyclerView, a ColorFiltButton and a title TextView. Both inflate overloads feed
 * the inflated root into bind. bind looks up the three children in a fixed order and throws on the
 * first one missing. The private constructor runs only when all three are present, so no public
 * field is ever null.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class LayoutLiveAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final RecyclerView liveAnswerSheetRcv;

  @NonNull
  public final ColorFiltButton liveAnswerSheetSubmit;

  @NonNull
  public final TextView tvTitle;

  private LayoutLiveAnswerSheetBinding(@NonNull AutoFrameLayout rootView,
      @NonNull RecyclerView liveAnswerSheetRcv, @NonNull ColorFiltButton liveAnswerSheetSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.liveAnswerSheetRcv = liveAnswerSheetRcv;
    this.liveAnswerSheetSubmit = liveAnswerSheetSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the layout_ attributes of the XML root are lost and the caller
    // must set layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the call returns the inflated root rather than the
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.layout_live_answer_sheet, parent, false);
    // parent has to be non-null in this branch, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAnswerSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order RecyclerView, submit button, then title; for example, if the
      // RecyclerView is found but live_answer_sheet_submit is not, the error names
      // live_answer_sheet_submit and tv_title is never checked.
      id = R.id.live_answer_sheet_rcv;
      RecyclerView liveAnswerSheetRcv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnswerSheetRcv == null) {
        break missingId;
      }

      id = R.id.live_answer_sheet_submit;
      ColorFiltButton liveAnswerSheetSubmit = ViewBindings.findChildViewById(rootView, id);
      if (liveAnswerSheetSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an AutoFrameLayout, otherwise this cast throws ClassCastException even
      // with all three children found.
      return new LayoutLiveAnswerSheetBinding((AutoFrameLayout) rootView, liveAnswerSheetRcv,
          liveAnswerSheetSubmit, tvTitle);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
