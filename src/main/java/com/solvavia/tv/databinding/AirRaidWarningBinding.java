/*
 * Binds the two child views of the air_raid_warning layout to fields. bind locates both by ID and
 * throws, naming the missing ID, if either one is absent, and both inflate overloads go through
 * bind, so any instance holds two non-null views under a RelativeLayout root.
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

/**
 * View binding for the {@code air_raid_warning} layout.
 */
@SuppressWarnings("unused")
public final class AirRaidWarningBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout warningAirRaid;

  @NonNull
  public final TextView warningText;

  /**
   * Private, so only bind can create an instance, and it does so only after both lookups have
   * succeeded.
   */
  private AirRaidWarningBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout warningAirRaid, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.warningAirRaid = warningAirRaid;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirRaidWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirRaidWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false for layout parameters only; attaching happens
    // below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.air_raid_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirRaidWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Checks warningAirRaid before warningText; a break jumps to the throw with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.warningAirRaid;
      RelativeLayout warningAirRaid = ViewBindings.findChildViewById(rootView, id);
      if (warningAirRaid == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a RelativeLayout.
      return new AirRaidWarningBinding((RelativeLayout) rootView, warningAirRaid, warningText);
    }
    // Looks up the resource name, such as "com.solvavia.tv:id/warningText", so the exception names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
