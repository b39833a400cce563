/*
 * Binds the reward dialog layout, whose root is a RelativeLayout, to typed view fields. inflate
 * turns the layout resource into a view tree. bind looks up each required child by id and passes
 * all of them to the private constructor. If any child is absent, bind throws instead of returning
 * a partial object, so every field is non-null once a binding exists. The object only holds
 * references to views in the tree, and callers use the public fields directly. The title field is
 * a TickerView, not a plain TextView.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.support.views.ticker.TickerView;

/**
 * Holds one final reference per required view, set once in the constructor, so the binding stays
 * tied to the tree it was built from.
 */
public final class ActivityGuideShowRewardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGuideRewardLayout;

  @NonNull
  public final ImageView ivGuideRewardDialogLight;

  @NonNull
  public final LinearLayout llAwardLoading;

  @NonNull
  public final LinearLayout llCoinLayout;

  @NonNull
  public final ProgressBar pbAwardLoadingProgress;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout rlGuideRewardDialogLayout;

  @NonNull
  public final RelativeLayout rlHundredYuanVideoBtn;

  @NonNull
  public final TickerView tvGuideRewardDialogTitle;

  @NonNull
  public final TextView tvGuideRewardReadNowBtn;

  @NonNull
  public final TextView tvHundredYuanVideoBtn;

  @NonNull
  public final TextView tvHundredYuanVideoGiveUpBtn;

  private ActivityGuideShowRewardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flGuideRewardLayout, @NonNull ImageView ivGuideRewardDialogLight,
      @NonNull LinearLayout llAwardLoading, @NonNull LinearLayout llCoinLayout,
      @NonNull ProgressBar pbAwardLoadingProgress, @NonNull RelativeLayout rlGuideRewardDialogLayout,
      @NonNull RelativeLayout rlHundredYuanVideoBtn, @NonNull TickerView tvGuideRewardDialogTitle,
      @NonNull TextView tvGuideRewardReadNowBtn, @NonNull TextView tvHundredYuanVideoBtn,
      @NonNull TextView tvHundredYuanVideoGiveUpBtn) {
    this.rootView = rootView;
    this.flGuideRewardLayout = flGuideRewardLayout;
    this.ivGuideRewardDialogLight = ivGuideRewardDialogLight;
    this.llAwardLoading = llAwardLoading;
    this.llCoinLayout = llCoinLayout;
    this.pbAwardLoadingProgress = pbAwardLoadingProgress;
    this.rlGuideRewardDialogLayout = rlGuideRewardDialogLayout;
    this.rlHundredYuanVideoBtn = rlHundredYuanVideoBtn;
    this.tvGuideRewardDialogTitle = tvGuideRewardDialogTitle;
    this.tvGuideRewardReadNowBtn = tvGuideRewardReadNowBtn;
    this.tvHundredYuanVideoBtn = tvHundredYuanVideoBtn;
    this.tvHundredYuanVideoGiveUpBtn = tvHundredYuanVideoGiveUpBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideShowRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from one, so the root's own layout
    // attributes in the XML are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideShowRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it without
    // attaching. The explicit addView below does the attaching, so bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.activity_guide_show_reward_dialog, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideShowRewardDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // All lookups run inside this labeled block. A break skips the constructor and falls through
    // to the error code, with id still holding the last id tried. Example: if ll_award_loading is
    // absent, the first two lookups succeed, id becomes R.id.ll_award_loading, the null check
    // breaks, and the exception names that resource.
    missingId: {
      id = R.id.fl_guide_reward_layout;
      // findViewById searches the root and all its descendants, so a child may sit at any depth.
      FrameLayout flGuideRewardLayout = rootView.findViewById(id);
      if (flGuideRewardLayout == null) {
        break missingId;
      }

      id = R.id.iv_guide_reward_dialog_light;
      ImageView ivGuideRewardDialogLight = rootView.findViewById(id);
      if (ivGuideRewardDialogLight == null) {
        break missingId;
      }

      id = R.id.ll_award_loading;
      LinearLayout llAwardLoading = rootView.findViewById(id);
      if (llAwardLoading == null) {
        break missingId;
      }

      id = R.id.ll_coin_layout;
      LinearLayout llCoinLayout = rootView.findViewById(id);
      if (llCoinLayout == null) {
        break missingId;
      }

      id = R.id.pb_award_loading_progress;
      ProgressBar pbAwardLoadingProgress = rootView.findViewById(id);
      if (pbAwardLoadingProgress == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly. A root that is not a RelativeLayout
      // fails with ClassCastException rather than the exception below, and id keeps the previous
      // value.
      RelativeLayout rlGuideRewardDialogLayout = (RelativeLayout) rootView;

      id = R.id.rl_hundred_yuan_video_btn;
      RelativeLayout rlHundredYuanVideoBtn = rootView.findViewById(id);
      if (rlHundredYuanVideoBtn == null) {
        break missingId;
      }

      id = R.id.tv_guide_reward_dialog_title;
      TickerView tvGuideRewardDialogTitle = rootView.findViewById(id);
      if (tvGuideRewardDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_reward_read_now_btn;
      TextView tvGuideRewardReadNowBtn = rootView.findViewById(id);
      if (tvGuideRewardReadNowBtn == null) {
        break missingId;
      }

      id = R.id.tv_hundred_yuan_video_btn;
      TextView tvHundredYuanVideoBtn = rootView.findViewById(id);
      if (tvHundredYuanVideoBtn == null) {
        break missingId;
      }

      id = R.id.tv_hundred_yuan_video_give_up_btn;
      TextView tvHundredYuanVideoGiveUpBtn = rootView.findViewById(id);
      if (tvHundredYuanVideoGiveUpBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root is cast again for the private
      // rootView field.
      return new ActivityGuideShowRewardDialogBinding((RelativeLayout) rootView, flGuideRewardLayout,
          ivGuideRewardDialogLight, llAwardLoading, llCoinLayout, pbAwardLoadingProgress,
          rlGuideRewardDialogLayout, rlHundredYuanVideoBtn, tvGuideRewardDialogTitle,
          tvGuideRewardReadNowBtn, tvHundredYuanVideoBtn, tvHundredYuanVideoGiveUpBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringDecoder.decode followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
