/*
 * Binds the layout_setting_buttons tree: a FrameLayout root holding three ImageViews and three
 * TextViews for download, favorite and set-wallpaper. Both inflate overloads inflate the layout
 * and pass its root to bind, and bind can also be called on a view inflated elsewhere. bind looks
 * up all six children in a fixed order and builds the binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class LayoutSettingButtonsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is typed as FrameLayout so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSetWallpaper;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvSetWallpaper;

  private LayoutSettingButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivSetWallpaper, @NonNull TextView tvDownload,
      @NonNull TextView tvFavorite, @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivSetWallpaper = ivSetWallpaper;
    this.tvDownload = tvDownload;
    this.tvFavorite = tvFavorite;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true the root is added with
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_setting_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run images first, then texts. findViewById searches rootView and its descendants,
      // so an id nested deeper in the layout still resolves.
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

      return new LayoutSettingButtonsBinding((FrameLayout) rootView, ivDownload, ivFavorite,
          ivSetWallpaper, tvDownload, tvFavorite, tvSetWallpaper);
    }
    // Reached only through a break, with id holding the failed lookup's id. For example, if
    // tv_favorite is absent after four successful lookups, the message ends with tv_favorite's
    // resource name.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
