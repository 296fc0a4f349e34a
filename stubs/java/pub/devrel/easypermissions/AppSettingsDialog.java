// Stand-in for EasyPermissions (pub.devrel.easypermissions): a dialog that sends the user to the
// app's system settings to grant a permission denied for good.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    private final Fragment fragment;

    private AppSettingsDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage("Permission required. Open settings?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                        // The settings screen is started without a result, so the fragment gets no
                        // onActivityResult on return; the library starts it for a result.
                        fragment.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(fragment);
        }
    }
}
