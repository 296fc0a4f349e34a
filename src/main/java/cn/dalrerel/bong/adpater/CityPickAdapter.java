/*
 * Shows a pickable list of weather cities, each row giving province, area and city name, with
 * repeated levels hidden. onBindViewHolder stores the city as the row's tag, and the shared
 * onClick reads that tag back and hands it to listener. Bind and click must therefore agree on the
 * tag's type. setCities swaps in a new list and redraws.
 */
package cn.dalrerel.bong.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

import java.util.ArrayList;

import unnamed.WeatherCity;

public final class CityPickAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Optional; clicks are ignored while it is null.
     */
    public OnCityPickListener listener;
    ArrayList<WeatherCity> cities;

    public CityPickAdapter(ArrayList<WeatherCity> cityList) {
        this.cities = cityList;
    }

    public final void setCities(ArrayList<WeatherCity> arrayList) {
        // A null list is ignored, and the current cities stay in place.
        if (arrayList != null) {
            this.cities = arrayList;
            notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.city_item, viewGroup, false);
        // The adapter itself handles every row click, finding the city from the row's tag rather
        // than its position.
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        WeatherCity weatherCity = this.cities.get(i);
        if (weatherCity != null) {
            // An area equal to its province is hidden, and a city equal to its area is hidden, so
            // a city whose three names all match shows only the province line.
            if (weatherCity.province.equals(weatherCity.area)) {
                holder.area.setVisibility(View.GONE);
            } else {
                holder.area.setVisibility(View.VISIBLE);
            }
            if (weatherCity.area.equals(weatherCity.cityName)) {
                holder.city.setVisibility(View.GONE);
            } else {
                holder.city.setVisibility(View.VISIBLE);
            }
            // The province gets 市 if its name is contained in one of the four names 重庆, 北京, 上海 and
            // 天津, and 省 otherwise; 北京 shows as 北京市 and 广东 as 广东省.
            holder.province.setText(("重庆".contains(weatherCity.province)
                    || "北京".contains(weatherCity.province) || "上海".contains(weatherCity.province)
                    || "天津".contains(weatherCity.province))
                    ? weatherCity.province + "市" : weatherCity.province + "省");
            holder.area.setText(weatherCity.area);
            holder.city.setText(weatherCity.cityName);
        }
        // The tag is set even when the city is null, so clicking that row passes null to the
        // listener.
        holder.itemView.setTag(weatherCity);
        // The first row hides its divider; every other row shows it.
        if (i == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.cities.size();
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onCityPicked((WeatherCity) view.getTag());
        }
    }

    public interface OnCityPickListener {
        void onCityPicked(WeatherCity weatherCity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.area)
        TextView area;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.province)
        TextView province;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
