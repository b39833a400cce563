/*
 * View binding for the permission screen layout. It inflates the layout and finds five required
 * child views by id, and fails at once if any is missing. inflate creates the root and then passes
 * it to bind. bind checks each id in turn and builds the binding only when all are found.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.tool.ui.CommonTitleBar;
import com.quavafen.wallpaper.R;

/**
 * Holds the inflated root and its five child views. The fields are set once in the private
 * constructor, and bind is the only code that calls it.
 */
public final class ActivityWxPermisisonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbBackground;

  @NonNull
  public final ImageView cbFloatWindow;

  @NonNull
  public final ImageView cbLockscreen;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final TextView tvAlert;

  private ActivityWxPermisisonBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbBackground, @NonNull ImageView cbFloatWindow, @NonNull ImageView cbLockscreen, @NonNull CommonTitleBar commonTitleBar, @NonNull TextView tvAlert) {
    this.rootView = rootView;
    this.cbBackground = cbBackground;
    this.cbFloatWindow = cbFloatWindow;
    this.cbLockscreen = cbLockscreen;
    this.commonTitleBar = commonTitleBar;
    this.tvAlert = tvAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxPermisisonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxPermisisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added below by hand. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_wx_permisison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxPermisisonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the missing view's id, and
    // the error below names that id.
    missingId: {
      id = R.id.cb_background;
      ImageView cbBackground = rootView.findViewById(id);
      if (cbBackground == null) {
        break missingId;
      }

      id = R.id.cb_float_window;
      ImageView cbFloatWindow = rootView.findViewById(id);
      if (cbFloatWindow == null) {
        break missingId;
      }

      id = R.id.cb_lockscreen;
      ImageView cbLockscreen = rootView.findViewById(id);
      if (cbLockscreen == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActivityWxPermisisonBinding((LinearLayout) rootView, cbBackground, cbFloatWindow, cbLockscreen, commonTitleBar, tvAlert);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
