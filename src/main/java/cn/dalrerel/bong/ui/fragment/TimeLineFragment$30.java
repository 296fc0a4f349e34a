/*
 * Page-change listener for the day pager. When a page is selected, it updates the sum progress and
 * starts loading blocks on the calling thread. It then builds that page's pie data on the
 * computation scheduler and delivers the result to the main thread. The resulting subscription is
 * added to the fragment's subscriptions collection.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.v4.view.ViewPager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class TimeLineFragment$30
    implements ViewPager.OnPageChangeListener {

    final TimeLineFragment this$0;

    TimeLineFragment$30(TimeLineFragment timelinefragment) {
        this.this$0 = timelinefragment;

    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int i) {
        // Start time for the elapsed-time string built at the end of the method.
        long l = System.currentTimeMillis();
        {
            Subscription subscription;
            this$0.updateSumProgress(this$0.pagerAdapter.getDaySum(i));
            this$0.loadBongBlocks(i);

            // Observable.just captures i at selection time, so quick swipes start one independent
            // chain per selected page.
            subscription = Observable.just(Integer.valueOf(i))
                    .subscribeOn(Schedulers.computation())
                    .map(new TimeLineFragment$30$2(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TimeLineFragment$30$1(this));

            // Keeps the subscription with the fragment's other subscriptions instead of leaving it
            // unreferenced.
            this$0.getSubscriptions().add(subscription);
        }
        (new StringBuilder("onPageSelected cost:")).append(System.currentTimeMillis() - l);
    }

}
