/*
 * Shows an array of City objects as a RecyclerView list with sticky letter headers. Each row shows
 * the city name and reports clicks to an optional listener. Headers are keyed by the uppercased
 * first character of the city's jianpin, so rows sharing that character share one header id.
 * setCities replaces the array and redraws every row.
 */
package unnamed;

import cn.dalrerel.bong.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong3.city.City;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public final class CityListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    private City[] cities;
    public OnCityClickListener listener;

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        char head = cities[position].jianpin.toUpperCase().charAt(0); // 取第一个字母作为首字母
        headerHolder.letterView.setText(String.valueOf(head));
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of that letter: jianpin "bj" or "Bj" gives 'B' = 66. An
        // empty jianpin makes charAt(0) throw.
        return this.cities[position].jianpin.toUpperCase().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_header, parent, false);
        return new HeaderViewHolder(header);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder cityHolder = (CityViewHolder) holder;
        cityHolder.nameView.setText(cities[position].cityName);
        // A new listener per bind captures the position; the city is looked up only when the click
        // happens.
        cityHolder.itemView.setOnClickListener(new CityClickListener(position));
    }

    @Override
    public int getItemCount() {
        // A null array, as before the first setCities call, counts as an empty list.
        return cities == null ? 0 : cities.length;
    }

    public void setCities(City[] cities) {
        // The caller's array is stored as is, not copied.
        this.cities = cities;
        notifyDataSetChanged();
    }

    final class CityClickListener implements View.OnClickListener {
        private int position;

        public CityClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The array may have been replaced since binding, so the stored position is
            // range-checked against the current array; a missing listener or array drops the
            // click.
            if (listener != null && cities != null && position >= 0 && position < cities.length) {
                listener.onCityClick(cities[position]);
            }
        }
    }

    public interface OnCityClickListener {
        void onCityClick(City city);
    }

    static final class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        CityViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView letterView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            letterView = (TextView) itemView.findViewById(R.id.tv_letter);
        }
    }
}
