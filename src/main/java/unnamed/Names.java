package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A static object that just provides canonical names for specific items within the {@code kotlin} package.
 */
public final class Names {
    @NotNull
    private static final kotlin.reflect.jvm.internal.impl.name.u112a platformDependentName = new kotlin.reflect.jvm.internal.impl.name.u112a("kotlin.internal.PlatformDependent");

    @NotNull
    public static final kotlin.reflect.jvm.internal.impl.name.u112a getPlatformDependentName() {
        return platformDependentName;
    }
}
