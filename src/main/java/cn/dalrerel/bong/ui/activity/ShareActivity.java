/*
 * Turns screenshots taken while a subclass screen is in the foreground into a share flow. onCreate
 * attaches a listener to the ScreenshotObserver instance from getInstance. onResume registers
 * media-store content observers on the internal and external image URIs. onPause unregisters them
 * and resets the observer's start time and recorded paths, so detection runs only between those
 * two calls. A detected path opens a selection dialog, and a click there stitches the screenshot
 * above a rendered footer view into one bitmap that goes to the share dialog.
 */
package cn.dalrerel.bong.ui.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.ui.fragment.ShareDialogFragment;
import cn.dalrerel.bong.ui.fragment.dialog.ShareSelectDialogFragment;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.EmptyShareViewHolder;
import unnamed.ScreenshotListener;
import unnamed.ScreenshotObserver;
import unnamed.ShareUtils;

public class ShareActivity extends BaseActivity {

    /**
     * Obtained from ScreenshotObserver.getInstance with the application context, which onResume
     * and onPause then drive directly through its fields.
     */
    private ScreenshotObserver screenshotObserver;
    /**
     * Kept so onDestroy can check whether the observer's listener is still this activity's before
     * clearing it.
     */
    private ScreenshotListener screenshotListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenshotObserver = ScreenshotObserver.getInstance(this.getApplicationContext());
        screenshotListener = new ScreenshotListener() {
            @Override
            public void onScreenshotTaken(final String path) {
                showShareDialog(path);
            }
        };
        // Assigning replaces whatever listener was set before, so the most recently created
        // ShareActivity receives the screenshot callbacks.
        screenshotObserver.listener = screenshotListener;
    }

    /**
     * Only shows the selection dialog; the image is built when the user clicks in it, using the
     * path captured from the callback.
     */
    protected void showShareDialog(final String path) {
        ShareSelectDialogFragment shareSelectDialogFragment = new ShareSelectDialogFragment();
        shareSelectDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScreenshot(path);
            }
        });
        shareSelectDialogFragment.show(getSupportFragmentManager(), null);
    }

    protected final void shareScreenshot(final String path) {
        try {
            ContentResolver resolver = getContentResolver();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The screenshot file is decoded through BitmapUtils.decodeUri with the screen's pixel
            // width and height passed as the target size.
            Bitmap screenshot = BitmapUtils.decodeUri(resolver, Uri.fromFile(new File(path)), metrics.widthPixels, metrics.heightPixels);

            EmptyShareViewHolder viewHolder = new EmptyShareViewHolder(this);
            // The footer view is measured and laid out off-screen so that getViewBitmap has a size
            // to draw into.
            viewHolder.measureAndLayout();
            Bitmap bottomView = viewHolder.getViewBitmap();

            // Canvas width is the wider of the two bitmaps and height is their sum; a 1080x1920
            // screenshot and a 1080x300 footer give a 1080x2220 image with the footer drawn at y =
            // 1920.
            Bitmap shareImage = Bitmap.createBitmap(Math.max(screenshot.getWidth(), bottomView.getWidth()), screenshot.getHeight() + bottomView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareImage);
            canvas.drawBitmap(screenshot, 0, 0, null);
            canvas.drawBitmap(bottomView, 0, screenshot.getHeight(), null);

            // The sources are recycled once drawn, leaving shareImage as the one bitmap passed on.
            screenshot.recycle();
            bottomView.recycle();

            if (screenshot != null) {
                BongApp.getComponent().getUserManager();
                // The two literal strings differ, so this comparison is false and the else branch,
                // a ShareDialogFragment with share-from type 3, is the one that runs.
                if (TextUtils.equals("international", "prod")) {
                    ShareUtils.shareImage(ShareActivity.this, shareImage);
                } else {
                    ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                    shareDialogFragment.setBitmap(shareImage);
                    shareDialogFragment.setShareFromType(3);
                    shareDialogFragment.show(getSupportFragmentManager());
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage(), e);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ScreenshotObserver observer = screenshotObserver;
        ScreenshotObserver.checkThread();
        // Clearing the recorded paths and stamping the start time before registering gives each
        // resume a fresh detection window.
        observer.callbackPaths.clear();
        observer.startTime = System.currentTimeMillis();
        // New MediaContentObserver instances are created on each resume with the observer's
        // handler; onPause nulls them after unregistering.
        observer.internalObserver = observer.new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observer.handler);
        observer.externalObserver = observer.new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observer.handler);
        // Registered with notifyForDescendants false, so only notifications for these exact
        // collection URIs reach the observers.
        observer.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, observer.internalObserver);
        observer.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer.externalObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenshotObserver observer = screenshotObserver;
        ScreenshotObserver.checkThread();
        // Each unregistration is wrapped separately, so a failure on one URI still lets the other
        // be released and both fields be nulled.
        if (observer.internalObserver != null) {
            try {
                observer.context.getContentResolver().unregisterContentObserver(observer.internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            observer.internalObserver = null;
        }
        if (observer.externalObserver != null) {
            try {
                observer.context.getContentResolver().unregisterContentObserver(observer.externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            observer.externalObserver = null;
        }
        // Resetting startTime to 0 and clearing the paths leaves no state from this visit for the
        // next onResume.
        observer.startTime = 0L;
        observer.callbackPaths.clear();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only if it is still this activity's, so a newer ShareActivity
        // that already replaced it keeps receiving callbacks.
        if (screenshotObserver != null && screenshotObserver.listener == screenshotListener) {
            screenshotObserver.listener = null;
        }
        super.onDestroy();
    }

}
