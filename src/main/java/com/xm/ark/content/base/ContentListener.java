/*
 * Base content callback that carries only the error path, as a message string.
 */
package com.xm.ark.content.base;

public interface ContentListener {

    void onLoadedError(String msg);
}
