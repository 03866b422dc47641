/*
 * Holds typed references to a chat bottom bar layout: an AutoLinearLayout root holding an
 * EditText, two AutoLinearLayout containers and a TextView, each exposed as a final field. The two
 * inflate overloads differ only in how they handle the parent, and both end in bind. bind finds
 * each child in a fixed order before building the holder, and the first failed lookup ends in a
 * NullPointerException carrying that child's resource name.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LiveLiveChatBottomBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final EditText liveImInputmsgEt;

  @NonNull
  public final AutoLinearLayout liveImSendmsgLayout;

  @NonNull
  public final TextView liveNewSendBanLl;

  @NonNull
  public final AutoLinearLayout liveNewSendLl;

  private LiveLiveChatBottomBinding(@NonNull AutoLinearLayout rootView,
      @NonNull EditText liveImInputmsgEt, @NonNull AutoLinearLayout liveImSendmsgLayout,
      @NonNull TextView liveNewSendBanLl, @NonNull AutoLinearLayout liveNewSendLl) {
    this.rootView = rootView;
    this.liveImInputmsgEt = liveImInputmsgEt;
    this.liveImSendmsgLayout = liveImSendmsgLayout;
    this.liveNewSendBanLl = liveNewSendBanLl;
    this.liveNewSendLl = liveNewSendLl;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLiveChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLiveChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params and attachment happens below; the one-argument
    // overload passes null and false, so it never attaches.
    View root = inflater.inflate(R.layout.live_live_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLiveChatBottomBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order and id is overwritten before each one. For example, if
    // live_new_send_ban_ll and live_new_send_ll are both absent, the break at the TextView leaves
    // id at R.id.live_new_send_ban_ll, and only that name reaches the message.
    missingId: {
      id = R.id.live_im_inputmsg_et;
      EditText liveImInputmsgEt = ViewBindings.findChildViewById(rootView, id);
      if (liveImInputmsgEt == null) {
        break missingId;
      }

      id = R.id.live_im_sendmsg_layout;
      AutoLinearLayout liveImSendmsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveImSendmsgLayout == null) {
        break missingId;
      }

      id = R.id.live_new_send_ban_ll;
      TextView liveNewSendBanLl = ViewBindings.findChildViewById(rootView, id);
      if (liveNewSendBanLl == null) {
        break missingId;
      }

      id = R.id.live_new_send_ll;
      AutoLinearLayout liveNewSendLl = ViewBindings.findChildViewById(rootView, id);
      if (liveNewSendLl == null) {
        break missingId;
      }

      // This is reached only when all four children have been found; the cast then throws
      // ClassCastException for a root of any type other than AutoLinearLayout.
      return new LiveLiveChatBottomBinding((AutoLinearLayout) rootView, liveImInputmsgEt,
          liveImSendmsgLayout, liveNewSendBanLl, liveNewSendLl);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the absent entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
