/*
 * Binds the loading_view tree: a RelativeLayout root containing three ImageViews and a title
 * TextView. inflate produces the root and passes it to bind, which fetches iv_circle, iv_dialer1,
 * iv_dialer2 and tv_title in that order. The first id that cannot be found aborts binding with a
 * NullPointerException carrying that id's resource name, so a binding instance always has every
 * field non-null.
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

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivDialer1;

  @NonNull
  public final ImageView ivDialer2;

  @NonNull
  public final TextView tvTitle;

  private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCircle,
      @NonNull ImageView ivDialer1, @NonNull ImageView ivDialer2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivDialer1 = ivDialer1;
    this.ivDialer2 = ivDialer2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false even when a parent is given lets this method control
    // attachment itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, so a partially filled binding is never
    // constructed.
    missingId: {
      id = R.id.iv_circle;
      ImageView ivCircle = (ImageView) rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_dialer1;
      ImageView ivDialer1 = (ImageView) rootView.findViewById(id);
      if (ivDialer1 == null) {
        break missingId;
      }

      id = R.id.iv_dialer2;
      ImageView ivDialer2 = (ImageView) rootView.findViewById(id);
      if (ivDialer2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoadingViewBinding((RelativeLayout) rootView, ivCircle, ivDialer1, ivDialer2,
          tvTitle);
    }
    // For example, if iv_dialer2 is missing, id was last set to R.id.iv_dialer2 and the message
    // ends with that resource's name.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
