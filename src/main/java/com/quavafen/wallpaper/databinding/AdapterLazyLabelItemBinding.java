/*
 * Binds the adapter_lazy_label_item layout: its root RelativeLayout, exposed both as rootView and
 * as rlItem, and one TextView under tv_text. bind must find that TextView or it throws.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class AdapterLazyLabelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvText;

  private AdapterLazyLabelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvText = tvText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach, which leaves the caller to add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLazyLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_lazy_label_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No findViewById here: the item container is the root view itself, cast once for this field
      // and once more for the constructor.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_text;
      // findViewById checks the root and its descendants, so tv_text may sit anywhere in the tree.
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterLazyLabelItemBinding((RelativeLayout) rootView, rlItem, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
