package com.elravo.devicestool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elravo.devicestool.R;
import com.obraren.charge_obraren.StringDecoder;

public final class ActivityDeviceRetainDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGotoCancel;

  @NonNull
  public final TextView tvGotoUninstall;

  @NonNull
  public final View view;

  private ActivityDeviceRetainDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView tvContent, @NonNull TextView tvGotoCancel,
      @NonNull TextView tvGotoUninstall, @NonNull View view) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvContent = tvContent;
    this.tvGotoCancel = tvGotoCancel;
    this.tvGotoUninstall = tvGotoUninstall;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_retain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goto_cancel;
      TextView tvGotoCancel = rootView.findViewById(id);
      if (tvGotoCancel == null) {
        break missingId;
      }

      id = R.id.tv_goto_uninstall;
      TextView tvGotoUninstall = rootView.findViewById(id);
      if (tvGotoUninstall == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityDeviceRetainDialogBinding((ConstraintLayout) rootView, textView, tvContent,
          tvGotoCancel, tvGotoUninstall, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
