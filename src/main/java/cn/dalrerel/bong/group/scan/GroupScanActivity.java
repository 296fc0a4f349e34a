/*
 * Scans with a ZXingView whose delegate is this activity: scanning runs between onResume and
 * onPause, and each decoded text goes to onScanQRCodeSuccess. A result without a numeric "k"
 * parameter shows a toast and restarts scanning; a valid one opens GroupActivity and finishes this
 * screen.
 */
package cn.dalrerel.bong.group.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.BaseActivity;
import cn.dalrerel.bong.ui.activity.GroupActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import unnamed.GroupScanActivityBinding;
import unnamed.SecurityUtils;

import android.databinding.DataBindingUtil;

/**
 * Scans a group's QR code (the address QrCodeUtil draws, the group id in its "k" parameter) and
 * opens that group's page, where the user joins it. The flashlight button toggles the light.
 */
public class GroupScanActivity extends BaseActivity implements ZXingView.Delegate {

    private GroupScanActivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_scan);
        binding.scanView.setDelegate(this);
        binding.flashlightButton.setOnClickListener(v -> {
            if (binding.scanView.isFlashlightOpen()) {
                binding.scanView.closeFlashlight();
            } else {
                binding.scanView.openFlashlight();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning starts each time the activity returns to the front and stops in onPause before
        // super, so the camera does not keep scanning in the background.
        binding.scanView.startSpot();
    }

    @Override
    protected void onPause() {
        binding.scanView.stopSpot();
        super.onPause();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty text gives no Uri, and a non-hierarchical one such as plain words is rejected
        // before getQueryParameter, which throws on an opaque Uri.
        Uri uri = TextUtils.isEmpty(result) ? null : Uri.parse(result);
        String groupId = uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter("k");
        // isDigitsOnly returns true for an empty string, so the isEmpty check is what rejects "k="
        // with no value; "k=12a" fails isDigitsOnly.
        if (groupId == null || !TextUtils.isDigitsOnly(groupId) || groupId.isEmpty()) {
            Toast.makeText(this, R.string.need_rescan, Toast.LENGTH_SHORT).show();
            // Restarted so another code can be read after a rejected one.
            binding.scanView.startSpot();
            return;
        }
        Intent intent = new Intent(this, GroupActivity.class);
        // The page address carries the value from SecurityUtils.encryptPluginToken and the scanned
        // group id; the id also goes in as an int extra.
        intent.putExtra("web_view_url", String.format("https://open.band.example/v2/goToPlugin?token=%1$s&clientId=YOUR_CLIENT_ID&groupId=%2$s",
                SecurityUtils.encryptPluginToken(), groupId));
        intent.putExtra("web_view_group_id", Integer.parseInt(groupId));
        startActivity(intent);
        // finish removes the scanner from the back stack, so going back from the group page does
        // not return to the camera.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, R.string.need_rescan, Toast.LENGTH_SHORT).show();
    }
}
