package com.quavafen.wallpaper.wxshow.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.LogUtils2;

public class LazyWallpaperDisplayLayoutManager extends LinearLayoutManager implements
        RecyclerView.OnChildAttachStateChangeListener {

    private boolean isFirstAttached = true;

    private int currentAttachPosition = -1;
    private int changeAttachPosition = -1;

    private int mDrift;
    private final PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;

    public LazyWallpaperDisplayLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int position = getPosition(view);
        LogUtils2.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + position);
        if (isFirstAttached) {
            currentAttachPosition = position;
            isFirstAttached = false;
            if (mOnViewPagerListener != null) {
                LazyWallpaperDisplayView pageView =
                        (LazyWallpaperDisplayView) findViewByPosition(position);
                mOnViewPagerListener.onPageSelected(pageView, currentAttachPosition);
            }
        }
        this.changeAttachPosition = position;
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = getPosition(view);
        if (changeAttachPosition != position) {
            currentAttachPosition = changeAttachPosition;
            LazyWallpaperDisplayView pageView =
                    (LazyWallpaperDisplayView) findViewByPosition(changeAttachPosition);
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageSelected(pageView, currentAttachPosition);
                LogUtils2.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + position);
                LogUtils2.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + currentAttachPosition);
                View childView = findViewByPosition(position);
                if (childView != null) {
                    mOnViewPagerListener.onPageUnSelected((LazyWallpaperDisplayView) childView, position);
                }
            }

            try {
                ((LazyWallpaperDisplayView) findViewByPosition(position)).detached();
            } catch (Exception e) {

            }

        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        mOnViewPagerListener = onViewPagerListener;
    }

    public interface OnViewPagerListener {

        void onPageSelected(LazyWallpaperDisplayView view, int position);

        void onPageUnSelected(LazyWallpaperDisplayView displayView, int position);
    }

}
