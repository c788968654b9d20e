package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Stand-in for icepick's Icepick (no Maven repository which the build uses has icepick 3): saves
 * and restores the target's @State fields, private ones and those of its superclasses too, by
 * reflection. Each field is kept under "declaring class name.field name". Values are put as a
 * String, a Parcelable, an ArrayList whose elements are all Parcelable (e.g. chart entries), or
 * else a Serializable (boxed primitives, other lists, Serializable models); null is kept as null. A
 * value of any other type is left out of the Bundle, so restoring keeps that field as it is.
 * Restoring from a null Bundle does nothing; only fields whose key is in the Bundle are set. The
 * walk up the class chain stops at the platform and library classes (android., androidx., java.),
 * which hold no @State fields.
 */
public class Icepick {

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        try {
            for (Class<?> c = target.getClass(); isAppClass(c); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!isStateField(field))
                        continue;
                    field.setAccessible(true);
                    put(state, key(field), field.get(target));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to save state of " + target.getClass().getName(), e);
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null)
            return;
        try {
            for (Class<?> c = target.getClass(); isAppClass(c); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!isStateField(field) || !state.containsKey(key(field)))
                        continue;
                    field.setAccessible(true);
                    field.set(target, state.get(key(field)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to restore state of " + target.getClass().getName(), e);
        }
    }

    private static boolean isAppClass(Class<?> c) {
        if (c == null)
            return false;
        String name = c.getName();
        return !name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("java.");
    }

    private static boolean isStateField(Field field) {
        return field.isAnnotationPresent(State.class) && !Modifier.isStatic(field.getModifiers())
                && !Modifier.isFinal(field.getModifiers());
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    @SuppressWarnings("unchecked")
    private static void put(Bundle state, String key, Object value) {
        if (value == null || value instanceof String) {
            state.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            state.putParcelable(key, (Parcelable) value);
        } else if (value instanceof ArrayList && allParcelable((ArrayList<?>) value)) {
            state.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
        } else if (value instanceof Serializable) {
            state.putSerializable(key, (Serializable) value);
        }
    }

    private static boolean allParcelable(ArrayList<?> list) {
        for (Object o : list) {
            if (!(o instanceof Parcelable))
                return false;
        }
        return true;
    }
}
