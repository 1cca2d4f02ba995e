/*
 * Gives typed, non-null access to the views of the tvshow_layout resource, whose root must be a
 * RelativeLayout. Callers either inflate the layout through one of the inflate overloads, both of
 * which end in bind, or call bind directly on a view hierarchy already inflated from that
 * resource. bind resolves every child view by ID in a fixed order and constructs the binding only
 * once all twenty-eight are found, so every public field is set for the lifetime of the object.
 * The fields are final and public, so callers read views straight from them instead of looking
 * them up by ID themselves.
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

public final class TvshowLayoutBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and exposed through getRoot; bind fills it by casting the
   * view it receives to RelativeLayout, so a root of another type fails there with
   * ClassCastException.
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
   * Declared as a plain View, unlike its neighbours, so only View methods are available without a
   * cast; bind accepts any view type found under this ID.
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

  @NonNull
  public final TextView tvShowInfo;

  /**
   * ExoPlayer's StyledPlayerView, the only third-party widget in the binding; like the others it
   * must exist under its ID or bind throws.
   */
  @NonNull
  public final StyledPlayerView view2;

  /**
   * Private so that bind is the only way to build an instance, which means every child argument
   * has already been checked for null before it arrives here.
   */
  private TvshowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView32, @NonNull ImageView imageView33, @NonNull ImageView imageView34,
      @NonNull View leftMenu, @NonNull RelativeLayout leftMenuOpen2View,
      @NonNull RelativeLayout leftMenuOpenView, @NonNull RelativeLayout leftMenuView,
      @NonNull RecyclerView menuList, @NonNull RecyclerView menuList2,
      @NonNull RelativeLayout menus, @NonNull RelativeLayout movieInfoView,
      @NonNull TextView movieName, @NonNull TextView moviePos1, @NonNull TextView moviePos2,
      @NonNull RelativeLayout nextFrame, @NonNull ImageView nextFrameIcon,
      @NonNull RelativeLayout playButtons, @NonNull RelativeLayout playFrame,
      @NonNull ImageView playFrameIcon, @NonNull RelativeLayout prevFrame,
      @NonNull ImageView prevFrameIcon, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout stopFrame, @NonNull ImageView stopFrameIcon,
      @NonNull TextView textView3, @NonNull TextView tvShowInfo,
      @NonNull StyledPlayerView view2) {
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
    this.tvShowInfo = tvShowInfo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance on each call; it is the view a caller places on
    // screen or adds to a container.
    return rootView;
  }

  @NonNull
  public static TvshowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_* attributes on the root cannot be
    // resolved against a parent; use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvshowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the inflater still builds layout params from parent
    // but returns the layout's own root rather than the parent; attachment is then done by hand
    // below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tvshow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required ID fails the same way whether
    // it was just inflated or is bound later.
    return bind(root);
  }

  @NonNull
  public static TvshowLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block used as a single exit: any failed lookup breaks out to the error code after
    // it, and id still holds the ID that was being searched for. Example: if imageView through
    // imageView34 are found but leftMenu is not, the break happens with id equal to R.id.leftMenu,
    // and that is the name reported.
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID; the generic result is cast to the declared variable type, so a
      // view of another type under this ID throws ClassCastException.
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

      id = R.id.tvShowInfo;
      TextView tvShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShowInfo == null) {
        break missingId;
      }

      id = R.id.view2;
      StyledPlayerView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new TvshowLayoutBinding((RelativeLayout) rootView, imageView, imageView32, imageView33,
          imageView34, leftMenu, leftMenuOpen2View, leftMenuOpenView, leftMenuView, menuList,
          menuList2, menus, movieInfoView, movieName, moviePos1, moviePos2, nextFrame,
          nextFrameIcon, playButtons, playFrame, playFrameIcon, prevFrame, prevFrameIcon,
          progressBar, stopFrame, stopFrameIcon, textView3, tvShowInfo, view2);
    }
    // getResourceName turns the numeric ID into its full package:type/name string, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
