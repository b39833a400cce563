/*
 * Maps the fragment_lazy_mine_sec layout onto typed fields: an empty-state image and text, a
 * RecyclerView, and two permission text views. A caller obtains the binding by inflating through
 * either inflate overload, both of which finish in bind, or by calling bind on an existing root.
 * bind checks each of the five children by id in a fixed order and throws a NullPointerException
 * that names the first missing one. The root itself must be a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class FragmentLazyMineSecBinding implements ViewBinding {
  /**
   * Root of the layout, handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvInnerList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPermissionClick;

  @NonNull
  public final TextView tvPermissionText;

  private FragmentLazyMineSecBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rvInnerList, @NonNull TextView tvEmpty,
      @NonNull TextView tvPermissionClick, @NonNull TextView tvPermissionText) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rvInnerList = rvInnerList;
    this.tvEmpty = tvEmpty;
    this.tvPermissionClick = tvPermissionClick;
    this.tvPermissionText = tvPermissionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLazyMineSecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLazyMineSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the root; the parent only shapes its
    // layout parameters, and the optional attach step follows.
    View root = inflater.inflate(R.layout.fragment_lazy_mine_sec, parent, false);
    // addView on a null parent throws a NullPointerException, so attachToParent true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLazyMineSecBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, if
    // rv_inner_list is absent, iv_empty has already been found, and the tv_* views are never
    // looked up.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_inner_list;
      RecyclerView rvInnerList = rootView.findViewById(id);
      if (rvInnerList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_permission_click;
      TextView tvPermissionClick = rootView.findViewById(id);
      if (tvPermissionClick == null) {
        break missingId;
      }

      id = R.id.tv_permission_text;
      TextView tvPermissionText = rootView.findViewById(id);
      if (tvPermissionText == null) {
        break missingId;
      }

      // All five children exist at this point; the root cast throws a ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentLazyMineSecBinding((RelativeLayout) rootView, ivEmpty, rvInnerList,
          tvEmpty, tvPermissionClick, tvPermissionText);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
