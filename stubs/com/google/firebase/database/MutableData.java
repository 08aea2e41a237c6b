// Stand-in for com.google.firebase.database.MutableData (Firebase Realtime Database, not served by
// the registry): the data a transaction of the DatabaseReference stand-in reads and changes.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MutableData {
    Object node;

    MutableData(Object node) {
        this.node = node;
    }

    /** The data as String, Long, Double, Boolean, Map or List, or null when there is none. */
    public Object getValue() {
        return ValueMapper.convert(node, Object.class);
    }

    @SuppressWarnings("unchecked") // a primitive class such as long (Kotlin's Long::class.java) gets its box
    public <T> T getValue(Class<T> valueType) {
        return (T) ValueMapper.convert(node, valueType);
    }

    /** The data as the type given in the indicator's type argument, e.g. a List<String>. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        Type type = typeIndicator.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            throw new DatabaseException("GenericTypeIndicator needs a type argument");
        }
        return (T) ValueMapper.convert(node, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    public void setValue(Object value) {
        node = ValueMapper.toNode(value);
    }
}
