/*
 * A RecyclerView adapter that lists fit accounts by name and reports a tap on a row to a listener.
 * The owner fills accounts and clickListener directly, because both are package fields with no
 * setters. After replacing or changing the list, the owner must call notifyDataSetChanged for the
 * rows to follow.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebouncedClickListener;

public final class FitSelectDialogAdapter extends RecyclerView.Adapter {

    AccountClickListener clickListener;
    List<FitAccount> accounts = new ArrayList<>();

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account)
        TextView account;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fake bold is applied once per holder, and recycled rows keep it.
            account.getPaint().setFakeBoldText(true);
        }
    }

    public FitSelectDialogAdapter() {
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //bind ui
        ItemViewHolder vh = (ItemViewHolder) holder;
        // Guards against a position past the end of the list. Such a row keeps whatever text and
        // listener it had before.
        if (position < accounts.size()) {
            final FitAccount account = accounts.get(position);
            vh.account.setText(account.getName());
            // A new listener is attached on every bind, so a recycled row reports the account it
            // now shows. clickListener is read at click time, so a listener set after binding
            // still receives taps.
            vh.account.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAccountClick(account);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2130968866, parent, false);
        return new ItemViewHolder(itemView);
    }


    public interface AccountClickListener {
        void onAccountClick(FitAccount account);
    }
}
