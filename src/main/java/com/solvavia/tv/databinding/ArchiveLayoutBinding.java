/*
 * Holds typed references to the views of the archive_layout resource, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes all of them, with the
 * root cast to RelativeLayout, to the private constructor. The first child that cannot be found
 * stops the lookup and raises a NullPointerException naming that id, so an instance exists only
 * when every field holds a view. All fields are final and set once, and the class keeps no other
 * state.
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

/**
 * Implements ViewBinding, so code that needs only the top view can reach it through getRoot on
 * that interface without knowing this class.
 */
public final class ArchiveLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chID;

  @NonNull
  public final RelativeLayout chInfoView;

  @NonNull
  public final ImageView chLogo;

  @NonNull
  public final TextView chName;

  @NonNull
  public final RelativeLayout currentProgram;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View currentProgramLine;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final TextView currentProgramTimeMins;

  @NonNull
  public final TextView currentProgramTitle;

  @NonNull
  public final RecyclerView langList;

  /**
   * Declared as a plain View like currentProgramLine and nextProgramLine; bind accepts any view
   * type under this id.
   */
  @NonNull
  public final View leftMenu;

  @NonNull
  public final RelativeLayout leftMenuOpen2View;

  @NonNull
  public final RelativeLayout leftMenuOpen3View;

  @NonNull
  public final RelativeLayout leftMenuOpen4View;

  @NonNull
  public final RelativeLayout leftMenuOpenView;

  @NonNull
  public final RelativeLayout leftMenuView;

  @NonNull
  public final TextView menuChannelName;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final RecyclerView menuList2;

  @NonNull
  public final RecyclerView menuList3;

  @NonNull
  public final RelativeLayout menus;

  @NonNull
  public final RelativeLayout nextFrame;

  @NonNull
  public final ImageView nextFrameIcon;

  @NonNull
  public final View nextProgramLine;

  @NonNull
  public final TextView nextProgramTime;

  @NonNull
  public final TextView nextProgramTimeMins;

  @NonNull
  public final TextView nextProgramTitle;

  @NonNull
  public final RelativeLayout nextProgramm;

  @NonNull
  public final RelativeLayout playFrame;

  @NonNull
  public final ImageView playFrameIcon;

  @NonNull
  public final RelativeLayout prevFrame;

  @NonNull
  public final ImageView prevFrameIcon;

  @NonNull
  public final TextView programDateArch;

  @NonNull
  public final TextView programNotFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout stopFrame;

  @NonNull
  public final ImageView stopFrameIcon;

  @NonNull
  public final TextView textView3;

  /**
   * The ExoPlayer UI view; bind requires it like every other child, so a layout variant without it
   * fails at bind time rather than on first use.
   */
  @NonNull
  public final StyledPlayerView videoPlayer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * stored as given, in the same order as the fields.
   */
  private ArchiveLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView chID,
      @NonNull RelativeLayout chInfoView, @NonNull ImageView chLogo, @NonNull TextView chName,
      @NonNull RelativeLayout currentProgram, @NonNull View currentProgramLine,
      @NonNull TextView currentProgramTime, @NonNull TextView currentProgramTimeMins,
      @NonNull TextView currentProgramTitle, @NonNull RecyclerView langList, @NonNull View leftMenu,
      @NonNull RelativeLayout leftMenuOpen2View, @NonNull RelativeLayout leftMenuOpen3View,
      @NonNull RelativeLayout leftMenuOpen4View, @NonNull RelativeLayout leftMenuOpenView,
      @NonNull RelativeLayout leftMenuView, @NonNull TextView menuChannelName,
      @NonNull RecyclerView menuList, @NonNull RecyclerView menuList2,
      @NonNull RecyclerView menuList3, @NonNull RelativeLayout menus,
      @NonNull RelativeLayout nextFrame, @NonNull ImageView nextFrameIcon,
      @NonNull View nextProgramLine, @NonNull TextView nextProgramTime,
      @NonNull TextView nextProgramTimeMins, @NonNull TextView nextProgramTitle,
      @NonNull RelativeLayout nextProgramm, @NonNull RelativeLayout playFrame,
      @NonNull ImageView playFrameIcon, @NonNull RelativeLayout prevFrame,
      @NonNull ImageView prevFrameIcon, @NonNull TextView programDateArch,
      @NonNull TextView programNotFound, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout stopFrame, @NonNull ImageView stopFrameIcon,
      @NonNull TextView textView3, @NonNull StyledPlayerView videoPlayer) {
    this.rootView = rootView;
    this.chID = chID;
    this.chInfoView = chInfoView;
    this.chLogo = chLogo;
    this.chName = chName;
    this.currentProgram = currentProgram;
    this.currentProgramLine = currentProgramLine;
    this.currentProgramTime = currentProgramTime;
    this.currentProgramTimeMins = currentProgramTimeMins;
    this.currentProgramTitle = currentProgramTitle;
    this.langList = langList;
    this.leftMenu = leftMenu;
    this.leftMenuOpen2View = leftMenuOpen2View;
    this.leftMenuOpen3View = leftMenuOpen3View;
    this.leftMenuOpen4View = leftMenuOpen4View;
    this.leftMenuOpenView = leftMenuOpenView;
    this.leftMenuView = leftMenuView;
    this.menuChannelName = menuChannelName;
    this.menuList = menuList;
    this.menuList2 = menuList2;
    this.menuList3 = menuList3;
    this.menus = menus;
    this.nextFrame = nextFrame;
    this.nextFrameIcon = nextFrameIcon;
    this.nextProgramLine = nextProgramLine;
    this.nextProgramTime = nextProgramTime;
    this.nextProgramTimeMins = nextProgramTimeMins;
    this.nextProgramTitle = nextProgramTitle;
    this.nextProgramm = nextProgramm;
    this.playFrame = playFrame;
    this.playFrameIcon = playFrameIcon;
    this.prevFrame = prevFrame;
    this.prevFrameIcon = prevFrameIcon;
    this.programDateArch = programDateArch;
    this.programNotFound = programNotFound;
    this.progressBar = progressBar;
    this.stopFrame = stopFrame;
    this.stopFrameIcon = stopFrameIcon;
    this.textView3 = textView3;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the same RelativeLayout that bind received, so the fields always point into the tree
   * returned here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated without a parent to build its layout params from
   * and is left detached, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ArchiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates archive_layout and binds it. parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static ArchiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.archive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree, either one from inflate or one the caller
   * inflated. Each null check is needed because findChildViewById returns null when no view with
   * the id is found. Each result is assigned to a typed local, so a view of the wrong type under a
   * known id throws ClassCastException at that assignment instead of returning null.
   */
  @NonNull
  public static ArchiveLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, with chID and chInfoView present but
      // chLogo absent, the message names chLogo and none of the later ids are tried.
      id = R.id.chID;
      TextView chID = ViewBindings.findChildViewById(rootView, id);
      if (chID == null) {
        break missingId;
      }

      id = R.id.chInfoView;
      RelativeLayout chInfoView = ViewBindings.findChildViewById(rootView, id);
      if (chInfoView == null) {
        break missingId;
      }

      id = R.id.chLogo;
      ImageView chLogo = ViewBindings.findChildViewById(rootView, id);
      if (chLogo == null) {
        break missingId;
      }

      id = R.id.chName;
      TextView chName = ViewBindings.findChildViewById(rootView, id);
      if (chName == null) {
        break missingId;
      }

      id = R.id.currentProgram;
      RelativeLayout currentProgram = ViewBindings.findChildViewById(rootView, id);
      if (currentProgram == null) {
        break missingId;
      }

      id = R.id.currentProgramLine;
      // Like leftMenu and nextProgramLine, this is looked up as a plain View, so no type can fail
      // the assignment; only absence fails the check.
      View currentProgramLine = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramLine == null) {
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

      id = R.id.langList;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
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

      id = R.id.leftMenuOpen3View;
      RelativeLayout leftMenuOpen3View = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuOpen3View == null) {
        break missingId;
      }

      id = R.id.leftMenuOpen4View;
      RelativeLayout leftMenuOpen4View = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuOpen4View == null) {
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

      id = R.id.menuChannelName;
      TextView menuChannelName = ViewBindings.findChildViewById(rootView, id);
      if (menuChannelName == null) {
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

      id = R.id.menuList3;
      RecyclerView menuList3 = ViewBindings.findChildViewById(rootView, id);
      if (menuList3 == null) {
        break missingId;
      }

      id = R.id.menus;
      RelativeLayout menus = ViewBindings.findChildViewById(rootView, id);
      if (menus == null) {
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

      id = R.id.nextProgramLine;
      View nextProgramLine = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramLine == null) {
        break missingId;
      }

      id = R.id.nextProgramTime;
      TextView nextProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramTime == null) {
        break missingId;
      }

      id = R.id.nextProgramTimeMins;
      TextView nextProgramTimeMins = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramTimeMins == null) {
        break missingId;
      }

      id = R.id.nextProgramTitle;
      TextView nextProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramTitle == null) {
        break missingId;
      }

      id = R.id.nextProgramm;
      RelativeLayout nextProgramm = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramm == null) {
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

      id = R.id.programDateArch;
      TextView programDateArch = ViewBindings.findChildViewById(rootView, id);
      if (programDateArch == null) {
        break missingId;
      }

      id = R.id.programNotFound;
      TextView programNotFound = ViewBindings.findChildViewById(rootView, id);
      if (programNotFound == null) {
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

      id = R.id.videoPlayer;
      // Last lookup, so a layout missing only the player still runs every earlier lookup before it
      // throws.
      StyledPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout root is not a RelativeLayout, and only after all children have been found.
      return new ArchiveLayoutBinding((RelativeLayout) rootView, chID, chInfoView, chLogo, chName,
          currentProgram, currentProgramLine, currentProgramTime, currentProgramTimeMins,
          currentProgramTitle, langList, leftMenu, leftMenuOpen2View, leftMenuOpen3View,
          leftMenuOpen4View, leftMenuOpenView, leftMenuView, menuChannelName, menuList, menuList2,
          menuList3, menus, nextFrame, nextFrameIcon, nextProgramLine, nextProgramTime,
          nextProgramTimeMins, nextProgramTitle, nextProgramm, playFrame, playFrameIcon, prevFrame,
          prevFrameIcon, programDateArch, programNotFound, progressBar, stopFrame, stopFrameIcon,
          textView3, videoPlayer);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry, such as
    // com.solvavia.tv:id/chID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
