/*
 * Shows places by title in item_position rows, with an icon visible only on rows whose title
 * equals selectedTitle. A row click hands that row's PoiItem to itemClickListener. Callers set the
 * public fields directly, and the adapter never calls notifyDataSetChanged itself.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public final class PoiListAdapter extends RecyclerView.Adapter {
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		ItemPositionBinding itemPositionBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_position, viewGroup, false);
		return new BindingViewHolder<ItemPositionBinding>(itemPositionBinding);
	}

	public List<PoiItem> poiItems;
	public OnItemClickListener<PoiItem> itemClickListener;

	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int position) {
		ItemPositionBinding binding = ((BindingViewHolder<ItemPositionBinding>) viewHolder).binding;
		final PoiItem poi = poiItems.get(position);
		binding.textView.setText(poi.getTitle());
		// Matching is by title, so several places sharing the selected title all show the icon;
		// TextUtils.equals also treats two nulls as equal.
		if (TextUtils.equals(poi.getTitle(), selectedTitle)) {
			binding.iconView.setVisibility(View.VISIBLE);
		} else {
			binding.iconView.setVisibility(View.GONE);
		}

		//item click
		binding.getRoot().setOnClickListener(new ClickableHolder<PoiItem>(poi) {
			@Override
			public final void onClick(View v) {
				// The listener is read at click time, so it can be set or replaced after rows are
				// bound.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(data);
				}
			}
		});
	}

	public int getItemViewType(int position) {
		// Each position is its own view type, so RecyclerView never reuses a holder for another
		// position and inflates one per row.
		return position;
	}

	public int getItemCount() {
		// A null list shows no rows.
		return poiItems == null ? 0 : poiItems.size();
	}

	public String selectedTitle;
}
