package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database snapshot of one node of the JSON tree (see
 * FirebaseDatabase). Children come in Firebase's key order: keys that are 32-bit integers first,
 * by number, then the others by string. An array's elements are the children "0", "1", ...
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> names = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                names.add(it.next());
            }
            names.sort(DataSnapshot::compareKeys);
            for (String name : names) {
                Object child = object.opt(name);
                if (child != JSONObject.NULL) {
                    children.add(new DataSnapshot(name, child));
                }
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                Object child = array.opt(i);
                if (child != null && child != JSONObject.NULL) {
                    children.add(new DataSnapshot(String.valueOf(i), child));
                }
            }
        }
        return children;
    }

    /**
     * The value as the given type: String, Boolean, Long, Integer or Double for a leaf, Object for
     * anything, a class with a no-argument constructor for a node with children (each child set by
     * the setter named after its key, as setApp_image for "app_image"); null where the node is
     * missing. Another leaf type fails as the real client does.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (value instanceof JSONObject && !valueType.isInstance(value)) {
            JSONObject object = (JSONObject) value;
            try {
                T bean = valueType.getConstructor().newInstance();
                for (Method setter : valueType.getMethods()) {
                    String name = setter.getName();
                    String key = name.length() > 3 ? Character.toLowerCase(name.charAt(3)) + name.substring(4) : "";
                    if (name.startsWith("set") && setter.getParameterCount() == 1 && !object.isNull(key)) {
                        setter.invoke(bean, new DataSnapshot(key, object.opt(key)).getValue(setter.getParameterTypes()[0]));
                    }
                }
                return bean;
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to convert value to " + valueType.getName() + ": " + e);
            }
        }
        Object converted = value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Integer.class) {
                converted = number.intValue();
            } else if (valueType == Double.class) {
                converted = number.doubleValue();
            } else if (valueType == Long.class || number.doubleValue() == number.longValue()) {
                converted = number.longValue();
            } else {
                converted = number.doubleValue();
            }
        }
        if (!valueType.isInstance(converted)) {
            throw new DatabaseException("Failed to convert value of type "
                    + converted.getClass().getName() + " to " + valueType.getName());
        }
        return valueType.cast(converted);
    }

    private static int compareKeys(String a, String b) {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9]\\d*)")) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
