/*
 * Binds the views of the dialog_answer_card layout beneath an AutoLinearLayout root: four
 * ColorFiltButtons, a RecyclerView, a nested AutoLinearLayout, three RadioButtons and a TextView.
 * inflate creates the tree and passes it to bind. bind resolves the ten ids in field order and
 * returns the binding only if each is present; the first absent id is reported in a
 * NullPointerException. The binding holds these references and configures none of them, so the
 * RecyclerView gets no adapter or layout manager from this class.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

/**
 * 答题卡
 */
public final class DialogAnswerCardBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltButton addBtn;

  @NonNull
  public final ColorFiltButton cancel;

  @NonNull
  public final ColorFiltButton confirm;

  @NonNull
  public final ColorFiltButton delBtn;

  @NonNull
  public final RecyclerView dialogAnswerCarRy;

  @NonNull
  public final AutoLinearLayout dialogContainer;

  /**
   * The three RadioButton fields are looked up independently by id. bind neither checks one nor
   * ties them together.
   */
  @NonNull
  public final RadioButton selectJudgeBtn;

  @NonNull
  public final TextView selectMediaTitle;

  @NonNull
  public final RadioButton selectMultiBtn;

  @NonNull
  public final RadioButton selectRadioBtn;

  /**
   * Takes ten children plus the root, in the order bind resolves them. No argument can be null,
   * because bind breaks out before reaching this call.
   */
  private DialogAnswerCardBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton addBtn, @NonNull ColorFiltButton cancel,
      @NonNull ColorFiltButton confirm, @NonNull ColorFiltButton delBtn,
      @NonNull RecyclerView dialogAnswerCarRy, @NonNull AutoLinearLayout dialogContainer,
      @NonNull RadioButton selectJudgeBtn, @NonNull TextView selectMediaTitle,
      @NonNull RadioButton selectMultiBtn, @NonNull RadioButton selectRadioBtn) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancel = cancel;
    this.confirm = confirm;
    this.delBtn = delBtn;
    this.dialogAnswerCarRy = dialogAnswerCarRy;
    this.dialogContainer = dialogContainer;
    this.selectJudgeBtn = selectJudgeBtn;
    this.selectMediaTitle = selectMediaTitle;
    this.selectMultiBtn = selectMultiBtn;
    this.selectRadioBtn = selectRadioBtn;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root lacks layout params until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The flag is honoured by the explicit addView below, so
    // the return value stays the layout's root.
    View root = inflater.inflate(R.layout.dialog_answer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing child throws after the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogAnswerCardBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_btn;
      ColorFiltButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // The ids are checked in field order. A layout missing cancel and confirm breaks at cancel,
      // the second lookup, and confirm is never searched.
      id = R.id.cancel;
      ColorFiltButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ColorFiltButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.del_btn;
      ColorFiltButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.dialog_answer_car_ry;
      RecyclerView dialogAnswerCarRy = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerCarRy == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      AutoLinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.select_judge_btn;
      RadioButton selectJudgeBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectJudgeBtn == null) {
        break missingId;
      }

      id = R.id.select_media_title;
      TextView selectMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaTitle == null) {
        break missingId;
      }

      id = R.id.select_multi_btn;
      RadioButton selectMultiBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectMultiBtn == null) {
        break missingId;
      }

      id = R.id.select_radio_btn;
      RadioButton selectRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioBtn == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups. A root that is not an AutoLinearLayout, with
      // every child present, fails here with ClassCastException.
      return new DialogAnswerCardBinding((AutoLinearLayout) rootView, addBtn, cancel, confirm,
          delBtn, dialogAnswerCarRy, dialogContainer, selectJudgeBtn, selectMediaTitle,
          selectMultiBtn, selectRadioBtn);
    }
    // getResourceName maps the id recorded at the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
