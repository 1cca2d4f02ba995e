/*
 * Binds the error layout, whose root is a RelativeLayout that is also its only named view. inflate
 * builds the tree and optionally attaches it, then bind checks for null, casts the root and stores
 * it as both rootView and errorView.
 */
package com.solvavia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvavia.tv.R;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorView;

  private ErrorBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so attaching happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorView is the root itself, not a child, so errorView and getRoot() are the same object
    // and no id lookup can fail here.
    RelativeLayout errorView = (RelativeLayout) rootView;

    return new ErrorBinding((RelativeLayout) rootView, errorView);
  }
}
