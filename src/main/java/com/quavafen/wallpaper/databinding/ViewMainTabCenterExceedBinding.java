/*
 * Binds the view_main_tab_center_exceed tree: a LinearLayout root holding a GifImageView icon, a
 * TextView name and a plain View for the red dot. inflate creates the root and hands it to bind,
 * which resolves tab_icon, tab_name and view_red_dot in order and throws a NullPointerException
 * naming the first missing resource.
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

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

import pl.droidsonroids.gif.GifImageView;

public final class ViewMainTabCenterExceedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the GIF library's image view, so the layout must declare that class for tab_icon or
   * the cast in bind fails.
   */
  @NonNull
  public final GifImageView tabIcon;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final View viewRedDot;

  private ViewMainTabCenterExceedBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView tabIcon, @NonNull TextView tabName, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabName = tabName;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTabCenterExceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTabCenterExceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_tab_center_exceed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTabCenterExceedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_icon;
      GifImageView tabIcon = (GifImageView) rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = (TextView) rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // No cast is needed because the red dot is held as a plain View, so any view class with this
      // id is accepted.
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      return new ViewMainTabCenterExceedBinding((LinearLayout) rootView, tabIcon, tabName,
          viewRedDot);
    }
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
