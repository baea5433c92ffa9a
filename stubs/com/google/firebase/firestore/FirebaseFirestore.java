// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore, not to be had here):
// the database, answering from the server's data in firestore.json beside this file.
package com.google.firebase.firestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private JSONObject documents;

    private FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Every stored document, keyed by its full path (collection/document/collection/...). */
    synchronized JSONObject documents() throws IOException, JSONException {
        if (documents == null) {
            try (InputStream in = FirebaseFirestore.class.getResourceAsStream("firestore.json")) {
                if (in == null) {
                    throw new IOException("firestore.json not found");
                }
                documents = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return documents;
    }
}
