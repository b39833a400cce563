package com.obraren.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/**
 * 可由 ViewModel 修改、由页面观察的数据
 */
public class Live<T> extends MutableLiveData<T> {
}
