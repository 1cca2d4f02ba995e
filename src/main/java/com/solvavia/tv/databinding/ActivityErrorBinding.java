/*
 * Binds R.layout.activity_error, whose root is a RelativeLayout and which exposes no other views.
 * The inflate overloads create that layout and end in bind, which wraps an already inflated root.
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

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityErrorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root layout params from parent. It is added only when
    // attachToParent is true, which with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ActivityErrorBinding((RelativeLayout) rootView);
  }
}
