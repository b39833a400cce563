/*
 * Describes one feed item for rendering: titles, author, image lists, counts, video stats and
 * app-download details, plus its InfoType and source ContentType. onImpression and onClick receive
 * the view that was shown or tapped for that item. Counts come as int, except hot count, which is
 * a long.
 */
package com.xm.ark.content.base.info;

import android.view.View;

import com.xm.ark.content.base.ContentType;

import java.util.List;

/**
 * 信息流条目数据
 */
public interface InfoData {

    String getAppBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    String getAuthor();

    int getCommentCount();

    long getHotCount();

    String getHotImage();

    String getHotTitle();

    List<String> getImages();

    InfoType getInfoType();

    String getLabel();

    List<String> getSmallImages();

    String getTitle();

    ContentType getType();

    String getUpdateTime();

    int getVideoDuration();

    int getVideoPlayCount();

    String getVideoThumbImage();

    boolean isAppDownload();

    void onClick(View clickView);

    void onImpression(View impressionView);
}
