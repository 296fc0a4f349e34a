/*
 * An error dialog with two buttons wired by its generated binding class. One button only closes
 * it; the other opens a help page through an ACTION_VIEW intent and then closes it. The no-title
 * style is applied when the dialog is built.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.R;

public class BleErrorFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ble_error_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog, because the style is read when the dialog
        // is created.
        setStyle(STYLE_NO_TITLE, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ble_confirm)
    public void onBleConfirm(View view) {
        dismiss();
    }

    @OnClick(R.id.ble_still_problem)
    public void onBLeStill(View view) {
        // ACTION_VIEW hands the http link to whatever app handles it; the path is kept
        // percent-encoded as written.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://help.vendor.example/" +
                "%E3%80%8C%E8%93%9D%E7%89%99%E9%80%9A%E4%BF%A1%E9%94%99%E8%AF%AF%E3%80%8D%E8%A7%A3%E5%86%B3%E6%96%B9%E6%A1%88"));
        startActivity(intent);
        // Dismissed right after the viewer is started.
        dismiss();
    }
}
