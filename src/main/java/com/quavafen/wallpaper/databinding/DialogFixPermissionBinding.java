/*
 * Gives typed access to the dialog_fix_permission layout: a RoundConstraintLayout root plus ten
 * child views, among them a FrameLayout, a Guideline, a Lottie animation view and five text views.
 * Both inflate overloads inflate that layout and pass the root to bind, which can also be called
 * on a tree inflated elsewhere. bind checks the ids one by one in a fixed order and constructs the
 * holder only when all ten exist. On the first absent id it stops and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.view.RoundConstraintLayout;
import com.obraren.charge_obraren.StringDecoder;

/**
 * Instances exist only through bind, so callers may use every view field without null checks.
 */
public final class DialogFixPermissionBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout dialog;

  @NonNull
  public final FrameLayout dialogAdContainer;

  /**
   * A layout helper that draws nothing, yet bind requires it just like the visible views.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvTitle;

  private DialogFixPermissionBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout dialog, @NonNull FrameLayout dialogAdContainer,
      @NonNull Guideline guideline2, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvFix,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.dialogAdContainer = dialogAdContainer;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.lottieView = lottieView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvFix = tvFix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFixPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the inflated root, not parent, is returned and
    // handed to bind.
    View root = inflater.inflate(R.layout.dialog_fix_permission, parent, false);
    if (attachToParent) {
      // parent must not be null here. The one-argument overload never reaches this line because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With ten required ids, only the first missing one is ever reported. For example, if
    // tv_cancel and tv_fix are both absent, the exception names tv_cancel, because tv_fix is never
    // searched.
    missingId: {
      id = R.id.dialog;
      RoundConstraintLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.dialog_ad_container;
      FrameLayout dialogAdContainer = rootView.findViewById(id);
      if (dialogAdContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // Typed as the Lottie library's view, so an element with this id of another class throws
      // ClassCastException on assignment.
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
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

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      TextView tvFix = rootView.findViewById(id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups return non-null. The cast requires the layout's top
      // element to be a RoundConstraintLayout.
      return new DialogFixPermissionBinding((RoundConstraintLayout) rootView, dialog,
          dialogAdContainer, guideline2, ivClose, lottieView, tvCancel, tvConfirm, tvContent, tvFix,
          tvTitle);
    }
    // The recorded id is turned into its package:type/entry name so the exception points at the
    // exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
