package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elravo.noahkeeplive.R;

public class AccountSyncHelper {

    /**
     * 标签
     */
    @NonNull
    private static final String TAG = "sync." + AccountSyncHelper.class.getSimpleName();

    public static final int FLAG_NONE = 0;

    /**
     * 启动同步请求
     * 让系统安排一次同步。
     *
     * @param context  请求同步的上下文{@link Context}。
     * @param account  {@link Account}与 `authority` 一起使用，以确定需要同步的服务端点。可能为{@code null}。
     * @param expedite true：不要求设备处于充电状态。
     */
    public static void requestSync(@NonNull final Context context,
                                   @Nullable final Account account,
                                   boolean expedite) {
        try {
            // 扩展选项
            final Bundle extras = new Bundle();
            new Bundle();

            // 手动且尽快执行同步
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

            // 不要求设备处于充电状态
            if (expedite)
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_REQUIRE_CHARGING, false);

            // 请求同步
            ContentResolver.requestSync(account, context.getString(R.string.res_gen_libaccount_authority_new), extras);
        }
        catch (Exception e) {
            // 忽略同步请求失败
        }
    }

    /**
     * 创建同步帐号（如不存在），并设置周期同步
     *
     * @param context The Context of the application package implementing a `Sync Adapter`.
     */
    public static void setupSyncAccount(@NonNull final Context context) {
        // AccountManager
        final AccountManager manager = AccountManager.get(context);

        if (manager == null) {
            return;
        }

        // Account
        final Account backendServiceAccount = new Account(context.getString(R.string.daemon_account_name_new), context.getString(R.string.res_gen_libaccount_type_new));

        // Account
        final Account sceneAdServiceAccount = new Account(context.getString(R.string.daemon_account_name_new), context.getString(R.string.res_gen_libaccount_type_new));

        // authority
        final String authority = context.getString(R.string.res_gen_libaccount_authority_new);

        try {
            // 判断是否已经有当前帐号了
            if (manager.getAccountsByType(context.getString(R.string.res_gen_libaccount_type_new)).length > 0) {
                // 当账号已经存在，不再添加帐号，只重新创建周期同步请求（N 及以上 900 秒，否则 3600 秒）
                ContentResolver.removePeriodicSync(sceneAdServiceAccount, authority, Bundle.EMPTY);
                ContentResolver.addPeriodicSync(sceneAdServiceAccount, authority, Bundle.EMPTY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 15 * 60 : 60 * 60);
                requestSync(context, sceneAdServiceAccount, false);
                // 不再往下执行
                return;
            }

            manager.addAccountExplicitly(backendServiceAccount, null, Bundle.EMPTY);

            ContentResolver.setIsSyncable(backendServiceAccount, authority, 1);

            ContentResolver.setSyncAutomatically(backendServiceAccount, authority, true);

            ContentResolver.setMasterSyncAutomatically(true);

            // 重新创建周期同步请求
            ContentResolver.removePeriodicSync(sceneAdServiceAccount, authority, Bundle.EMPTY);
            ContentResolver.addPeriodicSync(sceneAdServiceAccount, authority, Bundle.EMPTY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 15 * 60 : 60 * 60);

            // 请求同步
            requestSync(context, sceneAdServiceAccount, false);
        }
        catch (Exception e) {
            // 忽略帐号设置失败
        }
    }
}
