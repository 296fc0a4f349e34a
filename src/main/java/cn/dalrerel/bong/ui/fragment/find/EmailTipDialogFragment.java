/*
 * Shows a dialog built from the dialog_email_tip layout, whose next-step button simply closes it.
 * onCreateDialog removes the title bar and makes the window background transparent. The title
 * feature has to be requested before any content is set, which holds here because the fragment's
 * view is attached to the dialog later.
 */
package cn.dalrerel.bong.ui.fragment.find;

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
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

public class EmailTipDialogFragment extends DialogFragment {
    /**
     * Simple class name, usable as the fragment tag when showing the dialog.
     */
    public static final String TAG = EmailTipDialogFragment.class.getSimpleName();

    @BindView(R.id.next_step)
    TextView nextStep;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_email_tip, container, false);
        ButterKnife.bind(this, root);

        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
