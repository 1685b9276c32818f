/*
 * Holds an optional non-null value; absence is a null inside, with one shared empty instance for
 * every type.
 */
package com.ads.tracking.base.functional;

import java.util.NoSuchElementException;

/**
 * A value that may be absent.
 */
public final class Maybe<T> {
    /**
     * One instance cast to any T, which works because it never holds a value.
     */
    private static final Maybe<?> EMPTY = new Maybe<>(null);
    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("Maybe.of(null)");
        }
        return new Maybe<>(value);
    }

    public static <T> Maybe<T> ofNullable(T value) {
        return value == null ? Maybe.<T>empty() : new Maybe<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> empty() {
        return (Maybe<T>) EMPTY;
    }

    public static <T> Maybe<T> absent() {
        return empty();
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            // Call isPresent first, or use orElse, to avoid this exception.
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public T orElse(T other) {
        // Returns other as given, so orElse(null) can still yield null.
        return value != null ? value : other;
    }
}
