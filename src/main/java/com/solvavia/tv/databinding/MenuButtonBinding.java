/*
 * Wraps the inflated menu_button layout in typed fields for its root and its one text view. The
 * private constructor leaves bind as the sole factory, and inflate builds the view tree and then
 * passes its root to bind.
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

public final class MenuButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself into this field instead of looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final TextView buttonText;

  private MenuButtonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout button,
      @NonNull TextView buttonText) {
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
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches; the explicit
    // addView below does that, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    RelativeLayout button = (RelativeLayout) rootView;

    int id;
    // id records the lookup in progress, so after a break it names the absent view.
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new MenuButtonBinding((RelativeLayout) rootView, button, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
