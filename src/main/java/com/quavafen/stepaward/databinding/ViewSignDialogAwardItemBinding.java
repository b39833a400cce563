/*
 * Binds the views of a sign-in award item whose root is a FrameLayout. inflate builds the view
 * tree and hands it to bind, which looks up each child by id and stores it in a final field. The
 * root itself also serves as rlSingLayoutBg. A missing child makes bind throw instead of returning
 * a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

public final class ViewSignDialogAwardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSignGift;

  @NonNull
  public final ImageView ivSignIcon;

  @NonNull
  public final FrameLayout rlSingLayoutBg;

  @NonNull
  public final TextView tvSignDay;

  private ViewSignDialogAwardItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSignGift, @NonNull ImageView ivSignIcon,
      @NonNull FrameLayout rlSingLayoutBg, @NonNull TextView tvSignDay) {
    this.rootView = rootView;
    this.ivSignGift = ivSignGift;
    this.ivSignIcon = ivSignIcon;
    this.rlSingLayoutBg = rlSingLayoutBg;
    this.tvSignDay = tvSignDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignDialogAwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignDialogAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params. The
    // view is then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_sign_dialog_award_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignDialogAwardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // error below names exactly that view. The lookups run gift, then icon, then day.
    missingId: {
      id = R.id.iv_sign_gift;
      ImageView ivSignGift = rootView.findViewById(id);
      if (ivSignGift == null) {
        break missingId;
      }

      id = R.id.iv_sign_icon;
      ImageView ivSignIcon = rootView.findViewById(id);
      if (ivSignIcon == null) {
        break missingId;
      }

      // This is the same object as the root. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rlSingLayoutBg = (FrameLayout) rootView;

      id = R.id.tv_sign_day;
      TextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      return new ViewSignDialogAwardItemBinding((FrameLayout) rootView, ivSignGift, ivSignIcon,
          rlSingLayoutBg, tvSignDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
