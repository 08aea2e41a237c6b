// Stand-in for com.google.firebase.storage.FirebaseStorage (Cloud Storage for Firebase, not served
// by the registry): the bucket is the folder <stubs.dir>/storage on this machine (system property
// stubs.dir, default "stubs" in the working directory). No server is contacted.
package com.google.firebase.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File bucket;
    /** Downloads that have not finished, failed or stopped after a cancel. */
    final List<FileDownloadTask> activeDownloads = new ArrayList<>();

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("stubs.dir", "stubs"), "storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
