// Stand-in for the Pangle (CSJ) ad SDK's app-download listener type; the stand-in reports no downloads.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
