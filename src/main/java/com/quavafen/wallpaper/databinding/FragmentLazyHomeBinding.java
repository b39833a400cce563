/*
 * Binds the fragment_lazy_home layout to typed fields for its status bar view, permission icon,
 * tab layout, floating button text, background view and ViewPager2. The inflate overloads inflate
 * the layout and hand its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind searches for the six views in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Binding succeeds only when the root is a RelativeLayout, because bind
 * casts it.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.view.FakeStatusBar;
import com.obraren.charge_obraren.StringDecoder;

public final class FragmentLazyHomeBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and kept apart from the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  @NonNull
  public final ImageView ivSettingPermission;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFloatBtn;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLazyHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FakeStatusBar fakeStatusBar, @NonNull ImageView ivSettingPermission,
      @NonNull TabLayout tabLayout, @NonNull TextView tvFloatBtn, @NonNull View viewBg,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivSettingPermission = ivSettingPermission;
    this.tabLayout = tabLayout;
    this.tvFloatBtn = tvFloatBtn;
    this.viewBg = viewBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLazyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until a caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLazyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout parameters,
    // and attachment is left to the check below.
    View root = inflater.inflate(R.layout.fragment_lazy_home, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLazyHomeBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported. For example, if both tabLayout and
    // view_pager are absent, the break happens at tabLayout, and id still holds that id when the
    // exception is built.
    missingId: {
      id = R.id.fake_status_bar;
      FakeStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_setting_permission;
      ImageView ivSettingPermission = rootView.findViewById(id);
      if (ivSettingPermission == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_float_btn;
      TextView tvFloatBtn = rootView.findViewById(id);
      if (tvFloatBtn == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all six views were found; the cast fails with a ClassCastException if the
      // root is some other view type.
      return new FragmentLazyHomeBinding((RelativeLayout) rootView, fakeStatusBar,
          ivSettingPermission, tabLayout, tvFloatBtn, viewBg, viewPager);
    }
    // Builds the message from the decoded text and the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
