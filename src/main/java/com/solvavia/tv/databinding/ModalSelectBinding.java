/*
 * Binds the modal_select layout: bind looks up four children by id and keeps them with the root,
 * which also fills continueModal, and inflate inflates the layout and passes its root to bind. The
 * lookups stop at the first absent child, whose resource name goes into the thrown
 * NullPointerException.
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

public final class ModalSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonNo;

  @NonNull
  public final RelativeLayout buttonYes;

  @NonNull
  public final RelativeLayout buttons;

  /**
   * Holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout continueModal;

  @NonNull
  public final TextView stopAt;

  private ModalSelectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout buttonNo,
      @NonNull RelativeLayout buttonYes, @NonNull RelativeLayout buttons,
      @NonNull RelativeLayout continueModal, @NonNull TextView stopAt) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.buttons = buttons;
    this.continueModal = continueModal;
    this.stopAt = stopAt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the optional attach is the addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For example, if buttons is absent, id is left at R.id.buttons when the break fires, so the
    // message names it and stopAt is never looked up.
    missingId: {
      id = R.id.buttonNo;
      RelativeLayout buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      RelativeLayout buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.buttons;
      RelativeLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The root cast needs no lookup, yet it sits after three lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException only once buttonNo, buttonYes and buttons are
      // found.
      RelativeLayout continueModal = (RelativeLayout) rootView;

      id = R.id.stopAt;
      TextView stopAt = ViewBindings.findChildViewById(rootView, id);
      if (stopAt == null) {
        break missingId;
      }

      return new ModalSelectBinding((RelativeLayout) rootView, buttonNo, buttonYes, buttons,
          continueModal, stopAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
