/*
 * Shows a non-cancelable dialog with three buttons, and the generated binding class routes every
 * click to onClick, which branches on the view id. The market button asks the system to open this
 * app's store listing. The bug-report button opens WebViewActivity on a fixed page. Every branch
 * ends by dismissing the dialog.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.WebViewActivity;

public class AppMarkFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_mark, container, false);
        // ButterKnife.bind creates AppMarkFragment_ViewBinding, which attaches the debounced click
        // listeners to the three buttons.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With cancelable false, back presses and outside touches do not close the dialog, so only
        // the buttons can.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_market, R.id.btn_bug_report, R.id.btn_close_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_market:
                try {
                    // Builds a market: URI from this app's own package name; if no installed app
                    // handles it, startActivity throws and the catch shows a toast instead of
                    // crashing.
                    Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.market_install_err, Toast.LENGTH_SHORT).show();
                }
                // Dismissed whether or not the store could be opened.
                dismiss();
                break;
            case R.id.btn_bug_report:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // WebViewActivity reads these extras: the page to load under web_view_url, and
                // false under web_view_share.
                intent.putExtra("web_view_url", "http://vendor.example/bugreport");
                intent.putExtra("web_view_share",false);
                startActivity(intent);
                dismiss();
                break;
            case R.id.btn_close_dialog:
                dismiss();
                break;
        }
    }
}
