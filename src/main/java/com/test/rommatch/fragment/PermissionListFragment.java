/*
 * Runs the permission repair flow inside a PermissionListActivity host. The list comes from the
 * arguments, and refreshStates rewrites each item's state. A repair pass starts at index zero,
 * skips granted items, opens the settings screen for the next one and sets waitingForSettings. The
 * following onResume refreshes states, advances the index and repeats. Past the end, the host
 * hides its progress and receives whether every item is granted.
 */
package com.test.rommatch.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStatusHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionUtils2;
import com.test.rommatch.util.RomMatchManager;

import java.util.ArrayList;

/**
 * 权限列表页：显示各权限的开启状态；修复时依次打开未开启权限的设置页并显示引导，
 * 回到本页后刷新状态，继续下一项，全部处理完后返回结果。
 */
public class PermissionListFragment extends Fragment {

    private static final String ARG_TYPE = "permission_type";
    private static final String ARG_LIST = "permission_list";
    private static final String ARG_AUTO_START = "auto_start";

    /**
     * The same list instance is handed to the adapter, so state changes show after
     * notifyDataSetChanged.
     */
    private final ArrayList<AutoPermission> permissions = new ArrayList<>();
    private PermissionListAdapter adapter;
    private boolean repairing;
    /**
     * True only between a successful settings launch and the next onResume.
     */
    private boolean waitingForSettings;
    private int repairIndex;

    public static PermissionListFragment newInstance(int type, boolean autoStart) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_AUTO_START, autoStart);
        fragment.setArguments(args);
        return fragment;
    }

    public static PermissionListFragment newInstance(ArrayList<AutoPermission> list, boolean autoStart) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, list);
        args.putBoolean(ARG_AUTO_START, autoStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments act as an empty bundle. A list argument wins over a type, and a type
        // of 0, the default when absent, leaves the list empty.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<AutoPermission> list = args.getParcelableArrayList(ARG_LIST);
        permissions.clear();
        if (list != null) {
            permissions.addAll(list);
        } else if (args.getInt(ARG_TYPE) != 0) {
            permissions.add(PermissionUtils2.createPermission(args.getInt(ARG_TYPE)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.permission_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PermissionListAdapter(permissions, true);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.repair_btn).setOnClickListener(v -> onClickRepair());
        refreshStates();
        if (getArguments() != null && getArguments().getBoolean(ARG_AUTO_START)) {
            // Posted so the repair starts after the view is attached rather than inside
            // onCreateView.
            view.post(this::onClickRepair);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStates();
        // States are refreshed first, so requestNext sees what the settings screen changed. The
        // index moves past the current item even if it is still not granted, so each pass visits
        // an item once. With A granted and B, C not: repair opens B, the return moves to index 2
        // and opens C, and the next return reaches 3 and ends the pass.
        if (repairing && waitingForSettings) {
            waitingForSettings = false;
            repairIndex++;
            requestNext();
        }
    }

    /**
     * 重新读取各权限的开启状态，并从第一项重新开始修复
     */
    public void resetAllState() {
        repairing = false;
        waitingForSettings = false;
        repairIndex = 0;
        refreshStates();
    }

    public void onClickRepair() {
        PermissionListActivity activity = listActivity();
        // Ignored while a pass is running, or when the host is not a PermissionListActivity.
        if (activity == null || repairing) {
            return;
        }
        repairing = true;
        repairIndex = 0;
        activity.startRequstPermission();
        activity.showProcessFragment();
        requestNext();
    }

    private void requestNext() {
        PermissionListActivity activity = listActivity();
        if (activity == null) {
            return;
        }
        // Granted items are skipped using the states from the last refresh.
        while (repairIndex < permissions.size() && permissions.get(repairIndex).isGranted()) {
            repairIndex++;
        }
        activity.updatePercessEvent(Math.min(repairIndex, permissions.size()), permissions.size());
        if (repairIndex >= permissions.size()) {
            repairing = false;
            activity.hideProcessFragment();
            // With an empty list the pass ends at once, and allGranted returns true.
            activity.back(allGranted());
            return;
        }
        int type = permissions.get(repairIndex).getType();
        Intent intent = RomMatchManager.getInstance().getIntentByType(type);
        if (intent == null) {
            intent = RomMatchManager.getInstance().createSettingsIntent();
        }
        try {
            startActivity(intent);
            // The wait flag is set only after startActivity returns, so a failed launch never
            // waits for onResume.
            waitingForSettings = true;
            PermissionGuideActivity.startPermissionGuideActivity(type, activity);
        } catch (ActivityNotFoundException e) {
            // A missing settings screen skips the item and tries the next one directly; the
            // recursion goes at most one level per remaining item.
            repairIndex++;
            requestNext();
        }
    }

    private void refreshStates() {
        Context context = getContext();
        // Without a context the states keep their previous values.
        if (context == null) {
            return;
        }
        for (AutoPermission permission : permissions) {
            int status = PermissionStatusHelper.checkPermission(context, permission.getType(), 2);
            // A status of 3 becomes state 1, and any other status becomes 0.
            permission.setState(status == 3 ? 1 : 0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private boolean allGranted() {
        for (AutoPermission permission : permissions) {
            if (!permission.isGranted()) {
                return false;
            }
        }
        return true;
    }

    private PermissionListActivity listActivity() {
        // Null for any other host, which makes the repair calls return early.
        return getActivity() instanceof PermissionListActivity ? (PermissionListActivity) getActivity() : null;
    }
}
