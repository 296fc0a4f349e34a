/*
 * Builds the lists of watch face choices, each an icon resource paired with a face id.
 * getBaseOptions gives ids 0 to 6, plus id 11 when AppUtils.isStrictNewVersion("1.16", ...)
 * accepts the current user's device version. getAllOptions appends ids 7 to 10, plus id 12 under
 * the same check. Both read the version through the user manager on every call.
 */
package unnamed;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.BongApp;

public final class WatchFaceOption {
    public int iconRes;
    /**
     * Face id, which is not the array position, e.g. id 11 sits at index 7.
     */
    public int faceId;

    private WatchFaceOption(int iconRes, int faceId) {
        this.iconRes = iconRes;
        this.faceId = faceId;
    }

    public WatchFaceOption() {
    }

    public static WatchFaceOption[] getBaseOptions() {
        WatchFaceOption[] options;
        String bongVersion = BongApp.getComponent().getUserManager().getUser().getBong().getVersion();
        // Sizes the array first and fills the extra slot 7 here; slots 0 to 6 are filled below in
        // either case.
        if (AppUtils.isStrictNewVersion("1.16", bongVersion)) {
            options = new WatchFaceOption[8];
            options[7] = new WatchFaceOption(R.drawable.ic_face_all_my, 11);
        } else {
            options = new WatchFaceOption[7];
        }

        options[0] = new WatchFaceOption(R.drawable.ic_plate_1, 0);//经典表盘icon
        options[1] = new WatchFaceOption(R.drawable.ic_plate_2, 1);//数字表盘icon
        options[2] = new WatchFaceOption(R.drawable.ic_plate_golf, 2);
        options[3] = new WatchFaceOption(R.drawable.ic_plate_tennis, 3);
        options[4] = new WatchFaceOption(R.drawable.ic_face_all_animal, 4);
        options[5] = new WatchFaceOption(R.drawable.ic_face_all_activity, 5);
        options[6] = new WatchFaceOption(R.drawable.ic_face_all_nature, 6);
        return options;
    }

    public static WatchFaceOption[] getAllOptions() {

        // The version check runs twice, once inside getBaseOptions and once here, each time
        // reading the version anew.
        WatchFaceOption[] baseOptions = getBaseOptions();

        WatchFaceOption[] extraOptions;

        String bongVersion = BongApp.getComponent().getUserManager().getUser().getBong().getVersion();
        if (AppUtils.isStrictNewVersion("1.16", bongVersion)) {
            extraOptions = new WatchFaceOption[5];
            extraOptions[4] = new WatchFaceOption(R.drawable.ic_face_plate_vortical_spread, 12);
        } else {
            extraOptions = new WatchFaceOption[4];
        }


        extraOptions[0] = new WatchFaceOption(R.drawable.ic_face_picture, 7);
        extraOptions[1] = new WatchFaceOption(R.drawable.ic_face_local, 8);
        extraOptions[2] = new WatchFaceOption(R.drawable.ic_face_offical, 9);
        extraOptions[3] = new WatchFaceOption(R.drawable.ic_face_all_inspiration, 10);

        // Concatenates the base options, then the extras, e.g. 8 + 5 = 13 entries when the check
        // passes and 7 + 4 = 11 when it fails; in the 13-entry case the ids run 0 to 6, then 11,
        // then 7 to 10, then 12.
        WatchFaceOption[] options = new WatchFaceOption[baseOptions.length + extraOptions.length];

        System.arraycopy(baseOptions, 0, options, 0, baseOptions.length);
        System.arraycopy(extraOptions, 0, options, baseOptions.length, extraOptions.length);
        return options;

    }
}
