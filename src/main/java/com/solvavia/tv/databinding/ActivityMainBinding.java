/*
 * Binds the views of the activity_main layout to typed fields. bind looks up thirty child views by
 * resource ID under a given root and either returns a binding that holds all of them or throws,
 * naming the first ID it could not find. Both inflate overloads inflate R.layout.activity_main and
 * then pass the result through bind, so every instance has passed the same checks whichever entry
 * point made it. An instance holds no other state: each field is final and set once in the
 * constructor, and getRoot returns the root RelativeLayout.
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
 * View binding for the {@code activity_main} layout.
 */
@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {

  /**
   * The layout's top-level view, reached only through getRoot; it is the same object that was
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and non-null, because bind throws before it calls the
   * constructor if any single lookup returns null.
   */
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

  @NonNull
  public final View currentProgramLine;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final TextView currentProgramTimeMins;

  @NonNull
  public final TextView currentProgramTitle;

  /**
   * Typed as plain View rather than a subclass, so callers get only View methods here unless they
   * cast.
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
  public final RecyclerView menuList4;

  @NonNull
  public final RelativeLayout menus;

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
  public final TextView programNotFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView3;

  /**
   * Holds an ExoPlayer UI StyledPlayerView; the binding only stores the reference and attaches no
   * player to it.
   */
  @NonNull
  public final StyledPlayerView videoPlayer;

  /**
   * Private, so bind is the only way to construct an instance; the parameter order must match the
   * argument order in the constructor call at the end of bind, since many neighbouring parameters
   * share a type (TextView, RelativeLayout, RecyclerView) and a swap would still compile.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView chID,
      @NonNull RelativeLayout chInfoView, @NonNull ImageView chLogo, @NonNull TextView chName,
      @NonNull RelativeLayout currentProgram, @NonNull View currentProgramLine,
      @NonNull TextView currentProgramTime, @NonNull TextView currentProgramTimeMins,
      @NonNull TextView currentProgramTitle, @NonNull View leftMenu,
      @NonNull RelativeLayout leftMenuOpen2View, @NonNull RelativeLayout leftMenuOpen3View,
      @NonNull RelativeLayout leftMenuOpen4View, @NonNull RelativeLayout leftMenuOpenView,
      @NonNull RelativeLayout leftMenuView, @NonNull TextView menuChannelName,
      @NonNull RecyclerView menuList, @NonNull RecyclerView menuList2,
      @NonNull RecyclerView menuList3, @NonNull RecyclerView menuList4,
      @NonNull RelativeLayout menus, @NonNull View nextProgramLine,
      @NonNull TextView nextProgramTime, @NonNull TextView nextProgramTimeMins,
      @NonNull TextView nextProgramTitle, @NonNull RelativeLayout nextProgramm,
      @NonNull TextView programNotFound, @NonNull ProgressBar progressBar,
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
    this.menuList4 = menuList4;
    this.menus = menus;
    this.nextProgramLine = nextProgramLine;
    this.nextProgramTime = nextProgramTime;
    this.nextProgramTimeMins = nextProgramTimeMins;
    this.nextProgramTitle = nextProgramTitle;
    this.nextProgramm = nextProgramm;
    this.programNotFound = programNotFound;
    this.progressBar = progressBar;
    this.textView3 = textView3;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the same root every time; the covariant RelativeLayout return type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout parameters are not resolved against any container;
   * the caller adds getRoot() to its hierarchy itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then attaches in a separate step, so bind always sees a complete tree
   * whether or not the view was attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout parameters
    // suited to that parent without adding the view, and the call returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent = true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirty lookups in a fixed order and stops at the first one that fails, so only one
   * missing ID is ever reported and the views after it are not checked.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.chID;
      // findChildViewById is generic, so its result is cast to the declared variable type; a view
      // of another class under this ID fails with ClassCastException instead of taking the null
      // path.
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

      id = R.id.leftMenu;
      // Declared as View, so any view class under R.id.leftMenu passes this lookup.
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
      // The four menu lists are only located here; no adapter or layout manager is set on them.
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

      id = R.id.menuList4;
      RecyclerView menuList4 = ViewBindings.findChildViewById(rootView, id);
      if (menuList4 == null) {
        break missingId;
      }

      id = R.id.menus;
      RelativeLayout menus = ViewBindings.findChildViewById(rootView, id);
      if (menus == null) {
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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // After this last check succeeds, all thirty locals are known to be non-null.
      StyledPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout; it runs only after every
      // lookup has succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, chID, chInfoView, chLogo, chName,
          currentProgram, currentProgramLine, currentProgramTime, currentProgramTimeMins,
          currentProgramTitle, leftMenu, leftMenuOpen2View, leftMenuOpen3View, leftMenuOpen4View,
          leftMenuOpenView, leftMenuView, menuChannelName, menuList, menuList2, menuList3,
          menuList4, menus, nextProgramLine, nextProgramTime, nextProgramTimeMins, nextProgramTitle,
          nextProgramm, programNotFound, progressBar, textView3, videoPlayer);
    }
    // Converts the numeric ID into its full resource name; for example, if the chLogo lookup
    // failed, the name is in the form "com.solvavia.tv:id/chLogo".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with the resource name added to the
    // end of a fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
