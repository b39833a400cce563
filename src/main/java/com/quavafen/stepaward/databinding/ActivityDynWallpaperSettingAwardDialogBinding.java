/*
 * Binds the dynamic wallpaper setting award dialog layout to typed fields. inflate creates the
 * tree from R.layout.activity_dyn_wallpaper_setting_award_dialog and passes it to bind. bind
 * checks five child ids in order and builds the binding only when all of them exist, otherwise it
 * throws with the first missing name. The root must be a RelativeLayout, which is returned by
 * getRoot() and also exposed as rlCoinAwardDialogLayout. Unlike the coin award binding, this
 * layout has no close image and no ticker title.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

public final class ActivityDynWallpaperSettingAwardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCoinAwardAdLayout;

  @NonNull
  public final ImageView ivCoinAwardDialogLight;

  @NonNull
  public final LinearLayout llCoinLayout;

  @NonNull
  public final RelativeLayout rlCoinAwardDialogLayout;

  @NonNull
  public final TextView tvCoinAward;

  @NonNull
  public final TextView tvConfirmBtn;

  private ActivityDynWallpaperSettingAwardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCoinAwardAdLayout, @NonNull ImageView ivCoinAwardDialogLight,
      @NonNull LinearLayout llCoinLayout, @NonNull RelativeLayout rlCoinAwardDialogLayout,
      @NonNull TextView tvCoinAward, @NonNull TextView tvConfirmBtn) {
    this.rootView = rootView;
    this.flCoinAwardAdLayout = flCoinAwardAdLayout;
    this.ivCoinAwardDialogLight = ivCoinAwardDialogLight;
    this.llCoinLayout = llCoinLayout;
    this.rlCoinAwardDialogLayout = rlCoinAwardDialogLayout;
    this.tvCoinAward = tvCoinAward;
    this.tvConfirmBtn = tvConfirmBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynWallpaperSettingAwardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynWallpaperSettingAwardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dyn_wallpaper_setting_award_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynWallpaperSettingAwardDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is updated before each search, so a break carries the first absent id in this order. If
    // the light image and the confirm button are both missing, iv_coin_award_dialog_light is
    // reported.
    missingId: {
      id = R.id.fl_coin_award_ad_layout;
      FrameLayout flCoinAwardAdLayout = rootView.findViewById(id);
      if (flCoinAwardAdLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin_award_dialog_light;
      ImageView ivCoinAwardDialogLight = rootView.findViewById(id);
      if (ivCoinAwardDialogLight == null) {
        break missingId;
      }

      id = R.id.ll_coin_layout;
      LinearLayout llCoinLayout = rootView.findViewById(id);
      if (llCoinLayout == null) {
        break missingId;
      }

      // The root fills this field directly, and a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout rlCoinAwardDialogLayout = (RelativeLayout) rootView;

      id = R.id.tv_coin_award;
      TextView tvCoinAward = rootView.findViewById(id);
      if (tvCoinAward == null) {
        break missingId;
      }

      id = R.id.tv_confirm_btn;
      TextView tvConfirmBtn = rootView.findViewById(id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      // This runs only when all five lookups succeed. The root is passed both as rootView and as
      // rlCoinAwardDialogLayout.
      return new ActivityDynWallpaperSettingAwardDialogBinding((RelativeLayout) rootView,
          flCoinAwardAdLayout, ivCoinAwardDialogLight, llCoinLayout, rlCoinAwardDialogLayout,
          tvCoinAward, tvConfirmBtn);
    }
    // Reached only by a break. The failing id's resource name is appended to a decoded prefix in
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
