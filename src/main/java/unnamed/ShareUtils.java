/*
 * Static helpers that turn on-screen views or data into share bitmaps and hand them on. The
 * screenshot and body-test methods draw views to bitmaps and finish the share image on a
 * computation thread via RxJava. On the main thread they then open a ShareDialogFragment or
 * deliver the bitmap to a caller's subscriber. The QQ methods write the image to storage with
 * saveBitmap on an IO thread and pass the file path to the Tencent SDK on the main thread.
 * toMeasureSpec converts layout-param sizes into measure specs for views that are measured by hand
 * before drawing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.misc.ShareBodyTestViewHolder;
import cn.dalrerel.bong.model.Group;
import cn.dalrerel.bong.model.PhysicalData;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.fragment.ShareDialogFragment;
import cn.dalrerel.bong.ui.view.BalanceView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ShareUtils {

    /**
     * Composites a background bitmap with a drawing of the container, then builds and shows the
     * share image. v1 and v2 are hidden only while the container is drawn, so they are left out of
     * the picture. The passed bitmap and the intermediate container bitmap are both recycled here,
     * so callers must not use the bitmap afterwards.
     */
    public static void shareScreenshot(final Activity activity, final FragmentManager fragmentManager, final Bitmap bitmap, final ViewGroup container, View v1, View v2) {
        v1.setVisibility(View.INVISIBLE);
        v2.setVisibility(View.INVISIBLE);

        // The result is sized to the container. The background is drawn at the top-left, so any
        // part of it larger than the container is cropped.
        Bitmap screenshot = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);

        Bitmap containerBitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(containerBitmap));

        // The container is drawn over the background, so the background shows through the
        // container's transparent areas.
        canvas.drawBitmap(containerBitmap, 0, 0, paint);

        bitmap.recycle();
        containerBitmap.recycle();

        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.VISIBLE);

        // The share image is built on a computation thread and delivered on the main thread, where
        // the dialog can be shown.
        Observable.just(screenshot)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap captured) {
                        new ShareProViewHolder();
                        Bitmap shareBitmap = ShareProViewHolder.buildShareBitmap(container.getContext(), System.currentTimeMillis(), captured, 15);
                        // A null result is turned into an exception so it reaches onError, which
                        // only logs it, and no dialog is shown.
                        if (shareBitmap == null) {
                            throw new RuntimeException("get share bitmap failure");
                        }
                        return shareBitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ShareUtils", "onError ", e);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        BongApp.getComponent().getUserManager();
                        if (TextUtils.equals("international", "prod")) {
                            shareImage(activity, bitmap);
                        } else {
                            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                            shareDialogFragment.setBitmap(bitmap);
                            shareDialogFragment.show(fragmentManager);
                        }

                    }
                });
    }


    /**
     * Builds the body-test share card on a computation thread and delivers it to the caller's
     * subscriber on the main thread. The emitted bitmap is null when the inflated item has no
     * layout params or measures to a zero width or height, so the subscriber must handle null.
     */
    public static void shareBodyTest(final Activity activity, final PhysicalData physicalData, final long timestamp, final Subscriber<Bitmap> subscriber) {
        Observable.just(activity)
                .subscribeOn(Schedulers.computation())
                .map(context -> {
                    Bitmap bitmap = null;
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

                    //create view
                    LayoutInflater inflater = LayoutInflater.from(context);
                    LinearLayout parent = new LinearLayout(context);
                    // Inflating against a throwaway LinearLayout without attaching turns the
                    // root's XML width and height into layout params, which the measure specs
                    // below read.
                    View itemViewGroup = inflater.inflate(R.layout.item_share_body_test, parent, false);

                    //get layout params
                    ViewGroup.LayoutParams layoutParams = itemViewGroup.getLayoutParams();
                    if (layoutParams != null) {
                        int screenWidth = metrics.widthPixels;
                        int width = toMeasureSpec(layoutParams.width, screenWidth);
                        // Width resolves against the screen width. The height bound of
                        // Integer.MAX_VALUE leaves a wrap-content height effectively unlimited.
                        int height = toMeasureSpec(layoutParams.height, Integer.MAX_VALUE);

                        //bind view data
                        ShareBodyTestViewHolder viewHolder = new ShareBodyTestViewHolder(itemViewGroup);
                        try {
                            Bitmap avatar = BongApp.getComponent().getUserManager().loadAvatarBitmap();
                            if (avatar != null) {
                                Bitmap userImg = BitmapUtils.toAvatarBitmap(avatar);
                                viewHolder.mUserImg.setImageBitmap(userImg);
                            }
                        } catch (Exception e) {
                            Log.e("ShareBodyTestViewHolder", "prepareData ", e);
                        }
                        User user = BongApp.getComponent().getUserManager().getUser();
                        if (user != null) {
                            viewHolder.mUserName.setText(user.getName());
                            if (user.getBong() != null) {
                                // Each listed band type selects its device image. Other types, and
                                // a user without a band, keep the layout's default.
                                switch (user.getBong().getBongType()) {
                                    case BONG_2S:
                                        viewHolder.mDeviceImg.setImageResource(2130837796);
                                        break;
                                    case BONG_2P:
                                        viewHolder.mDeviceImg.setImageResource(2130837794);
                                        break;
                                    case BONG_2PH:
                                        viewHolder.mDeviceImg.setImageResource(2130837795);
                                        break;
                                    case BONG_3HR:
                                        viewHolder.mDeviceImg.setImageResource(2130837797);
                                        break;
                                    case BONG_4:
                                        viewHolder.mDeviceImg.setImageResource(2130837679);
                                        break;
                                    case BONG_V:
                                        viewHolder.mDeviceImg.setImageResource(2130837681);
                                        break;
                                    case BONG_VR:
                                        viewHolder.mDeviceImg.setImageResource(2130837682);
                                        break;
                                    case BONG_NX2:
                                        viewHolder.mDeviceImg.setImageResource(2130837793);
                                        break;
                                    case BONG_X2:
                                        viewHolder.mDeviceImg.setImageResource(2130837800);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            String describe = context.getString(2131231820,
                                    Long.valueOf(TimeUnit.MILLISECONDS.toDays(timestamp - user.getFirstBindTime())));
                            viewHolder.mDescribe.setText(describe);
                        }
                        viewHolder.twoDimenImageView.setImageResource(2130838087);
                        if (physicalData != null) {
                            if (physicalData.getFitnessRecord() != null) {
                                int age = physicalData.getFitnessRecord().getAge();
                                viewHolder.yearOld.setText(String.valueOf(age));
                                if (user != null) {
                                    int realAge = DateUtils.getCurrentYear() - user.getBirthday().intValue();
                                    // The body-test age is compared with the calendar age, and
                                    // lower, equal and higher each pick a different tip string.
                                    // Test age 28 with calendar age 30 takes the first branch.
                                    if (age < realAge) {
                                        viewHolder.tvYearTip.setText(context.getString(2131231589));
                                    } else if (age == realAge) {
                                        viewHolder.tvYearTip.setText(context.getString(2131231587));
                                    } else {
                                        viewHolder.tvYearTip.setText(context.getString(2131231590));
                                    }
                                }
                                float agility = physicalData.getFitnessRecord().getAgility();
                                float balance = physicalData.getFitnessRecord().getBalance();
                                float stamina = physicalData.getFitnessRecord().getStamina();
                                // Scores are divided by 5 before going to BalanceView, so a
                                // stamina of 4 becomes 0.8. The user's data is set only if at
                                // least one score is positive, while the average is set whenever
                                // it is present.
                                if (agility > 0.0F || balance > 0.0F || stamina > 0.0F) {
                                    viewHolder.balanceView.setUserData(stamina / 5.0F, agility / 5.0F, balance / 5.0F);
                                }
                            }
                            if (physicalData.getFitnessAvg() != null) {
                                float agility = physicalData.getFitnessAvg().getAgility();
                                float balance = physicalData.getFitnessAvg().getBalance();
                                float stamina = physicalData.getFitnessAvg().getStamina();
                                viewHolder.balanceView.setAverageData(stamina / 5.0F, agility / 5.0F, balance / 5.0F);
                            }
                            BalanceView balanceView = viewHolder.balanceView;
                            // The state flag is set before the draw below, so it is already in
                            // effect when the view is drawn into the bitmap.
                            balanceView.drawState = BalanceView.DrawState.DATA_READY;
                            balanceView.invalidate();
                        }

                        //measure and layout
                        itemViewGroup.measure(width, height);
                        int w = itemViewGroup.getMeasuredWidth();
                        int h = itemViewGroup.getMeasuredHeight();

                        // createBitmap rejects a zero dimension, so a zero-sized view leaves the
                        // bitmap null instead of failing the stream.
                        if (w != 0 && h != 0) {
                            itemViewGroup.layout(0, 0, w, h);
                            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                            itemViewGroup.draw(new Canvas(bitmap));
                        }

                    }
                    return bitmap;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Maps a layout-params size to a measure spec bounded by max. MATCH_PARENT gives exactly max
     * and WRAP_CONTENT gives at most max; any other value is taken as a fixed pixel size and used
     * exactly. For example, lps 300 with max 1080 gives EXACTLY 300, and WRAP_CONTENT with max
     * 1080 gives AT_MOST 1080.
     */
    @SuppressWarnings("ResourceType")
    public static int toMeasureSpec(int lps, int max) {
        int spec;
        switch (lps) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                spec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
                break;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                spec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
                break;
            default:
                spec = View.MeasureSpec.makeMeasureSpec(lps, View.MeasureSpec.EXACTLY);
                break;
        }
        return spec;
    }



    /**
     * Appends the current epoch milliseconds, so two calls within the same millisecond return the
     * same string.
     */
    public static String appendTimestamp(String prefix) {
        return prefix + System.currentTimeMillis();
    }

    /**
     * Saves the bitmap to storage on an IO thread, then shares the file path with QQ as an image
     * share on the main thread. A null activity, bitmap or Tencent instance is logged and the
     * method returns without sharing.
     */
    public static void sharePicToQQ(final Activity activity, final Bitmap bitmap, final Tencent tencent, final boolean endConnect) {
        if (activity == null || bitmap == null || tencent == null) {
            Log.e("ShareUtils", "sharePicToQQ null");
            return;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onStart();
                // saveBitmap returns null when the bitmap is recycled, no storage root is found or
                // writing fails, and that null is still emitted and used as the image path.
                String filePath = saveBitmap(bitmap, activity);
                subscriber.onNext(filePath);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Exceptions thrown while saving go to the crash reporter and are not shown to the
                // user.
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onNext(String s) {
                final Bundle bundle = new Bundle();
                bundle.putString("imageLocalUrl", s);
                bundle.putString("appName", "bong");
                bundle.putInt("req_type", 5); // 分享图片类型
                // endConnect is passed to QQ as cflag 1, and false as 0.
                bundle.putInt("cflag", endConnect ? 1 : 0);
                tencent.shareToQQ(activity, bundle, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        new StringBuilder("onComplete() called with: o = [").append(o).append("]");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e("ShareUtils", "onError code:" + uiError.errorCode
                                + " msg:" + uiError.errorMessage + " detail:" + uiError.errorDetail);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }

    /**
     * Uses the same save-then-share flow as sharePicToQQ, but the saved thumbnail becomes the
     * preview image of a link share that carries the content's title, description and target URL.
     * Unlike sharePicToQQ, the bundle sets no req_type.
     */
    public static void shareWebToQQ(final Activity activity, final ShareDialogFragment.ShareContent shareContent, final Tencent tencent, final boolean endConnect) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onStart();
                // A null or recycled thumbnail makes saveBitmap return null, and that path is
                // still passed on to QQ.
                String filePath = saveBitmap(shareContent.thumbnail, activity);
                subscriber.onNext(filePath);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onNext(String picPath) {
                        final Bundle params = new Bundle();
                        params.putString("imageLocalUrl", picPath);
                        params.putString("appName", "bong");
                        params.putString("title", shareContent.title);
                        params.putString("summary", shareContent.description);
                        params.putString("targetUrl", shareContent.url);
                        params.putInt("cflag", endConnect ? 1 : 0);
                        tencent.shareToQQ(activity, params, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                new StringBuilder("onComplete() called with: o = [").append(o).append("]");
                            }

                            @Override
                            public void onError(UiError uiError) {
                                Log.e("ShareUtils", "onError code:" + uiError.errorCode
                                        + " msg:" + uiError.errorMessage + " detail:" + uiError.errorDetail);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
    }

    /**
     * Writes the bitmap as a PNG and returns its path. It returns null when the bitmap is null or
     * recycled, when no root directory is found, or when writing throws IOException. Roots are
     * tried in order: external storage, the data directory, the download cache directory, then the
     * app cache. Files go under a Bong folder in that root, named Share plus the current epoch
     * seconds, so two saves within the same second write the same file.
     */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        File rootFile = Environment.getExternalStorageDirectory();
        if (null == rootFile) {
            rootFile = Environment.getDataDirectory();
        }
        if (null == rootFile) {
            rootFile = Environment.getDownloadCacheDirectory();
        }
        if (null == rootFile) {
            rootFile = context.getCacheDir();
        }
        if (null == rootFile) {
            Toast.makeText(context, R.string.share_error, Toast.LENGTH_SHORT).show();
        }
        String filePath = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            if (rootFile != null) {
                File bongShareDir = new File(rootFile.getAbsolutePath() + "/Bong");
                try {
                    File shareFile;
                    // mkdir returns true only when it creates the folder, and an existing folder
                    // passes the second test. If neither holds, the file goes straight into the
                    // external storage root with a lowercase share prefix.
                    if (bongShareDir.mkdir() || (bongShareDir.isDirectory() && bongShareDir.exists())) {
                        shareFile = new File(bongShareDir.getAbsolutePath() + "/" + "Share" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + ".png");
                    } else {
                        shareFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "share" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + ".png");
                    }
                    FileOutputStream fos = new FileOutputStream(shareFile);
                    // PNG is lossless, so the quality value of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    filePath = shareFile.getPath();
                } catch (IOException e) {
                    Log.e("ShareUtils", "saveBitmap ", e);
                    // The QQ helpers call this method on IO threads, so the toast is posted to the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(context, R.string.share_error_io, Toast.LENGTH_SHORT).show());
                }
            } else {
                Toast.makeText(context, R.string.share_error, Toast.LENGTH_SHORT).show();
            }
        }
        return filePath;
    }

    /**
     * Captures the container minus a bottom strip as tall as the footer, builds the share image
     * off the main thread and shows it. Unlike shareScreenshot, screenshot and bottomLayout stay
     * hidden until the result or error arrives on the main thread, not just while drawing.
     */
    public static void shareLayoutScreenshot(final Activity activity, final FragmentManager fragmentManager, View screenshot, View bottomLayout, View container, View footer) {
        screenshot.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        // The bitmap is shorter than the container by the footer's height, so drawing from the top
        // cuts off that bottom strip. A 1920-pixel container with a 200-pixel footer gives a
        // 1720-pixel image.
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight() - footer.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        Observable.just(bitmap).subscribeOn(Schedulers.computation())
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        new ShareProViewHolder();
                        Bitmap shareBitmap = ShareProViewHolder.buildShareBitmap(screenshot.getContext(), System.currentTimeMillis(), bitmap, 0);
                        // A null share image is turned into an exception so the error path runs
                        // and restores the hidden views.
                        if (shareBitmap == null) {
                            throw new RuntimeException("get share bitmap failure");
                        }
                        return shareBitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ShareUtils", "onError ", e);
                        // Both views are restored on the error and success paths, so the screen is
                        // not left with them hidden.
                        screenshot.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        BongApp.getComponent().getUserManager();
                        if (TextUtils.equals("international", "prod")) {
                            shareImage(activity, bitmap);
                        } else {
                            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                            shareDialogFragment.setBitmap(bitmap);
                            shareDialogFragment.show(fragmentManager);
                        }
                        screenshot.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Renders a group share card and delivers it to the subscriber, returning the Subscription so
     * the caller can cancel it. A null group is filtered out, and the subscriber then receives
     * only onCompleted.
     */
    public static Subscription shareGroupInfo(final Context context, final Group group, Subscriber<Bitmap> subscriber) {
        new StringBuilder("shareGroupInfo() called with: context = [").append(context).append("], group = [").append(group)
                .append("], subscriber = [").append(subscriber).append("]");
        return Observable.just(group)
                .filter(new Func1<Group, Boolean>() {
                    @Override
                    public Boolean call(Group sharedGroup) {
                        return sharedGroup != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<Group, Bitmap>() {
                    @Override
                    public Bitmap call(Group sharedGroup) {
                        Bitmap bitmap = null;
                        // The avatar is downloaded synchronously, with disk and memory caching,
                        // only for a non-empty URL containing "http". Otherwise a null bitmap goes
                        // on to the view holder.
                        if (!TextUtils.isEmpty(sharedGroup.getAvatarUrl()) && sharedGroup.getAvatarUrl().contains("http")) {
                            BongApp.getComponent().getUserManager();
                            String avatarUrl = sharedGroup.getAvatarUrl();
                            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(2130838094)
                                    .cacheOnDisk(true).cacheInMemory(true).decodingOptions(new BitmapFactory.Options()).build();
                            bitmap = ImageLoader.getInstance().loadImageSync(avatarUrl, options);
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        GroupShareViewHolder groupShareViewHolder = new GroupShareViewHolder(context);
                        groupShareViewHolder.networkAvatar = bitmap;
                        groupShareViewHolder.setData(group);
                        groupShareViewHolder.measureAndLayout();
                        return groupShareViewHolder.getViewBitmap();
                    }
                })
                .subscribe(subscriber);
    }

    public static void shareImage(Activity context, Bitmap bitmap) {
        String path = saveBitmap(bitmap, context);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                Uri uri = Uri.fromFile(file);
                Intent imageIntent = new Intent();
                imageIntent.setAction(Intent.ACTION_SEND);
                imageIntent.putExtra(Intent.EXTRA_STREAM, uri);
                imageIntent.setType("image/*");
                context.startActivity(Intent.createChooser(imageIntent, context.getString(R.string.share_)));
            }
        }
    }
}
