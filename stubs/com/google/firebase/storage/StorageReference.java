// Stand-in for com.google.firebase.storage.StorageReference (Cloud Storage for Firebase, not served
// by the registry): a path in the FirebaseStorage stand-in's folder.
package com.google.firebase.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageReference {
    private final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new StorageReference(storage, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** Starts copying this object into the file; the task reports progress, success or failure. */
    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask(storage, path, destinationFile);
        synchronized (storage.activeDownloads) {
            storage.activeDownloads.add(task);
        }
        task.start();
        return task;
    }

    /** The downloads of this path that are still running. */
    public List<FileDownloadTask> getActiveDownloadTasks() {
        List<FileDownloadTask> tasks = new ArrayList<>();
        synchronized (storage.activeDownloads) {
            for (FileDownloadTask task : storage.activeDownloads) {
                if (task.path.equals(path)) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }
}
