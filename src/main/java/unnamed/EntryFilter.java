package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface EntryFilter {
    /**
     * @param layout 待判断的Layout
     * @return true 表示通过
     */
    boolean accept(@NonNull RefreshLayout layout);
}
