package unnamed;

/**
 * 不做任何处理的广告工作者（DefaultAdWorker、NoopAdWorker 的基类）
 */
public class SimpleAdWorker {
}
