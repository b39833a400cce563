/*
 * Binds the main screen layout, rooted in a ConstraintLayout, to six child views: a LinearLayout,
 * a FrameLayout, a plain View, a NoSlideViewPager, a MainTabView and a RelativeLayout. inflate
 * builds the tree, and bind checks the six children by id in order, throwing on the first absent
 * one. containerMain is the root itself, so it and getRoot return the same view.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.view.NoSlideViewPager;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.obraren.charge_obraren.StringDecoder;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind to the root view itself, not found by id.
   */
  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Typed only as View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NoSlideViewPager mainFragmentContainer;

  @NonNull
  public final MainTabView mainTablayout;

  @NonNull
  public final RelativeLayout rlContent;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMain, @NonNull LinearLayout coverLayout,
      @NonNull FrameLayout flAdContainer, @NonNull View line,
      @NonNull NoSlideViewPager mainFragmentContainer, @NonNull MainTabView mainTablayout,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.coverLayout = coverLayout;
    this.flAdContainer = flAdContainer;
    this.line = line;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainTablayout = mainTablayout;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root's XML layout params are ignored until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails here with
      // ClassCastException and never reaches the missing-view path.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.cover_layout;
      LinearLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      NoSlideViewPager mainFragmentContainer = rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_tablayout;
      MainTabView mainTablayout = rootView.findViewById(id);
      if (mainTablayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as containerMain, so both fields hold the same
      // object.
      return new ActivityMainBinding((ConstraintLayout) rootView, containerMain, coverLayout,
          flAdContainer, line, mainFragmentContainer, mainTablayout, rlContent);
    }
    // Converts the id of the first missing child into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by that name, so the failing view can be
    // identified.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
