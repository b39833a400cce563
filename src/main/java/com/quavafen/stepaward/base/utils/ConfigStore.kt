package com.quavafen.stepaward.base.utils

import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.PreferenceStore

/**
 * Stored config values.
 * One value is chosen by an amount threshold and compared with DEFAULT.
 */
object ConfigStore {

    private val KEY = StringDecoder.decode("")
    private val DEFAULT = StringDecoder.decode("")

    /** Get the other stored config value */
    fun getStoredValue(): String = PreferenceStore.getString(StringDecoder.decode(""))

    /** Save the other config value to storage */
    fun storeValue(value: String) {
        PreferenceStore.putString(StringDecoder.decode(""), value)
    }

    /** True if the threshold value is empty or not DEFAULT */
    fun needsUpdate(): Boolean =
        readStoredValue().isEmpty() || !matchesDefault()

    private fun matchesDefault(): Boolean = readStoredValue() == DEFAULT

    /** Read the threshold value */
    fun readStoredValue(): String = PreferenceStore.getString(StringDecoder.decode(""))

    /** Save value by amount threshold */
    fun saveByAmount(amount: Double) = if (amount < 200) ConfigStore.saveValue(KEY) else ConfigStore.saveValue(DEFAULT)

    /**
     * Save the threshold value to storage
     * @param configValue config string
     */
    fun saveValue(configValue: String) {
        PreferenceStore.putString(StringDecoder.decode(""), configValue)
    }
}
