package com.google.common.collect;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.util.Map;

/**
 * Exposes the entries as a map from ranges to values.
 */
@Beta
@GwtIncompatible
public interface Oooo0o<K extends Comparable, V>  {
    Map<Range<K>, V> asMapOfRanges();
}
