// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore, not to be had here):
// a document; get() answers with its fields, or with a snapshot that does not exist.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        try {
            JSONObject fields = firestore.documents().optJSONObject(path);
            return Tasks.forResult(new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), fields));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
