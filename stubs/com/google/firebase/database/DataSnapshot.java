// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served
// by the registry): a copy of one node of the FirebaseDatabase stand-in's tree.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** The node as the given type: a model class is filled field by field from the child keys. */
    @SuppressWarnings("unchecked") // a primitive class such as long (Kotlin's Long::class.java) gets its box
    public <T> T getValue(Class<T> valueType) {
        return (T) ValueMapper.convert(node, valueType);
    }
}
