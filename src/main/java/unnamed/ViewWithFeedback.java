package unnamed;

/**
 * Marker interface combining BaseView and FeedbackView. It adds no methods.
 */
public interface ViewWithFeedback extends BaseView, FeedbackView {
}
