/*
 * Gives typed access to the root and the single text view of the menu_button_noarrow layout.
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * inflate the layout and then route the root through bind.
 */
package com.solvavia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavia.tv.R;

public final class MenuButtonNoarrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view cast to RelativeLayout, the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final TextView buttonText;

  private MenuButtonNoarrowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout button, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.button = button;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonNoarrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonNoarrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand just below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.menu_button_noarrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonNoarrowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    RelativeLayout button = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.buttonText;
      // The generic return is cast to TextView at this assignment, so a view under this id of
      // another class throws ClassCastException, not the missing-view error.
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new MenuButtonNoarrowBinding((RelativeLayout) rootView, button, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
