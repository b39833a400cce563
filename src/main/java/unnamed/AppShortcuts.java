/*
 * Publishes or clears the launcher's dynamic shortcuts according to the ad flags in AdConfig.
 * updateShortcuts is the entry point: on API 25 and above it gets the ShortcutManager, removes all
 * dynamic shortcuts when ads are disabled or the user is premium, and otherwise installs the
 * single shortcut that buildShortcuts makes from the package's launch intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.quavafen.stepaward.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 桌面图标长按菜单（动态快捷方式）
 */
public class AppShortcuts {

    public static final AppShortcuts INSTANCE = new AppShortcuts();

    private static final String SHORTCUT_MAIN = "main";

    /**
     * 生成快捷方式：打开应用首页
     */
    public List<ShortcutInfo> buildShortcuts(Context context) {
        // ShortcutInfo and ShortcutManager exist only from API 25 (N_MR1), so older devices get an
        // empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return Collections.emptyList();
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return Collections.emptyList();
        }
        intent.setAction(Intent.ACTION_VIEW);
        String label = context.getString(R.string.app_name);
        List<ShortcutInfo> list = new ArrayList<>();
        list.add(new ShortcutInfo.Builder(context, SHORTCUT_MAIN)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(context, context.getApplicationInfo().icon))
                .setIntent(intent)
                .build());
        return list;
    }

    /**
     * 按广告开关更新快捷方式：关闭广告或付费用户时移除
     */
    public static void updateShortcuts(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return;
        }
        if (AdConfig.isAdDisabled() || AdConfig.isPremium()) {
            manager.removeAllDynamicShortcuts();
        } else {
            List<ShortcutInfo> shortcuts = INSTANCE.buildShortcuts(context);
            // An empty list, which happens when there is no launch intent, leaves the existing
            // shortcuts as they are instead of clearing them.
            if (!shortcuts.isEmpty()) {
                manager.setDynamicShortcuts(shortcuts);
            }
        }
    }
}
