/*
 * Holds typed references to the eleven views of the red packet rain layout plus its
 * ConstraintLayout root, so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and passes the resulting tree to bind. bind finds each view by id and hands
 * them all to the private constructor, and it can also be called directly on a tree that is
 * already inflated. Instances come only from bind, and once built every field is final and
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.support.views.ticker.TickerView;

public final class ActivityRedPacketRainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout guideGroup;

  @NonNull
  public final View guideLine;

  /**
   * A separate id from guideLine above, which is held as a plain View; the two names differ only
   * in letter case, so pick the right one when editing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout llCoinLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TickerView tvCoinReward;

  @NonNull
  public final TextView tvCountdown;

  private ActivityRedPacketRainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout guideGroup, @NonNull View guideLine, @NonNull Guideline guideline,
      @NonNull ImageView imageView5, @NonNull LinearLayout llCoinLayout,
      @NonNull RelativeLayout rlContainer, @NonNull TextView textView10,
      @NonNull TextView textView7, @NonNull TextView textView9, @NonNull TickerView tvCoinReward,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.guideGroup = guideGroup;
    this.guideLine = guideLine;
    this.guideline = guideline;
    this.imageView5 = imageView5;
    this.llCoinLayout = llCoinLayout;
    this.rlContainer = rlContainer;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.tvCoinReward = tvCoinReward;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketRainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done by hand below, because inflating with attach set to true
    // returns the parent rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_red_packet_rain, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketRainBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id it could
    // not find, which skips the return. Lookups run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.guide_group;
      LinearLayout guideGroup = rootView.findViewById(id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ll_coin_layout;
      LinearLayout llCoinLayout = rootView.findViewById(id);
      if (llCoinLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_coin_reward;
      TickerView tvCoinReward = rootView.findViewById(id);
      if (tvCoinReward == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityRedPacketRainBinding((ConstraintLayout) rootView, guideGroup, guideLine,
          guideline, imageView5, llCoinLayout, rlContainer, textView10, textView7, textView9,
          tvCoinReward, tvCountdown);
    }
    // Resolves the id to its full "package:id/entry" name. For example, if guide_group is found
    // but guide_line is not, id still equals R.id.guide_line here, so the message names
    // id/guide_line.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by that resource name, so bind never returns
    // null: it either returns a complete binding or throws.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
