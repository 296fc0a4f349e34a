/*
 * A full-screen, non-cancelable dialog with a save button and a repeat button. Each button first
 * dismisses the dialog and then calls its own listener, if one is set. The caller sets the
 * listeners through the two setters, and onDestroyView drops them, so they must be set again for a
 * re-created view.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

public class FitDialogFragment extends DialogFragment {
    public static final String TAG = FitDialogFragment.class.getSimpleName();

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;

    private FitDialogSaveListener saveListener;
    private FitDialogRepeatListener repeatListener;

    public FitDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fit_save, container, false);
        ButterKnife.bind(this, view);

        // The dialog is dismissed before the listener runs, whether or not a listener is set.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (saveListener != null) {
                    saveListener.onSave();
                }
            }
        });
        tvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (repeatListener != null) {
                    repeatListener.onRepeat();
                }
            }
        });
        // Back presses and touches outside the dialog don't close it; only the two buttons do.
        setCancelable(false);
        return view;
    }

    public void setOnDialogSaveClickListener(FitDialogSaveListener listener) {
        this.saveListener = listener;
    }

    public void setOnDialogRepeatClickListener(FitDialogRepeatListener listener) {
        this.repeatListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The empty FrameLayout is only the initial content; DialogFragment later puts the view
        // from onCreateView into the dialog.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);
        dialog.setContentView(frameLayout);
        // A transparent background removes the default window background so the layout fills the
        // screen as drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Setting the window layout to MATCH_PARENT in both directions makes the dialog cover the
        // whole screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public interface FitDialogSaveListener {
        void onSave();
    }

    public interface FitDialogRepeatListener {
        void onRepeat();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the listeners stops the dialog from holding them after its view is gone.
        this.saveListener = null;
        this.repeatListener = null;
    }
}
