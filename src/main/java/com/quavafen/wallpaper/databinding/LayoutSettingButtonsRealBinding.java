/*
 * Binds the layout_setting_buttons_real tree: a ConstraintLayout root with three ImageViews, a
 * LottieAnimationView and three TextViews. inflate creates the detached root, optionally adds it
 * to a parent, and hands it to bind. bind requires all seven ids, checked in the order images,
 * Lottie view, texts, and reports the first one not found by its resource name in a
 * NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class LayoutSettingButtonsRealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSetWallpaper;

  /**
   * Unlike the image and text fields, this reference is typed to the Lottie library's animation
   * view, so the layout must declare that class for lottie_view.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvSetWallpaper;

  private LayoutSettingButtonsRealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivSetWallpaper, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvDownload, @NonNull TextView tvFavorite,
      @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivSetWallpaper = ivSetWallpaper;
    this.lottieView = lottieView;
    this.tvDownload = tvDownload;
    this.tvFavorite = tvFavorite;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingButtonsRealBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingButtonsRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_setting_buttons_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingButtonsRealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = (ImageView) rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_set_wallpaper;
      ImageView ivSetWallpaper = (ImageView) rootView.findViewById(id);
      if (ivSetWallpaper == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // The cast throws ClassCastException if the view with this id is of another class. A null
      // result instead breaks out to the throw below.
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = (TextView) rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_set_wallpaper;
      TextView tvSetWallpaper = (TextView) rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The root cast requires
      // rootView to be a ConstraintLayout.
      return new LayoutSettingButtonsRealBinding((ConstraintLayout) rootView, ivDownload,
          ivFavorite, ivSetWallpaper, lottieView, tvDownload, tvFavorite, tvSetWallpaper);
    }
    // The message is StringDecoder.decode's result followed by the missing view's resource name,
    // taken from id as left by the last assignment before the break.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
