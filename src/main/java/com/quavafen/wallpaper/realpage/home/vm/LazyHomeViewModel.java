/*
 * Requests the wallpaper categories for a type and publishes the answer in mTabList, where
 * observers can build tabs from it.
 */
package com.quavafen.wallpaper.realpage.home.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavafen.wallpaper.bean.WallPaperCategoryBean;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸分类：请求结果放在 mTabList，失败时为空列表
 */
public class LazyHomeViewModel extends ViewModel {

    public final MutableLiveData<List<WallPaperCategoryBean>> mTabList = new MutableLiveData<>();

    /**
     * @param type 分类类型
     */
    public void getWallPaperCategory(int type) {
        // Every call sends a new request, and its answer overwrites mTabList when it returns;
        // nothing cancels an earlier request.
        NetworkClient.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), type)
                .enqueue(new IResponse<List<WallPaperCategoryBean>>() {
                    @Override
                    public void onSuccess(List<WallPaperCategoryBean> data) {
                        // The successful body is passed on as is, so a null body reaches observers
                        // as null, while a failure yields an empty list; observers must handle
                        // both.
                        mTabList.setValue(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        mTabList.setValue(new ArrayList<>());
                    }
                });
    }
}
