/*
 * Holds the two button text views and the ViewPager2 of the fragment_lazy_mine_inner layout, with
 * a LinearLayout as the root. Inflation and bind work in sequence: inflate creates the view tree,
 * and bind finds the three children by id and either returns a complete binding or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class FragmentLazyMineInnerBinding implements ViewBinding {
  /**
   * Root LinearLayout, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstBtn;

  @NonNull
  public final TextView tvSecondBtn;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLazyMineInnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFirstBtn, @NonNull TextView tvSecondBtn, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvFirstBtn = tvFirstBtn;
    this.tvSecondBtn = tvSecondBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLazyMineInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLazyMineInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, because attachToRoot is
    // false; addView below performs the attachment when attachToParent is set, and that path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lazy_mine_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLazyMineInnerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one sets id first, so a break leaves id pointing
    // at the earliest missing view.
    missingId: {
      id = R.id.tv_first_btn;
      TextView tvFirstBtn = rootView.findViewById(id);
      if (tvFirstBtn == null) {
        break missingId;
      }

      id = R.id.tv_second_btn;
      TextView tvSecondBtn = rootView.findViewById(id);
      if (tvSecondBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind rejects any other root type with a
      // ClassCastException.
      return new FragmentLazyMineInnerBinding((LinearLayout) rootView, tvFirstBtn, tvSecondBtn,
          viewPager);
    }
    // The thrown message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
