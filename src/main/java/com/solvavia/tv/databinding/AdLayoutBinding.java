/*
 * Binds the four child views of the ad_layout layout. bind checks each one by ID and throws on the
 * first one that is missing, and both inflate overloads funnel through bind, so an instance exists
 * only when all four views were found under a RelativeLayout root.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding for the {@code ad_layout} layout.
 */
@SuppressWarnings("unused")
public final class AdLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adCounter;

  @NonNull
  public final RelativeLayout adInfoView;

  @NonNull
  public final RelativeLayout skipView;

  /**
   * An ExoPlayer StyledPlayerView; the binding only holds the reference.
   */
  @NonNull
  public final StyledPlayerView view2;

  private AdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView adCounter,
      @NonNull RelativeLayout adInfoView, @NonNull RelativeLayout skipView,
      @NonNull StyledPlayerView view2) {
    this.rootView = rootView;
    this.adCounter = adCounter;
    this.adInfoView = adInfoView;
    this.skipView = skipView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent supplies layout parameters, then attaches only on
    // request; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order adCounter, adInfoView, skipView, view2; a break jumps to the throw
    // below with id set to the failed lookup.
    missingId: {
      id = R.id.adCounter;
      TextView adCounter = ViewBindings.findChildViewById(rootView, id);
      if (adCounter == null) {
        break missingId;
      }

      id = R.id.adInfoView;
      RelativeLayout adInfoView = ViewBindings.findChildViewById(rootView, id);
      if (adInfoView == null) {
        break missingId;
      }

      id = R.id.skipView;
      RelativeLayout skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.view2;
      StyledPlayerView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root element and runs only after all four views have
      // been found.
      return new AdLayoutBinding((RelativeLayout) rootView, adCounter, adInfoView, skipView, view2);
    }
    // Turns the failed ID into a resource name of the form "package:id/entry", for example
    // "com.solvavia.tv:id/skipView", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
