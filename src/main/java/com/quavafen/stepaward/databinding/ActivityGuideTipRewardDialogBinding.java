/*
 * Binds the tip reward dialog layout, whose root is a FrameLayout, to four TextViews. inflate
 * builds the tree and bind checks each text view by id, throwing if one is absent. A returned
 * binding therefore never holds null fields.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

public final class ActivityGuideTipRewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRewardContent;

  @NonNull
  public final TextView tvRmbContent;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivityGuideTipRewardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRewardContent, @NonNull TextView tvRmbContent, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.tvRewardContent = tvRewardContent;
    this.tvRmbContent = tvRmbContent;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideTipRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideTipRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens in the explicit
    // addView, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_guide_tip_reward_dialog, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideTipRewardDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups run in the order reward, rmb, tip 1, tip 2, and the first null one breaks out. For
    // example, a missing tv_tip_1 leaves id at R.id.tv_tip_1, and tv_tip_2 is never checked.
    missingId: {
      id = R.id.tv_reward_content;
      TextView tvRewardContent = rootView.findViewById(id);
      if (tvRewardContent == null) {
        break missingId;
      }

      id = R.id.tv_rmb_content;
      TextView tvRmbContent = rootView.findViewById(id);
      if (tvRmbContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityGuideTipRewardDialogBinding((FrameLayout) rootView, tvRewardContent,
          tvRmbContent, tvTip1, tvTip2);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
