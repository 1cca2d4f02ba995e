/*
 * Wraps the root of the content_error layout, which bind expects to be a ConstraintLayout, and
 * looks up no children, so the binding gives access only to that root. inflate builds the tree,
 * attaches it only when asked, then calls bind.
 */
package com.solvavia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvavia.tv.R;

public final class ContentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentErrorBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else dereferences rootView. Without this check a null would
    // pass the cast and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentErrorBinding((ConstraintLayout) rootView);
  }
}
