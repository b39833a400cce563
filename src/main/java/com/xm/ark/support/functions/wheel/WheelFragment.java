/*
 * Wheel lottery screen driven by EventBus: initData registers for WheelEvent and asks
 * WheelController for wheel data, and handleEvent on the main thread toggles the loading dialog
 * and binds data or draw results as they arrive. The start button refetches data if none has
 * arrived, shows the server's toast when no draws remain, and otherwise requests a draw. Reward
 * items are tagged with their config id so a draw result can find and animate its item.
 */
package com.xm.ark.support.functions.wheel;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.common.BaseWheelFragment;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.functions.wheel.data.WheelDataBean;
import com.xm.ark.support.functions.wheel.data.WheelLotteyDarwBean;
import com.xm.ark.support.functions.wheel.dialog.RedPacketDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转盘页：展示奖项和剩余次数，抽中后弹出红包
 */
public class WheelFragment extends BaseWheelFragment {

    /**
     * Set by the host activity before the fragment is attached; paired with the gift ad id when a
     * red packet opens.
     */
    private SceneAdPath adPath;
    private TextView titleText;
    private TextView remainText;
    private ViewGroup itemsContainer;
    private WheelDataBean wheelData;
    /**
     * Local copy of the remaining draws, refreshed from both wheel data and each draw result;
     * startLottery reads it to decide whether to draw.
     */
    private int remainCount;

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scenesdk_wheel_fragment;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.wheel_title_tv);
        remainText = findViewById(R.id.wheel_remain_tv);
        itemsContainer = findViewById(R.id.wheel_items_container);
        findViewById(R.id.wheel_start_btn).setOnClickListener(v -> startLottery());
    }

    @Override
    protected void initData() {
        // Skips a second registration, which EventBus would reject with an exception, if initData
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        WheelController.getIns(getContext()).requestWheelData();
    }

    private void startLottery() {
        if (wheelData == null) {
            WheelController.getIns(getContext()).requestWheelData();
        } else if (remainCount <= 0) {
            ToastUtils.showSingleToast(getContext(), wheelData.getTurntableExtToast());
        } else {
            WheelController.getIns(getContext()).requestLotteryDarw();
        }
    }

    private void bindData(WheelDataBean data) {
        wheelData = data;
        titleText.setText(data.getTitle());
        updateRemain(data.getRemainCount());
        itemsContainer.removeAllViews();
        // A null config list leaves no items while the title and count still show.
        if (data.getConfigs() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (WheelDataBean.Configs config : data.getConfigs()) {
            RewardItemLayout item = (RewardItemLayout) inflater.inflate(R.layout.scenesdk_wheel_reward_item, itemsContainer, false);
            item.setData(config.getImg() == null ? "" : config.getImg(), config.getReward(), config.getStatus());
            // showResult finds the drawn item by comparing this tag with the result id as Integer.
            item.setTag(config.getId());
            itemsContainer.addView(item);
        }
    }

    private void updateRemain(int count) {
        remainCount = count;
        remainText.setText(String.valueOf(count));
    }

    private void showResult(WheelLotteyDarwBean result) {
        updateRemain(result.getRemainCount());
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            RewardItemLayout item = (RewardItemLayout) itemsContainer.getChildAt(i);
            // Example: result id 3 animates only the item whose tag is Integer 3.
            if (Integer.valueOf(result.getId()).equals(item.getTag())) {
                item.setImageAnimation();
            }
        }
        // Opens the red packet only for a positive reward while the fragment still has an
        // activity.
        if (result.getReward() > 0 && getActivity() != null) {
            new RedPacketDialog(getActivity()).show(result.getReward(),
                    new SceneAdRequest(wheelData.getGiftAdId(), adPath));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null || isDestory()) {
            return;
        }
        // Codes 1 and 4 show the loading dialog, 2 and 5 only hide it, 3 hides it and binds wheel
        // data, 6 hides it and shows the draw result; other codes are ignored.
        switch (event.getWhat()) {
            case 1:
            case 4:
                showDialog();
                break;
            case 2:
            case 5:
                hideDialog();
                break;
            case 3:
                hideDialog();
                if (event.getData() instanceof WheelDataBean) {
                    bindData((WheelDataBean) event.getData());
                }
                break;
            case 6:
                hideDialog();
                if (event.getData() instanceof WheelLotteyDarwBean) {
                    showResult((WheelLotteyDarwBean) event.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
