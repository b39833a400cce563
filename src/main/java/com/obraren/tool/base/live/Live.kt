/*
 * Wraps a MutableLiveData so setValue and observe are the only ways in, and observers receive only
 * non-null values.
 */
package com.obraren.tool.base.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * 可由 ViewModel 修改、由页面观察的数据；页面只收到非空的值
 */
open class Live<T> {

    private val data = MutableLiveData<T>()

    fun setValue(value: T) {
        // Uses LiveData's main-thread setter, so callers must be on the main thread.
        data.value = value
    }

    fun observe(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
        // A null value is stored but not passed to the observer.
        data.observe(owner) { value -> if (value != null) observer(value) }
    }
}
