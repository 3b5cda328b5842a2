package com.cb.criclive.service;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;

/**
 * Both arguments must be ArrayLists, or apply throws ClassCastException.
 */
public final class ArrayListAddAll implements BiFunction {
    // Appends every element of the second list to the first and returns whether the first changed.
    @Override
    public final Object apply(Object target, Object source) {
        // Mutates target in place; an empty source returns false.
        return ((ArrayList) target).addAll((ArrayList) source);
    }
}
