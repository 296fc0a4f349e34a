/*
 * Shows a message dialog that the user can close only through its confirm or cancel action, and
 * reports the choice to an optional callback. newInstance stores the three texts both in fields
 * and in the arguments bundle, while the callback is kept only in a field. onViewCreated reads the
 * texts back from the arguments and writes them into the bound views. The inflated data binding
 * receives this fragment as a variable, and onConfirm and onCancel each dismiss the dialog before
 * notifying the callback.
 */
package cn.dalrerel.bong.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.MessageDialogFragmentBinding;

public class MessageDialogFragment extends BaseDialogFragment {
    /**
     * This field is not saved in the arguments, so a fragment rebuilt from its arguments alone has
     * no callback, and both actions then only dismiss.
     */
    private DialogCallback listener;
    private String title;
    private String message;
    private String confirmText;
    private MessageDialogFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, and the binding is stored so
        // that onViewCreated can fill in the texts.
        binding = DataBindingUtil.inflate(inflater, 2130968788, container, false);

        binding.setDialogFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When there are no arguments, the fields keep whatever newInstance assigned, or null for
        // an instance created another way.
        if (args != null) {
            title = args.getString("title");
            message = args.getString("message");
            confirmText = args.getString("confirmText");
        }
        binding.messageText.setText(title);
        binding.cancelButton.setText(message);
        binding.confirmButton.setText(confirmText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turning off cancelable stops the back key and outside taps from closing the dialog, so
        // onCancel and onConfirm are the only ways it closes.
        this.setCancelable(false);
    }

    public void onCancel() {
        this.dismiss();
        // The dialog is dismissed before the callback runs, and a null listener is allowed.
        if (listener != null) {
            listener.onCancelled();
        }
    }

    public void onConfirm() {
        this.dismiss();
        if (listener != null) {
            listener.onConfirmed();
        }
    }

    public static MessageDialogFragment newInstance(String title, String message, String confirmText, DialogCallback listener) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.title = title;
        fragment.listener = listener;
        fragment.message = message;
        fragment.confirmText = confirmText;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("confirmText", confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    public interface DialogCallback {
        void onConfirmed();

        void onCancelled();
    }
}
