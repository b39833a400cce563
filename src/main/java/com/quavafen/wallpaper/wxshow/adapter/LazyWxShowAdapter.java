package com.quavafen.wallpaper.wxshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;

import java.util.ArrayList;
import java.util.List;

public class LazyWxShowAdapter extends RecyclerView.Adapter<LazyWxShowAdapter.DisplayHolder> {

    private List<WallPaperSourceBean.RecordsBean> wallpaperDataList = new ArrayList<>();

    private final Context context;

    public LazyWxShowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return wallpaperDataList.size();
    }

    public void loadMore(List<WallPaperSourceBean.RecordsBean> data) {
        wallpaperDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayHolder holder,
                                 int position) {
        if (holder.displayView == null) {
            return;
        }
        WallPaperSourceBean.RecordsBean bean = wallpaperDataList.get(position);
        holder.displayView.load(bean);
    }


    @NonNull
    @Override
    public DisplayHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                            int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_display_wallpaper_holder,
                        viewGroup, false);
        return new DisplayHolder(view, viewType);
    }


    static class DisplayHolder extends RecyclerView.ViewHolder {
        private LazyWallpaperDisplayView displayView;

        public DisplayHolder(@NonNull View itemView,
                             int viewType) {
            super(itemView);
            displayView = itemView.findViewById(R.id.wallpaper_display_view);
        }
    }
}
