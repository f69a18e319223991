// Stand-in for com.facebook.ads.AudienceNetworkActivity (Audience Network SDK, not served here): shows no ad.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.facebook.ads.internal.api.AudienceNetworkActivityApi;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.wallpaper.WallpaperCallbacks;

/**
 * Each lifecycle and input call goes to api; the access$ helpers run Activity's own implementation
 * of it.
 */
public class AudienceNetworkActivity extends Activity {
    public final AudienceNetworkActivityApi api = new WallpaperCallbacks((Object) this);

    @Override
    protected void onCreate(Bundle bundle) {
        api.onCreate(bundle);
    }

    @Override
    protected void onStart() {
        api.onStart();
    }

    @Override
    protected void onPause() {
        api.onPause();
    }

    @Override
    protected void onResume() {
        api.onResume();
    }

    @Override
    protected void onStop() {
        api.onStop();
    }

    @Override
    protected void onDestroy() {
        api.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        api.onSaveInstanceState(bundle);
    }

    @Override
    public void finish() {
        api.finish(0);
    }

    @Override
    public void onBackPressed() {
        api.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        api.onConfigurationChanged(configuration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return api.onTouchEvent(motionEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        api.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        api.dump(prefix, fd, writer, args);
    }

    public static void access$001(AudienceNetworkActivity activity, Bundle bundle) {
        activity.superOnCreate(bundle);
    }

    public static void access$101(AudienceNetworkActivity activity) {
        activity.superOnStart();
    }

    public static void access$201(AudienceNetworkActivity activity) {
        activity.superOnPause();
    }

    public static void access$301(AudienceNetworkActivity activity) {
        activity.superOnResume();
    }

    public static void access$401(AudienceNetworkActivity activity) {
        activity.superOnStop();
    }

    public static void access$501(AudienceNetworkActivity activity, Bundle bundle) {
        activity.superOnSaveInstanceState(bundle);
    }

    public static void access$601(AudienceNetworkActivity activity) {
        activity.superFinish();
    }

    public static void access$701(AudienceNetworkActivity activity) {
        activity.superOnDestroy();
    }

    public static void access$801(AudienceNetworkActivity activity) {
        activity.superOnBackPressed();
    }

    public static void access$901(AudienceNetworkActivity activity, Configuration configuration) {
        activity.superOnConfigurationChanged(configuration);
    }

    public static boolean access$1001(AudienceNetworkActivity activity, MotionEvent motionEvent) {
        return activity.superOnTouchEvent(motionEvent);
    }

    public static void access$1101(AudienceNetworkActivity activity, int requestCode, int resultCode, Intent data) {
        activity.superOnActivityResult(requestCode, resultCode, data);
    }

    public static void access$1201(AudienceNetworkActivity activity, String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        activity.superDump(prefix, fd, writer, args);
    }

    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void superOnStart() {
        super.onStart();
    }

    private void superOnPause() {
        super.onPause();
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superOnStop() {
        super.onStop();
    }

    private void superOnSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    private void superFinish() {
        super.finish();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    private void superOnConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    private boolean superOnTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void superDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
    }
}
