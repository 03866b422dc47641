/*
 * Binds the actionbar layout, whose root must be an AutoRelativeLayout, to typed fields. inflate
 * always inflates detached and attaches by hand when asked, then bind looks up the single required
 * child, works_container. A missing child ends in a NullPointerException naming that id's resource
 * name.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ActionbarBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout worksContainer;

  private ActionbarBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout worksContainer) {
    this.rootView = rootView;
    this.worksContainer = worksContainer;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while bind still receives the inflated root itself. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and reaches the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.works_container;
      AutoRelativeLayout worksContainer = ViewBindings.findChildViewById(rootView, id);
      if (worksContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not an AutoRelativeLayout.
      return new ActionbarBinding((AutoRelativeLayout) rootView, worksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
