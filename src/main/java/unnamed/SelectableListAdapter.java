/*
 * Shows a list of DbFamily rows in a RecyclerView, with row 0 built as a header whose name is
 * yellow and whose action button stays hidden. One row is marked selected by a visible arrow; the
 * choice is kept as a user id, and selectedHolder points at the holder given the arrow so it can
 * be hidden when the choice moves. Tapping an avatar selects that row and calls onItemSelected,
 * and tapping the action button calls onItemClicked. The disabled flag is applied on each bind as
 * every row's selected state, which dims the row, shows its action button and turns off avatar
 * taps.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class SelectableListAdapter extends RecyclerView.Adapter {

    public List<DbFamily> items;
    /**
     * Holds a user id, not a list index: it is compared with DbFamily.userId everywhere.
     */
    public int selectedUserId = -1;
    /**
     * Weak keys let holders that RecyclerView drops be collected. The set is only used by
     * setSelectedUserId to find the holder bound to an id.
     */
    public Set<ItemViewHolder> holders = Collections.newSetFromMap(new WeakHashMap<ItemViewHolder, Boolean>());
    /**
     * Optional; both callbacks check it for null before calling.
     */
    public ItemListener listener;
    /**
     * Read on each bind, so a change affects only rows bound afterwards.
     */
    public boolean disabled = false;

    /**
     * Holder last given the arrow, or null; its arrow is hidden before the selection moves
     * elsewhere.
     */
    ItemViewHolder selectedHolder = null;

    @Override
    public long getItemId(int position) {
        DbFamily item = items.get(position);
        return item.userId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final ItemFamilyBinding binding = itemHolder.binding;
        final DbFamily item = items.get(position);

        // Recycled holders may still show the arrow from an earlier row, so every bind sets it
        // explicitly.
        if (item.userId == selectedUserId) {
            if (selectedHolder != null) {
                selectedHolder.binding.arrowImage.setVisibility(View.INVISIBLE);
            }
            selectedHolder = itemHolder;
            binding.arrowImage.setVisibility(View.VISIBLE);
        } else {
            binding.arrowImage.setVisibility(View.INVISIBLE);
        }

        binding.nameText.setText(item.name);
        // A null or empty avatarUrl leaves the image view as it is.
        if (!TextUtils.isEmpty(item.avatarUrl)) {
            binding.avatarImage.setImageURI(Uri.parse(item.avatarUrl));
        }

        // Listeners are replaced on every bind so they capture the item now shown in this holder.
        binding.actionButton.setOnClickListener(new ItemClickListener(item, itemHolder) {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClicked(item);
            }
        });

        itemHolder.setSelectedState(disabled);

        // Tapping the avatar of the current selection does nothing. The listener is notified
        // before selectedUserId changes, so during the callback selectedUserId still holds the
        // previous id.
        binding.avatarImage.setOnClickListener(new ItemClickListener(item, itemHolder) {
            @Override
            public void onClick(View view) {
                if (selectedUserId == item.userId) {
                    // ignore
                } else {
                    if (selectedHolder != null) {
                        selectedHolder.binding.arrowImage.setVisibility(View.INVISIBLE);
                    }
                    if (listener != null) listener.onItemSelected(item);
                    selectedUserId = item.userId;
                    selectedHolder = holder;
                    holder.binding.arrowImage.setVisibility(View.VISIBLE);
                }
            }
        });

        // Adding a holder already in the set has no effect.
        holders.add(itemHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFamilyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_family, parent, false);
        // Both view types inflate the same item_family layout; only the holder class differs.
        if (viewType == 0) {
            return new HeaderHolder(binding);
        } else {
            return new ItemViewHolder(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, yet it is still bound from items.get(0) like any other row.
        return position == 0 ? 0 : 1;
    }

    /**
     * Moves the arrow without rebinding: hides it on the current holder, then looks for a tracked
     * holder whose item id equals userId. If none is found, selectedHolder keeps its old value
     * with the arrow hidden, and the row shows the arrow when it is next bound. Passing the
     * current id does nothing.
     */
    public void setSelectedUserId(int userId) {
        if (selectedUserId != userId) {
            selectedUserId = userId;
            if (selectedHolder != null) {
                selectedHolder.binding.arrowImage.setVisibility(View.INVISIBLE);
            }
            ItemViewHolder itemHolder = null;
            for (ItemViewHolder holder : holders) {
                if (holder.getItemId() == userId) {
                    itemHolder = holder;
                    break;
                }
            }
            if (itemHolder != null) {
                itemHolder.binding.arrowImage.setVisibility(View.VISIBLE);
                selectedHolder = itemHolder;
            }
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemFamilyBinding binding;

        ItemViewHolder(ItemFamilyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Animated form of setSelectedState. Showing makes the action button visible as its
         * fade-in starts, and hiding makes it invisible only after its fade-out ends, so the fade
         * is seen both ways. The avatar is disabled or re-enabled as the container's fade starts.
         */
        public void animateSelection(boolean selected) {
            if (selected) {
                binding.actionButton.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.actionButton.setVisibility(View.VISIBLE);
                    }
                });
                binding.container.animate().alpha(0.5f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.avatarImage.setEnabled(false);
                    }
                });
            } else {
                binding.actionButton.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.actionButton.setVisibility(View.INVISIBLE);
                    }
                });
                binding.container.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.avatarImage.setEnabled(true);
                    }
                });
            }
        }

        /**
         * Sets the same end states as animateSelection at once, without animation.
         */
        void setSelectedState(boolean selected) {
            if (selected) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setAlpha(1f);
                binding.container.setAlpha(0.5f);
                binding.avatarImage.setEnabled(false);
            } else {
                binding.actionButton.setVisibility(View.INVISIBLE);
                binding.avatarImage.setEnabled(true);
                binding.container.setAlpha(1f);
            }
        }
    }

    /**
     * The header never shows the action button, so its overrides change only the container's alpha
     * and the avatar's enabled state.
     */
    final class HeaderHolder extends ItemViewHolder {

        HeaderHolder(ItemFamilyBinding binding) {
            super(binding);
            binding.nameText.setTextColor(itemView.getResources().getColor(R.color.yellow));
            binding.actionButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void animateSelection(boolean selected) {
            if (selected) {
                binding.container.animate().alpha(0.5f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.avatarImage.setEnabled(false);
                    }
                });
            } else {
                binding.container.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.avatarImage.setEnabled(true);
                    }
                });
            }
        }

        @Override
        void setSelectedState(boolean selected) {
            if (selected) {
                binding.container.setAlpha(0.5f);
                binding.avatarImage.setEnabled(false);
            } else {
                binding.avatarImage.setEnabled(true);
                binding.container.setAlpha(1f);
            }
        }
    }

    public interface ItemListener {
        void onItemSelected(DbFamily item);

        void onItemClicked(DbFamily item);
    }

    /**
     * Click listener base holding the item and holder from the bind that created it; subclasses
     * supply onClick.
     */
    static abstract class ItemClickListener implements View.OnClickListener {

        DbFamily item;
        ItemViewHolder holder;

        public ItemClickListener(DbFamily item, ItemViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }
    }

}
