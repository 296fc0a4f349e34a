/*
 * Backs a reorderable list of flow cards: each row shows a card's name, description and image, and
 * a row can be dragged only by its move handle. The drag library first asks onCheckCanStartDrag
 * whether a touch lands on the handle. It then calls onMoveItem as the row passes other rows, and
 * onMoveItem reorders the shared cards list and tells the RecyclerView. The order held in cards is
 * therefore the result a caller reads back after editing.
 */
package cn.dalrerel.bong.adpater;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FlowCardStruct;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;

public class CardFlowEditAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
    public static final String TAG = CardFlowEditAdapter.class.getSimpleName();
    /**
     * The list passed in is held directly, so moves made here reorder the caller's own list.
     */
    public ArrayList<FlowCardStruct> cards = null;
    private Activity activity;

    public CardFlowEditAdapter(Activity activity, ArrayList<FlowCardStruct> cards) {
        // Stable ids let the RecyclerView track rows across moves. getItemId uses the card type as
        // the id, so two cards of the same type would share one id.
        setHasStableIds(true);
        if (cards == null) {
            cards = new ArrayList<>();
        }
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public long getItemId(int position) {
        return cards.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_flow_edit_item, viewGroup, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        // The row's card is taken from the holder's layout position rather than the position
        // argument.
        final int adapterPosition = viewHolder.getLayoutPosition();
        FlowCardStruct flowCardStruct = cards.get(adapterPosition);
        viewHolder.tvCardTitle.setText(flowCardStruct.getName());
        viewHolder.tvDescribe.setText(flowCardStruct.getDescription());
        // The image comes from the card type's resource id rather than from the card itself, so
        // all cards of one type show the same image.
        viewHolder.ivCardImg.setImageDrawable(activity.getResources().getDrawable(flowCardStruct.getTypeCard().getImageId()));
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        final NormalViewHolder vh = (NormalViewHolder) holder;
        final View containerView = vh.container;
        final View dragHandleView = vh.ivItemMove;
        // Adding 0.5 before the int cast rounds a positive translation to the nearest pixel, so
        // 12.6 becomes 13.
        final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
        final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);
        // touch point relative to the container, tested against the drag handle's bounds
        final int localX = x - offsetX;
        final int localY = y - offsetY;
        final int handleTranslationX = (int) (ViewCompat.getTranslationX(dragHandleView) + 0.5f);
        final int handleTranslationY = (int) (ViewCompat.getTranslationY(dragHandleView) + 0.5f);
        final int left = dragHandleView.getLeft() + handleTranslationX;
        final int right = dragHandleView.getRight() + handleTranslationX;
        final int top = dragHandleView.getTop() + handleTranslationY;
        final int bottom = dragHandleView.getBottom() + handleTranslationY;
        // Example: a container with left 0 and translation 12.6 gives offsetX 13, and a touch at x
        // 40 becomes localX 27. That lies inside a handle spanning 20 to 44, so the drag starts if
        // the y test also passes. A touch anywhere else on the row returns false.
        return localX >= left && localX <= right && localY >= top && localY <= bottom;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        // Null places no range limit, so a card can be dragged to any position in the list.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // delete old
        if (fromPosition < cards.size()) {
            // Removing first and then inserting at toPosition leaves the card at index toPosition.
            // Moving 0 to 2 in [A, B, C, D] gives [B, C, D] and then [B, C, A, D].
            FlowCardStruct item = cards.remove(fromPosition);
            cards.add(toPosition, item);
        }
        // The notification comes after the list change, so the adapter's data matches the move the
        // RecyclerView animates.
        notifyItemMoved(fromPosition, toPosition);
    }

    // The drag-and-drop library served (advrecyclerview 0.11) asks these too; any drop within the
    // range is allowed and the drag needs nothing more than the moves above.
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * Extends the library's draggable holder so the drag manager can track this row's drag state.
     * The fields are filled by ButterKnife.bind in the constructor.
     */
    public static class NormalViewHolder extends AbstractDraggableItemViewHolder {
        @BindView(R.id.card_detail_container)
        LinearLayout container;
        @BindView(R.id.iv_card_img)
        ImageView ivCardImg;
        @BindView(R.id.iv_item_move)
        ImageView ivItemMove;
        @BindView(R.id.tv_card_title)
        TextView tvCardTitle;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
