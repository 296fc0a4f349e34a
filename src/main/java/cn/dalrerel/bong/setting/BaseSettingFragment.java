/*
 * A base settings fragment that turns string resource ids into toasts, a one-button warning dialog
 * and a progress dialog, reusing a single non-cancelable ProgressDialog across calls.
 */
package cn.dalrerel.bong.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.dalrerel.bong.ui.fragment.BaseFragment;

import unnamed.FeedbackView;
import unnamed.ToastUtils;

public class BaseSettingFragment extends BaseFragment implements FeedbackView {

    /**
     * Created on the first showDialog call and reused after that; null until then.
     */
    private ProgressDialog progressDialog;

    @Override
    public void closeProgressDialog() {
        // Does nothing before any dialog exists or when the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showWarnDialog(int title, int content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131362072);
        builder.setTitle(getString(title));
        builder.setMessage(getString(content));
        // The only button just dismisses the dialog; nothing else runs.
        builder.setPositiveButton(2131231045, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void showTopTip(int msgRes) {
        ToastUtils.showToast(getActivity(), getString(msgRes));
    }

    @Override
    public void showProgressDialog(int message) {
        String mes = getString(message);
        showDialog(mes);
    }

    @Override
    public void showWarnTip(int msgRes) {
        ToastUtils.showWarningToast(getActivity(), getString(msgRes));
    }

    @Override
    public void showSuccessTip(int msgRes) {
        // Skips the toast when the fragment is not attached, since getString would then throw
        // IllegalStateException.
        if (isAdded())
            ToastUtils.showSuccessToast(getActivity(), getString(msgRes));
    }

    @Override
    public void showErrorTip(int msgRes) {
        if (isAdded())
            ToastUtils.showErrorToast(getActivity(), getString(msgRes));
    }

    /**
     * Does nothing when the fragment is not attached. Otherwise it creates the dialog once,
     * updates its message and shows it only if it is hidden, so repeated calls just change the
     * text.
     */
    public void showDialog(final String message) {
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
    }
}
