/*
 * Wraps one inflated adapter_lazy_home_list_item layout and exposes its seven child views as final
 * fields, so callers don't look them up again. Both inflate overloads pass the new root to bind.
 * bind resolves each view by id and builds the binding only when all of them are found. A missing
 * view stops construction with a NullPointerException naming the absent resource, so the layout
 * and these fields must stay in step.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.view.RoundImageView;

public final class AdapterLazyHomeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final ImageView ivRanting;

  @NonNull
  public final ImageView ivSmallIcon;

  @NonNull
  public final RelativeLayout llAdContainer;

  @NonNull
  public final RoundImageView loadingImg;

  @NonNull
  public final ImageView viewMaskTop;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private AdapterLazyHomeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull ImageView ivItemImg,
      @NonNull ImageView ivRanting, @NonNull ImageView ivSmallIcon,
      @NonNull RelativeLayout llAdContainer, @NonNull RoundImageView loadingImg,
      @NonNull ImageView viewMaskTop) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.ivItemImg = ivItemImg;
    this.ivRanting = ivRanting;
    this.ivSmallIcon = ivSmallIcon;
    this.llAdContainer = llAdContainer;
    this.loadingImg = loadingImg;
    this.viewMaskTop = viewMaskTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater, so a parent, if given, only supplies layout params; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.adapter_lazy_home_list_item, parent, false);
    if (attachToParent) {
      // With the flag true and a null parent this call throws, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyHomeListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      ImageView ivItemImg = rootView.findViewById(id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.iv_ranting;
      ImageView ivRanting = rootView.findViewById(id);
      if (ivRanting == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView ivSmallIcon = rootView.findViewById(id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      RelativeLayout llAdContainer = rootView.findViewById(id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.loadingImg;
      RoundImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      ImageView viewMaskTop = rootView.findViewById(id);
      if (viewMaskTop == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new AdapterLazyHomeListItemBinding((RelativeLayout) rootView, flAdContainer,
          ivItemImg, ivRanting, ivSmallIcon, llAdContainer, loadingImg, viewMaskTop);
    }
    // getResourceName turns the id into a readable name of the form package:id/fl_ad_container for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
