// Stand-in for the Baidu content (CPU) SDK's content item; the stand-in SDK never delivers one.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {

    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getHotWord();

    String getImage();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getUpdateTime();

    int getDuration();

    int getPlayCounts();

    int getCommentCounts();

    double getScore();

    String getBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    boolean isNeedDownloadApp();

    void handleClick(View view);

    void onImpression(View view);
}
