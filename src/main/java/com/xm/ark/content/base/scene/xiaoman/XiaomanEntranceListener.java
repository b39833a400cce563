/*
 * Delivers a non-null entrance on success, or a Volley error on failure.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

public interface XiaomanEntranceListener {

    void onSuccess(@NonNull XiaomanEntrance entrance);

    void onError(VolleyError error);
}
