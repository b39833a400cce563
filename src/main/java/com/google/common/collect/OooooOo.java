package com.google.common.collect;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A set which forwards its method calls to another set.
 */
@GwtCompatible
public abstract class OooooOo<E> extends ForwardingCollection<E> implements Set<E> {

    /**
     * Sole constructor; for use by subclasses.
     */
    protected OooooOo() {
    }

    @Override
    protected abstract Set<E> delegate();

    @Override
    public boolean equals(@NullableDecl Object object) {
        return object == this || delegate().equals(object);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    /**
     * Set equality, for subclasses that want to forward {@link #equals} to it.
     */
    protected boolean standardEquals(@NullableDecl Object object) {
        return Sets.equalsImpl(this, object);
    }

    /**
     * Set hash code, for subclasses that want to forward {@link #hashCode} to it.
     */
    protected int standardHashCode() {
        return Sets.hashCodeImpl(this);
    }

    /**
     * Removes all elements of the given collection from this set.
     */
    @Override
    protected boolean standardRemoveAll(Collection<?> collection) {
        return Sets.removeAllImpl(this, Preconditions.checkNotNull(collection));
    }
}
