/*
 * Binds the view_static_wallpaper layout, a ConstraintLayout root holding a ControlView and an
 * ImageView, to typed fields. inflate builds the view tree and hands it to bind, which finds both
 * children by id and throws if either is absent.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.view.ControlView;
import com.obraren.charge_obraren.StringDecoder;

public final class ViewStaticWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final ImageView ivStatic;

  private ViewStaticWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlView controlView, @NonNull ImageView ivStatic) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.ivStatic = ivStatic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping the inflated root as the return value; addView below attaches it, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_static_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaticWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.controlView;
      ControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.iv_static;
      ImageView ivStatic = rootView.findViewById(id);
      if (ivStatic == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after both ids were found.
      return new ViewStaticWallpaperBinding((ConstraintLayout) rootView, controlView, ivStatic);
    }
    // getResourceName turns the failing id into its full resource name, which is appended to the
    // decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
