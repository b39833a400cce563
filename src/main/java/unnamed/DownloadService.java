/*
 * ARouter provider whose only method builds a BaseFragment for the host to show.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

public interface DownloadService extends IProvider {

    BaseFragment createFragment();
}
