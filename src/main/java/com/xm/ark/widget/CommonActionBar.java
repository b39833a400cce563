/*
 * Action bar built in code, 44dp high, with a back icon on the left, a horizontal menu container
 * on the right holding a text menu, and a centred single-line title. Getters expose the child
 * views so callers can set text, visibility or extra menu views.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 通用标题栏：左侧返回按钮，中间标题，右侧菜单文字与菜单按钮容器
 */
public class CommonActionBar extends RelativeLayout {

    private final ImageView mBackButton;

    private final TextView mTitle;

    private final TextView mMenu;

    private final LinearLayout mMenuContainer;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44dp in pixels, used as the back button's square size, the row height and the title's
        // side margins.
        int size = dp(44);

        mBackButton = new ImageView(context);
        mBackButton.setId(View.generateViewId());
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        mBackButton.setImageResource(R.mipmap.icon_common_back_black);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackButton, backParams);

        mMenuContainer = new LinearLayout(context);
        mMenuContainer.setId(View.generateViewId());
        mMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
        mMenuContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        containerParams.addRule(ALIGN_PARENT_RIGHT);
        containerParams.addRule(CENTER_VERTICAL);
        addView(mMenuContainer, containerParams);

        mMenu = new TextView(context);
        mMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMenu.setTextColor(Color.BLACK);
        mMenu.setGravity(Gravity.CENTER_VERTICAL);
        mMenu.setPadding(dp(10), 0, dp(10), 0);
        // The text menu is the container's first child, so views added later through
        // getMenuContainer appear to its right.
        mMenuContainer.addView(mMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        // Centred in the whole bar rather than between its neighbours, so it stays centred
        // whatever the back or menu widths.
        titleParams.addRule(CENTER_IN_PARENT);
        // Side margins of one bar height keep a long title out of the back button area before END
        // ellipsis applies; example: on a 360dp-wide bar the title gets at most 360 − 44 − 44 =
        // 272dp.
        titleParams.leftMargin = size;
        titleParams.rightMargin = size;
        addView(mTitle, titleParams);
    }

    private int dp(float value) {
        // Converts dp to pixels with the current display density and truncates; example: 44dp at
        // density 2.75 gives 121px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getMenu() {
        return mMenu;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public LinearLayout getMenuContainer() {
        return mMenuContainer;
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }
}
