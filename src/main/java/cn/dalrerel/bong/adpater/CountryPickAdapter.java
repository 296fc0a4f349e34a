/*
 * Shows countries in a list grouped under sticky headers. Each row shows a StringHolder's footer
 * and subtitle, and its description decides the group. The sticky-header library calls getHeaderId
 * for each row, starts a new header where the id changes, and binds the header text from that
 * row's description. A row click passes listener a string built at bind time from title and
 * subtitle. setCountries replaces the whole array and redraws; until it is called, the list is
 * empty.
 */
package cn.dalrerel.bong.adpater;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import unnamed.StringHolder;

public final class CountryPickAdapter extends RecyclerView.Adapter implements View.OnClickListener, StickyRecyclerHeadersAdapter {
    public OnCountryClickListener listener;
    /**
     * Null until setCountries is called, and getItemCount reports zero rows while it is null.
     */
    StringHolder[] countries = null;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.country_list_item, viewGroup, false);
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.city_header_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mCountryCode.setText(this.countries[i].subtitle);
        holder.mCountryName.setText(this.countries[i].footer);
        // The click payload is title, a space and subtitle, so "A" and "B" give "A B".
        holder.itemView.setTag(this.countries[i].title + " " + this.countries[i].subtitle);
        // the first item of each header group has no divider
        if (i != 0 && (this.countries == null || TextUtils.equals(this.countries[i - 1].description, this.countries[i].description))) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.countries == null ? 0 : this.countries.length;
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((HeaderViewHolder) viewHolder).mHeaderText.setText(this.countries[i].description);
    }

    @Override
    public final long getHeaderId(int i) {
        // Rows share a header when their descriptions start with the same character, because that
        // char's value becomes the id. 'C' gives 67, so every row starting with C falls under one
        // header.
        return this.countries == null ? -1 : (long) this.countries[i].description.charAt(0);
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            // Reads back the string tag set in onBindViewHolder for the clicked row.
            this.listener.onItemClick(view, (String) view.getTag());
        }
    }

    public final void setCountries(StringHolder[] countries) {
        // The array is held as given, and every row is rebound.
        this.countries = countries;
        notifyDataSetChanged();
    }

    public interface OnCountryClickListener {
        void onItemClick(View view, String countryCode);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_text)
        TextView mHeaderText;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_code)
        TextView mCountryCode;
        @BindView(R.id.country_name)
        TextView mCountryName;
        @BindView(R.id.divider)
        View mDivider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
