package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.u2cad;
import kotlin.reflect.jvm.internal.impl.name.u112a;
import kotlin.reflect.jvm.internal.impl.name.u1501;
import kotlin.reflect.jvm.internal.impl.name.u1601;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassifierProvider {

    @Nullable
    u2cad findClassifier(@NotNull u1601 id);

    boolean hasMember(@NotNull u112a scope, @NotNull u1501 name);

    @NotNull
    Collection<u2cad> findClassifiers(@NotNull u112a scope);
}
