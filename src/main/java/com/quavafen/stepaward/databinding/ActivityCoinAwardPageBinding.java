/*
 * Binds the coin award page layout to typed view fields. The one-argument inflate delegates to the
 * three-argument form, which inflates R.layout.activity_coin_award_page, optionally adds the root
 * to a parent, and then calls bind. bind resolves eleven child views by id in a fixed order and
 * fails on the first one that is absent. The root is cast to RelativeLayout and is stored twice,
 * as the private rootView returned by getRoot() and as the public rlCoinAwardDialogLayout. The
 * bindings here repeat one shape, so a layout change means editing the fields, the constructor and
 * bind together.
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
import com.xm.ark.support.views.ticker.TickerView;

public final class ActivityCoinAwardPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCoinAwardAdLayout;

  @NonNull
  public final ImageView ivCoinAwardDialogClose;

  @NonNull
  public final ImageView ivCoinAwardDialogLight;

  /**
   * Both the get-coin button container and the text inside it are bound (see
   * tvCoinAwardDialogGetCoinBtn), so a maintainer can set a click on one and text on the other.
   */
  @NonNull
  public final LinearLayout llCoinAwardDialogGetCoinBtn;

  @NonNull
  public final LinearLayout llCoinLayout;

  @NonNull
  public final RelativeLayout rlCoinAwardDialogLayout;

  @NonNull
  public final TextView tvCoinAwardDialogContentTip;

  @NonNull
  public final TextView tvCoinAwardDialogContentTitle;

  @NonNull
  public final TextView tvCoinAwardDialogGetCoinBtn;

  /**
   * The title uses TickerView, while the left and right title parts are plain TextViews.
   */
  @NonNull
  public final TickerView tvCoinAwardDialogTitle;

  @NonNull
  public final TextView tvCoinAwardDialogTitleLeft;

  @NonNull
  public final TextView tvCoinAwardDialogTitleRight;

  private ActivityCoinAwardPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCoinAwardAdLayout, @NonNull ImageView ivCoinAwardDialogClose,
      @NonNull ImageView ivCoinAwardDialogLight, @NonNull LinearLayout llCoinAwardDialogGetCoinBtn,
      @NonNull LinearLayout llCoinLayout, @NonNull RelativeLayout rlCoinAwardDialogLayout,
      @NonNull TextView tvCoinAwardDialogContentTip,
      @NonNull TextView tvCoinAwardDialogContentTitle,
      @NonNull TextView tvCoinAwardDialogGetCoinBtn, @NonNull TickerView tvCoinAwardDialogTitle,
      @NonNull TextView tvCoinAwardDialogTitleLeft,
      @NonNull TextView tvCoinAwardDialogTitleRight) {
    this.rootView = rootView;
    this.flCoinAwardAdLayout = flCoinAwardAdLayout;
    this.ivCoinAwardDialogClose = ivCoinAwardDialogClose;
    this.ivCoinAwardDialogLight = ivCoinAwardDialogLight;
    this.llCoinAwardDialogGetCoinBtn = llCoinAwardDialogGetCoinBtn;
    this.llCoinLayout = llCoinLayout;
    this.rlCoinAwardDialogLayout = rlCoinAwardDialogLayout;
    this.tvCoinAwardDialogContentTip = tvCoinAwardDialogContentTip;
    this.tvCoinAwardDialogContentTitle = tvCoinAwardDialogContentTitle;
    this.tvCoinAwardDialogGetCoinBtn = tvCoinAwardDialogGetCoinBtn;
    this.tvCoinAwardDialogTitle = tvCoinAwardDialogTitle;
    this.tvCoinAwardDialogTitleLeft = tvCoinAwardDialogTitleLeft;
    this.tvCoinAwardDialogTitleRight = tvCoinAwardDialogTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinAwardPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinAwardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here, the root is attached only by the explicit addView. A null
    // parent together with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_coin_award_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child fails after addView has
    // already run.
    return bind(root);
  }

  @NonNull
  public static ActivityCoinAwardPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each lookup writes id before the search, so after a break id holds the first absent view in
    // this order. If the content tip and the title are both missing, only
    // tv_coin_award_dialog_content_tip is named.
    missingId: {
      id = R.id.fl_coin_award_ad_layout;
      FrameLayout flCoinAwardAdLayout = rootView.findViewById(id);
      if (flCoinAwardAdLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin_award_dialog_close;
      ImageView ivCoinAwardDialogClose = rootView.findViewById(id);
      if (ivCoinAwardDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_coin_award_dialog_light;
      ImageView ivCoinAwardDialogLight = rootView.findViewById(id);
      if (ivCoinAwardDialogLight == null) {
        break missingId;
      }

      id = R.id.ll_coin_award_dialog_get_coin_btn;
      LinearLayout llCoinAwardDialogGetCoinBtn = rootView.findViewById(id);
      if (llCoinAwardDialogGetCoinBtn == null) {
        break missingId;
      }

      // ll_coin_layout is looked up after the button container, so a layout missing both reports
      // the button container.
      id = R.id.ll_coin_layout;
      LinearLayout llCoinLayout = rootView.findViewById(id);
      if (llCoinLayout == null) {
        break missingId;
      }

      // The root stands in for this view without a search. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the null-view error.
      RelativeLayout rlCoinAwardDialogLayout = (RelativeLayout) rootView;

      id = R.id.tv_coin_award_dialog_content_tip;
      TextView tvCoinAwardDialogContentTip = rootView.findViewById(id);
      if (tvCoinAwardDialogContentTip == null) {
        break missingId;
      }

      id = R.id.tv_coin_award_dialog_content_title;
      TextView tvCoinAwardDialogContentTitle = rootView.findViewById(id);
      if (tvCoinAwardDialogContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_award_dialog_get_coin_btn;
      TextView tvCoinAwardDialogGetCoinBtn = rootView.findViewById(id);
      if (tvCoinAwardDialogGetCoinBtn == null) {
        break missingId;
      }

      id = R.id.tv_coin_award_dialog_title;
      TickerView tvCoinAwardDialogTitle = rootView.findViewById(id);
      if (tvCoinAwardDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_award_dialog_title_left;
      TextView tvCoinAwardDialogTitleLeft = rootView.findViewById(id);
      if (tvCoinAwardDialogTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_coin_award_dialog_title_right;
      TextView tvCoinAwardDialogTitleRight = rootView.findViewById(id);
      if (tvCoinAwardDialogTitleRight == null) {
        break missingId;
      }

      // Reached only if all eleven lookups are non-null. The root is cast a second time for the
      // rootView parameter.
      return new ActivityCoinAwardPageBinding((RelativeLayout) rootView, flCoinAwardAdLayout,
          ivCoinAwardDialogClose, ivCoinAwardDialogLight, llCoinAwardDialogGetCoinBtn,
          llCoinLayout, rlCoinAwardDialogLayout, tvCoinAwardDialogContentTip,
          tvCoinAwardDialogContentTitle, tvCoinAwardDialogGetCoinBtn, tvCoinAwardDialogTitle,
          tvCoinAwardDialogTitleLeft, tvCoinAwardDialogTitleRight);
    }
    // Only a break reaches this point. The resource name of the failing id is added after a
    // decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
