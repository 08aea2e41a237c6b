// Stand-in for com.google.firebase.storage.OnProgressListener (Cloud Storage for Firebase, not
// served by the registry): receives the progress snapshots of a StorageTask stand-in.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
