/*
 * Binds the view_display_wallpaper_holder layout, whose root is itself a LazyWallpaperDisplayView.
 * No child is looked up: bind only casts the root, and both fields end up referring to the same
 * view object. inflate inflates the layout and passes the root to bind.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.obraren.charge_obraren.StringDecoder;

public final class ViewDisplayWallpaperHolderBinding implements ViewBinding {
  @NonNull
  private final LazyWallpaperDisplayView rootView;

  /**
   * Same instance as rootView, exposed publicly because the root and the named view coincide.
   */
  @NonNull
  public final LazyWallpaperDisplayView wallpaperDisplayView;

  private ViewDisplayWallpaperHolderBinding(@NonNull LazyWallpaperDisplayView rootView,
      @NonNull LazyWallpaperDisplayView wallpaperDisplayView) {
    this.rootView = rootView;
    this.wallpaperDisplayView = wallpaperDisplayView;
  }

  @Override
  @NonNull
  public LazyWallpaperDisplayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplayWallpaperHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisplayWallpaperHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_display_wallpaper_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisplayWallpaperHolderBinding bind(@NonNull View rootView) {
    // A null rootView gives a NullPointerException whose message comes from StringDecoder.decode.
    // A root of another class fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    LazyWallpaperDisplayView wallpaperDisplayView =(LazyWallpaperDisplayView) rootView;

    return new ViewDisplayWallpaperHolderBinding((LazyWallpaperDisplayView) rootView,
        wallpaperDisplayView);
  }
}
