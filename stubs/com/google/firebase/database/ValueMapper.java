// Part of the Firebase Realtime Database stand-in (the real library is not served by the
// registry): turns app values into the tree's nodes and nodes back into app types, mapping model
// classes by field name through reflection.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {
    private ValueMapper() {
    }

    /** Returns the key, or throws when the tree cannot hold it. */
    static String checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/].*")) {
            throw new DatabaseException("Invalid key: " + key + " (keys may not be empty or contain '.', '#', '$', '[', ']' or '/')");
        }
        return key;
    }

    /**
     * Stores numbers as Long or Double, maps as branches, lists as branches keyed "0", "1", ...
     * Nulls and empty branches are left out, as the tree keeps no empty nodes.
     */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        Map<String, Object> branch = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Map keys must be strings: " + entry.getKey());
                }
                putChild(branch, checkKey((String) entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object element : (Collection<?>) value) {
                putChild(branch, Integer.toString(index++), element);
            }
        } else {
            throw new DatabaseException("Cannot store a value of type " + value.getClass().getName());
        }
        return branch.isEmpty() ? null : branch;
    }

    private static void putChild(Map<String, Object> branch, String key, Object value) {
        Object node = toNode(value);
        if (node != null) {
            branch.put(key, node);
        }
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> branch = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            branch.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return branch;
    }

    /** Converts a node to the given type; null stays null. */
    static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> list = new ArrayList<>();
                for (Object element : asList(node)) {
                    list.add(convert(element, arguments[0]));
                }
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> entry : asBranch(node).entrySet()) {
                    map.put(entry.getKey(), convert(entry.getValue(), arguments[1]));
                }
                return map;
            }
            return convert(node, raw);
        }
        if (!(type instanceof Class)) {
            throw new DatabaseException("Cannot convert to " + type);
        }
        Class<?> target = (Class<?>) type;
        if (target == Object.class) {
            return plain(node);
        }
        if (target == String.class || target == Boolean.class || target == boolean.class) {
            Class<?> boxed = target == boolean.class ? Boolean.class : target;
            if (!boxed.isInstance(node)) {
                throw failed(node, target);
            }
            return node;
        }
        if (target.isPrimitive() || Number.class.isAssignableFrom(target)) {
            if (!(node instanceof Number)) {
                throw failed(node, target);
            }
            return number((Number) node, target);
        }
        if (Collection.class.isAssignableFrom(target)) {
            List<Object> list = new ArrayList<>();
            for (Object element : asList(node)) {
                list.add(plain(element));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(target)) {
            return plain(asBranch(node));
        }
        return toBean(asBranch(node), target);
    }

    private static Object number(Number number, Class<?> target) {
        if (target == Long.class || target == long.class) {
            return number.longValue();
        }
        if (target == Integer.class || target == int.class) {
            return number.intValue();
        }
        if (target == Double.class || target == double.class) {
            return number.doubleValue();
        }
        if (target == Float.class || target == float.class) {
            return number.floatValue();
        }
        if (target == Short.class || target == short.class) {
            return number.shortValue();
        }
        if (target == Byte.class || target == byte.class) {
            return number.byteValue();
        }
        if (target == Number.class) {
            return number;
        }
        throw failed(number, target);
    }

    /** Fills a new instance (no-argument constructor) field by field from the child keys. */
    private static Object toBean(Map<String, Object> branch, Class<?> target) {
        Object bean;
        try {
            Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + target.getName() + " needs a constructor without arguments");
        }
        for (Map.Entry<String, Object> entry : branch.entrySet()) {
            Field field = findField(target, entry.getKey());
            if (field == null) {
                continue; // keys without a field are ignored, as the real client does
            }
            try {
                field.setAccessible(true);
                field.set(bean, convert(entry.getValue(), field.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Cannot set " + target.getName() + "." + field.getName());
            }
        }
        return bean;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getName().equals(name) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    return field;
                }
            }
        }
        return null;
    }

    /** Leaves as they are, branches as Maps, or as Lists when their keys are mostly 0..n-1. */
    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> branch = asBranch(node);
        if (isList(branch)) {
            List<Object> list = new ArrayList<>();
            for (Object element : asList(branch)) {
                list.add(plain(element));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : branch.entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }

    private static boolean isList(Map<String, Object> branch) {
        int max = -1;
        for (String key : branch.keySet()) {
            if (!key.matches("0|[1-9][0-9]{0,8}")) {
                return false;
            }
            max = Math.max(max, Integer.parseInt(key));
        }
        return max < 2 * branch.size();
    }

    /** A list node's elements by index, with null where an index is missing. */
    private static List<Object> asList(Object node) {
        Map<String, Object> branch = asBranch(node);
        if (!isList(branch)) {
            throw failed(node, List.class);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : branch.entrySet()) {
            int index = Integer.parseInt(entry.getKey());
            while (list.size() <= index) {
                list.add(null);
            }
            list.set(index, entry.getValue());
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asBranch(Object node) {
        if (!(node instanceof Map)) {
            throw failed(node, Map.class);
        }
        return (Map<String, Object>) node;
    }

    private static DatabaseException failed(Object node, Class<?> target) {
        return new DatabaseException("Failed to convert a value of type " + node.getClass().getName() + " to " + target.getName());
    }
}
