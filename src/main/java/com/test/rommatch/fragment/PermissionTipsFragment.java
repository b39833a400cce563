/*
 * Tips page whose close and start buttons hand their action to the host activity: close calls
 * back(false) and start calls handleStartAutoPermission. The fragment keeps no state of its own.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

/**
 * 权限修复说明页：关闭则返回，开启则开始自动修复
 */
public class PermissionTipsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static PermissionTipsFragment newInstance(String param1, String param2) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        view.findViewById(R.id.close_iv).setOnClickListener(v -> {
            // The host type is checked at click time. If the fragment is detached, getActivity()
            // is null and the instanceof test fails; under any other host the click does nothing.
            if (getActivity() instanceof PermissionListActivity) {
                ((PermissionListActivity) getActivity()).back(false);
            }
        });
        view.findViewById(R.id.start_permission_btn).setOnClickListener(v -> {
            if (getActivity() instanceof PermissionListActivity) {
                ((PermissionListActivity) getActivity()).handleStartAutoPermission();
            }
        });
        return view;
    }
}
