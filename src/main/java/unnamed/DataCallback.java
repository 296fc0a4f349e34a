package unnamed;

/** ResultCallback under the name most senders use. */
public interface DataCallback<R> extends ResultCallback<R> {
}
