/*
 * Wraps the fragment_wallpaper_common layout, a LinearLayout root with one RecyclerView. Either
 * inflate overload inflates the layout and calls bind, which looks up the RecyclerView and throws
 * a NullPointerException naming its id if it is absent. Otherwise, bind returns a binding that
 * holds the cast root and the list.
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

import com.quavafen.wallpaper.R;
import com.obraren.charge_obraren.StringDecoder;

public final class FragmentWallpaperCommonBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGridPaperList;

  private FragmentWallpaperCommonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGridPaperList) {
    this.rootView = rootView;
    this.rvGridPaperList = rvGridPaperList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only provides layout parameters; if attachToParent is
    // true with a null parent, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallpaper_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break always leaves id set to the RecyclerView's id.
      id = R.id.rv_grid_paper_list;
      RecyclerView rvGridPaperList = rootView.findViewById(id);
      if (rvGridPaperList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws a ClassCastException.
      return new FragmentWallpaperCommonBinding((LinearLayout) rootView, rvGridPaperList);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
