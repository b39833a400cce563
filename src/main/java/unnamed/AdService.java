/*
 * ARouter provider interface that builds the game, news, ad and reward fragments used as home
 * tabs.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 广告组件提供的首页 tab 页面
 */
public interface AdService extends IProvider {

    BaseFragment createGameFragment();

    BaseFragment createNewsFragment();

    BaseFragment createAdFragment();

    BaseFragment createRewardFragment();
}
