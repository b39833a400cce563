/*
 * Fetches one page of wallpapers for a category and publishes that page's records in mData. Each
 * response replaces the previous value rather than adding to it.
 */
package com.quavafen.wallpaper.realpage.home.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * 一个分类下的壁纸分页：请求结果放在 mData，失败时为 null
 */
public class WallPaperCommonViewModel extends ViewModel {

    public final MutableLiveData<List<WallPaperSourceBean.RecordsBean>> mData = new MutableLiveData<>();

    /**
     * Every argument is sent as given. No page position is tracked here, so the caller decides
     * which page to ask for.
     */
    public void getWallPaperSourceRealPage(int categoryId, int pageNumber, int pageSize, int type, String categoryName,
                                           int pageType) {
        NetworkClient.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), categoryId)
                .addParam(StringDecoder.decode(""), pageNumber)
                .addParam(StringDecoder.decode(""), pageSize)
                .addParam(StringDecoder.decode(""), type)
                .addParam(StringDecoder.decode(""), categoryName)
                .addParam(StringDecoder.decode(""), pageType)
                .enqueue(new IResponse<WallPaperSourceBean>() {
                    @Override
                    public void onSuccess(WallPaperSourceBean data) {
                        // A missing body or a missing records list posts null, exactly as a
                        // failure does, so observers cannot tell the two apart. An empty page
                        // arrives as an empty list.
                        mData.setValue(data == null ? null : data.getRecords());
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        mData.setValue(null);
                    }
                });
    }
}
