/*
 * Replaces a class of a library that is not part of this source: factory helpers for the
 * standard collections and a typed array copy.
 */
package com.raldaro.common.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Collection helpers that let the element types be inferred at the call site.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }

    public static <E> ArrayList<E> newArrayList(Collection<? extends E> elements) {
        return new ArrayList<E>(elements);
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    public static <K, V> HashMap<K, V> newHashMap(int initialCapacity) {
        return new HashMap<K, V>(initialCapacity);
    }

    public static <E> HashSet<E> newHashSet() {
        return new HashSet<E>();
    }

    /**
     * Copies an array into a new array whose component type is {@code type}.
     *
     * @throws ClassCastException if an element is not an instance of {@code type}
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] castArray(Class<T> type, Object[] array) {
        if (array == null) {
            return null;
        }
        T[] result = (T[]) Array.newInstance(type, array.length);
        for (int i = 0; i < array.length; i++) {
            result[i] = type.cast(array[i]);
        }
        return result;
    }

    /**
     * An iterator over nothing.
     */
    public static class EmptyIterator<T> implements Iterator<T> {

        public boolean hasNext() {
            return false;
        }

        public T next() {
            throw new NoSuchElementException();
        }

        public void remove() {
            throw new IllegalStateException();
        }
    }
}
