/*
 * Declares classifier lookups by class id or by package scope, plus a check whether a name exists
 * in a scope.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassifierProvider {

    /**
     * May yield null when nothing matches, whereas findClassifiers is annotated never to return
     * null.
     */
    @Nullable
    ClassifierDescriptor findClassifier(@NotNull ClassId id);

    boolean hasMember(@NotNull FqName scope, @NotNull Name name);

    @NotNull
    Collection<ClassifierDescriptor> findClassifiers(@NotNull FqName scope);
}
