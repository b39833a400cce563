/*
 * Binds the user reward dialog layout, rooted in a LinearLayout, to ten typed child views: two
 * FrameLayouts, two LinearLayouts, two ImageViews and four TextViews. inflate creates the tree and
 * passes it to bind. bind looks up each child by id and builds the binding only when all are
 * found; otherwise it throws an exception naming the absent id. The fields are final and public,
 * so callers read them directly after a successful bind.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

/**
 * Each field refers to a view inside the tree returned by getRoot. The constructor stores the
 * references it is given and does not copy the views.
 */
public final class ActivityGuideUserRewardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContentLayout;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final FrameLayout flSignAwardAdLayoutWrapper;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout llGuideUserReward;

  @NonNull
  public final TextView rmbNum;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final TextView userAgreement;

  private ActivityGuideUserRewardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContentLayout, @NonNull LinearLayout bottomBtn,
      @NonNull ImageView closeBt, @NonNull FrameLayout flSignAwardAdLayoutWrapper,
      @NonNull ImageView imageView6, @NonNull LinearLayout llGuideUserReward,
      @NonNull TextView rmbNum, @NonNull TextView tvCountdown, @NonNull TextView tvYuan,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.adContentLayout = adContentLayout;
    this.bottomBtn = bottomBtn;
    this.closeBt = closeBt;
    this.flSignAwardAdLayoutWrapper = flSignAwardAdLayoutWrapper;
    this.imageView6 = imageView6;
    this.llGuideUserReward = llGuideUserReward;
    this.rmbNum = rmbNum;
    this.tvCountdown = tvCountdown;
    this.tvYuan = tvYuan;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are dropped. Use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from that parent without
    // attaching it. The attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_guide_user_reward_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideUserRewardDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Ten lookups run in a fixed order. A failure at any one breaks out of this block with id
    // naming that view, and later ids are not checked. For example, if close_bt and user_agreement
    // are both missing, only close_bt is reported, because it is checked third.
    missingId: {
      id = R.id.ad_content_layout;
      FrameLayout adContentLayout = rootView.findViewById(id);
      if (adContentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      LinearLayout bottomBtn = rootView.findViewById(id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.close_bt;
      ImageView closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.fl_sign_award_ad_layout_wrapper;
      FrameLayout flSignAwardAdLayoutWrapper = rootView.findViewById(id);
      if (flSignAwardAdLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ll_guide_user_reward;
      LinearLayout llGuideUserReward = rootView.findViewById(id);
      if (llGuideUserReward == null) {
        break missingId;
      }

      id = R.id.rmb_num;
      TextView rmbNum = rootView.findViewById(id);
      if (rmbNum == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // even though all children were found.
      return new ActivityGuideUserRewardDialogBinding((LinearLayout) rootView, adContentLayout,
          bottomBtn, closeBt, flSignAwardAdLayoutWrapper, imageView6, llGuideUserReward, rmbNum,
          tvCountdown, tvYuan, userAgreement);
    }
    // Turns id into its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix from StringDecoder followed by the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
