package unnamed;

import android.text.TextUtils;

public final class ErrorIcons {
  /**
   * Four known codes map to their own messages. Any other code, null included, gets the last message,
   * since TextUtils.equals accepts null.
   */
  public static int getErrorMessageRes(String errorCode) {
    return TextUtils.equals(errorCode, "ERROR_READ_VERSION") ? 2131231180
            : TextUtils.equals(errorCode, "ERROR_SERVER_INFO") ? 2131231514
            : TextUtils.equals(errorCode, "ERROR_DEVICE_MATCH_ERROR") ? 2131231153
            : TextUtils.equals(errorCode, "ERROR_HEAD_FILE") ? 2131231191
            : 2131231988;
  }
}
