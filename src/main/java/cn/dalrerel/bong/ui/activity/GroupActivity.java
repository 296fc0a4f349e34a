package cn.dalrerel.bong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

/**
 * A group's page (the group plugin, extras web_view_url and web_view_group_id). The page opens the
 * group's settings through the "androidGroup" bridge; when the user quits the group there, the
 * settings screen answers RESULT_OK and the page closes.
 */
public class GroupActivity extends WebViewActivity {

    private static final int REQUEST_GROUP_SETTING = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openGroupSetting() {
                runOnUiThread(GroupActivity.this::openGroupSetting);
            }
        }, "androidGroup");
    }

    public void openGroupSetting() {
        Intent intent = new Intent(this, CommonShareActivity.class);
        intent.putExtra("fragment_path", "group_setting");
        intent.putExtra("groupId", getIntent().getIntExtra("web_view_group_id", 0));
        startActivityForResult(intent, REQUEST_GROUP_SETTING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GROUP_SETTING && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
