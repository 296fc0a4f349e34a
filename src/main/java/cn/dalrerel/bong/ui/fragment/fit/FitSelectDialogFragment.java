/*
 * A full-screen dialog asks the user to pick a fit account, add a new one or cancel, and reports
 * the choice through DialogClickListener. Callers set the listener, the account list and an
 * optional weight record before it shows. onCreateView binds the views and wires cancel and add.
 * onViewCreated fills the adapter, switches the heading between the plain title and a time and
 * weight line for the record, and hooks row taps. Each action dismisses the dialog before calling
 * the listener. Back press and outside touches are turned off, so the user leaves through one of
 * these buttons.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.DensityUtil;

public class FitSelectDialogFragment extends DialogFragment {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_account)
    TextView tvAddAccount;
    @BindView(R.id.ll_add_new_account)
    LinearLayout llAddNewAccount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_history_title)
    LinearLayout llHistoryTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    /**
     * Starts empty so the adapter gets a non-null list even when setFitAccountList is never
     * called.
     */
    private List<FitAccount> accounts = new ArrayList<>();
    private DialogClickListener listener;
    private FitSelectDialogAdapter adapter;
    /**
     * When non-null, the header shows this record's time and weight instead of the plain title.
     */
    private FitWeightModel weightModel = null;
    private boolean pendingDismiss = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968703, container, false);
        ButterKnife.bind(this, view);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and the listener, if any, is told afterwards; with no
                // listener the tap only closes it.
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
        tvAddAccount.getPaint().setFakeBoldText(true);
        tvAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAccount();
            }
        });
        llAddNewAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAccount();
            }
        });

        // Default header state; onViewCreated switches it when a weight record was supplied.
        tvTitle.setVisibility(View.VISIBLE);
        llHistoryTitle.setVisibility(View.GONE);
        // Back press and outside touches do not close the dialog.
        setCancelable(false);
        return view;
    }

    private void addAccount() {
        dismiss();
        if (null != listener) {
            listener.onAddAccount();
        }
    }

    public void setOnDialogClickListener(DialogClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setFitAccountList(List<FitAccount> fitAccountList) {
        // A null list is ignored and the previous list is kept.
        if (null != fitAccountList) {
            // The caller's list object itself is kept and later handed to the adapter, so the
            // caller's changes to it show after the next notifyDataSetChanged.
            this.accounts = fitAccountList;
        }
    }

    public void setFitDataModel(FitWeightModel mFitDataModel) {
        this.weightModel = mFitDataModel;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FitSelectDialogAdapter();
        // The adapter keeps this list object, so a later setFitAccountList call replaces only the
        // fragment's field and the adapter does not see the new list.
        adapter.accounts = accounts;
        adapter.notifyDataSetChanged();

        if (weightModel != null) {
            tvTitle.setVisibility(View.GONE);
            llHistoryTitle.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtils.formatDateTime(weightModel.getDataTime()));
            // The weight is formatted through a string resource that takes it as its one argument.
            tvWeight.setText(getString(2131232130, weightModel.getWeight()));
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            llHistoryTitle.setVisibility(View.GONE);
        }

        // The layout manager turns off vertical scrolling, so the list never scrolls by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // 8 dp converted to pixels becomes the gap above each row except the first.
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) DensityUtil.dpToPx(getActivity(), 8.0f)));
        adapter.clickListener = new FitSelectDialogAdapter.AccountClickListener() {
            @Override
            public void onAccountClick(final FitAccount account) {
                // Only the account id is passed on to the listener.
                dismiss();
                if (null != listener) {
                    listener.onAccountSelected(account.getId());
                }
            }
        };

        // The add-account row is counted against the account manager's list, not the list given to
        // this dialog. It hides above 15 accounts: at 15 it still shows, and at 16 it is hidden.
        if (BongApp.getComponent().getFitAccountManager().fitAccounts.size() > 15) {
            llAddNewAccount.setVisibility(View.GONE);
        } else {
            llAddNewAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is given full-screen size and a transparent background so the dialog covers
        // the screen without the default frame or backdrop colour.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setContentView(frameLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public interface DialogClickListener {
        void onAccountSelected(int accountId);

        void onAddAccount();

        void onCancel();
    }
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no top offset, so the spacing falls only between rows.
            if (parent.getChildPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }


}
