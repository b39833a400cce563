/*
 * Binds the auto-open ad page layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_auto_open_ad_page and passes the root to bind. bind looks up nine child views
 * by id and creates the binding only if every one is found. The root must be a RelativeLayout, and
 * it serves both as getRoot() and as rlAutoOpenAdDialogLayout. Every field is final and set once
 * in the private constructor, so a binding keeps the views that were found at bind time.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.support.views.ticker.TickerView;

public final class ActivityAutoOpenAdPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAutoOpenAdLayout;

  @NonNull
  public final ImageView ivAutoOpenAdDialogClose;

  @NonNull
  public final ImageView ivAutoOpenAdDialogLight;

  @NonNull
  public final LinearLayout llCoinLayout;

  @NonNull
  public final RelativeLayout rlAutoOpenAdDialogLayout;

  /**
   * The type is TickerView, not TextView, so code using this field needs the TickerView API.
   */
  @NonNull
  public final TickerView tvAutoOpenAdDialogTitle;

  @NonNull
  public final TextView tvAutoOpenAdDialogTitleLeft;

  @NonNull
  public final TextView tvAutoOpenAdDialogTitleRight;

  @NonNull
  public final TextView tvAutoOpenAdReadNowBtn;

  @NonNull
  public final TextView tvAutoOpenGetMore;

  private ActivityAutoOpenAdPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAutoOpenAdLayout, @NonNull ImageView ivAutoOpenAdDialogClose,
      @NonNull ImageView ivAutoOpenAdDialogLight, @NonNull LinearLayout llCoinLayout,
      @NonNull RelativeLayout rlAutoOpenAdDialogLayout,
      @NonNull TickerView tvAutoOpenAdDialogTitle, @NonNull TextView tvAutoOpenAdDialogTitleLeft,
      @NonNull TextView tvAutoOpenAdDialogTitleRight, @NonNull TextView tvAutoOpenAdReadNowBtn,
      @NonNull TextView tvAutoOpenGetMore) {
    this.rootView = rootView;
    this.flAutoOpenAdLayout = flAutoOpenAdLayout;
    this.ivAutoOpenAdDialogClose = ivAutoOpenAdDialogClose;
    this.ivAutoOpenAdDialogLight = ivAutoOpenAdDialogLight;
    this.llCoinLayout = llCoinLayout;
    this.rlAutoOpenAdDialogLayout = rlAutoOpenAdDialogLayout;
    this.tvAutoOpenAdDialogTitle = tvAutoOpenAdDialogTitle;
    this.tvAutoOpenAdDialogTitleLeft = tvAutoOpenAdDialogTitleLeft;
    this.tvAutoOpenAdDialogTitleRight = tvAutoOpenAdDialogTitleRight;
    this.tvAutoOpenAdReadNowBtn = tvAutoOpenAdReadNowBtn;
    this.tvAutoOpenGetMore = tvAutoOpenGetMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoOpenAdPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoOpenAdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false leaves attaching to the addView
    // below. When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_auto_open_ad_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAutoOpenAdPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The checks run in a fixed order, and id holds the view being looked up, so the error names
    // only the first missing view. If both the close image and the light image are absent, only
    // iv_auto_open_ad_dialog_close is reported.
    missingId: {
      id = R.id.fl_auto_open_ad_layout;
      FrameLayout flAutoOpenAdLayout = rootView.findViewById(id);
      if (flAutoOpenAdLayout == null) {
        break missingId;
      }

      id = R.id.iv_auto_open_ad_dialog_close;
      ImageView ivAutoOpenAdDialogClose = rootView.findViewById(id);
      if (ivAutoOpenAdDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_auto_open_ad_dialog_light;
      ImageView ivAutoOpenAdDialogLight = rootView.findViewById(id);
      if (ivAutoOpenAdDialogLight == null) {
        break missingId;
      }

      id = R.id.ll_coin_layout;
      LinearLayout llCoinLayout = rootView.findViewById(id);
      if (llCoinLayout == null) {
        break missingId;
      }

      // This field needs no lookup because the root itself fills it. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout, and it does so before the
      // title lookups run.
      RelativeLayout rlAutoOpenAdDialogLayout = (RelativeLayout) rootView;

      id = R.id.tv_auto_open_ad_dialog_title;
      TickerView tvAutoOpenAdDialogTitle = rootView.findViewById(id);
      if (tvAutoOpenAdDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_open_ad_dialog_title_left;
      TextView tvAutoOpenAdDialogTitleLeft = rootView.findViewById(id);
      if (tvAutoOpenAdDialogTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_auto_open_ad_dialog_title_right;
      TextView tvAutoOpenAdDialogTitleRight = rootView.findViewById(id);
      if (tvAutoOpenAdDialogTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_auto_open_ad_read_now_btn;
      TextView tvAutoOpenAdReadNowBtn = rootView.findViewById(id);
      if (tvAutoOpenAdReadNowBtn == null) {
        break missingId;
      }

      id = R.id.tv_auto_open_get_more;
      TextView tvAutoOpenGetMore = rootView.findViewById(id);
      if (tvAutoOpenGetMore == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups succeed. The root is cast again for the
      // rootView field, so it fills two constructor parameters.
      return new ActivityAutoOpenAdPageBinding((RelativeLayout) rootView, flAutoOpenAdLayout,
          ivAutoOpenAdDialogClose, ivAutoOpenAdDialogLight, llCoinLayout, rlAutoOpenAdDialogLayout,
          tvAutoOpenAdDialogTitle, tvAutoOpenAdDialogTitleLeft, tvAutoOpenAdDialogTitleRight,
          tvAutoOpenAdReadNowBtn, tvAutoOpenGetMore);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form, which is added after a decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
