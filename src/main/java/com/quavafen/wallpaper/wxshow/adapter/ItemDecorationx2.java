package com.quavafen.wallpaper.wxshow.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationx2 extends RecyclerView.ItemDecoration {
    int divider;

    public ItemDecorationx2(int divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = divider;
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = divider;
            outRect.right = divider / 2;
        } else {
            outRect.right = divider;
            outRect.left = divider / 2;
        }
    }
}
