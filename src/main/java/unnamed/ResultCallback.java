package unnamed;

import java.util.List;

/**
 * Outcome of a protobuf request (BaseRequest): each parsed reply as it arrives, then the whole
 * list, the progress of a long upload, or the failure.
 */
public interface ResultCallback<R> {
    void onResult(R result);

    void onResult(List<R> results);

    void onProgress(int progress, int total);

    void onError(Exception e);
}
