/*
 * Binds the modal layout: bind finds six required children of the root by id in a fixed order and
 * keeps them, with the root, in final fields for callers, while inflate inflates the layout and
 * delegates to bind. The root is cast to RelativeLayout and held twice, as rootView and as
 * descModal. The first child that cannot be found ends the lookups with a NullPointerException
 * naming its id.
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

public final class ModalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View currentProgramLine;

  /**
   * Assigned from the root view, not from a child lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout descModal;

  @NonNull
  public final RelativeLayout leftColumn;

  @NonNull
  public final TextView programDate;

  @NonNull
  public final TextView programDesc;

  @NonNull
  public final TextView programDescFull;

  @NonNull
  public final TextView programName;

  private ModalBinding(@NonNull RelativeLayout rootView, @NonNull View currentProgramLine,
      @NonNull RelativeLayout descModal, @NonNull RelativeLayout leftColumn,
      @NonNull TextView programDate, @NonNull TextView programDesc,
      @NonNull TextView programDescFull, @NonNull TextView programName) {
    this.rootView = rootView;
    this.currentProgramLine = currentProgramLine;
    this.descModal = descModal;
    this.leftColumn = leftColumn;
    this.programDate = programDate;
    this.programDesc = programDesc;
    this.programDescFull = programDescFull;
    this.programName = programName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which needs
    // parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every step sets id before its lookup. If programDate is absent, the break leaves id at
    // R.id.programDate, the message names it, and programDesc, programDescFull and programName are
    // never looked up.
    missingId: {
      id = R.id.currentProgramLine;
      View currentProgramLine = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramLine == null) {
        break missingId;
      }

      RelativeLayout descModal = (RelativeLayout) rootView;

      id = R.id.leftColumn;
      // The generic result is cast to RelativeLayout by this assignment, so a view under this id
      // of another class throws ClassCastException rather than the missing-view error.
      RelativeLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.programDate;
      TextView programDate = ViewBindings.findChildViewById(rootView, id);
      if (programDate == null) {
        break missingId;
      }

      id = R.id.programDesc;
      TextView programDesc = ViewBindings.findChildViewById(rootView, id);
      if (programDesc == null) {
        break missingId;
      }

      id = R.id.programDescFull;
      TextView programDescFull = ViewBindings.findChildViewById(rootView, id);
      if (programDescFull == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      return new ModalBinding((RelativeLayout) rootView, currentProgramLine, descModal, leftColumn,
          programDate, programDesc, programDescFull, programName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
