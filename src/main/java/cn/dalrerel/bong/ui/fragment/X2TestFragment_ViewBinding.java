/*
 * Connects an X2TestFragment to its inflated layout. The constructor finds thirteen widgets by id
 * and stores them in the fragment's fields. It then finds thirteen more views and gives each a
 * debounced click listener that passes the clicked view to a matching fragment method, keeping
 * each such view in a field here. The constructor runs once on the UI thread with a source that
 * holds every id. unbind runs at most once afterwards; it nulls the fragment's fields and removes
 * every listener.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class X2TestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks. unbind sets it to null and uses that null to
   * detect a repeated call.
   */
  private X2TestFragment target;

  /**
   * Each View field like this one holds a view that was given a listener. It exists only so unbind
   * can remove that listener and drop the reference.
   */
  private View getVersionView;

  private View screenOnView;

  private View uploadFontView;

  private View mockSportDataView;

  private View removeMockDataView;

  private View logDbView;

  private View showProgressDialogView;

  private View cancelView;

  private View readFlashView;

  private View shareView;

  private View getSharePicView;

  private View dbTestClickView;

  private View changeDialView;

  @UiThread
  public X2TestFragment_ViewBinding(final X2TestFragment target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, 2131690423, "field 'mTextView'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, 2131690424, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, 2131690425, "field 'mTextView3'", TextView.class);
    // This id and the ids for mStart and mEnd are read from other R classes rather than written as
    // numbers.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, 2131690433, "field 'mButton2'", Button.class);
    target.mButton3 = Utils.findRequiredViewAsType(source, 2131690434, "field 'mButton3'", Button.class);
    target.mButton4 = Utils.findRequiredViewAsType(source, 2131690435, "field 'mButton4'", Button.class);
    target.mReceivedPackage = Utils.findRequiredViewAsType(source, 2131690443, "field 'mReceivedPackage'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, com.rqg.common.R.id.start, "field 'mStart'", EditText.class);
    target.mEnd = Utils.findRequiredViewAsType(source, com.rqg.common.R.id.end, "field 'mEnd'", EditText.class);
    target.mButton5 = Utils.findRequiredViewAsType(source, 2131690436, "field 'mButton5'", Button.class);
    target.mButton6 = Utils.findRequiredViewAsType(source, 2131690437, "field 'mButton6'", Button.class);
    target.button10 = Utils.findRequiredViewAsType(source, 2131690441, "field 'button10'", Button.class);
    // view is reused for every handler. Only setOnClickListener is needed here, so no cast is
    // done, and the quoted text only feeds the error message.
    view = Utils.findRequiredView(source, 2131690438, "method 'getVersion'");
    getVersionView = view;
    // Debouncing: once a debounced click is handled, clicks on any debounced view are dropped
    // until the main thread re-enables them, so a double tap calls getVersion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.getVersion(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690439, "method 'screenOn'");
    screenOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.screenOn(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690440, "method 'uploadFont'");
    uploadFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.uploadFont(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690430, "method 'mockSportData'");
    mockSportDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.mockSportData(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690431, "method 'removeMockData'");
    removeMockDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.removeMockData(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690432, "method 'logDb'");
    logDbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.logDb(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690442, "method 'showProgressDialog'");
    showProgressDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showProgressDialog(v);
      }
    });
    view = Utils.findRequiredView(source, 2131689831, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.cancel(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690444, "method 'readFlash'");
    readFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.readFlash(v);
      }
    });
    view = Utils.findRequiredView(source, 2131689666, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690428, "method 'onGetSharePic'");
    getSharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onGetSharePic(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690426, "method 'onDbTestClick'");
    dbTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDbTestClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690429, "method 'changeDial'");
    changeDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.changeDial(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X2TestFragment target = this.target;
    // A second call finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the widget fields so the fragment no longer holds views from the released layout.
    target.mTextView = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mButton = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton4 = null;
    target.mReceivedPackage = null;
    target.mStart = null;
    target.mEnd = null;
    target.mButton5 = null;
    target.mButton6 = null;
    target.button10 = null;

    // The listener is removed before the reference is dropped, so a click on a still-attached view
    // no longer reaches the fragment.
    getVersionView.setOnClickListener(null);
    getVersionView = null;
    screenOnView.setOnClickListener(null);
    screenOnView = null;
    uploadFontView.setOnClickListener(null);
    uploadFontView = null;
    mockSportDataView.setOnClickListener(null);
    mockSportDataView = null;
    removeMockDataView.setOnClickListener(null);
    removeMockDataView = null;
    logDbView.setOnClickListener(null);
    logDbView = null;
    showProgressDialogView.setOnClickListener(null);
    showProgressDialogView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    readFlashView.setOnClickListener(null);
    readFlashView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    getSharePicView.setOnClickListener(null);
    getSharePicView = null;
    dbTestClickView.setOnClickListener(null);
    dbTestClickView = null;
    changeDialView.setOnClickListener(null);
    changeDialView = null;
  }
}
