/*
 * Holds typed references to the twenty-one views of the red packet result layout plus its
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate overloads,
 * which finish by calling bind, or call bind on a tree they already have. bind looks up each view
 * by id in a fixed order and passes them all to the private constructor, or throws as soon as one
 * id has no matching view. Every field is final and is assigned once, so a binding keeps pointing
 * at the same views for its whole life.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.support.views.ticker.TickerView;

public final class ActivityRedPacketResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing the
   * visibility of one of these three groups therefore shows or hides a whole set of views at once,
   * and that setting can override what was set on the individual members.
   */
  @NonNull
  public final Group redPacketGroupDouble;

  @NonNull
  public final Group redPacketGroupLoading;

  @NonNull
  public final Group redPacketGroupWithdraw;

  @NonNull
  public final ImageView redPacketIvBg;

  @NonNull
  public final ImageView redPacketIvClose;

  @NonNull
  public final ImageView redPacketIvDoubleMovie;

  /**
   * A FrameLayout slot, held as a container into which other views can be added at run time.
   */
  @NonNull
  public final FrameLayout redPacketLayoutAd;

  @NonNull
  public final LinearLayout redPacketLayoutAmountRate;

  @NonNull
  public final LinearLayout redPacketLayoutDoubleMovie;

  /**
   * A LottieAnimationView, so it plays an animation through the Lottie library rather than showing
   * a static image.
   */
  @NonNull
  public final LottieAnimationView redPacketLayoutLottie;

  /**
   * A standard ProgressBar; its progress range and style come from the layout file, not from this
   * class.
   */
  @NonNull
  public final ProgressBar redPacketLayoutPb;

  @NonNull
  public final LinearLayout redPacketLayoutRemainingTime;

  /**
   * Held as a TickerView rather than a TextView, so code using it must call that class's own
   * methods.
   */
  @NonNull
  public final TickerView redPacketTvAmount;

  @NonNull
  public final TextView redPacketTvAmountFlag;

  @NonNull
  public final TextView redPacketTvAmountRate;

  @NonNull
  public final TextView redPacketTvDouble;

  @NonNull
  public final TextView redPacketTvPbTip;

  @NonNull
  public final TextView redPacketTvRemainingTime;

  @NonNull
  public final TextView redPacketTvTip;

  @NonNull
  public final TextView redPacketTvWithdraw;

  @NonNull
  public final TextView redPacketTvYuan;

  /**
   * Stores each reference exactly as given, without any checks. bind is the only caller and passes
   * views it has already confirmed are non-null.
   */
  private ActivityRedPacketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group redPacketGroupDouble, @NonNull Group redPacketGroupLoading,
      @NonNull Group redPacketGroupWithdraw, @NonNull ImageView redPacketIvBg,
      @NonNull ImageView redPacketIvClose, @NonNull ImageView redPacketIvDoubleMovie,
      @NonNull FrameLayout redPacketLayoutAd, @NonNull LinearLayout redPacketLayoutAmountRate,
      @NonNull LinearLayout redPacketLayoutDoubleMovie,
      @NonNull LottieAnimationView redPacketLayoutLottie, @NonNull ProgressBar redPacketLayoutPb,
      @NonNull LinearLayout redPacketLayoutRemainingTime, @NonNull TickerView redPacketTvAmount,
      @NonNull TextView redPacketTvAmountFlag, @NonNull TextView redPacketTvAmountRate,
      @NonNull TextView redPacketTvDouble, @NonNull TextView redPacketTvPbTip,
      @NonNull TextView redPacketTvRemainingTime, @NonNull TextView redPacketTvTip,
      @NonNull TextView redPacketTvWithdraw, @NonNull TextView redPacketTvYuan) {
    this.rootView = rootView;
    this.redPacketGroupDouble = redPacketGroupDouble;
    this.redPacketGroupLoading = redPacketGroupLoading;
    this.redPacketGroupWithdraw = redPacketGroupWithdraw;
    this.redPacketIvBg = redPacketIvBg;
    this.redPacketIvClose = redPacketIvClose;
    this.redPacketIvDoubleMovie = redPacketIvDoubleMovie;
    this.redPacketLayoutAd = redPacketLayoutAd;
    this.redPacketLayoutAmountRate = redPacketLayoutAmountRate;
    this.redPacketLayoutDoubleMovie = redPacketLayoutDoubleMovie;
    this.redPacketLayoutLottie = redPacketLayoutLottie;
    this.redPacketLayoutPb = redPacketLayoutPb;
    this.redPacketLayoutRemainingTime = redPacketLayoutRemainingTime;
    this.redPacketTvAmount = redPacketTvAmount;
    this.redPacketTvAmountFlag = redPacketTvAmountFlag;
    this.redPacketTvAmountRate = redPacketTvAmountRate;
    this.redPacketTvDouble = redPacketTvDouble;
    this.redPacketTvPbTip = redPacketTvPbTip;
    this.redPacketTvRemainingTime = redPacketTvRemainingTime;
    this.redPacketTvTip = redPacketTvTip;
    this.redPacketTvWithdraw = redPacketTvWithdraw;
    this.redPacketTvYuan = redPacketTvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching; the root then gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so that the returned view is this
    // layout's own root and not the parent. A non-null parent still supplies layout params to the
    // root.
    View root = inflater.inflate(R.layout.activity_red_packet_result, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation; a null parent combined with attachToParent set to
      // true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null breaks out of this labeled block with id left at the id
    // that failed, so control skips the return and falls through to the error at the end. Because
    // the checks run in order, only the first missing id is reported, even if several are absent.
    missingId: {
      id = R.id.red_packet_group_double;
      // findViewById searches the root and all of its descendants. Its generic result is cast to
      // the declared type, so an id that matches a view of a different class throws
      // ClassCastException instead of returning null.
      Group redPacketGroupDouble = rootView.findViewById(id);
      if (redPacketGroupDouble == null) {
        break missingId;
      }

      id = R.id.red_packet_group_loading;
      Group redPacketGroupLoading = rootView.findViewById(id);
      if (redPacketGroupLoading == null) {
        break missingId;
      }

      id = R.id.red_packet_group_withdraw;
      Group redPacketGroupWithdraw = rootView.findViewById(id);
      if (redPacketGroupWithdraw == null) {
        break missingId;
      }

      id = R.id.red_packet_iv_bg;
      ImageView redPacketIvBg = rootView.findViewById(id);
      if (redPacketIvBg == null) {
        break missingId;
      }

      id = R.id.red_packet_iv_close;
      ImageView redPacketIvClose = rootView.findViewById(id);
      if (redPacketIvClose == null) {
        break missingId;
      }

      id = R.id.red_packet_iv_double_movie;
      ImageView redPacketIvDoubleMovie = rootView.findViewById(id);
      if (redPacketIvDoubleMovie == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_ad;
      FrameLayout redPacketLayoutAd = rootView.findViewById(id);
      if (redPacketLayoutAd == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_amount_rate;
      LinearLayout redPacketLayoutAmountRate = rootView.findViewById(id);
      if (redPacketLayoutAmountRate == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_double_movie;
      LinearLayout redPacketLayoutDoubleMovie = rootView.findViewById(id);
      if (redPacketLayoutDoubleMovie == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_lottie;
      LottieAnimationView redPacketLayoutLottie = rootView.findViewById(id);
      if (redPacketLayoutLottie == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_pb;
      ProgressBar redPacketLayoutPb = rootView.findViewById(id);
      if (redPacketLayoutPb == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_remaining_time;
      LinearLayout redPacketLayoutRemainingTime = rootView.findViewById(id);
      if (redPacketLayoutRemainingTime == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_amount;
      TickerView redPacketTvAmount = rootView.findViewById(id);
      if (redPacketTvAmount == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_amount_flag;
      TextView redPacketTvAmountFlag = rootView.findViewById(id);
      if (redPacketTvAmountFlag == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_amount_rate;
      TextView redPacketTvAmountRate = rootView.findViewById(id);
      if (redPacketTvAmountRate == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_double;
      TextView redPacketTvDouble = rootView.findViewById(id);
      if (redPacketTvDouble == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_pb_tip;
      TextView redPacketTvPbTip = rootView.findViewById(id);
      if (redPacketTvPbTip == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_remaining_time;
      TextView redPacketTvRemainingTime = rootView.findViewById(id);
      if (redPacketTvRemainingTime == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_tip;
      TextView redPacketTvTip = rootView.findViewById(id);
      if (redPacketTvTip == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_withdraw;
      TextView redPacketTvWithdraw = rootView.findViewById(id);
      if (redPacketTvWithdraw == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_yuan;
      TextView redPacketTvYuan = rootView.findViewById(id);
      if (redPacketTvYuan == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if the root passed in is some other class.
      return new ActivityRedPacketResultBinding((ConstraintLayout) rootView, redPacketGroupDouble,
          redPacketGroupLoading, redPacketGroupWithdraw, redPacketIvBg, redPacketIvClose,
          redPacketIvDoubleMovie, redPacketLayoutAd, redPacketLayoutAmountRate,
          redPacketLayoutDoubleMovie, redPacketLayoutLottie, redPacketLayoutPb,
          redPacketLayoutRemainingTime, redPacketTvAmount, redPacketTvAmountFlag,
          redPacketTvAmountRate, redPacketTvDouble, redPacketTvPbTip, redPacketTvRemainingTime,
          redPacketTvTip, redPacketTvWithdraw, redPacketTvYuan);
    }
    // Turns the numeric id of the first missing view into its "package:id/entry" name. For
    // example, if only red_packet_tv_yuan is absent, the twenty previous checks pass and id still
    // holds R.id.red_packet_tv_yuan, so that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded prefix followed by the resource name, so it identifies
    // exactly which view could not be found.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
