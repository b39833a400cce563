/*
 * Gives typed access to the root ConstraintLayout, a Guideline and six image and text views of the
 * dialog_bottom_sheet_voice layout. Both inflate overloads build the tree from that layout and
 * hand the root to bind, and bind can also wrap a tree inflated elsewhere. bind searches for each
 * id in a fixed order and constructs the holder only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.quavafen.wallpaper.databinding;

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

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

/**
 * Built only by bind, so all seven view fields are non-null on every instance a caller sees.
 */
public final class DialogBottomSheetVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views inside a ConstraintLayout. bind still treats it as
   * required, so deleting it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final ImageView ivOn;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOn;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSheetVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull ImageView ivClose, @NonNull ImageView ivOff,
      @NonNull ImageView ivOn, @NonNull TextView tvOff, @NonNull TextView tvOn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.ivClose = ivClose;
    this.ivOff = ivOff;
    this.ivOn = ivOn;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs.
    // Attaching to the parent, when requested, follows as a separate step.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // guideline3 is searched first, so a layout missing it fails with the guideline's name even if
    // other views are missing too.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_off;
      ImageView ivOff = rootView.findViewById(id);
      if (ivOff == null) {
        break missingId;
      }

      id = R.id.iv_on;
      ImageView ivOn = rootView.findViewById(id);
      if (ivOn == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = rootView.findViewById(id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_on;
      TextView tvOn = rootView.findViewById(id);
      if (tvOn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new DialogBottomSheetVoiceBinding((ConstraintLayout) rootView, guideline3, ivClose,
          ivOff, ivOn, tvOff, tvOn, tvTitle);
    }
    // Only the id recorded just before the failed search reaches this point, so the message names
    // one view, never several.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
