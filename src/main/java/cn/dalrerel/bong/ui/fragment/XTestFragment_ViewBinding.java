/*
 * Connects an XTestFragment to its inflated layout. The constructor stores six widgets in the
 * fragment's fields, one of which also gets a click listener. It then gives thirty-five more views
 * debounced click listeners that forward each click to a matching fragment method; some methods
 * take the clicked view and some take no argument. Every view with a listener is kept in a field
 * here so unbind can detach it later. The constructor runs once on the UI thread with a source
 * that holds every id. unbind may run once; a second call throws.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XTestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null marks the bindings as released.
   */
  private XTestFragment target;

  /**
   * Holds the same view object as the fragment's mDfu. It is kept uncast, only for removing its
   * listener.
   */
  private View dfuView;

  /**
   * This field and each View field after it hold one clicked view apiece, paired one-to-one with
   * the listener set in the constructor.
   */
  private View newConnectView;

  private View newDisconnectView;

  private View runTrainerView;

  private View appMarkView;

  private View setVersionView;

  private View appUpdateView;

  private View getSportDataView;

  private View connectXView;

  private View disconnectView;

  private View syncTimeView;

  private View vibrateView;

  private View toDfuView;

  private View versionView;

  private View quitView;

  private View startHeartTestView;

  private View readOnceHeartRateView;

  private View startKeepFitView;

  /**
   * Fields are paired with the handler they were wired to, not with their name. loadRawDataView
   * holds the view that calls onLogRawData, and dumpRawDataView holds the one that calls
   * dumpRawdata.
   */
  private View stopHeartOrKeepView;

  private View loadRawDataView;

  private View removeRawDataView;

  private View mockSportDataView;

  private View removeMockDataView;

  private View computeSportDataView;

  private View stopAllOutputView;

  private View readHeartHistoryView;

  private View showFitnessView;

  private View logWaitBlockView;

  private View logBongBlockView;

  private View dumpRawDataView;

  private View removeWaitBlockView;

  private View readBatteryView;

  private View logCurveView;

  private View bodyTestView;

  private View logGpsView;

  private View gpsSportTestView;

  @UiThread
  public XTestFragment_ViewBinding(final XTestFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both roles of this view. The quoted text names both the field and the
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, 2131690454, "field 'mDfu' and method 'onDfu'");
    // Casts the view already found instead of looking it up again. A non-Button view throws here,
    // before any listener is attached.
    target.mDfu = Utils.castView(view, 2131690454, "field 'mDfu'", Button.class);
    dfuView = view;
    // Once one debounced click is handled, further clicks on any debounced view are dropped until
    // the main thread re-enables them. A rapid double tap therefore triggers a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDfu(v);
      }
    });
    // The remaining plain fields are bound after the dfu listener. If one of them is missing, the
    // dfu view already has a listener that calls into the fragment.
    target.mVibrateTimes = Utils.findRequiredViewAsType(source, 2131690461, "field 'mVibrateTimes'", EditText.class);
    target.mDfuProgress = Utils.findRequiredViewAsType(source, 2131690455, "field 'mDfuProgress'", ProgressBar.class);
    target.mInstantDfu = Utils.findRequiredViewAsType(source, 2131690457, "field 'mInstantDfu'", CheckBox.class);
    target.mHeartRateValue = Utils.findRequiredViewAsType(source, 2131690303, "field 'mHeartRateValue'", TextView.class);
    target.mTestType = Utils.findRequiredViewAsType(source, 2131690451, "field 'mTestType'", EditText.class);
    // newConnect, newDisconnect, onRunTrainer and onAPPMark take no argument, so the clicked view
    // v is discarded in their listeners.
    view = Utils.findRequiredView(source, 2131690445, "method 'newConnect'");
    newConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.newConnect();
      }
    });
    view = Utils.findRequiredView(source, 2131690446, "method 'newDisconnect'");
    newDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.newDisconnect();
      }
    });
    view = Utils.findRequiredView(source, 2131690447, "method 'onRunTrainer'");
    runTrainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRunTrainer();
      }
    });
    view = Utils.findRequiredView(source, 2131690448, "method 'onAPPMark'");
    appMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAPPMark();
      }
    });
    // From here on, handlers receive the clicked view v, up to logCurve.
    view = Utils.findRequiredView(source, 2131690450, "method 'setVersion'");
    setVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.setVersion(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690449, "method 'onAppUpdate'");
    appUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAppUpdate(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690458, "method 'getSportData'");
    getSportDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.getSportData(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690452, "method 'connectX'");
    connectXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.connectX(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690453, "method 'disconnect'");
    disconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.disconnect(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690459, "method 'syncTime'");
    syncTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.syncTime(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690460, "method 'vibrate'");
    vibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.vibrate(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690456, "method 'toDfu'");
    toDfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.toDfu(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690462, "method 'onVersion'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onVersion(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690463, "method 'quit'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.quit(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690464, "method 'startHeartTest'");
    startHeartTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.startHeartTest(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690465, "method 'readOnceHeartRate'");
    readOnceHeartRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.readOnceHeartRate(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690466, "method 'startKeepFit'");
    startKeepFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.startKeepFit(v);
      }
    });
    // The quoted text only feeds the error message. The call below, to StopHeartOrKeep with that
    // capitalisation, is what runs on click.
    view = Utils.findRequiredView(source, 2131690467, "method 'StopHeartOrKeep'");
    stopHeartOrKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.StopHeartOrKeep(v);
      }
    });
    // Stored in loadRawDataView although the handler is onLogRawData. unbind clears this same
    // field, so the pairing must stay consistent if either is renamed.
    view = Utils.findRequiredView(source, 2131690468, "method 'onLogRawData'");
    loadRawDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onLogRawData(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690470, "method 'removeRawData'");
    removeRawDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.removeRawData(v);
      }
    });
    // mockSportData and removeMockData use the same numeric ids as the mock buttons bound by
    // X2TestFragment_ViewBinding, so both layouts must define views with these ids.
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
    view = Utils.findRequiredView(source, 2131690471, "method 'computeSportData'");
    computeSportDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.computeSportData(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690472, "method 'stopAllOutput'");
    stopAllOutputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.stopAllOutput(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690473, "method 'readHeartHistory'");
    readHeartHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.readHeartHistory(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690474, "method 'showFitness'");
    showFitnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.showFitness(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690475, "method 'logWaitBlock'");
    logWaitBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.logWaitBlock(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690476, "method 'logBongBlock'");
    logBongBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.logBongBlock(v);
      }
    });
    // The view wired to dumpRawdata goes into dumpRawDataView, which unbind clears alongside the
    // others.
    view = Utils.findRequiredView(source, 2131690469, "method 'dumpRawdata'");
    dumpRawDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.dumpRawdata(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690477, "method 'removeWaitBlock'");
    removeWaitBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.removeWaitBlock(v);
      }
    });
    view = Utils.findRequiredView(source, 2131690478, "method 'readBattery'");
    readBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.readBattery(v);
      }
    });
    // logCurve, bodyTest, logGps and gpsSportTest take no argument, so these listeners ignore v.
    view = Utils.findRequiredView(source, 2131690479, "method 'logCurve'");
    logCurveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.logCurve();
      }
    });
    view = Utils.findRequiredView(source, 2131690387, "method 'bodyTest'");
    bodyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.bodyTest();
      }
    });
    view = Utils.findRequiredView(source, 2131690480, "method 'logGps'");
    logGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.logGps();
      }
    });
    view = Utils.findRequiredView(source, 2131690481, "method 'gpsSportTest'");
    gpsSportTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.gpsSportTest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XTestFragment target = this.target;
    // Guards against a second call. Without it, a repeat would fail later with a
    // NullPointerException on the first already-cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the bindings as released even though the fragment's
    // fields are reset afterwards.
    this.target = null;

    // Nulls the six widget fields, including mDfu, whose view is also detached below through
    // dfuView.
    target.mDfu = null;
    target.mVibrateTimes = null;
    target.mDfuProgress = null;
    target.mInstantDfu = null;
    target.mHeartRateValue = null;
    target.mTestType = null;

    // Each listener is removed before its reference is dropped. This stops clicks on a view that
    // is still attached from calling into the fragment after unbinding.
    dfuView.setOnClickListener(null);
    dfuView = null;
    newConnectView.setOnClickListener(null);
    newConnectView = null;
    newDisconnectView.setOnClickListener(null);
    newDisconnectView = null;
    runTrainerView.setOnClickListener(null);
    runTrainerView = null;
    appMarkView.setOnClickListener(null);
    appMarkView = null;
    setVersionView.setOnClickListener(null);
    setVersionView = null;
    appUpdateView.setOnClickListener(null);
    appUpdateView = null;
    getSportDataView.setOnClickListener(null);
    getSportDataView = null;
    connectXView.setOnClickListener(null);
    connectXView = null;
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    syncTimeView.setOnClickListener(null);
    syncTimeView = null;
    vibrateView.setOnClickListener(null);
    vibrateView = null;
    toDfuView.setOnClickListener(null);
    toDfuView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    startHeartTestView.setOnClickListener(null);
    startHeartTestView = null;
    readOnceHeartRateView.setOnClickListener(null);
    readOnceHeartRateView = null;
    startKeepFitView.setOnClickListener(null);
    startKeepFitView = null;
    stopHeartOrKeepView.setOnClickListener(null);
    stopHeartOrKeepView = null;
    // loadRawDataView is the onLogRawData view, per the constructor's pairing.
    loadRawDataView.setOnClickListener(null);
    loadRawDataView = null;
    removeRawDataView.setOnClickListener(null);
    removeRawDataView = null;
    mockSportDataView.setOnClickListener(null);
    mockSportDataView = null;
    removeMockDataView.setOnClickListener(null);
    removeMockDataView = null;
    computeSportDataView.setOnClickListener(null);
    computeSportDataView = null;
    stopAllOutputView.setOnClickListener(null);
    stopAllOutputView = null;
    readHeartHistoryView.setOnClickListener(null);
    readHeartHistoryView = null;
    showFitnessView.setOnClickListener(null);
    showFitnessView = null;
    logWaitBlockView.setOnClickListener(null);
    logWaitBlockView = null;
    logBongBlockView.setOnClickListener(null);
    logBongBlockView = null;
    dumpRawDataView.setOnClickListener(null);
    dumpRawDataView = null;
    removeWaitBlockView.setOnClickListener(null);
    removeWaitBlockView = null;
    readBatteryView.setOnClickListener(null);
    readBatteryView = null;
    logCurveView.setOnClickListener(null);
    logCurveView = null;
    bodyTestView.setOnClickListener(null);
    bodyTestView = null;
    logGpsView.setOnClickListener(null);
    logGpsView = null;
    gpsSportTestView.setOnClickListener(null);
    gpsSportTestView = null;
  }
}
