/*
 * Binds the view_custom_checkbox tree, a LinearLayout root with a TextView for content and an
 * ImageView for the icon. inflate inflates the layout, optionally adds it to a parent, and
 * delegates to bind. bind looks up cb_content then cb_icon and throws a NullPointerException with
 * the missing id's resource name if either is absent.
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

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class ViewCustomCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cbContent;

  @NonNull
  public final ImageView cbIcon;

  private ViewCustomCheckboxBinding(@NonNull LinearLayout rootView, @NonNull TextView cbContent,
      @NonNull ImageView cbIcon) {
    this.rootView = rootView;
    this.cbContent = cbContent;
    this.cbIcon = cbIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.view_custom_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because cb_content is checked first, a layout missing both views reports cb_content.
      id = R.id.cb_content;
      TextView cbContent = (TextView) rootView.findViewById(id);
      if (cbContent == null) {
        break missingId;
      }

      id = R.id.cb_icon;
      ImageView cbIcon = (ImageView) rootView.findViewById(id);
      if (cbIcon == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ViewCustomCheckboxBinding((LinearLayout) rootView, cbContent, cbIcon);
    }
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
