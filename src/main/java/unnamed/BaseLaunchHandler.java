package unnamed;

/**
 * 打开功能页的启动命令处理
 */
public abstract class BaseLaunchHandler extends BaseAdCheck {
}
