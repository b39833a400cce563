/*
 * Binds the views of a sign-in item whose root is a RelativeLayout, exposing two images, a
 * LinearLayout and two text views as final fields. inflate builds the tree and passes it to bind,
 * which finds each child by id and reuses the root as rlSingLayoutBg. bind either returns a full
 * binding or throws, naming the first missing view.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;

public final class ViewSignItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSignGift;

  @NonNull
  public final ImageView ivSignIcon;

  @NonNull
  public final LinearLayout llSignLayout;

  @NonNull
  public final RelativeLayout rlSingLayoutBg;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignUnit;

  private ViewSignItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSignGift,
      @NonNull ImageView ivSignIcon, @NonNull LinearLayout llSignLayout,
      @NonNull RelativeLayout rlSingLayoutBg, @NonNull TextView tvSignDay,
      @NonNull TextView tvSignUnit) {
    this.rootView = rootView;
    this.ivSignGift = ivSignGift;
    this.ivSignIcon = ivSignIcon;
    this.llSignLayout = llSignLayout;
    this.rlSingLayoutBg = rlSingLayoutBg;
    this.tvSignDay = tvSignDay;
    this.tvSignUnit = tvSignUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attachment happens by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run gift, icon, layout, day, then unit. The first null jumps past the return, with
    // id left at that view's id.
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

      id = R.id.ll_sign_layout;
      LinearLayout llSignLayout = rootView.findViewById(id);
      if (llSignLayout == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is the background layout, so it cannot be
      // missing. A root of another type throws ClassCastException.
      RelativeLayout rlSingLayoutBg = (RelativeLayout) rootView;

      id = R.id.tv_sign_day;
      TextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_unit;
      TextView tvSignUnit = rootView.findViewById(id);
      if (tvSignUnit == null) {
        break missingId;
      }

      return new ViewSignItemBinding((RelativeLayout) rootView, ivSignGift, ivSignIcon, llSignLayout,
          rlSingLayoutBg, tvSignDay, tvSignUnit);
    }
    // getResourceName turns the numeric id into its package:type/name form, which is appended to
    // the decoded prefix as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
