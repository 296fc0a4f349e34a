/*
 * Classifies the device into a PhoneBrand by lowercasing Build.BRAND and Build.MODEL and checking
 * whether they contain the toString() of PhoneBrand constants. The brand is tried first. Only when
 * it matches none of the listed brands is the model checked, and that check accepts extra markers
 * per brand. An empty or null brand or model yields OTHER.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

public class DeviceBrandUtil {

    public static String tag = DeviceBrandUtil.class.getSimpleName();

    /**
     * Removes every space character, then trim() also drops other leading and trailing whitespace
     * such as tabs or newlines. A null src throws NullPointerException.
     */
    public static String removeSpaces(String src) {
        return src.replace(" ", "").trim();
    }

    public static PhoneBrand getPhoneBrand() {
        PhoneBrand ret;
        String model = Build.MODEL;
        String brand = Build.BRAND;

        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand)) {
            ret = PhoneBrand.OTHER;
        } else {
            // Only the device strings are lowercased; the constant strings are compared as given.
            brand = brand.toLowerCase();

            // The first substring hit wins, so a brand that contains two markers resolves to the
            // earlier branch.
            if (brand.contains(PhoneBrand.MEIZU.toString())) {
                ret = PhoneBrand.MEIZU;
            } else if (brand.contains(PhoneBrand.XIAOMI.toString())) {
                ret = PhoneBrand.XIAOMI;
            } else if (brand.contains(PhoneBrand.OPPO.toString())) {
                ret = PhoneBrand.OPPO;
            } else if (brand.contains(PhoneBrand.VIVO.toString())) {
                ret = PhoneBrand.VIVO;
            } else if (brand.contains(PhoneBrand.SAMSUNG.toString())) {
                ret = PhoneBrand.SAMSUNG;
            } else if (brand.contains(PhoneBrand.HONOR.toString())) {
                // A brand containing the HONOR marker is reported as HUAWEI rather than HONOR.
                ret = PhoneBrand.HUAWEI;
            } else {
                // The model is checked only when the brand matched nothing. contains() matches
                // anywhere in the model, so the order of these checks decides which brand a model
                // with several markers gets.
                model = model.toLowerCase();
                if (model.contains(PhoneBrand.VIVO.toString())) {
                    ret = PhoneBrand.VIVO;
                } else if (model.contains(PhoneBrand.OPPO.toString())) {
                    ret = PhoneBrand.OPPO;
                } else if (model.contains(PhoneBrand.XIAOMI.toString()) || model.contains(PhoneBrand.REDMI.toString()) || model.contains(PhoneBrand.MI.toString())) {
                    ret = PhoneBrand.XIAOMI;
                } else if (model.contains(PhoneBrand.MEIZU.toString()) || model.contains(PhoneBrand.METAL.toString())) {
                    ret = PhoneBrand.MEIZU;
                } else if (model.contains(PhoneBrand.HUAWEI.toString()) || model.contains(PhoneBrand.PLK.toString())) {
                    ret = PhoneBrand.HUAWEI;
                } else if (model.contains(PhoneBrand.SAMSUNG.toString()) || model.contains(PhoneBrand.SM.toString())) {
                    ret = PhoneBrand.SAMSUNG;
                } else {
                    ret = PhoneBrand.OTHER;
                }
            }
        }

        return ret;
    }
}
