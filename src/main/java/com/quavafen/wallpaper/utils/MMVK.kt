/*
 * Wraps one MMKV store, opened lazily in multi-process mode, as typed get and put calls keyed by
 * string. Every getter and setter goes through that same instance, which is created the first time
 * any member touches it.
 */
package com.quavafen.wallpaper.utils

import com.tencent.mmkv.MMKV
import com.obraren.charge_obraren.StringDecoder

object MMVK {
    private val tag: String = StringDecoder.decode("")
    /**
     * The store is opened once, on first access. Multi-process mode lets the app's other processes
     * read and write the same store.
     */
    private val mmkvLazy by lazy {
        MMKV.mmkvWithID(StringDecoder.decode("WlleVENRQ1ZF"), MMKV.MULTI_PROCESS_MODE)
    }

    private val mmkv: MMKV?
        get() = mmkvLazy

    /**
     * Returns null only when the store is null. Otherwise it returns the stored int, or
     * defaultValue when the key is absent.
     */
    fun getInt(key: String, defaultValue: Int): Int? {
        return mmkv?.decodeInt(key, defaultValue)
    }

    fun getBoolean(key: String): Boolean {
        return mmkv!!.decodeBool(key, false)
    }

    fun getBooleanOrDefault(key: String, defaultValue: Boolean) : Boolean {
        return mmkv?.decodeBool(key, defaultValue)!!
    }

    fun getLong(key: String, defaultValue: Long): Long? {
        return mmkv?.decodeLong(key, defaultValue)
    }

    /**
     * Unlike the other getters, it takes no default value.
     */
    fun getString(key: String): String? {
        return mmkv?.decodeString(key)
    }

    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }

    fun putString(key: String, value: String) {
        mmkv?.encode(key, value)
    }

}
