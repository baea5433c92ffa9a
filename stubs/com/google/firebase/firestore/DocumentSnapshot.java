// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore, not to be had here):
// one document as read: whether it exists, its string fields, and the fields copied into an object.
package com.google.firebase.firestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

public class DocumentSnapshot {
    private final String id;
    private final JSONObject fields;

    DocumentSnapshot(String id, JSONObject fields) {
        this.id = id;
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    public String getString(String field) {
        if (fields == null || fields.isNull(field)) {
            return null;
        }
        try {
            return fields.getString(field);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets each field of the document on the object's field of the same name. */
    public <T> T toObject(Class<T> valueType) {
        if (fields == null) {
            return null;
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Field target = findField(valueType, key);
                if (target != null) {
                    target.setAccessible(true);
                    target.set(object, fields.isNull(key) ? null : fields.get(key));
                }
            }
            return object;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new RuntimeException("Could not deserialize document " + id + " to " + valueType.getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
