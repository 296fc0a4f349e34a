/*
 * Keeps the chosen country for a phone field, reformats the number as the user types and reports
 * whether it is valid. onViewCreated attaches a text watcher built from the country's region.
 * Picking a country in CountryPickFragment returns through onActivityResult, which swaps the
 * watcher and tells the subclass. Every text change runs validatePhone, which reports its verdict
 * through onPhoneValidChange.
 */
package cn.dalrerel.bong.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.CountryPickFragment;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import unnamed.MathUtils;

public abstract class BaseCountryCodeFragment extends BaseAccountFragment {
  /**
   * Tags the country picker's result so onActivityResult can tell it apart from other results.
   */
  private int countryPickRequestCode = 1;
  /**
   * Holds a region and a dial code separated by a space. setPhoneFormatter keeps only the first
   * token, and validatePhone uses the whole string.
   */
  protected String countryCode = "CN +86";
  private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
  private TextWatcher phoneTextWatcher;

  protected abstract void onCountryCodeChange(String countryCode);

  /**
   * May return null, in which case setPhoneFormatter attaches no watcher and nothing is validated.
   */
  protected abstract EditText getPhoneEditor();

  /**
   * Called once per validation, with false when parsing throws.
   */
  protected abstract void onPhoneValidChange(boolean phoneValid);

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setPhoneFormatter(countryCode);
  }

  private void setPhoneFormatter(String countryCode) {
    new StringBuilder("setPhoneFormatter() called with: countryCode = [").append(countryCode).append("]")
        .append(getPhoneEditor());
    EditText phoneEditor = getPhoneEditor();
    if (phoneEditor != null) {
      // Keeps the region token only, so "CN +86" becomes "CN" for the formatting watcher.
      countryCode = countryCode.split(" ")[0];
      // Drops the previous watcher so that changing country does not stack formatters. On the
      // first call the field is still null.
      phoneEditor.removeTextChangedListener(phoneTextWatcher);
      // PhoneNumberFormattingTextWatcher(String) exists from API 21. Older devices get a watcher
      // that only validates and does not format.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        phoneTextWatcher = new PhoneNumberFormattingTextWatcher(countryCode) {
          @Override public final synchronized void afterTextChanged(Editable s) {
            // Formatting runs first, so validation sees the reformatted text.
            super.afterTextChanged(s);
            validatePhone(s.toString());
          }
        };
      } else {
        phoneTextWatcher = new TextWatcher() {
          @Override
          public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override public final void afterTextChanged(Editable s) {
            validatePhone(s.toString());
          }
        };
      }
      phoneEditor.addTextChangedListener(phoneTextWatcher);
    }
  }


  /**
   * Passes this fragment and the request code, so the picker's result comes back to
   * onActivityResult. The back stack entry lets Back return here.
   */
  public void showCountryPick() {
    CountryPickFragment fragment = CountryPickFragment.newInstance(this, countryPickRequestCode);
    getFragmentManager().beginTransaction().setCustomAnimations(2131034132, 2131034133, 2131034140, 2131034141)
        .replace(R.id.container_fragment, fragment).addToBackStack(null).commit();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == countryPickRequestCode) {
      String countryString = data.getStringExtra("pick_country");
      // A missing or empty pick_country keeps the previous country.
      if (!TextUtils.isEmpty(countryString)) {
        countryCode = countryString;
        // The watcher is rebuilt before the subclass is notified, so the new region is already in
        // use when the subclass reacts.
        setPhoneFormatter(countryCode);
        onCountryCodeChange(countryCode);
      }
    }

  }

  protected final void validatePhone(String inputPhone) {
    try {
      BongApp.getComponent().getEnvironment();

      boolean valid = false;
      String flavor = "international";

      if (TextUtils.equals(flavor, "prod")) {
        valid = !TextUtils.isEmpty(inputPhone) && inputPhone.length() >= 6;
      } else {
        // The whole country string is prepended to the raw input and also passed as the default
        // region. Any NumberParseException falls through to the catch and reports false.
        String numberString = countryCode + inputPhone;
        String countNumberString = MathUtils.extractDigits(inputPhone);
        Phonenumber.PhoneNumber number = phoneUtil.parse(numberString, countryCode);
        valid = phoneUtil.isValidNumber(number); // 校验国际号码是否正确
        if (!valid) { // 大陆校验
          // The fallback applies only when the digits of countryCode are "86".
          if (TextUtils.equals("86", MathUtils.extractDigits(countryCode))) {
            if (countNumberString.length() == 11) {
              // For example, digits "13800138000" have 11 characters and prefix "13", so they
              // pass. "19800138000" stays invalid.
              String prefix = countNumberString.substring(0, 2);
              if (TextUtils.equals(prefix, "13") || TextUtils.equals(prefix, "15") || TextUtils.equals(prefix, "17")
                  || TextUtils.equals(prefix, "18")) {
                valid = true;
              }
            }
          }
        }

      }

      onPhoneValidChange(valid);
    } catch (NumberParseException e) {
      onPhoneValidChange(false);
    }
  }
}
