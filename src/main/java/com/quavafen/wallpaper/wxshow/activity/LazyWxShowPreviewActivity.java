package com.quavafen.wallpaper.wxshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.databinding.ActivityWxShowPreviewBinding;
import com.quavafen.wallpaper.realpage.details.control.AdWorkerFactory;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.realpage.details.vm.WallpaperViewModel;
import com.quavafen.wallpaper.utils.AnalyticsTracker;
import com.quavafen.wallpaper.utils.MMVK;
import com.quavafen.wallpaper.utils.LoadingHelper;
import com.quavafen.wallpaper.utils.SystemStateUtils;
import com.quavafen.wallpaper.utils.WallPaperPrefs;
import com.quavafen.wallpaper.view.ActionTracker;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.quavafen.wallpaper.view.dialog.AdAlertDialog;
import com.quavafen.wallpaper.view.dialog.WxFixPermissionDialog;
import com.quavafen.wallpaper.wxshow.adapter.LazyWallpaperDisplayLayoutManager;
import com.quavafen.wallpaper.wxshow.adapter.LazyWxShowAdapter;
import com.quavafen.wallpaper.wxshow.service.WxShowAccessibilityService;
import com.quavafen.wallpaper.wxshow.vm.PermissionsViewModel;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.WebPageOpener;

import java.util.ArrayList;
import java.util.List;

import unnamed.LifecycleListener;

@Route(path = "/wallpaper/wxShowPreview")
public class LazyWxShowPreviewActivity extends AppCompatActivity implements LazyWallpaperDisplayLayoutManager.OnViewPagerListener{
    public static final int REQUEST_CODE = 80001;

    //------------------ start 自定义的成员变量
    @Autowired
    int pushType = -1;
    @Autowired
    String detailId;
    @Autowired
    int pageNumber = -1;
    @Autowired
    int lastPagePosition = -1;
    @Autowired
    int listType = -1;
    @Autowired
    int wallpaperType = -1;
    @Autowired
    String paperId = "";
    @Autowired
    int pageType = 2;

    private AdWorker adWorker3017;
    private ActivityWxShowPreviewBinding binding;
    private LazyWxShowAdapter                      adapter;
    private LazyWallpaperDisplayLayoutManager manager;
    private WallpaperViewModel viewModel;
    private PermissionsViewModel                     permissionsViewModel;
    private VideoPlayView videoPlayView;   // 视频播放器
    private LazyWallpaperDisplayLifecycle     controlImpl;
    private LazyWallpaperDisplayView page;
    private boolean isEnd;
    private Activity activity=null;
    private WxFixPermissionDialog dialog = null;
    private List<WallPaperSourceBean.RecordsBean> mWallPaperList = new ArrayList<>();
    private int currentPosition=-1;
    //----------------------------------------  end


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        activity=this;
        binding = ActivityWxShowPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AnalyticsTracker.trackStringMarkEvent(StringDecoder.decode(""));

        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //如果有强制权限框, 从设置界面返回以后会自动关闭提示框
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                afterGrantedPermission();
            } else {
                showFixPermissionDialog();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initView() {
        binding.commonTitleBar.setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (DebugUtils.isDebug()) {
            //如果是 debug 版, 则显示壁纸信息
            binding.commonTitleBar.setBarRightView(R.drawable.toast_warn);
            binding.commonTitleBar.setRightClickListener(v -> {
                if (binding.tvWallpaperInfo.getVisibility() == View.VISIBLE) {
                    binding.tvWallpaperInfo.setVisibility(View.GONE);
                } else {
                    binding.tvWallpaperInfo.setVisibility(View.VISIBLE);
                    updateWallpaperInfo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            //跳转链接
            binding.tvWallpaperInfo.setOnClickListener(v -> {
                if (page != null && page.getData() != null) {
                    WebPageOpener.openUrl(activity, StringDecoder.decode(""), page.getData().getSourceUrl());
                    ActionTracker.trackAction(StringDecoder.decode(""));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        binding.ivPreview.setOnClickListener(v->{
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            showPreview();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.clPreview.setOnClickListener(v->{
            showPreview();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.ivSetWallpaper.setOnClickListener(v->{
            if (mWallPaperList != null && mWallPaperList.size() > currentPosition) {

                if (page != null && page.getData() != null) {
                    AnalyticsTracker.trackSixFieldEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                            page.getData().getType(), page.getData().getCategoryName(), page.getData().getId(), page.getData().getTitle());
                }

                permissionsViewModel.isAllGranted(this, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        afterGrantedPermission();
                    }

                    @Override
                    public void onDenied() {
                        gotoPermissionFixActivity();
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        controlImpl = new LazyWallpaperDisplayLifecycle(this);
        videoPlayView = new VideoPlayView(this);
        manager = new LazyWallpaperDisplayLayoutManager(this, 1);
        manager.setOnViewPagerListener(this);
        adapter = new LazyWxShowAdapter(this);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initData() {
        viewModel = new WallpaperViewModel(this,pageNumber);
        viewModel.dataEntityList.observe(this, new Observer<List<WallPaperSourceBean.RecordsBean>>() {
            @Override
            public void onChanged(List<WallPaperSourceBean.RecordsBean> entities) {
                if (entities == null) {
                    return;
                }
                if (entities.size() > 0) {
                    mWallPaperList.addAll(entities);
                    adapter.loadMore(mWallPaperList);

                    if (viewModel.pageCount == 0 && lastPagePosition >= 0 && lastPagePosition != manager.findFirstVisibleItemPosition() && lastPagePosition < manager.getItemCount()) {
                        //滚动到记录的具体位置
                        binding.recyclerView.scrollToPosition(lastPagePosition);
                    }

                } else {
                    if (pageType == 2) {
                        isEnd = true;
                    }
                }
            }
        });

        permissionsViewModel = new PermissionsViewModel();

        if (pushType == 1) {
            if (!isFinishing()) {
                LoadingHelper.showEmptyLoading(this);
            }
            viewModel.requestWallpaperDetail(detailId);
        } else {
            viewModel.mLastPagePosition.observe(this, position -> lastPagePosition = position);
            viewModel.fetchCacheData(lastPagePosition);
        }
    }

    private void afterGrantedPermission() {
        if (!isFinishing()) {
            LoadingHelper.showEmptyLoading(this);
        }

        //处理广告
        if (adWorker3017 != null) {
            adWorker3017.destroy();
        }
        adWorker3017 = AdWorkerFactory.createBannerAdWorker(activity, new FrameLayout(activity), StringDecoder.decode(""), new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LoadingHelper.dismissLoading();
                showSetSuccessDialog();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LoadingHelper.dismissLoading();
                showSetSuccessDialog();
            }
        });
        adWorker3017.load();

        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);

        if (mWallPaperList != null && mWallPaperList.size() > 0) {
            if (currentPosition > -1 && currentPosition < mWallPaperList.size()) {
                WallPaperPrefs.setRecord(mWallPaperList.get(currentPosition));
            }
        }

        //需要检查无障碍服务是否启动
        if (!SystemStateUtils.isServiceRunning(this, WxShowAccessibilityService.class.getCanonicalName())) {

            startService(new Intent(this, WxShowAccessibilityService.class));
        }
    }

    private void gotoPermissionFixActivity() {
        ARouter.getInstance().build(StringDecoder.decode(""))
                .navigation(activity, REQUEST_CODE);
    }

    public void showPreview(){
        if(binding.clButton.getVisibility() == View.VISIBLE){
            binding.clButton.setVisibility(View.GONE);
            binding.clPreview.setVisibility(View.VISIBLE);
        }else{
            binding.clButton.setVisibility(View.VISIBLE);
            binding.clPreview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageUnSelected(LazyWallpaperDisplayView view, int position) {

    }

    @Override
    public void onPageSelected(LazyWallpaperDisplayView view, int position) {
        if (view==null||view.getData()==null) {
            return;
        }

        currentPosition = position;
        page = view;

        updateWallpaperInfo();
        if (view.getData().getType() == 1) {
            if(videoPlayView.isPlaying(view.getData())){
                return;
            }
            removeVideoPlayView();
            view.setVideoPlayView(videoPlayView,position);
            controlImpl.play(view,position,true);
        } else {
            // 当滑到图片视图之后和前面一页是视频时,将视频播放移除并需要暂停视频播放
            removeVideoPlayView();
        }

        if (pushType!=1) {
            if (isEnd) {
                return;
            }
            viewModel.fetchDataFromNetLazy(paperId,
                    position,
                    mWallPaperList.size(),
                    wallpaperType,
                    listType,
                    pageType,
                    20);
        }

        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + view.getData().getSourceUrl());
    }

    /**
     * 如果视频播放器已经添加, 则移除
     */
    private void removeVideoPlayView() {
        ViewParent parent = videoPlayView.getParent();
        if (parent != null) {
            videoPlayView.reset(); // 暂停正在播放的视频
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoPlayView);
            }
        }
    }

    /**
     * 展示设置成功弹框
     */
    private void showSetSuccessDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AdAlertDialog dialog = new AdAlertDialog(activity);
        if (adWorker3017 != null && adWorker3017.isReady()) {
            dialog.setAdLayout(adWorker3017.getParams().getBannerContainer());
        }

        dialog.seMsg(StringDecoder.decode(""), StringDecoder.decode(""));

        dialog.addCloseListener(() -> {
            if (page != null && page.getData() != null) {
                AnalyticsTracker.trackSixFieldEventWithLong(StringDecoder.decode(""), StringDecoder.decode(""),
                        page.getData().getType(), page.getData().getCategoryName(), page.getData().getId(), page.getData().getTitle());
            }
        });

        if (!activity.isFinishing()) {
            dialog.show();

            if (page != null && page.getData() != null) {
                AnalyticsTracker.trackIntLongFieldEvent(StringDecoder.decode(""), page.getData().getType(), page.getData().getCategoryName(), page.getData().getId(), page.getData().getTitle());
            }

            if (adWorker3017 != null && adWorker3017.isReady()) {
                adWorker3017.show(activity);
            }
        }
    }

    /**
     * 展示强制权限引导弹框
     */
    private void showFixPermissionDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog = new WxFixPermissionDialog(activity);
        dialog.setClickListener(new LifecycleListener() {
            @Override
            public void onStart() {
                dialog.dismiss();
            }

            @Override
            public void onStop() {
                if (page != null && page.getData() != null) {
                    AnalyticsTracker.trackSixFieldEventWithLong(StringDecoder.decode(""), StringDecoder.decode(""),
                            page.getData().getType(), page.getData().getCategoryName(), page.getData().getId(), page.getData().getTitle());
                }
                gotoPermissionFixActivity();
            }

            @Override
            public void onReset() {
                if (page != null && page.getData() != null) {
                    AnalyticsTracker.trackSixFieldEventWithLong(StringDecoder.decode(""), StringDecoder.decode(""),
                            page.getData().getType(), page.getData().getCategoryName(), page.getData().getId(), page.getData().getTitle());
                }
                dialog.dismiss();
            }
        });
        if (page != null && page.getData() != null) {
            AnalyticsTracker.trackIntLongFieldEvent(StringDecoder.decode(""), page.getData().getType(), page.getData().getCategoryName(), page.getData().getId(), page.getData().getTitle());
        }

        dialog.show();
    }

    private void updateWallpaperInfo() {
        if (page != null && page.getData() != null && binding.tvWallpaperInfo.getVisibility() == View.VISIBLE) {
            binding.tvWallpaperInfo.setText(String.format(StringDecoder.decode(""), page.getData().getCategoryName(), page.getData().getId(), page.getData().getTitle(), page.getData().getSourceUrl()));
        }
    }
}
