package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.mine.view.MineView;
import com.obraren.tool.network.response.IResponse;

/**
 * “我的”页：用户信息与提现配置
 */
public class MinePresenter implements Presenter {

    private Context context;
    private MineView view;
    private boolean destroyed;

    public MinePresenter(Context context, MineView view) {
        this.context = context == null ? null : context.getApplicationContext();
        this.view = view;
    }

    public void loadUserInfo() {
        AccountApi.getUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (destroyed || view == null) return;
                UserSession.setUserInfo(userInfo);
                view.updateUserInfo(userInfo);
                view.finishRefresh();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (destroyed || view == null) return;
                view.finishRefresh();
                view.commonNetworkFail(msg);
            }
        });
    }

    public void loadWithdrawConfig() {
        AccountApi.getWithdrawConfig(new IResponse<WithdrawConfig>() {
            @Override
            public void onSuccess(WithdrawConfig withdrawConfig) {
                if (destroyed || view == null) return;
                view.updateWithdrawConfig(withdrawConfig);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (destroyed || view == null) return;
                view.showError();
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        destroyed = true;
        view = null;
        context = null;
    }
}
