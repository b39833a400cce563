/*
 * Shows a live wallpaper that paints the bitmap held by WallpaperBitmapManager onto the wallpaper
 * surface, and in preview mode adds a looping Lottie animation over it. The engine builds one
 * SurfaceViewTemplate in onCreate. Each time the engine becomes visible while its surface exists,
 * drawToSurface locks the engine's canvas, draws, then posts it. In preview, each Lottie update
 * calls drawFrame, which repaints the bitmap and the current animation frame. The inner view reads
 * the engine's surfaceDestroyed and canvasLocked flags, and several draw paths overwrite the
 * service's wallpaperBitmap field.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.base.utils.ScreenUtils2;
import com.obraren.charge_obraren.StringDecoder;

public class LiveWallpaperService extends WallpaperService {

    /**
     * Reassigned from WallpaperBitmapManager before every draw, so drawing uses the manager's
     * latest bitmap rather than the one fetched in onCreate.
     */
    private Bitmap wallpaperBitmap;
    private static final String logTag = StringDecoder.decode("");

    @Override
    public Engine onCreateEngine() {
        // The engine gets the service as its Context, and as an inner class it also shares
        // wallpaperBitmap.
        return new LiveEngine(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(logTag, StringDecoder.decode(""));
        wallpaperBitmap = WallpaperBitmapManager.getInstance().getBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(logTag, StringDecoder.decode(""));
    }


    public class LiveEngine extends Engine {
        public Rect bounds = new Rect();
        private final Context context;
        private SurfaceViewTemplate surfaceView;
        /**
         * Set in onSurfaceDestroyed and cleared in onSurfaceCreated; the visibility and animation
         * callbacks check it so they skip drawing while no surface exists.
         */
        private boolean surfaceDestroyed = false;
        /**
         * Shared by drawToSurface and drawFrame so neither locks the surface a second time; only
         * the finally block in drawToSurface clears it, after posting the canvas.
         */
        private boolean canvasLocked = false;

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceDestroyed = true;
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + visible);
            // surfaceView is null until onCreate runs recreateTemplate; drawing happens only when
            // the wallpaper becomes visible, never when it is hidden.
            if (surfaceView != null && visible && !surfaceDestroyed) {
                surfaceView.drawToSurface();
            }
        }

        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {

            private SurfaceHolder surfaceHolder;
            private Canvas canvas;
            /**
             * drawLottie creates a new instance each time it runs, and drawFrame draws whichever
             * instance was created last.
             */
            private LottieDrawable lottieDrawable;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            private void drawWallpaper() {
                // 绘制壁纸
                wallpaperBitmap = WallpaperBitmapManager.getInstance().getBitmap();
                // The bitmap is drawn unscaled at the top-left corner, so a bitmap larger than the
                // surface is cropped.
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            private void drawLottie() {
                // save and restore keep the translation below from affecting later drawing on the
                // shared canvas.
                canvas.save();
                // Picks the anchor: with this RomUtils check and API 27 or 28 the drawable sits at
                // the top right (x = width − 120dp, y = 5dp); otherwise near the bottom (x =
                // 185dp, y = height − 120dp). For a 1080×2340 screen where 120dp is 360px, the
                // first case gives x = 720 and y = 5dp, and the second gives y = 1980.
                if (RomUtils.isXiaomi()) {
                    if (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 28) {
                        canvas.translate(ScreenUtils.getScreenWidth() - ScreenUtils2.dp2pxRound(120), ScreenUtils2.dp2pxRound(5));
                    } else {
                        canvas.translate(ScreenUtils2.dp2pxRound(185), ScreenUtils.getScreenHeight() - ScreenUtils2.dp2pxRound(120));
                    }
                } else {
                    canvas.translate(ScreenUtils2.dp2pxRound(185), ScreenUtils.getScreenHeight() - ScreenUtils2.dp2pxRound(120));
                }
                lottieDrawable = new LottieDrawable();
                lottieDrawable.enableMergePathsForKitKatAndAbove(true);
                lottieDrawable.setCallback(this);
                // The drawable is 120dp tall, so with the bottom anchor (y = height − 120dp) its
                // lower edge lands exactly on the bottom of the screen.
                lottieDrawable.setBounds(0, 0, ScreenUtils2.dp2pxRound(140), ScreenUtils2.dp2pxRound(120));
                // The load is synchronous, so the first preview draw waits on the calling thread
                // until the asset has been parsed.
                LottieResult<LottieComposition> lottieResult = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode(""));
                lottieDrawable.setComposition(lottieResult.getValue());
                lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
                // Each animator update goes to onAnimationFrame, which repaints through drawFrame.
                lottieDrawable.addAnimatorUpdateListener(this::onAnimationFrame);
                // The first frame is drawn into the canvas before start(), so drawToSurface's
                // finally block posts it; later frames arrive through the listener.
                lottieDrawable.draw(canvas);
                canvas.restore();
                lottieDrawable.start();
            }

            private void onAnimationFrame(ValueAnimator valueAnimator) {
                // 每次动画帧更新时调用此方法
                if (isPreview() && isVisible() && !surfaceDestroyed) {
                    drawFrame();
                }
            }


            private void drawFallbackWallpaper(Canvas canvas) {
                Paint safePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                safePaint.reset(); // 重置画笔状态
                // Uses the manager's bitmap when it has one, otherwise the system wallpaper. If
                // that drawable is not a BitmapDrawable, the cast throws ClassCastException, which
                // drawToSurface catches, and the canvas is then posted without this bitmap.
                wallpaperBitmap = WallpaperBitmapManager.getInstance().getBitmap();
                if (wallpaperBitmap == null) {
                    Drawable wallpaperDrawable = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
                    wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                }
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            private void drawFrame() {
                // canvas and surfaceHolder are set only by drawToSurface, so frames arriving
                // before it has run are ignored.
                if (canvas == null || surfaceHolder == null) {
                    return;
                }
                try {
                    // The surface is locked only when no lock is already held, and the flag
                    // records the new lock.
                    if (!canvasLocked) {
                        surfaceHolder.lockCanvas();
                        canvasLocked = true;
                    }
                    wallpaperBitmap = WallpaperBitmapManager.getInstance().getBitmap();
                    // Repainting the full bitmap first covers the previous animation frame before
                    // the new one is drawn.
                    canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
                    canvas.save();
                    // This must match the anchor in drawLottie, otherwise later frames would
                    // appear away from the first one.
                    if (RomUtils.isXiaomi()) {
                        if (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 28) {
                            canvas.translate(ScreenUtils.getScreenWidth() - ScreenUtils2.dp2pxRound(120), ScreenUtils2.dp2pxRound(5));
                        } else {
                            canvas.translate(ScreenUtils2.dp2pxRound(185), ScreenUtils.getScreenHeight() - ScreenUtils2.dp2pxRound(120));
                        }
                    } else {
                        canvas.translate(ScreenUtils2.dp2pxRound(185), ScreenUtils.getScreenHeight() - ScreenUtils2.dp2pxRound(120));
                    }
                    lottieDrawable.draw(canvas);
                    canvas.restore();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // 当 Surface 尺寸或格式发生变化时调用
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // 当 Surface
                // 第一次创建时调用
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public SurfaceHolder getHolder() {
                // Returns the engine's SurfaceHolder instead of the view's own, so locking and
                // posting act on the wallpaper surface.
                return getSurfaceHolder();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // 当 Surface 即将销毁时调用
            }

            public void detachView() {
                // Calls the View detach hook directly before recreateTemplate drops this instance.
                super.onDetachedFromWindow();
            }

            void drawToSurface() {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                try {
                    surfaceHolder = getHolder();
                    if (surfaceHolder == null) {
                        return;
                    }
                    surfaceHolder.addCallback(this); // 添加回调
                    if (!canvasLocked) {
                        // lockCanvas can return null when the surface is not ready, so the flag
                        // follows the result and finally unlocks only a real lock.
                        canvas = surfaceHolder.lockCanvas(); // 锁定Canvas
                        canvasLocked = canvas != null;
                    }

                    if (canvas != null) {
                        // Preview draws the bitmap and starts the animation. Otherwise only the
                        // static path runs, and it can fall back to the system wallpaper.
                        if (isPreview()) {
                            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                            // 先绘制壁纸到画布
                            drawWallpaper();
                            // 绘制lottie动画
                            drawLottie();
                        }
                        if (!isPreview()) {
                            // 绘制壁纸
                            drawFallbackWallpaper(canvas);
                        }
                    }
                } catch (Exception e) {

                } finally {
                    // Because this is in finally, the canvas is posted even when a draw step
                    // throws; clearing the flag lets the next draw lock again.
                    if (canvasLocked && canvas != null && surfaceHolder != null) {
                        // 解锁并提交 Canvas
                        surfaceHolder.unlockCanvasAndPost(canvas);
                        canvasLocked = false;
                    }
                }
            }
        }

        /**
         * Detaches any earlier view first, so each engine keeps a single SurfaceViewTemplate built
         * on the service context.
         */
        private void recreateTemplate() {
            if (surfaceView != null) {
                surfaceView.detachView();
                surfaceView = null;
            }
            surfaceView = new SurfaceViewTemplate(context);
        }

        LiveEngine(@NonNull Context context) {
            this.context = context;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            recreateTemplate();
            // Only the installed wallpaper, not a preview, hands the service to
            // WallpaperBitmapManager.
            if (!isPreview()) {
                WallpaperBitmapManager.getInstance().attachService(LiveWallpaperService.this);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Clearing the flag lets visibility changes and animation frames draw again after the
            // surface is recreated.
            surfaceDestroyed = false;
        }
    }
}
