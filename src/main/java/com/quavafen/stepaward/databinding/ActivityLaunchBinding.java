/*
 * Binds the launch layout, a FrameLayout root holding one StartupView. It works the same way as
 * ActivityLaunchAdBinding, but inflates the activity_launch layout resource. bind throws an
 * exception naming the startupview id when that view is absent.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.view.StartupView;
import com.obraren.charge_obraren.StringDecoder;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StartupView startupview;

  private ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull StartupView startupview) {
    this.rootView = rootView;
    this.startupview = startupview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The explicit addView below attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Only one view is checked, so a failure always reports R.id.startupview.
    missingId: {
      id = R.id.startupview;
      StartupView startupview = rootView.findViewById(id);
      if (startupview == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityLaunchBinding((FrameLayout) rootView, startupview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the id into its resource name and appends it to the decoded prefix for the exception.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
