/*
 * Reports progress, then success or failure, of a phone book push.
 */
package lib.tjd.tjd_sdk_lib.callback;

/**
 * <电话薄推送回调>
 */
public interface ContactsSyncCallback {
    
    void onProgress(float progress);
    
    void onSuccess();
    
    void onFailure();
}
