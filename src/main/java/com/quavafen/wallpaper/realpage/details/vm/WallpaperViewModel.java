/*
 * Supplies the wallpaper list for the preview screen through dataEntityList. The list comes from
 * one of three sources: the records cached in WallPaperPrefs together with the entry position, a
 * single wallpaper fetched by id, or the next page, fetched when the user nears the end. It is a
 * plain class, not an androidx ViewModel. Paging state lives in pageNumber, pageCount and loading;
 * the lazy request reads these and its callbacks update them.
 */
package com.quavafen.wallpaper.realpage.details.vm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.WallPaperPrefs;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸预览页的数据：先给列表页存下的壁纸，滑到末尾时再按页请求；推送进入时请求单张壁纸
 */
public class WallpaperViewModel {

    /** 离末尾还剩几张时请求下一页 */
    private static final int PRELOAD_DISTANCE = 3;

    /**
     * Each emission replaces the value. A page fetch posts only that page's records, never a list
     * merged with earlier pages, so observers must append them. An empty list, not null, stands
     * for nothing found.
     */
    public final MutableLiveData<List<WallPaperSourceBean.RecordsBean>> dataEntityList = new MutableLiveData<>();
    public final MutableLiveData<Integer> mLastPagePosition = new MutableLiveData<>();
    /** 本页之后已请求的页数 */
    public int pageCount;

    /**
     * The page the list screen had reached; later pages are counted from it.
     */
    private final int pageNumber;
    /**
     * Set while a page request is in flight, so repeated scroll callbacks do not send duplicates;
     * both callbacks clear it.
     */
    private boolean loading;

    public WallpaperViewModel(Context context, int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 推送进入：请求一张壁纸
     */
    public void requestWallpaperDetail(String detailId) {
        NetworkClient.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), detailId)
                .enqueue(new IResponse<WallPaperSourceBean.RecordsBean>() {
                    @Override
                    public void onSuccess(WallPaperSourceBean.RecordsBean data) {
                        List<WallPaperSourceBean.RecordsBean> list = new ArrayList<>();
                        // A null body still emits an empty list, as a failure does, so observers
                        // of this request never receive null.
                        if (data != null) {
                            list.add(data);
                        }
                        dataEntityList.setValue(list);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dataEntityList.setValue(new ArrayList<>());
                    }
                });
    }

    /**
     * 列表页进入：给出列表页存下的壁纸和进入时的位置
     */
    public void fetchCacheData(int lastPagePosition) {
        // Set before the list so that observers of dataEntityList, which LiveData calls
        // synchronously from setValue, can already read the position.
        mLastPagePosition.setValue(lastPagePosition);
        List<WallPaperSourceBean.RecordsBean> records = WallPaperPrefs.getRecords();
        dataEntityList.setValue(records == null ? new ArrayList<>() : records);
    }

    /**
     * 滑到接近末尾时请求下一页
     *
     * @param position 当前位置
     * @param size     已有的壁纸数
     */
    public void fetchDataFromNetLazy(String paperId, int position, int size, int wallpaperType, int listType,
                                     int pageType, int pageSize) {
        // Fires only near the end. With size 20, positions 0 to 16 return here and position 17 or
        // later sends the request, unless one is already loading.
        if (loading || position < size - PRELOAD_DISTANCE) {
            return;
        }
        loading = true;
        // Asks for page pageNumber + pageCount + 1. Entering from page 2 with pageCount 0 requests
        // page 3, and each success moves one page further.
        NetworkClient.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), paperId)
                .addParam(StringDecoder.decode(""), pageNumber + pageCount + 1)
                .addParam(StringDecoder.decode(""), pageSize)
                .addParam(StringDecoder.decode(""), wallpaperType)
                .addParam(StringDecoder.decode(""), listType)
                .addParam(StringDecoder.decode(""), pageType)
                .enqueue(new IResponse<WallPaperSourceBean>() {
                    @Override
                    public void onSuccess(WallPaperSourceBean data) {
                        loading = false;
                        // pageCount grows only on success, so after a failure the same page is
                        // requested again at the next qualifying scroll.
                        pageCount++;
                        List<WallPaperSourceBean.RecordsBean> records = data == null ? null : data.getRecords();
                        dataEntityList.setValue(records == null ? new ArrayList<>() : records);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        loading = false;
                    }
                });
    }
}
