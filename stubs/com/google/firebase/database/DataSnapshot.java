// Stand-in for the Realtime Database (see FirebaseDatabase): the value found at a path.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value: a JSONObject, String, Boolean or Number; null where the path holds nothing. */
    public Object a() {
        return value;
    }

    /** A new bean whose fields take the values of this node's children of the same names. */
    public <T> T getValue(Class<T> type) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                // A snapshot holding nothing throws here, while Firebase's getValue gives null for
                // it.
                Object child = ((JSONObject) value).opt(field.getName());
                if (child != null) {
                    field.setAccessible(true);
                    field.set(bean, child);
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
