/*
 * Binds a student-timetable cell layout whose root is a plain LinearLayout with one required
 * child, typed here as a TextView. bind finds that child by id and either returns the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class CellStudentTimeable3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id as a TextView, so the view with this id in the layout must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView courseCardContainer;

  /**
   * Private, so bind is the only path to an instance.
   */
  private CellStudentTimeable3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView courseCardContainer) {
    this.rootView = rootView;
    this.courseCardContainer = courseCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStudentTimeable3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStudentTimeable3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true attachToParent is honoured by the addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.cell_student_timeable_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStudentTimeable3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure reports course_card_container.
      id = R.id.course_card_container;
      TextView courseCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseCardContainer == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout (or subclass) for the cast to hold.
      return new CellStudentTimeable3Binding((LinearLayout) rootView, courseCardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
