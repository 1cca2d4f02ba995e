/*
 * Binds the menu_button_archive_list layout, whose RelativeLayout root is also exposed as button,
 * plus five required children below it. inflate builds the tree and optionally attaches it before
 * calling bind. bind checks each child in a fixed order and throws a NullPointerException naming
 * the first missing id, so an instance has every field set.
 */
package com.solvavia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavia.tv.R;

public final class MenuButtonArchiveListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, so it is never looked up and cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final RelativeLayout currentProgram;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final TextView currentProgramTimeMins;

  @NonNull
  public final TextView currentProgramTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind once all five child lookups have succeeded.
   */
  private MenuButtonArchiveListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout button, @NonNull RelativeLayout currentProgram,
      @NonNull TextView currentProgramTime, @NonNull TextView currentProgramTimeMins,
      @NonNull TextView currentProgramTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.currentProgram = currentProgram;
    this.currentProgramTime = currentProgramTime;
    this.currentProgramTimeMins = currentProgramTimeMins;
    this.currentProgramTitle = currentProgramTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonArchiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonArchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets parent supply layout params, and attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.menu_button_archive_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonArchiveListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child could be reported.
      RelativeLayout button = (RelativeLayout) rootView;

      // From here id tracks the current lookup. If currentProgram and currentProgramTime exist but
      // currentProgramTimeMins does not, the exception names currentProgramTimeMins and the last
      // two lookups are skipped.
      id = R.id.currentProgram;
      RelativeLayout currentProgram = ViewBindings.findChildViewById(rootView, id);
      if (currentProgram == null) {
        break missingId;
      }

      id = R.id.currentProgramTime;
      TextView currentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.currentProgramTimeMins;
      TextView currentProgramTimeMins = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTimeMins == null) {
        break missingId;
      }

      id = R.id.currentProgramTitle;
      TextView currentProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Assigning to ProgressBar throws ClassCastException when the view with this id has another
      // type.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as button, so both fields
      // refer to one view.
      return new MenuButtonArchiveListBinding((RelativeLayout) rootView, button, currentProgram,
          currentProgramTime, currentProgramTimeMins, currentProgramTitle, progressBar);
    }
    // Turns the id held at the break into its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
