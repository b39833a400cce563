/*
 * Gives typed access to the views of the dialog_normal layout. Both inflate overloads inflate that
 * layout and then call bind, and bind can also take a root that was inflated elsewhere. bind looks
 * up eight child views by id and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id's resource, so a binding it returns holds only non-null
 * views. The root passed to bind must be a RoundConstraintLayout, because bind casts it to that
 * type.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.view.CusCheckBox;
import com.quavafen.wallpaper.view.RoundConstraintLayout;
import com.obraren.charge_obraren.StringDecoder;

public final class DialogNormalBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which is the view
   * a caller adds to a window or container.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CusCheckBox cbCheck;

  @NonNull
  public final RoundConstraintLayout dialog;

  @NonNull
  public final FrameLayout dialogAdContainer;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNor;

  @NonNull
  public final TextView tvTitle;

  private DialogNormalBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CusCheckBox cbCheck, @NonNull RoundConstraintLayout dialog,
      @NonNull FrameLayout dialogAdContainer, @NonNull Guideline guideline2,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvNor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.dialog = dialog;
    this.dialogAdContainer = dialogAdContainer;
    this.guideline2 = guideline2;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvNor = tvNor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for the
    // root from that parent without adding it; any attaching happens below.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a break leaves this block, id
    // therefore holds the first view that was not found, and no later view is searched.
    missingId: {
      id = R.id.cb_check;
      CusCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.dialog;
      RoundConstraintLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.dialog_ad_container;
      FrameLayout dialogAdContainer = rootView.findViewById(id);
      if (dialogAdContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nor;
      TextView tvNor = rootView.findViewById(id);
      if (tvNor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a ClassCastException is thrown here if the
      // root is not a RoundConstraintLayout.
      return new DialogNormalBinding((RoundConstraintLayout) rootView, cbCheck, dialog,
          dialogAdContainer, guideline2, tvConfirm, tvContent, tvNor, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, which the next line
    // appends to the decoded message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
