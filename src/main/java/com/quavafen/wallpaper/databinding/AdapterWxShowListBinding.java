/*
 * Binds the adapter_wx_show_list layout, a RelativeLayout root holding a single RoundImageView
 * under iv_item_img. inflate calls bind, which throws a NullPointerException naming the id if that
 * image is absent.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.view.RoundImageView;

public final class AdapterWxShowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivItemImg;

  private AdapterWxShowListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivItemImg) {
    this.rootView = rootView;
    this.ivItemImg = ivItemImg;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWxShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWxShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind always gets the layout root itself rather than the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.adapter_wx_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWxShowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_img;
      // The field is typed RoundImageView, so iv_item_img in the layout must be that class or a
      // subclass; otherwise the implicit cast throws.
      RoundImageView ivItemImg = rootView.findViewById(id);
      if (ivItemImg == null) {
        break missingId;
      }

      return new AdapterWxShowListBinding((RelativeLayout) rootView, ivItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringDecoder prefix joined to the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
