package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A static object that just provides canonical names for specific items within the {@code kotlin} package.
 */
public final class Names {
    @NotNull
    private static final kotlin.reflect.jvm.internal.impl.name.FqName platformDependentName = new kotlin.reflect.jvm.internal.impl.name.FqName("kotlin.internal.PlatformDependent");

    @NotNull
    public static final kotlin.reflect.jvm.internal.impl.name.FqName getPlatformDependentName() {
        return platformDependentName;
    }
}
