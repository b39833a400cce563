/*
 * Builds a horizontal row of entrance items from a list of view configs. Each item is an icon
 * above a title, and tapping it opens the config's URL. setData is the only entry point. It clears
 * the row and rebuilds it from scratch, so calling it again replaces the items instead of adding
 * to them.
 */
package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import java.util.List;

import unnamed.JsActionHandler;

/**
 * 我的页面的活动入口：一行图标加标题，点击打开入口地址
 */
public class ActivityEntranceConfigView extends LinearLayout {

    public ActivityEntranceConfigView(Context context) {
        this(context, null);
    }

    public ActivityEntranceConfigView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<UserInfo.MyViewConfig> configList) {
        // Clearing comes before the null check, so a null list leaves the row empty instead of
        // showing the previous items.
        removeAllViews();
        if (configList == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Converts 40dp to pixels. On a density-3 screen this gives 120 pixels, and the cast drops
        // any fraction.
        int iconSize = (int) (40 * density);
        for (final UserInfo.MyViewConfig config : configList) {
            if (config == null) {
                continue;
            }
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView icon = new ImageView(getContext());
            Glide.with(this).load(config.getIcon()).into(icon);
            item.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            title.setText(config.getTitle());
            item.addView(title);

            item.setOnClickListener(v -> JsActionHandler.openLink(getContext(), config.getUrl()));
            // Width 0 with weight 1 splits the row evenly, so three configs each take a third.
            // Null entries are skipped and take no share.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
