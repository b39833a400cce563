/*
 * Binds each AutoPermission to one row of a RecyclerView list through BaseQuickAdapter. The
 * constructor picks the row layout from the config type that RomMatchManager reports. convert
 * fills the icon, the title and a granted or denied state icon chosen with that same config type.
 */
package com.test.rommatch.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomMatchManager;

import java.util.List;

import unnamed.ResourceIdProvider;

public class PermissionListAdapter extends BaseQuickAdapter<AutoPermission, BaseViewHolder> {

    /**
     * Set once by the constructor and applied to every row, so either all rows show the bottom
     * line or all hide it.
     */
    private boolean isShowBottomLine;

    public PermissionListAdapter(@Nullable List<AutoPermission> data, boolean isShowBottomLine) {
        super(ResourceIdProvider.getListLayoutId(RomMatchManager.getInstance().getConfigType()), data);
        this.isShowBottomLine = isShowBottomLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoPermission item) {
        helper.setImageResource(R.id.permission_item_layout_icon,item.getIconRes())
                .setText(R.id.permission_item_layout_title,item.getTitle())
                .setImageResource(R.id.permission_item_state, item.isGranted()
                ? ResourceIdProvider.getGrantedIconId(RomMatchManager.getInstance().getConfigType())
                : ResourceIdProvider.getDeniedIconId(RomMatchManager.getInstance().getConfigType()))
                .setVisible(R.id.permission_item_bottom_line,isShowBottomLine);
    }
}
