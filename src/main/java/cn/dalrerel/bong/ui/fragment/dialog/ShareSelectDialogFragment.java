/*
 * Shows a full-screen dialog with a transparent window background that offers an automatic and a
 * manual choice, and closes itself after four seconds if nothing is picked. The auto button
 * dismisses the dialog and then forwards the click to a listener set through setOnClickListener,
 * while the manual button only dismisses. A timer started in onViewCreated fires on the main
 * thread after 4000 ms and dismisses only if the fragment is still added and resumed.
 */
package cn.dalrerel.bong.ui.fragment.dialog;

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
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import cn.dalrerel.bong.R;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareSelectDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receives auto-button clicks after the dialog has been dismissed; it may stay null, in which
     * case a click only closes the dialog.
     */
    private View.OnClickListener clickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_share_select, container, false);
        setCancelable(true);

        root.findViewById(R.id.bt_auto).setOnClickListener(this);
        root.findViewById(R.id.bt_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored once the fragment is no longer added, so no dismiss is
                // attempted on a removed dialog.
                if (isAdded()) {
                    dismiss();
                }
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Observable.just(null).subscribeOn(Schedulers.io())
            .delay(4000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Object o) -> {
                // The delayed emission is not tied to the lifecycle, so this check keeps a dialog
                // that was already closed or paused from being dismissed by the timer.
                if (isAdded() && isResumed()) {
                    dismiss();
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the listener runs, so the listener sees the dialog already
        // closing.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }


    public void setOnClickListener(View.OnClickListener c) {
        clickListener = c;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Gives the dialog a full-size container, a transparent window background and a
        // match-parent window size.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setContentView(frameLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
