// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not to be had here):
// a download into a local file; its TaskSnapshot is what getFile's task gives on success.
package com.google.firebase.storage;

public class FileDownloadTask {
    private FileDownloadTask() {}

    public static class TaskSnapshot {
        TaskSnapshot() {}
    }
}
