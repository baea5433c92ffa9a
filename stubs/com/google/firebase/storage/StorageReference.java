// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not to be had here):
// one object of the bucket; getFile copies it into a local file, or fails when it is not stored.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * getFile copies the object listed in bundled storage.json before it returns an already completed
 * Task, unlike Firebase Storage, whose getFile returns a FileDownloadTask that downloads in the
 * background.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
        try {
            JSONObject objects;
            try (InputStream in = StorageReference.class.getResourceAsStream("storage.json")) {
                if (in == null) {
                    throw new FileNotFoundException("storage.json not found");
                }
                objects = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            String stored = objects.optString(path, null);
            if (stored == null) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            try (InputStream in = StorageReference.class.getResourceAsStream(stored)) {
                if (in == null) {
                    throw new FileNotFoundException(stored + " not found");
                }
                Files.copy(in, destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return Tasks.forResult(new FileDownloadTask.TaskSnapshot());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
