/*
 * Shows auto-fix progress as a bar plus a "current/total" label. The host pushes counts through
 * onPermissionEvent, which may arrive before or after the view exists. The counts are always
 * stored in fields, and showProgress draws them once onCreateView has found the views, so an early
 * update still shows.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.test.rommatch.R;

/**
 * 自动修复进度页：已处理的权限数 / 权限总数
 */
public class PermissionProcessFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Null until onCreateView runs; showProgress treats null as "no views yet" and only keeps the
     * stored counts.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    private int current;
    private int total;

    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_process, container, false);
        progressBar = view.findViewById(R.id.process_progress);
        progressText = view.findViewById(R.id.process_text);
        showProgress();
        return view;
    }

    public void onPermissionEvent(int current, int total) {
        this.current = current;
        this.total = total;
        showProgress();
    }

    private void showProgress() {
        if (progressBar == null) {
            return;
        }
        // A max of at least 1 keeps the bar valid when total is 0. For example, 3 of 5 gives max
        // 5, progress 3 and text "3/5", while 0 of 0 gives max 1 and text "0/0".
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(current);
        progressText.setText(current + "/" + total);
    }
}
