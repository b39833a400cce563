/*
 * Binds the fragment_video_player layout, whose children are inflated straight into a caller's
 * container rather than under a root of their own. The only inflate method requires a parent,
 * inflates into it and then runs bind on that parent, so getRoot returns the container itself.
 * bind finds the play button, guideline, loading view, texture view and two mask views, and throws
 * a NullPointerException naming the first one missing. Because no cast is made, bind accepts any
 * View as the root.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.realpage.details.view.CallTextureView;
import com.quavafen.wallpaper.view.LoadingView;
import com.obraren.charge_obraren.StringDecoder;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  /**
   * The view that bind searched, which after inflate is the caller's parent container rather than
   * a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Guideline centerHorizontalLine;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CallTextureView videoPlayerTextureview;

  @NonNull
  public final View viewMaskBottom;

  @NonNull
  public final View viewMaskTop;

  private FragmentVideoPlayerBinding(@NonNull View rootView, @NonNull ImageView btnPlay,
      @NonNull Guideline centerHorizontalLine, @NonNull LoadingView loadingView,
      @NonNull CallTextureView videoPlayerTextureview, @NonNull View viewMaskBottom,
      @NonNull View viewMaskTop) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.centerHorizontalLine = centerHorizontalLine;
    this.loadingView = loadingView;
    this.videoPlayerTextureview = videoPlayerTextureview;
    this.viewMaskBottom = viewMaskBottom;
    this.viewMaskTop = viewMaskTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with a NullPointerException, because inflation and binding
    // both depend on the container.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent
    // immediately.
    inflater.inflate(R.layout.fragment_video_player, parent);
    // Binding on parent means the lookups search the whole container, including views it held
    // before this inflation.
    return bind(parent);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order, and id keeps the id of the first view not found when the
    // block is left by a break.
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.center_horizontal_line;
      Guideline centerHorizontalLine = rootView.findViewById(id);
      if (centerHorizontalLine == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.video_player_textureview;
      CallTextureView videoPlayerTextureview = rootView.findViewById(id);
      if (videoPlayerTextureview == null) {
        break missingId;
      }

      id = R.id.view_mask_bottom;
      View viewMaskBottom = rootView.findViewById(id);
      if (viewMaskBottom == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      View viewMaskTop = rootView.findViewById(id);
      if (viewMaskTop == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, since the root here is whatever container the
      // caller supplied.
      return new FragmentVideoPlayerBinding(rootView, btnPlay, centerHorizontalLine, loadingView,
          videoPlayerTextureview, viewMaskBottom, viewMaskTop);
    }
    // The message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
