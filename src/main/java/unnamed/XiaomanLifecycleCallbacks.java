package unnamed;

/**
 * 小满模块的页面生命周期日志
 */
public class XiaomanLifecycleCallbacks extends ContentLifecycleCallbacks {
}
