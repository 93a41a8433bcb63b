/*
 * Holds one view reference for a presenter; null until setValue runs.
 */
package com.mellabex.go.base;

public class PresenterHolder<T extends BaseView> {
    private T value;

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
