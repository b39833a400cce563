/*
 * Binds a layout holding a guideline, an icon image and a message text to typed fields. inflate
 * builds the view tree without attaching it, optionally adds it to the parent, and hands the root
 * to bind. bind looks up each child by id and fails fast if any is missing.
 */
package com.obraren.tool.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.base.R;

public final class HuyiWindowVideoTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  private HuyiWindowVideoTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuyiWindowVideoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuyiWindowVideoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, so attachment happens by hand
    // below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.huyi_window_video_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuyiWindowVideoTipBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the missing child. For
    // example, if iv_icon is absent, the error reports iv_icon, not guideline.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new HuyiWindowVideoTipBinding((ConstraintLayout) rootView, guideline, ivIcon,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
