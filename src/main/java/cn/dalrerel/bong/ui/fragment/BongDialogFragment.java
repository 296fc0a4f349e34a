/*
 * Reusable confirm dialog with a cancel and a confirm button. Callers set the texts, one-button
 * mode and listeners through setters, and onCreateView applies them when the view is built, using
 * string resources for any empty text. Each button dismisses the dialog before calling its
 * listener. These settings are kept only in fields, not in arguments, so they must be set before
 * the dialog is shown and are not restored if the fragment is recreated.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

public class BongDialogFragment extends DialogFragment {

    public static final String TAG = BongDialogFragment.class.getSimpleName();
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.split_line)
    View splitLine;

    /**
     * Null or empty selects the default resource text in onCreateView; the same holds for the two
     * button texts below.
     */
    private String contentText;
    private String cancelText;
    private String confirmText;
    /**
     * When true, onCreateView hides the confirm button and the divider, leaving only cancel.
     */
    private boolean oneButton = false;
    private CancelClickListener cancelListener;
    private ConfirmClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        ButterKnife.bind(this, view);
        // A null or empty value falls back to R.string.cancel; for example, setCancel("") shows
        // the default text.
        if (TextUtils.isEmpty(cancelText)) {
            cancel.setText(getString(R.string.cancel));
        } else {
            cancel.setText(cancelText);
        }

        if (TextUtils.isEmpty(confirmText)) {
            confirm.setText(getString(R.string.ok));
        } else {
            confirm.setText(confirmText);
        }

        if (TextUtils.isEmpty(contentText)) {
            content.setText(getString(R.string.add_device_title));
        } else {
            content.setText(contentText);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then notifies; with no listener set, the tap just closes the
                // dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        // Read only here, so calling setOneBtn after the view exists has no visible effect.
        if (oneButton) {
            confirm.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Takes effect only if called before onCreateView runs.
     */
    public void setContent(String content) {
        contentText = content;
    }

    public void setCancel(String cancel) {
        cancelText = cancel;
    }

    public void setConfirm(String confirm) {
        confirmText = confirm;
    }

    public void setOneBtn(boolean isOneButton) {
        oneButton=isOneButton;
    }

    public void setOnDialogCancelClickListener(CancelClickListener cancelClickListener) {
        cancelListener = cancelClickListener;
    }

    public void setOnDialogConfirmClickListener(ConfirmClickListener confirmClickListener) {
        confirmListener = confirmClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must come before the dialog gets its content, which DialogFragment sets
        // later. The transparent window background lets the layout's own background show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are dropped along with the view, so a dialog rebuilt after this reports no
        // clicks unless the listeners are set again.
        cancelListener = null;
        confirmListener = null;
    }

    /**
     * Called after the dialog has been dismissed by the cancel button.
     */
    public interface CancelClickListener {
        void onCancel();
    }

    /**
     * Called after the dialog has been dismissed by the confirm button.
     */
    public interface ConfirmClickListener {
        void onConfirm();
    }
}
