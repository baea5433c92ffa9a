// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore, not to be had here):
// a collection; get() answers with the documents directly under it, ordered by id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Answers from a bundled firestore.json instead of the server, and returns tasks that are already
 * complete, unlike Firestore, whose get() finishes later.
 */
public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    public Task<QuerySnapshot> get() {
        try {
            JSONObject all = firestore.documents();
            TreeMap<String, JSONObject> found = new TreeMap<>();
            String prefix = path + "/";
            for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                    found.put(key.substring(prefix.length()), all.getJSONObject(key));
                }
            }
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (String id : found.keySet()) {
                documents.add(new DocumentSnapshot(id, found.get(id)));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
