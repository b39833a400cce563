package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * 三参数回调（即 Kotlin 的 Function3）
 */
public interface ThreeArgFunction<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
