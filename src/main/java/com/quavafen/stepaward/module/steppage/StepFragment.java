/*
 * Shows today's step count as one large centered number, fed by a step-counter listener started in
 * firstInit. Each update is posted to the view's message queue so the text is set on the UI
 * thread. onDestroyView clears the view reference so that late callbacks do nothing.
 */
package com.quavafen.stepaward.module.steppage;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.bean.StepEvent;

/**
 * 走路 tab：显示今日步数
 */
public class StepFragment extends BaseFragment {

    private TextView tvStep;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        tvStep = new TextView(inflater.getContext());
        tvStep.setGravity(Gravity.CENTER);
        tvStep.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        // Shows 0 until the first step event arrives.
        tvStep.setText("0");
        return tvStep;
    }

    @Override
    public void firstInit() {
        StepCounterHelper.startStepCount(requireContext(), new StepCounterHelper.OnStepCounterListener() {
            @Override
            public void onStepChange(StepEvent step) {
                // tvStep is null after onDestroyView. It is checked again inside the posted task
                // because the view can be destroyed between posting and running.
                if (step != null && tvStep != null) {
                    tvStep.post(() -> {
                        if (tvStep != null) {
                            tvStep.setText(String.valueOf(step.getTodayStepNum()));
                        }
                    });
                }
            }

            @Override
            public void onInit(boolean isSupportStep) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvStep = null;
    }
}
