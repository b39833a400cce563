/*
 * View binding for the list screen layout, with a title bar, a RecyclerView and a refresh layout.
 * inflate builds the root unattached and passes it to bind. bind finds the three views in order
 * and throws if any is absent.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obraren.tool.ui.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavafen.wallpaper.R;

/**
 * Keeps the root and its three required children as final fields, filled only through bind.
 */
public final class ActivityWxShowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartFresh;

  private ActivityWxShowListBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar commonTitleBar, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartFresh) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.recyclerView = recyclerView;
    this.smartFresh = smartFresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxShowListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout parameters are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root is added explicitly below. A true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_wx_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxShowListBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of the block, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_fresh;
      SmartRefreshLayout smartFresh = rootView.findViewById(id);
      if (smartFresh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityWxShowListBinding((LinearLayout) rootView, commonTitleBar, recyclerView, smartFresh);
    }
    // The thrown message carries the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
