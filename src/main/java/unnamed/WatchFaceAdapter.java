/*
 * Lays out watch faces in a RecyclerView as two titled groups: a title row, the first
 * presets.length faces, a second title row, then the remaining faces. Adapter positions are mapped
 * to face indexes around the two title rows. selectedIndex draws a ring and focusedIndex shows a
 * check. Tapping an unselected face selects it and reports its index to listener, and changing
 * either index rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.R;

public final class WatchFaceAdapter extends RecyclerView.Adapter {
   /**
    * 需要显示的数据
    */
   public WatchFaceOption[] watchFaces;
   /**
    * Both indexes point into watchFaces, not adapter positions; starting at 0, the first face
    * begins ringed and checked.
    */
   public int selectedIndex = 0;
   public int focusedIndex = 0;
   public OnWatchFocusListener listener;
   private Context context;
   private String[] titles;
   /**
    * Only its length is used, to place the second title row.
    */
   private final WatchFaceOption[] presets;

   public WatchFaceAdapter(Context context, WatchFaceOption[] watchFaces) {
      this.context = context;
      this.watchFaces = watchFaces;
      this.titles = context.getResources().getStringArray(R.array.title_watch_faces);
      presets = WatchFaceOption.getBaseOptions();
   }

   @Override
   public final int getItemViewType(int position) {
      // Example: with 3 presets, positions 0 and 4 are title rows of type 0, and every other
      // position is a face row.
      if (position == 0 || presets.length + 1 == position) {
         return 0;
      } else {
         return 1;
      }
   }

   @Override
   public final int getItemCount() {
      // Two extra rows hold the titles. A null or empty array shows nothing, titles included.
      // Example: 7 faces give 9 rows.
      return watchFaces != null && watchFaces.length > 0 ? watchFaces.length + 2 : 0;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemViewHolder holder;
      // viewType picks the layout and tells ItemViewHolder which child views to look up.
      if (viewType == 0) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deco_title, null);
         holder = new ItemViewHolder(view, 0);
      } else {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deco, null);
         holder = new ItemViewHolder(view, 1);
      }
      return holder;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      ItemViewHolder itemHolder = (ItemViewHolder) holder;
      int index;
      if (position == 0) {
         itemHolder.titleView.setText(titles[0]);
      } else if (position == presets.length + 1) {
         itemHolder.titleView.setText(titles[1]);
      } else {
         // Faces after the first title shift back one position, and those after the second title
         // shift back two. With 3 presets, positions 1–3 give indexes 0–2 and positions 5–8 give
         // 3–6.
         if (position > 0 && position <= presets.length) {
            index = position - 1;
         } else if (position > presets.length + 1) {
            index = position - 2;
         } else {
            index = position;
         }
         itemHolder.iconView.setImageResource(watchFaces[index].iconRes);
         // Both branches set the ring and the check because a recycled holder keeps the previous
         // row's state.
         if (selectedIndex == index) {
            itemHolder.selectedView.setBackgroundResource(R.drawable.red_ring2);
         } else {
            itemHolder.selectedView.setBackground(null);
         }
         if (focusedIndex == index) {
            itemHolder.checkView.setVisibility(View.VISIBLE);
         } else {
            itemHolder.checkView.setVisibility(View.INVISIBLE);
         }
         // A new listener per bind captures this row's face index rather than its adapter
         // position.
         itemHolder.container.setOnClickListener(new ItemClickListener(index));
      }
   }

   public final void setFocusedIndex(int index) {
      this.focusedIndex = index;
      // Rebinds all rows so that both the old and the new focused face redraw.
      notifyDataSetChanged();
   }

   public final void setSelectedIndex(int index) {
      this.selectedIndex = index;
      // Rebinds all rows so the ring moves off the old face as well.
      notifyDataSetChanged();
   }

   public interface OnWatchFocusListener {
      void onWatchFocusChange(int watchIndex);
   }

   final class ItemClickListener implements View.OnClickListener {
      private int index;

      public ItemClickListener(int index) {
         this.index = index;
      }

      @Override
      public final void onClick(View v) {
         // Tapping the already selected face does nothing. focusedIndex is not changed here, so
         // the check moves only through setFocusedIndex.
         if (selectedIndex != index) {
            setSelectedIndex(index);
            if (listener != null) {
               listener.onWatchFocusChange(index);
            }
         }
      }
   }

   /**
    * Title holders fill only titleView and face holders leave it null, so onBindViewHolder must
    * treat exactly the positions getItemViewType marks as titles as title rows.
    */
   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public TextView titleView;
      public ImageView iconView;
      public View selectedView;
      public ImageView checkView;
      public RelativeLayout container;

      public ItemViewHolder(View itemView, int type) {
         super(itemView);
         if (type == 0) {
            titleView = (TextView) itemView.findViewById(R.id.text_title);
         } else {
            iconView = (ImageView) itemView.findViewById(R.id.image_watch);
            selectedView = itemView.findViewById(R.id.view_ring);
            checkView = (ImageView) itemView.findViewById(R.id.image_check);
            container = (RelativeLayout) itemView.findViewById(R.id.layout_container);
         }
      }
   }
}
