/*
 * Shows the new version and its release notes in a dialog with two choices: dismiss for now,
 * optionally recording the version as ignored, or open the downloaded APK. newInstance stores the
 * UpdateInfo and file path in the arguments under the same keys AppUpdateService uses in its
 * broadcast, and onViewCreated reads them back. The fragment must therefore be created through
 * newInstance. Views are bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package cn.dalrerel.bong.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.UpdateInfo;
import cn.dalrerel.bong.ui.fragment.BaseDialogFragment;

import java.io.File;

import unnamed.HawkUtil;

/**
 * App更新UI
 */
public class AppUpdateFragment extends BaseDialogFragment {
    /**
     * Read from the arguments that newInstance fills, so a recreated dialog has them too.
     */
    private UpdateInfo updateInfo;
    private String apkPath;
    /**
     * Holds the ButterKnife binding made in onCreateView; it is cleared in onDestroyView so that
     * unbind runs once per view.
     */
    private Unbinder unbinder;

    @BindView(R.id.update_new_version_code) TextView mNewVersionCode;
    @BindView(R.id.update_content) TextView mUpdateContent;
    @BindView(R.id.next_time) TextView mNextTime;
    @BindView(R.id.update) TextView mUpdate;
    @BindView(R.id.ignore_this_verison) AppCompatCheckBox mIgnoreVersion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only newInstance fills these arguments, so both keys must match the ones it writes.
        updateInfo = getArguments().getParcelable("update_info");
        apkPath = getArguments().getString("update_file_path");
        mNewVersionCode.setText(getString(R.string.str_update_version, updateInfo.getVersion()));
        updateInfo.getSize();
        String description = updateInfo.getDescription();
        // Raw newlines are dropped and only <br> breaks lines. For example, "a\nb<br>c" becomes
        // "ab\nc". The UpdateInfo in the arguments keeps the server's text for a recreated dialog.
        description = description.replace("\n", "");
        description = description.replace("<br>", "\n");
        mUpdateContent.setText(description);

        mNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUpdateFragment.this.dismiss();
                // The stored version is the value AppUpdateService compares before downloading, so
                // checking the box suppresses only this exact version string.
                if (mIgnoreVersion.isChecked()) {
                    // 忽略掉此版本的提醒
                    HawkUtil.put("hawk_app_update_ignore", updateInfo.getVersion());
                }
            }
        });

        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The APK MIME type lets the system hand the file at the path from the arguments
                // to an app that installs packages.
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android" +
                        ".package-archive");
                startActivity(intent);
                AppUpdateFragment.this.dismiss();
            }
        });
    }

    public static AppUpdateFragment newInstance(UpdateInfo info, String apkPath) {
        Bundle args = new Bundle();
        AppUpdateFragment fragment = new AppUpdateFragment();
        args.putParcelable("update_info", info);
        args.putString("update_file_path", apkPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The null check guards against a second call, because the binding's unbind throws once
        // its bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
