package unnamed;

/**
 * 主页：与游戏页一样加上游戏引导浮层
 */
public class MainActivityHandler extends GameGuideInjector {
}
