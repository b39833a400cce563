/*
 * Renders a native ad's creative into a banner container and then resizes the container to fit it.
 * render takes one of two paths. If the ad has its own advanced view, render attaches that view
 * and sizes it in a layout callback chosen by videoMode. Otherwise render builds an ImageView
 * whose corner shape comes from the constructor settings, adds it, and loads the first image URL
 * through Universal Image Loader, retrying once on failure. Each loaded bitmap is posted to the
 * container and handed to tryAndShow(Bitmap, ImageView), which sets the container height from the
 * bitmap's aspect ratio. videoMode is read when render runs, while mImageStyle is read later,
 * inside the layout and load callbacks.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Banner类型创意素材视图渲染
 */
public class AdvancedBannerRender extends BaseBannerRender {

    public static final String TAG = StringDecoder.decode("");

    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * Parent that receives the creative view; its layout params height is overwritten by the
     * sizing methods, so it must already have layout params by the time they run.
     */
    protected ViewGroup bannerContainer;
    /**
     * Shape settings read only by generateImageView. The circle flag wins over a positive custom
     * corner, which wins over the per-corner radii.
     */
    private boolean mUseCircleImageView;
    private String mImgUrl;
    private boolean mIsPartCorner;
    private int mCusRoundCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;
    /**
     * Ensures that tryAndShow(Bitmap, ImageView) registers at most one layout-change listener
     * while the container width is still zero.
     */
    private boolean mHasCallPreDraw = false;
    /**
     * Counts layout-change callbacks so that the deferred re-run of tryAndShow happens only on the
     * first one.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);


    /**
     * Failed image loads so far. It is reset only in the constructors, so the retry limit applies
     * across all render calls on one instance.
     */
    private int mCurrentRetryTimes;
    /**
     * With a limit of 1, the first failure (count 1) retries and the second failure (count 2)
     * stops, so there are at most two load attempts.
     */
    public static final int MAX_RETRY_TIMES = 1;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, false);

    }


    /**
     * @param container        整个banner容器
     * @param leftTopCorner    左上角圆角角度
     * @param rightTopCorner   右上角圆角角度
     * @param rightBottomCorner 右下角圆角角度
     * @param leftBottomCorner 左下角圆角角度
     */
    public AdvancedBannerRender(ViewGroup container, int leftTopCorner, int rightTopCorner, int rightBottomCorner, int leftBottomCorner) {
        // Sets part-corner mode and a custom corner of -1, so generateImageView falls through to
        // setPartCorner unless the circle flag is set.
        this.bannerContainer = container;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        mLeftTopCorner = leftTopCorner;
        mLeftBottomCorner = leftBottomCorner;
        mRightTopCorner = rightTopCorner;
        mRightBottomCorner = rightBottomCorner;

        mCurrentRetryTimes = 0;
    }

    /**
     * @param container      整个banner容器
     * @param cusRoundCorner 图片的圆角角度[0/-1表示直角]
     */
    public AdvancedBannerRender(ViewGroup container, int cusRoundCorner) {
        this(container, false, cusRoundCorner);

    }

    /**
     * @param container           整个banner容器
     * @param useCircleImageView 是否是圆形图片
     * @param cusRoundCorner      图片的圆角角度[0/-1表示直角]
     */
    public AdvancedBannerRender(ViewGroup container, boolean useCircleImageView, int cusRoundCorner) {
        // mIsPartCorner keeps its default of false here. A cusRoundCorner of 0 or -1 therefore
        // yields a plain, square-cornered ImageView.
        this.bannerContainer = container;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;

        mCurrentRetryTimes = 0;
    }

    public AdvancedBannerRender(ViewGroup container, boolean useCircleImageView) {
        this(container, useCircleImageView, -1);
    }


    /**
     * Picks the view type in priority order: circle, then positive uniform corner, then per-corner
     * radii, then a plain ImageView. Every result starts as CENTER_CROP, which the bitmap sizing
     * may later switch to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            RoundImageView riv = new RoundImageView(bannerContainer.getContext());
            imageView = riv;
            riv.setAutoCircle(true);
        } else {
            if (mCusRoundCorner > 0) {
                RoundImageView riv = new RoundImageView(bannerContainer.getContext());
                imageView = riv;
                riv.setCusCorner(mCusRoundCorner);
            } else {
                if (mIsPartCorner) {
                    RoundImageView riv = new RoundImageView(bannerContainer.getContext());
                    imageView = riv;
                    riv.setPartCorner(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
                } else {
                    imageView = new ImageView(bannerContainer.getContext());
                }

            }
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }


    @Override
    public void render(NativeAd<?> adContainer) {
        // Without a container or an ad there is nothing to attach to, so render adds nothing.
        if (bannerContainer == null || adContainer == null) {
            return;
        }

        View view = adContainer.getAdvancedView();
        if (view == null) {
            // In the image path only the first URL is used. An empty or null list leaves the
            // container unchanged.
            List<String> imgUrlList = adContainer.getImageUrlList();
            if (imgUrlList == null || imgUrlList.size() == 0) {
                return;
            }
            final ImageView imageView = generateImageView();

            // Stored in a field because startLoadImg and the retry path both read the URL from
            // here rather than from a parameter.
            mImgUrl = imgUrlList.get(0);
            LogUtils.logi(TAG, StringDecoder.decode("") + mImgUrl);
            startLoadImg(new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view1, Bitmap loadedImage) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The loader callback may arrive off the UI thread; posting to the container
                    // moves the view and layout work onto the container's thread.
                    bannerContainer.post(() -> showBitmap(loadedImage, imageView));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view1, FailReason failReason) {
                    // Passes this same listener back, so a retried load reports to the same
                    // success and failure handlers.
                    checkAndRetry(this);
                }
            });
            // The ImageView is attached at once, before the bitmap arrives, so it is part of
            // layout while the load runs.
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            // Detaches the advanced view from any earlier parent first, since a view with a parent
            // cannot be added to another ViewGroup.
            ViewUtils.removeParent(view);
            bannerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Any videoMode value other than the two constants adds the view but registers no
            // sizing listener.
            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(view);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(view);
            }
        }
    }

    private void showBitmap(Bitmap bitmap, ImageView imageView) {
        tryAndShow(bitmap, imageView);
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.mImageStyle = imageStyle;
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    private void checkAndRetry(ImageLoadingListener listener) {
        mCurrentRetryTimes++;
        LogUtils.logi(TAG, StringDecoder.decode("") + mCurrentRetryTimes);
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(TAG, StringDecoder.decode(""));
        startLoadImg(listener);
    }


    /**
     * With an empty URL no load starts and the listener is never called, so neither a display nor
     * a retry follows.
     */
    private void startLoadImg(ImageLoadingListener listener) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), listener);
        }
    }

    /**
     * Waits for a layout pass, then sets the container height to containerWidth / ratio. For
     * example, a 1080x540 view in horizontal style gives a ratio of 2.0, so a 720-wide container
     * becomes 360 high. The listener is removed after the first pass with a non-zero size.
     */
    protected void tryAndShow(View view) {
        // 设置广告图片容器的高度
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // wait for a layout pass that gives the view its size
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = view.getWidth();
                int height = view.getHeight();
                double imgScaleFactor = width * 1.0 / height;
                boolean isHorizontalImg = mImageStyle == ImageStyle.HORIZONTAL;
                // For a wide view, a non-horizontal style forces a ratio of 0.5625: a 720-wide
                // container then gets a height of 1280. For a tall or square view, horizontal
                // style forces a 16:9 ratio instead.
                if (height < width) {
                    // true:横图,false:竖图
                    imgScaleFactor = isHorizontalImg ? imgScaleFactor : 0.5625f;
                } else {
                    imgScaleFactor = isHorizontalImg ? 16.0f / 9 : imgScaleFactor;
                }
                int bannerContainerWidth = bannerContainer.getWidth();
                int bannerContainerHeight = bannerContainer.getHeight();

                int expectHeight = (int) (bannerContainerWidth / imgScaleFactor);


                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + bannerContainerWidth + StringDecoder.decode("") + bannerContainerHeight);
                // The layout is changed only when the computed height differs, which avoids a
                // needless relayout.
                if (expectHeight != bannerContainerHeight) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + bannerContainerHeight + StringDecoder.decode("") + expectHeight);
                    bannerContainer.getLayoutParams().height = expectHeight;
                    bannerContainer.requestLayout();
                }
            }
        });
    }

    /**
     * 设置广告视频视图的大小：按照视频的自然比例，以容器的宽为基准进行调整
     */
    protected void tryAndShow1(View view) {
        // 调整视频视图的尺寸
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View controllerView = view;
                // For a MediaViewLayout, the inner view returned by getMediaViewLayout is both
                // measured and resized, while the background color is still set on the outer view.
                if (controllerView instanceof MediaViewLayout) {
                    controllerView = ((MediaViewLayout) controllerView).getMediaViewLayout();
                }
                int width = controllerView.getWidth();
                int height = controllerView.getHeight();
                if (width == 0 || height == 0) {
                    return;
                }
                double imgScaleFactor = width * 1.0 / height;
                double showScaleFactor;
                // 原视频比例是横图还是竖图
                boolean isHorizontalImg = true;
                // Wide media keeps its own ratio; tall or square media is shown in a 16:9-high box
                // at its own ratio. For example, 720x1280 media in a 1080-wide container gives
                // (int)(1080 / 1.7777778) = 607 high and (int)(607 * 0.5625) = 341 wide.
                if (height < width) {
                    // isHorizontalImg：true:横图,false:竖图
                    showScaleFactor = imgScaleFactor;
                } else {
                    showScaleFactor = 16.0f / 9;
                    isHorizontalImg = false;
                }
                int initBannerContainerWidth = bannerContainer.getWidth();
                int initBannerContainerHeight = bannerContainer.getHeight();

                //先获取展示比例的高
                int expectHeight = (int) (initBannerContainerWidth / showScaleFactor);
                //算出来原比例的宽
                int expectWidth = (int) (expectHeight * imgScaleFactor);


                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + initBannerContainerWidth + StringDecoder.decode("") + initBannerContainerHeight);
                if (expectHeight != initBannerContainerHeight || expectWidth != initBannerContainerWidth) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + initBannerContainerHeight + StringDecoder.decode("") + expectHeight);
                    controllerView.getLayoutParams().height = expectHeight;
                    // A zero width is not written, so the view keeps its existing width setting.
                    if (expectWidth != 0) {
                        controllerView.getLayoutParams().width = expectWidth;
                    }
                    //竖图设置背景颜色
                    if (!isHorizontalImg) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }


    /**
     * Sizes the container from the bitmap against the container width, or defers itself once until
     * layout if that width is still zero. The bitmap is set on the ImageView in both cases.
     */
    protected void tryAndShow(final Bitmap bitmap, ImageView imageView) {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bannerWidth = bannerContainer.getWidth();
        if (bannerWidth == 0) {
            if (!mHasCallPreDraw) {
                LogUtils.logi(TAG, StringDecoder.decode(""));
                mHasCallPreDraw = true;
                // Re-runs this method on the first layout change of the ImageView, when the
                // container should have a width. The counter stops any further re-runs even if
                // other listeners fire.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + left + StringDecoder.decode("") + top + StringDecoder.decode("") + right + StringDecoder.decode("") + bottom);
                        imageView.removeOnLayoutChangeListener(this);
                        int preDrawTimes = mPreDrawTimes.getAndIncrement();
                        if (preDrawTimes == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                    }
                });
            }

        } else {
            //默认按16:9计算高度
            int normalHeight = (int) (bannerWidth / 1.7777778f);
            double expectBitmapScale = width * 1.0 / height;
            int expectHeight;
            // A horizontal style with a portrait-ish bitmap (ratio at most 0.8) keeps the 16:9
            // height: a 600x1000 bitmap in a 720-wide banner gives 405. Any other case follows the
            // bitmap: a 1000x500 bitmap gives 720 / 2.0 = 360, and the image is stretched with
            // FIT_XY.
            if (mImageStyle == ImageStyle.HORIZONTAL && expectBitmapScale <= 0.8) {
                expectHeight = normalHeight;
                LogUtils.logi(TAG, StringDecoder.decode("") + expectHeight);
            } else {
                expectHeight = (int) (bannerWidth / expectBitmapScale);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LogUtils.logi(TAG, StringDecoder.decode("") + expectHeight);
            }
            LogUtils.logi(TAG, StringDecoder.decode("") + width + StringDecoder.decode("") + height + StringDecoder.decode("") + bannerWidth + StringDecoder.decode("") + expectHeight);
            // The height is always written, but a relayout is requested only when it differs from
            // the 16:9 default. A value equal to that default relies on some other layout pass to
            // take effect.
            bannerContainer.getLayoutParams().height = expectHeight;
            if (normalHeight != expectHeight) {
                LogUtils.logi(TAG, StringDecoder.decode("") + normalHeight + StringDecoder.decode("") + expectHeight);
                bannerContainer.requestLayout();
            }
        }

        imageView.setImageBitmap(bitmap);
    }

    /**
     * Int constants used as an annotation on mImageStyle. Only HORIZONTAL is checked by the sizing
     * code; UNSPECIFY and VERTICAL take the same non-horizontal branches.
     */
    public @interface ImageStyle {
        /**
         * banner图片类型： 横图(宽图)
         */
        int HORIZONTAL = 1;
        /**
         * banner图片类型： 未明确分类的
         */
        int UNSPECIFY = 0;
        /**
         * banner图片类型： 竖图(长图)
         */
        int VERTICAL = 2;
    }

    /**
     * Chooses which sizing listener render registers for an advanced view: DEFAULT_MODE uses
     * tryAndShow(View) and MODE_1 uses tryAndShow1.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }
}
