// Stand-in for EpMedia (VideoHandle), written from the app's calls.
package VideoHandle;

/**
 * Told how a video edit ends, and how far it has come (0 to 1).
 */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
