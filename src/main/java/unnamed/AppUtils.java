/*
 * Static helpers used across the app: input validation, device and build info, dotted version
 * comparison, MAC and hex string formatting, a one-time asset-to-disk database copy tracked by a
 * persisted flag, card-model-to-map conversion with a Gson path back, and weight value rounding.
 * The four version methods share one pattern: split on dots, compare numeric segments pairwise up
 * to the shorter length, and let the first differing segment decide. They differ in what ties,
 * empty input and unparsable segments return. Only copyDbFromAssets reads and writes shared state,
 * through HawkUtil under the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.CardBaseModel;
import cn.dalrerel.bong.model.card.MessageModel;
import cn.dalrerel.bong.model.card.SetupModel;
import cn.dalrerel.bong.model.card.TimeModel;
import cn.dalrerel.bong.model.card.WeatherModel;
import cn.dalrerel.bong.sdk.BongAlg;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	public static final String TAG = AppUtils.class.getSimpleName();

	/**
	 * 验证登录和注册的用户名规则
	 * <p>
	 * 长度为6-18个字符，不能包含汉字和特殊字符
	 *
	 * @param username 假定已经判断不为空
	 * @return 格式符合返回true，否则返回false
	 */
	public static boolean isValidUsername(String username) {
		// Accepts 6 to 18 characters drawn from ASCII letters, digits, underscore and hyphen, so
		// "user_01" passes while "abc" and "name!12" fail; a null argument throws from matcher.
		Pattern p = Pattern.compile("^[a-zA-Z0-9_-]{6,18}$");
		Matcher m = p.matcher(username);
		return m.matches();
	}

	/**
	 * 获取设备唯一码
	 */
	public static String getImei(Context context) {
		String imei = null;
		// Returns null when the context or the telephony service is missing.
		if (context != null) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				imei = telephonyManager.getDeviceId();
			}
		}
		return imei;

	}

	/**
	 * 判断当前语言是否是中文
	 */
	public static boolean isChineseLocale(Context context) {
		// True when the language code ends in "zh", as for "zh"; the locale's country is ignored.
		return context.getResources().getConfiguration().locale.getLanguage()
				.endsWith("zh");
	}

	/**
	 * Maps 1 to 12 onto English three-letter abbreviations; any other value yields an empty
	 * string.
	 */
	public static String getMonthName(int mo) {
		String mName = "";
		switch (mo) {
			case 1:
				mName = "Jan";
				break;
			case 2:
				mName = "Feb";
				break;
			case 3:
				mName = "Mar";
				break;
			case 4:
				mName = "Apr";
				break;
			case 5:
				mName = "May";
				break;
			case 6:
				mName = "Jun";
				break;
			case 7:
				mName = "Jul";
				break;
			case 8:
				mName = "Aug";
				break;
			case 9:
				mName = "Sep";
				break;
			case 10:
				mName = "Oct";
				break;
			case 11:
				mName = "Nov";
				break;
			case 12:
				mName = "Dec";
				break;
		}
		return mName;
	}

	/**
	 * 获取UA
	 */
	public static String getUserAgent() {
		// Builds six '#'-separated fields: the platform name, SDK level, release string, two fixed
		// literals and the version reported by the algorithm SDK class.
		return new StringBuffer().append("Android").append('#')
				.append(Build.VERSION.SDK_INT).append('#')
				.append(Build.VERSION.RELEASE).append('#')
				.append("30103").append('#')
				.append("3.0.1").append('#')
				.append(BongAlg.getVersion()).toString();
	}

	/**
	 * 获取版本名
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// Looks up a hard-coded package name rather than the context's own, so a missing
			// package or any other failure is printed and yields an empty string.
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"cn.dalrerel.bong", 0);
			versionName = pi.versionName;
			if (TextUtils.isEmpty(versionName)) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 把16进制末尾自增1
	 */
	public static String incrementHexSuffix(String hexString) {
		// Keeps all but the last two characters and reads those two as one hex byte, so the input
		// needs at least two characters. For example "AB0F" gives "AB10", while "ABFF" gives
		// 0x100, formatted "100" and cut to "00", so "AB00" with no carry into the prefix.
		String prefix = hexString.substring(0, hexString.length() - 2);
		int suffix = Integer.parseInt(
				hexString.substring(hexString.length() - 2), 16);
		suffix++;
		String hex = String.format("%02X", suffix);
		hex = hex.substring(hex.length() - 2);
		return prefix + hex;
	}

	/**
	 * 格式化mac地址，每两位之间插入冒号
	 */
	public static String formatMacAddress(String macAddress) {
		// Only a 12-character string is changed, e.g. "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF";
		// null or any other length comes back as given.
		if (macAddress != null && macAddress.length() == 12) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < 12; i++) {
				sb.append(macAddress.charAt(i));
				if (i % 2 == 1 && i != 11) {
					sb.append(":");
				}
			}
			macAddress = sb.toString();
		}
		return macAddress;
	}

	/**
	 * 是否是新版本
	 *
	 * @return boolean
	 */
	public static boolean isNewVersion(String currVersion, String newVersion) {
		// currVersion must be non-null because equals is called on it before the empty check.
		if (currVersion.equals(newVersion)) {
			return false;
		}
		// An empty side counts as newer here, unlike the strict variant.
		if (TextUtils.isEmpty(currVersion) || TextUtils.isEmpty(newVersion)) {
			return true;
		}
		new StringBuilder("isNewVersion localVersion:").append(currVersion)
				.append(" onlineVersion:").append(newVersion);
		String[] localArr = currVersion.split("\\.");
		String[] onlineArr = newVersion.split("\\.");
		int length = (localArr.length < onlineArr.length) ? localArr.length
				: onlineArr.length;

		try {
			// E.g. local "1.2.3" against online "1.10": 10 > 2 returns true at the second segment.
			for (int i = 0; i < length; ++i) {
				if (Integer.parseInt(onlineArr[i]) > Integer
						.parseInt(localArr[i])) {
					return true;
				} else if (Integer.parseInt(onlineArr[i]) < Integer
						.parseInt(localArr[i])) {
					return false;
				}
			}
		} catch (NumberFormatException e) {
			Log.e(TAG, "isNewVersion ", e);
			// An unparsable segment also counts as newer.
			return true;
		}

		// Reached when every shared segment ties but the strings differ, e.g. "1.2" against
		// "1.2.0", which is reported as newer.
		return true;
	}

	/**
	 * 是否是明确的新版本
	 *
	 * @return boolean
	 */
	public static boolean isStrictNewVersion(String currVersion,
	                                         String newVersion) {
		new StringBuilder("isStrictNewVersion localversion = ")
				.append(currVersion).append(", onlineVersion = ")
				.append(newVersion);
		if (currVersion.equals(newVersion)) {
			return false;
		}
		// Empty inputs, ties on all shared segments and unparsable segments all return false, so
		// true needs a strictly larger online segment.
		if (TextUtils.isEmpty(currVersion) || TextUtils.isEmpty(newVersion)) {
			return false;
		}
		String[] localArr = currVersion.split("\\.");
		String[] onlineArr = newVersion.split("\\.");
		int length = (localArr.length < onlineArr.length) ? localArr.length
				: onlineArr.length;

		try {
			for (int i = 0; i < length; ++i) {
				if (Integer.parseInt(onlineArr[i]) > Integer
						.parseInt(localArr[i])) {
					return true;
				} else if (Integer.parseInt(onlineArr[i]) < Integer
						.parseInt(localArr[i])) {
					return false;
				}
			}
			// "1.2" against "1.2.0" ends here with false.
			return false;
		} catch (NumberFormatException e) {
			Log.e(TAG, "isStrictNewVersion ", e);
			return false;
		}
	}

	/**
	 * 是否可以升级
	 *
	 * @return boolean
	 */
	public static boolean isUpgradeAvailable(String currVersion,
	                                         String newVersion) {
		// With an empty newVersion the result is true exactly when currVersion is non-empty.
		if (TextUtils.isEmpty(newVersion)) {
			return !TextUtils.isEmpty(currVersion);
		}
		if (currVersion.equals(newVersion)) {
			return false;
		}

		// The arrays are filled the other way round from the two methods above, so the loop
		// returns true when the first differing segment of currVersion is the larger one; ("2.1",
		// "2.0") gives true and ("2.0", "2.1") gives false.
		String[] localArr = newVersion.split("\\.");
		String[] onlineArr = currVersion.split("\\.");
		int length = (localArr.length < onlineArr.length) ? localArr.length
				: onlineArr.length;
		try {
			for (int i = 0; i < length; ++i) {
				if (Integer.parseInt(onlineArr[i]) > Integer
						.parseInt(localArr[i])) {
					return true;
				} else if (Integer.parseInt(onlineArr[i]) < Integer
						.parseInt(localArr[i])) {
					return false;
				}
			}
			// Ties on every shared segment, e.g. "1.2" and "1.2.0", return false.
			return false;
		} catch (NumberFormatException e) {
			Log.e(TAG, "isStrictNewVersion ", e);
			return false;
		}
	}

	/**
	 * 判断版本是不是一样
	 */
	public static boolean isSameOrOlderVersion(String localSpiVersion,
	                                           String bandSpiVersion) {
		// Passing the band version first makes this true when the band version equals the local
		// one or its first differing segment is larger, e.g. local "1.0.5" and band "1.0.6"; it is
		// also true when local is empty and band is not.
		return TextUtils.equals(bandSpiVersion, localSpiVersion)
				|| isUpgradeAvailable(bandSpiVersion, localSpiVersion);
	}


	/**
	 * 判断城市数据库
	 *
	 * @param context 上下文
	 * @param srcName 资源名称
	 * @param destDir 资源目标dir
	 * @param dbName  文件名称
	 * @return 数据库文件是否可用
	 */
	public static synchronized boolean copyDbFromAssets(final Context context,
	                                                    String srcName, final String destDir, final String dbName) {
		// Rejects a null context or directory; srcName and dbName are not checked here.
		if (context == null || destDir == null) {
			throw new IllegalArgumentException("wrong params");
		}
		new StringBuilder("initDbFile paht= ").append(destDir)
				.append(File.separator).append(dbName);
		Boolean dbExists = HawkUtil.getOrDefault("city_db_copy",
				false);
		File dbFile = new File(destDir + File.separator + dbName);
		// Both the flag and the file are required: the flag is set only after a full copy, and the
		// file may have been deleted since, so either one missing triggers a fresh copy.
		if (dbExists && dbFile.exists() && !dbFile.isDirectory()) {
			return true;
		}
		try {
			File destFileDir = new File(destDir);
			if (!destFileDir.exists()) {
				// mkdir creates only the last directory level, so the parent of destDir must
				// already exist or opening the output stream fails and the method returns false.
				destFileDir.mkdir();
			}
			try (InputStream is = context.getAssets().open(srcName);
					FileOutputStream fos = new FileOutputStream(dbFile)) {
				int bytesRead = 0;
				byte[] buf = new byte[1024];
				// Copies in 1 KB chunks and overwrites any existing file at the path.
				while ((bytesRead = is.read(buf)) > 0) {
					fos.write(buf, 0, bytesRead);
				}
				fos.flush();
			}
			HawkUtil.put("city_db_copy", true);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Clearing the flag makes the next call retry the copy.
			HawkUtil.put("city_db_copy", false);
		}
		return false;
	}

	/**
	 * 从HashMap中获取实体类
	 */
	public static <T> T fromMap(HashMap<String, Object> map, Class<T> classOfT) {
		// Null or empty maps give null without parsing.
		if (map == null || map.size() == 0) {
			return null;
		}
		// The map's toString text is what gets parsed, so the result depends on Gson accepting
		// that text; a syntax error is printed and null returned.
		return fromJson(map.toString(), classOfT);
	}

	private static <T> T fromJson(String json, Class<T> classOfT) {
		T t = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				t = new Gson().fromJson(json, classOfT);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		return t;
	}

	/**
	 * 把卡片模型转换成HashMap
	 */
	public static HashMap<String, Object> toMap(CardBaseModel cardData) {
		// Each card type gets its own fixed key set, with alarms stored as a Gson JSON string
		// rather than a list; null or any other subtype yields null.
		if (cardData != null) {
			if (cardData instanceof WeatherModel) {
				WeatherModel weatherModel = ((WeatherModel) cardData);
				HashMap<String, Object> wmap = new HashMap<String, Object>();
				wmap.put("cityCode", weatherModel.getCityCode());
				wmap.put("isAutoLocate", weatherModel.isAutoLocate());
				return wmap;

			} else if (cardData instanceof MessageModel) {
				MessageModel messageModel = (MessageModel) cardData;
				HashMap<String, Object> mmap = new HashMap<String, Object>();
				mmap.put("message", messageModel.isMessage());
				mmap.put("email", messageModel.isEmail());
				mmap.put("wechat", messageModel.isWechat());
				mmap.put("qq", messageModel.isQq());
				mmap.put("weibo", messageModel.isWeibo());
				return mmap;

			} else if (cardData instanceof SetupModel) {
				SetupModel setupModel = (SetupModel) cardData;
				HashMap<String, Object> smap = new HashMap<String, Object>();
				smap.put("noDisturb", setupModel.isNoDisturb());
				smap.put("startHour", setupModel.getStartHour());
				smap.put("startMin", setupModel.getStartMin());
				smap.put("endHour", setupModel.getEndHour());
				smap.put("endMin", setupModel.getEndMin());
				smap.put("shockFeed", setupModel.isShockFeed());
				smap.put("wearPosition", setupModel.getWearPosition());
				return smap;

			} else if (cardData instanceof TimeModel) {
				TimeModel timeModel = (TimeModel) cardData;
				HashMap<String, Object> tmap = new HashMap<String, Object>();
				tmap.put("currentDialIndex", timeModel.getCurrentDialIndex());
				return tmap;

			} else if (cardData instanceof AlarmListModel) {
				AlarmListModel alarmListModel = (AlarmListModel) cardData;
				HashMap<String, Object> amap = new HashMap<String, Object>();
				amap.put("alarms", new Gson().toJson(alarmListModel
						.getAlarms()));

				return amap;
			}
		}
		return null;
	}


	/**
	 * 需要时放大到两倍，并保留一位小数
	 */
	public static float scaleAndRound(float value) {
		// Doubling happens only when the user manager's isKgOrJin returns true, then one-decimal
		// rounding follows; e.g. 60.25 becomes 120.5.
		if (BongApp.getComponent().getUserManager().isKgOrJin()) {
			value = value * 2;
		}
		value = roundToOneDecimal(value);
		return value;
	}

	/**
	 * 返回体重单位的字符串（斤或公斤）
	 */
	public static int getWeightUnitResId() {
		// Chooses between two fixed values on the same isKgOrJin flag that scaleAndRound uses.
		return BongApp.getComponent().getUserManager().isKgOrJin() ? 2131231169
				: 2131231170;
	}

	public static float roundToOneDecimal(float value) {
		// The float's exact binary value is rounded half-up, so 0.25f gives 0.3 but 1.05f, stored
		// as 1.04999995..., gives 1.0.
		BigDecimal bg = new BigDecimal(value);
		return bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public static float calcRoundedRatio(float value, float rcHeight) {
		// Divides value by the square of rcHeight/100, e.g. 70 and 175 give 70 / 3.0625 = 22.857,
		// rounded to 22.9; a zero rcHeight yields an infinite or NaN quotient, which BigDecimal
		// rejects with NumberFormatException.
		float ratio = value / (rcHeight / 100f * rcHeight / 100f);
		ratio = AppUtils.roundToOneDecimal(ratio);
		return ratio;
	}

}
