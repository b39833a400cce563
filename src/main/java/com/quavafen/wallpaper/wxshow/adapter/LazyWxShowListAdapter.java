package com.quavafen.wallpaper.wxshow.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.AnalyticsTracker;
import com.quavafen.wallpaper.utils.WallPaperPrefs;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class LazyWxShowListAdapter extends RecyclerView.Adapter<LazyWxShowListAdapter.ListHolder> {

    private List<WallPaperSourceBean.RecordsBean> wallpaperDataList = new ArrayList<>();

    private final Context context;
    private int categoryId;
    private int pageNumber;

    public LazyWxShowListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return wallpaperDataList.size();
    }

    public void loadMore(List<WallPaperSourceBean.RecordsBean> data, int categoryId, int pageNumber) {
        wallpaperDataList = data;
        this.categoryId = categoryId;
        this.pageNumber = pageNumber;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder,
                                 @SuppressLint("RecyclerView") int position) {

        final WallPaperSourceBean.RecordsBean item = wallpaperDataList.get(position);

        Glide.with(context)
                .load(item.getSourceUrlSmall())
                .placeholder(R.drawable.icon_lazy_home_loading)
                .error(R.drawable.icon_lazy_home_loading)
                .into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackExtendedEvent(StringDecoder.decode(""), StringDecoder.decode(""), item.getType(), item.getCategoryName(), item.getId(), item.getTitle(), StringDecoder.decode(""));

                WallPaperSourceBean.RecordsBean recordsBean = wallpaperDataList.get(position);

                WallPaperPrefs.setRecords(wallpaperDataList);

                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 23)
                        .withInt(StringDecoder.decode(""), position)
                        .withInt(StringDecoder.decode(""), 1)
                        .withString(StringDecoder.decode(""), "" + categoryId)
                        .withInt(StringDecoder.decode(""), 2)
                        .withInt(StringDecoder.decode(""), pageNumber)
                        .navigation();
            }
        });
    }


    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                         int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_wx_show_list,
                        viewGroup, false);
        return new ListHolder(view, viewType);
    }


    static class ListHolder extends RecyclerView.ViewHolder {
        private RoundImageView imageView;

        public ListHolder(@NonNull View itemView,
                          int viewType) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_img);
        }
    }
}
