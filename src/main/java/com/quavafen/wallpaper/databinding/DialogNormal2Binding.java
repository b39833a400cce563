/*
 * Gives typed access to the dialog_normal2 layout: a RoundConstraintLayout root, a nested
 * RoundConstraintLayout, a Guideline and three text views. Both inflate overloads inflate that
 * layout and delegate to bind, which also accepts a tree inflated elsewhere. bind looks up the
 * five ids in order and returns a holder only when every one is present. Otherwise it throws a
 * NullPointerException ending with the resource name of the first missing id.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.view.RoundConstraintLayout;
import com.obraren.charge_obraren.StringDecoder;

/**
 * Only bind creates instances, so every public field is non-null once a caller has one.
 */
public final class DialogNormal2Binding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout dialog;

  /**
   * Positions other views and draws nothing, but bind still fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogNormal2Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout dialog, @NonNull Guideline guideline2,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.guideline2 = guideline2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormal2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root, which bind expects. Attaching to
    // parent is a separate step.
    View root = inflater.inflate(R.layout.dialog_normal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormal2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if the dialog view and guideline2 are found but tv_cancel is not, the block
    // exits with id set to R.id.tv_cancel, and tv_confirm and tv_title are never looked up.
    missingId: {
      id = R.id.dialog;
      RoundConstraintLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast assumes a RoundConstraintLayout at
      // the top of the layout.
      return new DialogNormal2Binding((RoundConstraintLayout) rootView, dialog, guideline2,
          tvCancel, tvConfirm, tvTitle);
    }
    // Converts the recorded id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
