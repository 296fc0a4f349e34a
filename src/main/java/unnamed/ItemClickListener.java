package unnamed;

/**
 * An item listener that takes any item; it fits every list listener slot.
 */
@SuppressWarnings("rawtypes")
public interface ItemClickListener extends OnItemClickListener {
}
