/*
 * Binds custom_tab_layout, a ConstraintLayout holding a tab indicator image, a title text and a
 * plain View under the id view. The inflate overloads end in bind, which looks the three up in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class CustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabIndicator;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Typed as plain View, so any widget class under the view id fits; callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View view;

  private CustomTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTabIndicator, @NonNull TextView tvTabTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivTabIndicator = ivTabIndicator;
    this.tvTabTitle = tvTabTitle;
    this.view = view;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not the parent; the addView call
    // below carries out the attach flag.
    View root = inflater.inflate(R.layout.custom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run indicator, then title, then view, so if several are missing the message names
      // the indicator.
      id = R.id.iv_tab_indicator;
      ImageView ivTabIndicator = rootView.findViewById(id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new CustomTabLayoutBinding((ConstraintLayout) rootView, ivTabIndicator, tvTabTitle,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
