/*
 * Adapter for a RecyclerView that lists fit accounts; each row shows a short name badge, the name,
 * a selection mark and a delete button. The selection is held as a single account id, selectedId,
 * and edit mode as a flag. Every bind reads both, so a click or removeAccount changes them and
 * then calls notifyDataSetChanged to redraw all rows. Row clicks and delete clicks go to the
 * AccountSelectListener, if one is set.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorDotDrawable;

public final class AccountSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    List<FitAccount> accounts = new ArrayList<>();
    /**
     * Holds the id of the selected account. It starts at 0, so an account whose id is 0 shows as
     * selected until another is chosen.
     */
    int selectedId = 0;
    boolean editMode = false;
    AccountSelectListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fit_account_select, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return accounts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The row index comes from the holder's layout position and is checked against the list
        // size; a row bound past the end of the list is left unchanged.
        int index = itemHolder.getLayoutPosition();
        if (index < accounts.size()) {
            FitAccount account = accounts.get(index);
            itemHolder.accountName.setText(account.getName());
            itemHolder.accountName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            String name = account.getName();
            // Names longer than two characters show only their last two on the badge, e.g.
            // "Alexander" gives "er". Names of two characters or fewer, and empty or null names,
            // are shown whole.
            itemHolder.accountImg.setText((TextUtils.isEmpty(name) || name.length() <= 2) ? name : name.substring(name.length() - 2, name.length()));
            itemHolder.accountImg.setBackground(new ColorDotDrawable(account.getId()));
            if (editMode) {
                itemHolder.item.setAlpha(0.4f);
                itemHolder.delBtn.setVisibility(View.VISIBLE);
            } else {
                itemHolder.delBtn.setVisibility(View.GONE);
                itemHolder.item.setAlpha(1.f);
            }
            boolean selected = selectedId == account.getId();
            if (selected) {
                itemHolder.selectIndicator.setVisibility(View.VISIBLE);
            } else {
                itemHolder.selectIndicator.setVisibility(View.GONE);
            }
            // New listeners are attached on every bind, so each one carries the account now shown
            // in this recycled row.
            itemHolder.item.setOnClickListener(new AccountItemClickListener(account, false));
            itemHolder.delBtn.setOnClickListener(new AccountItemClickListener(account, true));
            // This runs after the edit-mode step, so an admin row never shows a delete button, not
            // even in edit mode, though it is still dimmed then.
            if (account.isAdmin()) {
                itemHolder.delBtn.setVisibility(View.GONE);
                itemHolder.accountName.setText(String.format(context.getResources().getString(R.string.fit_selected), account.getName()));
                itemHolder.accountName.setTextColor(context.getResources().getColor(R.color.bong_gray_font));
            }
        }
    }

    public final class AccountItemClickListener implements View.OnClickListener {
        private FitAccount account;
        private boolean deleteMode = false;

        public AccountItemClickListener(FitAccount account, boolean deleteMode) {
            this.account = account;
            this.deleteMode = deleteMode;
        }

        @Override
        public final void onClick(View v) {
            // Delete clicks reach the listener whatever the edit flag; selection clicks are
            // ignored in edit mode.
            if (deleteMode) {
                if (listener != null) {
                    listener.onDelete(account);
                }
            } else {
                if (!editMode) {
                    if (listener != null) {
                        // The listener sees the new account before selectedId changes and the rows
                        // redraw.
                        listener.onSelected(account);
                    }
                    selectedId = account.getId();
                    notifyDataSetChanged();
                }
            }
        }
    }

    public AccountSelectAdapter(Context context) {
        this.context = context;
        setHasStableIds(false);
    }

    public final void removeAccount(FitAccount account) {
        // Only the first account with a matching id is removed. The break also ends the for-each
        // right after the removal, which would otherwise throw ConcurrentModificationException on
        // the next step.
        for (FitAccount a : accounts) {
            if (a.getId() == account.getId()) {
                accounts.remove(a);
                break;
            }
        }
        if (account.getId() == selectedId) {
            // 如果删除的是当前正选中的账号，则选中管家账号
            for (FitAccount f : accounts) {
                if (f.isAdmin()) {
                    selectedId = f.getId();
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface AccountSelectListener {
        void onSelected(FitAccount account);

        void onDelete(FitAccount account);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_img)
        TextView accountImg;
        @BindView(R.id.select_indicator)
        ImageView selectIndicator;
        @BindView(R.id.account_name)
        TextView accountName;
        @BindView(R.id.del_btn)
        Button delBtn;
        @BindView(R.id.item)
        LinearLayout item;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
