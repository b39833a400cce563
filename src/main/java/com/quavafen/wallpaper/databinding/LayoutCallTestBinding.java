/*
 * Binds the layout_call_test tree, which has no child views looked up by id, so the binding holds
 * only its ConstraintLayout root. inflate inflates the layout and hands the result to bind, which
 * simply wraps it.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class LayoutCallTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutCallTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallTestBinding bind(@NonNull View rootView) {
    // No child lookups happen here. The only failure paths are a null rootView, reported as a
    // NullPointerException whose message comes from StringDecoder.decode, and a root that is not a
    // ConstraintLayout, which fails the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    return new LayoutCallTestBinding((ConstraintLayout) rootView);
  }
}
