/*
 * Binds the movie_layout screen: bind looks up twenty-seven required views under the root by id,
 * one after another in the order the fields are declared, and stores them with the root in final
 * fields, including two RecyclerViews, a ProgressBar and an ExoPlayer StyledPlayerView. Both
 * inflate overloads inflate the layout and hand the root to bind, and the private constructor
 * keeps bind as the only way to build an instance. The first id that resolves to no view aborts
 * the remaining lookups and is reported by resource name in a NullPointerException, so a binding
 * is never returned half filled.
 */
package com.solvavia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvavia.tv.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class MovieLayoutBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout in bind; unlike the other fields it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView34;

  /**
   * Declared as a plain View, so bind accepts any view class under this id and callers get no
   * narrower type.
   */
  @NonNull
  public final View leftMenu;

  @NonNull
  public final RelativeLayout leftMenuOpen2View;

  @NonNull
  public final RelativeLayout leftMenuOpenView;

  @NonNull
  public final RelativeLayout leftMenuView;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final RecyclerView menuList2;

  @NonNull
  public final RelativeLayout menus;

  @NonNull
  public final RelativeLayout movieInfoView;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView moviePos1;

  @NonNull
  public final TextView moviePos2;

  @NonNull
  public final RelativeLayout nextFrame;

  @NonNull
  public final ImageView nextFrameIcon;

  @NonNull
  public final RelativeLayout playButtons;

  @NonNull
  public final RelativeLayout playFrame;

  @NonNull
  public final ImageView playFrameIcon;

  @NonNull
  public final RelativeLayout prevFrame;

  @NonNull
  public final ImageView prevFrameIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout stopFrame;

  @NonNull
  public final ImageView stopFrameIcon;

  @NonNull
  public final TextView textView3;

  /**
   * Typed as ExoPlayer's StyledPlayerView, so the layout must declare that class, or a subclass,
   * under this id or bind fails with ClassCastException.
   */
  @NonNull
  public final StyledPlayerView view2;

  /**
   * Private, and reached only from bind after every lookup has succeeded, so each argument is
   * non-null.
   */
  private MovieLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView32, @NonNull ImageView imageView33, @NonNull ImageView imageView34,
      @NonNull View leftMenu, @NonNull RelativeLayout leftMenuOpen2View,
      @NonNull RelativeLayout leftMenuOpenView, @NonNull RelativeLayout leftMenuView,
      @NonNull RecyclerView menuList, @NonNull RecyclerView menuList2, @NonNull RelativeLayout menus,
      @NonNull RelativeLayout movieInfoView, @NonNull TextView movieName,
      @NonNull TextView moviePos1, @NonNull TextView moviePos2, @NonNull RelativeLayout nextFrame,
      @NonNull ImageView nextFrameIcon, @NonNull RelativeLayout playButtons,
      @NonNull RelativeLayout playFrame, @NonNull ImageView playFrameIcon,
      @NonNull RelativeLayout prevFrame, @NonNull ImageView prevFrameIcon,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout stopFrame,
      @NonNull ImageView stopFrameIcon, @NonNull TextView textView3,
      @NonNull StyledPlayerView view2) {
    // All fields are final and set once here, so the binding's view references never change after
    // construction.
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    this.leftMenu = leftMenu;
    this.leftMenuOpen2View = leftMenuOpen2View;
    this.leftMenuOpenView = leftMenuOpenView;
    this.leftMenuView = leftMenuView;
    this.menuList = menuList;
    this.menuList2 = menuList2;
    this.menus = menus;
    this.movieInfoView = movieInfoView;
    this.movieName = movieName;
    this.moviePos1 = moviePos1;
    this.moviePos2 = moviePos2;
    this.nextFrame = nextFrame;
    this.nextFrameIcon = nextFrameIcon;
    this.playButtons = playButtons;
    this.playFrame = playFrame;
    this.playFrameIcon = playFrameIcon;
    this.prevFrame = prevFrame;
    this.prevFrameIcon = prevFrameIcon;
    this.progressBar = progressBar;
    this.stopFrame = stopFrame;
    this.stopFrameIcon = stopFrameIcon;
    this.textView3 = textView3;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind was given, so after inflate it is the top of the movie_layout tree.
    return rootView;
  }

  @NonNull
  public static MovieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are ignored and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: the inflater only uses parent to build layout params, and
    // the attach happens in addView below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.movie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child still throws after the
    // root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static MovieLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup and read only after a break, so it always holds the id that
    // failed. With everything up to moviePos2 present but nextFrame absent, id stays
    // R.id.nextFrame, the message names it, and the eleven lookups after it never run.
    missingId: {
      id = R.id.imageView;
      // The generic findChildViewById result is cast by each typed assignment, so a view under an
      // id with the wrong class throws ClassCastException here, not the missing-view
      // NullPointerException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      View leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.leftMenuOpen2View;
      RelativeLayout leftMenuOpen2View = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuOpen2View == null) {
        break missingId;
      }

      id = R.id.leftMenuOpenView;
      RelativeLayout leftMenuOpenView = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuOpenView == null) {
        break missingId;
      }

      id = R.id.leftMenuView;
      RelativeLayout leftMenuView = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuView == null) {
        break missingId;
      }

      // Both list ids must resolve to RecyclerView instances; since menuList is checked first, its
      // absence is reported even when menuList2 is also missing.
      id = R.id.menuList;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.menuList2;
      RecyclerView menuList2 = ViewBindings.findChildViewById(rootView, id);
      if (menuList2 == null) {
        break missingId;
      }

      id = R.id.menus;
      RelativeLayout menus = ViewBindings.findChildViewById(rootView, id);
      if (menus == null) {
        break missingId;
      }

      id = R.id.movieInfoView;
      RelativeLayout movieInfoView = ViewBindings.findChildViewById(rootView, id);
      if (movieInfoView == null) {
        break missingId;
      }

      id = R.id.movieName;
      TextView movieName = ViewBindings.findChildViewById(rootView, id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.moviePos1;
      TextView moviePos1 = ViewBindings.findChildViewById(rootView, id);
      if (moviePos1 == null) {
        break missingId;
      }

      id = R.id.moviePos2;
      TextView moviePos2 = ViewBindings.findChildViewById(rootView, id);
      if (moviePos2 == null) {
        break missingId;
      }

      id = R.id.nextFrame;
      RelativeLayout nextFrame = ViewBindings.findChildViewById(rootView, id);
      if (nextFrame == null) {
        break missingId;
      }

      id = R.id.nextFrameIcon;
      ImageView nextFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextFrameIcon == null) {
        break missingId;
      }

      id = R.id.playButtons;
      RelativeLayout playButtons = ViewBindings.findChildViewById(rootView, id);
      if (playButtons == null) {
        break missingId;
      }

      id = R.id.playFrame;
      RelativeLayout playFrame = ViewBindings.findChildViewById(rootView, id);
      if (playFrame == null) {
        break missingId;
      }

      id = R.id.playFrameIcon;
      ImageView playFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (playFrameIcon == null) {
        break missingId;
      }

      id = R.id.prevFrame;
      RelativeLayout prevFrame = ViewBindings.findChildViewById(rootView, id);
      if (prevFrame == null) {
        break missingId;
      }

      id = R.id.prevFrameIcon;
      ImageView prevFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevFrameIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stopFrame;
      RelativeLayout stopFrame = ViewBindings.findChildViewById(rootView, id);
      if (stopFrame == null) {
        break missingId;
      }

      id = R.id.stopFrameIcon;
      ImageView stopFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopFrameIcon == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view2;
      // Last lookup: reaching the return below means all twenty-seven ids resolved to views of the
      // declared classes.
      StyledPlayerView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // throws ClassCastException even when every child was found.
      return new MovieLayoutBinding((RelativeLayout) rootView, imageView, imageView32, imageView33,
          imageView34, leftMenu, leftMenuOpen2View, leftMenuOpenView, leftMenuView, menuList,
          menuList2, menus, movieInfoView, movieName, moviePos1, moviePos2, nextFrame,
          nextFrameIcon, playButtons, playFrame, playFrameIcon, prevFrame, prevFrameIcon,
          progressBar, stopFrame, stopFrameIcon, textView3, view2);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message reads
    // as the resource rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
