/*
 * Binds the answer-details dialog layout. inflate always delegates to bind, which resolves ten
 * required child views by resource ID in a fixed order and passes them, with the AutoLinearLayout
 * root, to a private constructor. The result is an immutable holder, so callers reach the dialog's
 * text views, buttons, image view and refresh list without repeated lookups. If any ID is absent,
 * no binding is created and bind throws, naming that ID.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

public final class DialogAnswerDetailsBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor. bind calls the
   * constructor only after each lookup returned non-null, which is what backs the NonNull
   * annotations.
   */
  @NonNull
  public final TextView answerDetailTypeTv;

  @NonNull
  public final ColorFiltButton btnJsdt;

  @NonNull
  public final ColorFiltImageView btnSq;

  @NonNull
  public final ColorFiltButton commonDialogClose;

  @NonNull
  public final TextView commonDialogTitle;

  @NonNull
  public final RefreshRecyclerView liveAnswerCardResultDetail;

  @NonNull
  public final TextView tvDescriptionZqda;

  @NonNull
  public final TextView tvTjrs;

  @NonNull
  public final TextView tvZqda;

  @NonNull
  public final TextView tvZql;

  private DialogAnswerDetailsBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView answerDetailTypeTv, @NonNull ColorFiltButton btnJsdt,
      @NonNull ColorFiltImageView btnSq, @NonNull ColorFiltButton commonDialogClose,
      @NonNull TextView commonDialogTitle, @NonNull RefreshRecyclerView liveAnswerCardResultDetail,
      @NonNull TextView tvDescriptionZqda, @NonNull TextView tvTjrs, @NonNull TextView tvZqda,
      @NonNull TextView tvZql) {
    this.rootView = rootView;
    this.answerDetailTypeTv = answerDetailTypeTv;
    this.btnJsdt = btnJsdt;
    this.btnSq = btnSq;
    this.commonDialogClose = commonDialogClose;
    this.commonDialogTitle = commonDialogTitle;
    this.liveAnswerCardResultDetail = liveAnswerCardResultDetail;
    this.tvDescriptionZqda = tvDescriptionZqda;
    this.tvTjrs = tvTjrs;
    this.tvZqda = tvZqda;
    this.tvZql = tvZql;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller receives a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView below. A true
    // attachToParent with a null parent therefore fails with NullPointerException at that call.
    View root = inflater.inflate(R.layout.dialog_answer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures. Each step stores its ID in id before the
    // lookup, so a break leaves id pointing at the first view that was not found.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if both btn_sq and
      // tv__zql are absent, the message names only btn_sq.
      id = R.id.answer_detail_type_tv;
      TextView answerDetailTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (answerDetailTypeTv == null) {
        break missingId;
      }

      id = R.id.btn_jsdt;
      ColorFiltButton btnJsdt = ViewBindings.findChildViewById(rootView, id);
      if (btnJsdt == null) {
        break missingId;
      }

      id = R.id.btn_sq;
      ColorFiltImageView btnSq = ViewBindings.findChildViewById(rootView, id);
      if (btnSq == null) {
        break missingId;
      }

      id = R.id.common_dialog_close;
      ColorFiltButton commonDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogClose == null) {
        break missingId;
      }

      id = R.id.common_dialog_title;
      TextView commonDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitle == null) {
        break missingId;
      }

      id = R.id.live_answer_card_result_detail;
      RefreshRecyclerView liveAnswerCardResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (liveAnswerCardResultDetail == null) {
        break missingId;
      }

      id = R.id.tv__description_zqda;
      TextView tvDescriptionZqda = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionZqda == null) {
        break missingId;
      }

      id = R.id.tv__tjrs;
      TextView tvTjrs = ViewBindings.findChildViewById(rootView, id);
      if (tvTjrs == null) {
        break missingId;
      }

      id = R.id.tv_zqda;
      TextView tvZqda = ViewBindings.findChildViewById(rootView, id);
      if (tvZqda == null) {
        break missingId;
      }

      id = R.id.tv__zql;
      TextView tvZql = ViewBindings.findChildViewById(rootView, id);
      if (tvZql == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The unchecked cast requires the layout's root
      // element to be an AutoLinearLayout, or a ClassCastException is thrown.
      return new DialogAnswerDetailsBinding((AutoLinearLayout) rootView, answerDetailTypeTv,
          btnJsdt, btnSq, commonDialogClose, commonDialogTitle, liveAnswerCardResultDetail,
          tvDescriptionZqda, tvTjrs, tvZqda, tvZql);
    }
    // A missing view is reported as a NullPointerException, so callers catching by type must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
