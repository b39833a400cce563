/*
 * Holds a singleton and three config entries created once when the class loads. The third is
 * derived from the second, and only the first is exposed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 配置
 */
public final class Settings2 {
    @NotNull
    public static final Settings2 INSTANCE = new Settings2();

    private static final Configs.Entry primaryConfig = Configs.Factory.create();
    private static final Configs.Entry secondaryConfig = Configs.Factory.create();

    private static final Configs.Entry derivedConfig = Configs.Factory.derive(secondaryConfig);

    private Settings2() {
    }

    public final Configs.Entry getPrimaryConfig() {
        return primaryConfig;

    }
}
