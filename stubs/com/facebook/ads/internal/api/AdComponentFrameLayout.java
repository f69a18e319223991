// Stand-in for com.facebook.ads.internal.api.AdComponentFrameLayout (Audience Network SDK, not served here): shows no ad.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.Dispatcher;

/**
 * Each view call goes to api; the access methods run the frame layout's own implementation of it.
 * setMeasuredDimension is final in View, so only api callers reach access$401.
 */
public class AdComponentFrameLayout extends FrameLayout {
    public final AdComponentViewParentApi api = new Dispatcher(this, 2);

    public AdComponentFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        api.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        api.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        api.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        api.onDetachedFromWindow();
    }

    @Override
    public void bringChildToFront(View child) {
        api.bringChildToFront(child);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        api.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        api.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        api.addView(child, index, params);
    }

    @Override
    public void addView(View child) {
        api.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        api.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        api.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        api.addView(child, width, height);
    }

    public static void access$001(AdComponentFrameLayout layout, ViewGroup.LayoutParams params) {
        layout.superSetLayoutParams(params);
    }

    public static void access$101(AdComponentFrameLayout layout, int widthMeasureSpec, int heightMeasureSpec) {
        layout.superOnMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void access$201(AdComponentFrameLayout layout) {
        layout.superOnAttachedToWindow();
    }

    public static void access$301(AdComponentFrameLayout layout) {
        layout.superOnDetachedFromWindow();
    }

    public static void access$401(AdComponentFrameLayout layout, int width, int height) {
        layout.setMeasuredDimension(width, height);
    }

    public static void access$501(AdComponentFrameLayout layout, View child) {
        layout.superBringChildToFront(child);
    }

    public static void access$601(AdComponentFrameLayout layout, boolean hasWindowFocus) {
        layout.superOnWindowFocusChanged(hasWindowFocus);
    }

    public static void access$701(AdComponentFrameLayout layout, View changedView, int visibility) {
        layout.superOnVisibilityChanged(changedView, visibility);
    }

    public static void access$801(AdComponentFrameLayout layout, View child, int index, ViewGroup.LayoutParams params) {
        layout.superAddView(child, index, params);
    }

    public static void access$901(AdComponentFrameLayout layout, View child) {
        layout.superAddView(child);
    }

    public static void access$1001(AdComponentFrameLayout layout, View child, int index) {
        layout.superAddView(child, index);
    }

    public static void access$1101(AdComponentFrameLayout layout, View child, ViewGroup.LayoutParams params) {
        layout.superAddView(child, params);
    }

    public static void access$1201(AdComponentFrameLayout layout, View child, int width, int height) {
        layout.superAddView(child, width, height);
    }

    private void superSetLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    private void superOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void superOnAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void superOnDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void superBringChildToFront(View child) {
        super.bringChildToFront(child);
    }

    private void superOnWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void superOnVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    private void superAddView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    private void superAddView(View child) {
        super.addView(child);
    }

    private void superAddView(View child, int index) {
        super.addView(child, index);
    }

    private void superAddView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
    }

    private void superAddView(View child, int width, int height) {
        super.addView(child, width, height);
    }
}
