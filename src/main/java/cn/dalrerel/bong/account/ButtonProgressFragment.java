/*
 * A button with a progress bar and a message line, configured through newInstance before any view
 * exists. The fields hold that configuration, and onViewCreated applies it to the data-bound
 * views. A click shows progress and blocks further clicks until actionFinished clears it.
 * enableButton and showProgress always store state but touch views only once the binding exists.
 */
package cn.dalrerel.bong.account;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.FragmentBtnProgressBinding;

public class ButtonProgressFragment extends Fragment {

  /**
   * A value of 0 keeps the button text set by the layout.
   */
  @StringRes
  private int btnTextRes;
  /**
   * Guards the click handler. While true, taps do nothing.
   */
  private boolean inProgress = false;
  private boolean buttonEnabled = true;
  @StringRes private int statementText;
  private ButtonClickListener clickListener;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The binding stays null until this runs, which is why the public methods check it.
    binding = DataBindingUtil.inflate(inflater, 2130968761, container, false);
    return binding.getRoot();
  }

  private FragmentBtnProgressBinding binding;

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      // TextView.setText(int) throws Resources.NotFoundException for 0 or an unknown id. That is
      // ignored, leaving the message unchanged.
      binding.messageText.setText(statementText);
      // Makes links in the message text clickable.
      binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
    } catch (Resources.NotFoundException e) {
      //ignore
    }
    try {
      if (btnTextRes != 0) binding.actionButton.setText(btnTextRes);
    } catch (Exception e) {
      // Records the configuration in the crash log before the exception is reported, so the report
      // shows which arguments failed.
      BuglyLog.d("ButtonProgressFragment", " btnText = [" + btnTextRes + "], btnEnable = ["
          + buttonEnabled + "], statementText = [" + statementText + "], onButtonClickListener = ["
          + clickListener + "]");
      CrashReport.postCatchedException(e);
    }
    binding.actionButton.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View v) {
        if (!inProgress) {
          // Progress is set before the callback, so a second click during the callback is ignored.
          // The owner must call actionFinished to accept clicks again.
          showProgress(true);
          if (clickListener != null) {
            clickListener.onButtonClick();
          }
        }
      }
    });
    // Reapplies any enable state stored by an enableButton call made before the view existed.
    enableButton(buttonEnabled);
  }

  /**
   * The values go straight into fields rather than an arguments Bundle.
   */
  public static ButtonProgressFragment newInstance(@StringRes int btnTextRes, boolean btnEnable, @StringRes int statementText,
      ButtonClickListener onButtonClickListener) {
    ButtonProgressFragment fragment = new ButtonProgressFragment();
    fragment.btnTextRes = btnTextRes;
    fragment.statementText = statementText;
    fragment.buttonEnabled = btnEnable;
    fragment.clickListener = onButtonClickListener;
    return fragment;
  }

  public void actionFinished() {
    showProgress(false);
  }

  private void showProgress(boolean show) {
    if (binding != null) binding.progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    // The flag is updated even without a view, so the click guard stays consistent.
    inProgress = show;
  }

  public void enableButton(boolean enable) {
    buttonEnabled = enable;
    if (binding != null) {
      this.binding.actionButton.setEnabled(buttonEnabled);
    }
  }

  public boolean isButtonEnable() {
    // Reports false before the view exists, whatever buttonEnabled holds.
    if (binding != null)
      return binding.actionButton.isEnabled();
    else
      return false;
  }

  public interface ButtonClickListener {
    void onButtonClick();
  }

  public void performButtonClick() {
    // Goes through the same click listener, so the inProgress guard and the progress bar apply.
    // Does nothing without a view.
    if (binding != null) binding.actionButton.performClick();
  }
}
