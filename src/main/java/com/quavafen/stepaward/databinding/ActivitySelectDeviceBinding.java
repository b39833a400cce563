/*
 * Holds typed references to the seventeen views of the device selection layout plus its
 * LinearLayout root. The views come in two parallel sets marked One and Two, each with a
 * container, a title and four text views, followed by a confirm label and tip views. The inflate
 * overloads inflate the layout and then call bind. bind looks up every view by id, passes them to
 * the private constructor, and throws as soon as one id is missing.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final View centerLineTwo;

  @NonNull
  public final ImageView ivTips;

  /**
   * Together with rlTwo below, the containers of the two parallel sets; each set has matching
   * name, coin, coupon, rate and wallet text views.
   */
  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDeviceOne;

  @NonNull
  public final TextView tvDeviceOneCoin;

  @NonNull
  public final TextView tvDeviceOneCoupon;

  @NonNull
  public final TextView tvDeviceOneRate;

  @NonNull
  public final TextView tvDeviceOneWallet;

  @NonNull
  public final TextView tvDeviceTwo;

  @NonNull
  public final TextView tvDeviceTwoCoin;

  @NonNull
  public final TextView tvDeviceTwoCoupon;

  @NonNull
  public final TextView tvDeviceTwoRate;

  @NonNull
  public final TextView tvDeviceTwoWallet;

  @NonNull
  public final TextView tvTipsText;

  /**
   * Takes the views in the same order bind looks them up and stores them unchecked; bind is the
   * only caller and has already ruled out nulls.
   */
  private ActivitySelectDeviceBinding(@NonNull LinearLayout rootView, @NonNull View centerLine,
      @NonNull View centerLineTwo, @NonNull ImageView ivTips, @NonNull RelativeLayout rlOne,
      @NonNull RelativeLayout rlTwo, @NonNull TextView tvConfirm, @NonNull TextView tvDeviceOne,
      @NonNull TextView tvDeviceOneCoin, @NonNull TextView tvDeviceOneCoupon,
      @NonNull TextView tvDeviceOneRate, @NonNull TextView tvDeviceOneWallet,
      @NonNull TextView tvDeviceTwo, @NonNull TextView tvDeviceTwoCoin,
      @NonNull TextView tvDeviceTwoCoupon, @NonNull TextView tvDeviceTwoRate,
      @NonNull TextView tvDeviceTwoWallet, @NonNull TextView tvTipsText) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.centerLineTwo = centerLineTwo;
    this.ivTips = ivTips;
    this.rlOne = rlOne;
    this.rlTwo = rlTwo;
    this.tvConfirm = tvConfirm;
    this.tvDeviceOne = tvDeviceOne;
    this.tvDeviceOneCoin = tvDeviceOneCoin;
    this.tvDeviceOneCoupon = tvDeviceOneCoupon;
    this.tvDeviceOneRate = tvDeviceOneRate;
    this.tvDeviceOneWallet = tvDeviceOneWallet;
    this.tvDeviceTwo = tvDeviceTwo;
    this.tvDeviceTwoCoin = tvDeviceTwoCoin;
    this.tvDeviceTwoCoupon = tvDeviceTwoCoupon;
    this.tvDeviceTwoRate = tvDeviceTwoRate;
    this.tvDeviceTwoWallet = tvDeviceTwoWallet;
    this.tvTipsText = tvTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the root
    // is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root, which is
    // what bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. The first null result breaks out of this
    // block with id naming that view, so the return below is skipped.
    missingId: {
      id = R.id.center_line;
      // Searches the root and everything below it. A view with this id but of a different class
      // makes the assignment throw ClassCastException instead of producing null.
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_line_two;
      View centerLineTwo = rootView.findViewById(id);
      if (centerLineTwo == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.rl_one;
      RelativeLayout rlOne = rootView.findViewById(id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rl_two;
      RelativeLayout rlTwo = rootView.findViewById(id);
      if (rlTwo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_device_one;
      TextView tvDeviceOne = rootView.findViewById(id);
      if (tvDeviceOne == null) {
        break missingId;
      }

      id = R.id.tv_device_one_coin;
      TextView tvDeviceOneCoin = rootView.findViewById(id);
      if (tvDeviceOneCoin == null) {
        break missingId;
      }

      id = R.id.tv_device_one_coupon;
      TextView tvDeviceOneCoupon = rootView.findViewById(id);
      if (tvDeviceOneCoupon == null) {
        break missingId;
      }

      id = R.id.tv_device_one_rate;
      TextView tvDeviceOneRate = rootView.findViewById(id);
      if (tvDeviceOneRate == null) {
        break missingId;
      }

      id = R.id.tv_device_one_wallet;
      TextView tvDeviceOneWallet = rootView.findViewById(id);
      if (tvDeviceOneWallet == null) {
        break missingId;
      }

      id = R.id.tv_device_two;
      TextView tvDeviceTwo = rootView.findViewById(id);
      if (tvDeviceTwo == null) {
        break missingId;
      }

      id = R.id.tv_device_two_coin;
      TextView tvDeviceTwoCoin = rootView.findViewById(id);
      if (tvDeviceTwoCoin == null) {
        break missingId;
      }

      id = R.id.tv_device_two_coupon;
      TextView tvDeviceTwoCoupon = rootView.findViewById(id);
      if (tvDeviceTwoCoupon == null) {
        break missingId;
      }

      id = R.id.tv_device_two_rate;
      TextView tvDeviceTwoRate = rootView.findViewById(id);
      if (tvDeviceTwoRate == null) {
        break missingId;
      }

      id = R.id.tv_device_two_wallet;
      TextView tvDeviceTwoWallet = rootView.findViewById(id);
      if (tvDeviceTwoWallet == null) {
        break missingId;
      }

      id = R.id.tv_tips_text;
      TextView tvTipsText = rootView.findViewById(id);
      if (tvTipsText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new ActivitySelectDeviceBinding((LinearLayout) rootView, centerLine,
          centerLineTwo, ivTips, rlOne, rlTwo, tvConfirm, tvDeviceOne, tvDeviceOneCoin,
          tvDeviceOneCoupon, tvDeviceOneRate, tvDeviceOneWallet, tvDeviceTwo, tvDeviceTwoCoin,
          tvDeviceTwoCoupon, tvDeviceTwoRate, tvDeviceTwoWallet, tvTipsText);
    }
    // Converts the failing id into its "package:id/entry" name. For example, if only tv_tips_text
    // is absent, the earlier sixteen checks pass and id still holds R.id.tv_tips_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decoded prefix followed by that name, so bind returns a complete binding or
    // nothing at all.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
