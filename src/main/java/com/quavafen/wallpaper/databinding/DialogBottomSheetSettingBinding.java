/*
 * Gives typed access to the root ConstraintLayout and the eight image and text views of the
 * dialog_bottom_sheet_setting layout, so callers never repeat id lookups. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind can also be called directly
 * on a tree inflated elsewhere. bind looks up every required id under the root and creates the
 * holder only when all of them are found. If any id is absent it throws a NullPointerException
 * whose message ends with that id's resource name, so no partly filled holder is ever returned.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

/**
 * Instances come only from bind, through the private constructor, so every public view field is
 * non-null whenever a caller holds one.
 */
public final class DialogBottomSheetSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete ConstraintLayout type
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDesktop;

  @NonNull
  public final ImageView ivLockscreen;

  @NonNull
  public final ImageView ivSetAll;

  @NonNull
  public final TextView tvDesktop;

  @NonNull
  public final TextView tvLockscreen;

  @NonNull
  public final TextView tvSetAll;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSheetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDesktop, @NonNull ImageView ivLockscreen,
      @NonNull ImageView ivSetAll, @NonNull TextView tvDesktop, @NonNull TextView tvLockscreen,
      @NonNull TextView tvSetAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDesktop = ivDesktop;
    this.ivLockscreen = ivLockscreen;
    this.ivSetAll = ivSetAll;
    this.tvDesktop = tvDesktop;
    this.tvLockscreen = tvLockscreen;
    this.tvSetAll = tvSetAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when attachToParent is true, so inflate returns the
    // inflated root rather than parent, and that root is what bind must receive. The parent still
    // supplies layout params. The attach happens separately below.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_setting, parent, false);
    if (attachToParent) {
      // On this branch parent has to be non-null. The one-argument overload is the only caller
      // that passes null, and it always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Worked case: if iv_close is found but iv_desktop is not, the block is left while id still
      // holds R.id.iv_desktop, and later ids are never searched.
      id = R.id.iv_desktop;
      ImageView ivDesktop = rootView.findViewById(id);
      if (ivDesktop == null) {
        break missingId;
      }

      id = R.id.iv_lockscreen;
      ImageView ivLockscreen = rootView.findViewById(id);
      if (ivLockscreen == null) {
        break missingId;
      }

      id = R.id.iv_set_all;
      ImageView ivSetAll = rootView.findViewById(id);
      if (ivSetAll == null) {
        break missingId;
      }

      id = R.id.tv_desktop;
      TextView tvDesktop = rootView.findViewById(id);
      if (tvDesktop == null) {
        break missingId;
      }

      id = R.id.tv_lockscreen;
      TextView tvLockscreen = rootView.findViewById(id);
      if (tvLockscreen == null) {
        break missingId;
      }

      id = R.id.tv_set_all;
      TextView tvSetAll = rootView.findViewById(id);
      if (tvSetAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout's top element
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogBottomSheetSettingBinding((ConstraintLayout) rootView, ivClose, ivDesktop,
          ivLockscreen, ivSetAll, tvDesktop, tvLockscreen, tvSetAll, tvTitle);
    }
    // Turns the numeric id into its full package:type/entry name so the failure identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
