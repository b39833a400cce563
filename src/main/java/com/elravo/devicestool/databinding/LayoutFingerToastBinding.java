package com.elravo.devicestool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elravo.devicestool.R;
import com.obraren.charge_obraren.StringDecoder;

public final class LayoutFingerToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LottieAnimationView wallpaperLayoutGesture;

  private LayoutFingerToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClick,
      @NonNull FrameLayout root, @NonNull LottieAnimationView wallpaperLayoutGesture) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.root = root;
    this.wallpaperLayoutGesture = wallpaperLayoutGesture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFingerToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFingerToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_finger_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFingerToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_click;
      ImageView ivClick = rootView.findViewById(id);
      if (ivClick == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      id = R.id.wallpaper_layout_gesture;
      LottieAnimationView wallpaperLayoutGesture = rootView.findViewById(id);
      if (wallpaperLayoutGesture == null) {
        break missingId;
      }

      return new LayoutFingerToastBinding((FrameLayout) rootView, ivClick, root,
          wallpaperLayoutGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
