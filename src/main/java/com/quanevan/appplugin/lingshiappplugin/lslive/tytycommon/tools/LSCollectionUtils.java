package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LSCollectionUtils {

    /**
     * True when an element equals obj (equals(), not identity).
     */
    public static <T> boolean contains(List<T> list, T obj) {
        return list != null && list.contains(obj);
    }

    /**
     * Removes every element equal to obj.
     */
    public static <T> void delObject(List<T> list, T obj) {
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (obj.equals(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Deep copy through serialization: the copy shares no element with the source, so it can be
     * worked on from another thread. Elements must be Serializable.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> depCopy(List<T> src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("list elements are not serializable", e);
        }
    }
}
