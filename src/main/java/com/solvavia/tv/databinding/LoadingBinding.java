/*
 * Binds the loading layout, whose RelativeLayout root doubles as the loadingView field. There are
 * no child lookups, so bind fails only on a null root or on a root that is not a RelativeLayout.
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

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingView;

  private LoadingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so attaching happens only through the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts below and produce a binding holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, not a looked-up child, so loadingView and getRoot() return the same object.
    RelativeLayout loadingView = (RelativeLayout) rootView;

    return new LoadingBinding((RelativeLayout) rootView, loadingView);
  }
}
