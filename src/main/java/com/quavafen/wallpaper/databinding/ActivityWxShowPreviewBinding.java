/*
 * View binding for the preview screen layout. It holds two constraint containers, a title bar, two
 * images, a RecyclerView and an info text. inflate creates the root unattached and passes it to
 * bind. bind looks up all seven children in order and builds the binding only if each one is
 * present. Otherwise it throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obraren.tool.ui.CommonTitleBar;
import com.quavafen.wallpaper.R;

/**
 * Final fields for the root and its seven required children, assigned once by the private
 * constructor that bind calls.
 */
public final class ActivityWxShowPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSetWallpaper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvWallpaperInfo;

  private ActivityWxShowPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clPreview, @NonNull CommonTitleBar commonTitleBar, @NonNull ImageView ivPreview, @NonNull ImageView ivSetWallpaper, @NonNull RecyclerView recyclerView, @NonNull TextView tvWallpaperInfo) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clPreview = clPreview;
    this.commonTitleBar = commonTitleBar;
    this.ivPreview = ivPreview;
    this.ivSetWallpaper = ivSetWallpaper;
    this.recyclerView = recyclerView;
    this.tvWallpaperInfo = tvWallpaperInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxShowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxShowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The root is added by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wx_show_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxShowPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. The first null one breaks out with id still naming that view,
    // so later lookups are skipped.
    missingId: {
      id = R.id.cl_button;
      ConstraintLayout clButton = rootView.findViewById(id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = rootView.findViewById(id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_set_wallpaper;
      ImageView ivSetWallpaper = rootView.findViewById(id);
      if (ivSetWallpaper == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper_info;
      TextView tvWallpaperInfo = rootView.findViewById(id);
      if (tvWallpaperInfo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout, and any other type throws
      // ClassCastException.
      return new ActivityWxShowPreviewBinding((ConstraintLayout) rootView, clButton, clPreview, commonTitleBar, ivPreview, ivSetWallpaper, recyclerView, tvWallpaperInfo);
    }
    // Converts the missing numeric id to its resource name so the exception message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
