package com.mellabex.go.base;

// Marker interface for views attached to a PresenterHolder.
public interface BaseView {
}
