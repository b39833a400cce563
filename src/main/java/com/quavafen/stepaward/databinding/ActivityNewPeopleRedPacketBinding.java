/*
 * View binding for the new-people red packet screen: inflate builds the layout and bind resolves
 * its four child views by id into final fields, failing fast when any of them is absent. Callers
 * reach the views through these fields and through getRoot, which returns the layout's root
 * ConstraintLayout.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;

public final class ActivityNewPeopleRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout newPeopleFlowAd;

  @NonNull
  public final ImageView newPeopleIvBg;

  @NonNull
  public final LottieAnimationView newPeopleLottieFinger;

  @NonNull
  public final TextView newPeopleTvTime;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityNewPeopleRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout newPeopleFlowAd, @NonNull ImageView newPeopleIvBg, @NonNull LottieAnimationView newPeopleLottieFinger, @NonNull TextView newPeopleTvTime) {
    this.rootView = rootView;
    this.newPeopleFlowAd = newPeopleFlowAd;
    this.newPeopleIvBg = newPeopleIvBg;
    this.newPeopleLottieFinger = newPeopleLottieFinger;
    this.newPeopleTvTime = newPeopleTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPeopleRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPeopleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so layout params still come from parent; attaching is done
    // by hand below, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_people_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPeopleRedPacketBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so when a lookup fails the error names exactly that view.
    int id;
    // Any lookup that returns null breaks out of this block to the error path below; reaching the
    // end of the block means all four views were found.
    missingId: {
      id = R.id.new_people_flow_ad;
      FrameLayout newPeopleFlowAd = rootView.findViewById(id);
      if (newPeopleFlowAd == null) {
        break missingId;
      }

      id = R.id.new_people_iv_bg;
      ImageView newPeopleIvBg = rootView.findViewById(id);
      if (newPeopleIvBg == null) {
        break missingId;
      }

      id = R.id.new_people_lottie_finger;
      LottieAnimationView newPeopleLottieFinger = rootView.findViewById(id);
      if (newPeopleLottieFinger == null) {
        break missingId;
      }

      id = R.id.new_people_tv_time;
      TextView newPeopleTvTime = rootView.findViewById(id);
      if (newPeopleTvTime == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityNewPeopleRedPacketBinding((ConstraintLayout) rootView, newPeopleFlowAd, newPeopleIvBg, newPeopleLottieFinger, newPeopleTvTime);
    }
    // Turns the numeric id into its resource name for a readable message, for example a missing
    // time text reports the new_people_tv_time entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
