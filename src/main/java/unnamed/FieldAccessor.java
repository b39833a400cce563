package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Gets the fields by reflection
 */
public class FieldAccessor {

    public static Map<String, Field> fieldCache = new HashMap<String, Field>();

    /**
     * Searches for a field in a class by name
     * @param dName the full class path by name
     * @param fname the field name
     * @param shouldForce {@code true} if need to force access to the found field.
     *                    Otherwise, the found field is returned only if it is already accessible.
     * @return the found field or {@code null}.
     *
     */
    public static Field findFieldByName(final String dName, String fname, boolean shouldForce){
        Field rField = null;
        try {
            Class<?> dClass = Class.forName(dName);
            Field dField;
            try{
                dField = dClass.getDeclaredField(fname);
            }catch (NoSuchFieldException e){
                return null;
            }
            if (AccessChecker.checkAccessible(dField)) {
                rField = dField;
            } else if (shouldForce) {
                dField.setAccessible(true);
                rField = dField;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return rField;
    }


    /**
     * Searches for a field in a class hierarchy by name.
     *
     * @param type the class to start with
     * @param fieldName the field name
     * @param forceAccess {@code true} if need to force access to the found field.
     *                    Otherwise, non-public fields are returned without changing their accessibility.
     * @return the found field or {@code null}.
     */
    public static Field findField(Class<?> type, String fieldName, boolean forceAccess) {
        String cacheKey = type.toString() + "#" + fieldName;
        Field field;
        synchronized (fieldCache) {
            field = fieldCache.get(cacheKey);
        }
        if (field == null) {
            Class<?> target = type;
            while (target != null) {
                try {
                    field = target.getDeclaredField(fieldName);
                    final int modifiers = field.getModifiers();
                    if (!Modifier.isPublic(modifiers) && forceAccess) {
                        field.setAccessible(true);
                    }
                    synchronized (fieldCache) {
                        fieldCache.put(cacheKey, field);
                    }
                    return field;
                } catch (NoSuchFieldException ignored) {
                    target = target.getSuperclass();
                }
            }

            // Fall back to public fields of the collected related classes; the last match wins
            field = null;
            LinkedHashSet<Class> publicClasses = new LinkedHashSet();
            PreferenceStore.collectHierarchy(type, publicClasses);
            List<Class> list = new ArrayList<Class>(publicClasses);
            for (Class<?> publicClazz : list) {
                try {
                    field = publicClazz.getField(fieldName);
                } catch (NoSuchFieldException ignored) {

                }
            }
            synchronized (fieldCache) {
                fieldCache.put(cacheKey, field);
            }
            return field;
        } else {
            if (forceAccess) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
            }
            return field;
        }
    }

    public static void setFieldValue(Object instance, String fieldName, Object value) throws IllegalAccessException {
        Class<?> type = instance.getClass();
        Field field = findField(type, fieldName, true);
        if (!field.isAccessible()) {
            field.setAccessible(true);
        } else {
            AccessChecker.checkAccessible(field);
        }
        field.set(instance, value);
    }

    public static Object getFieldValue(Field field, Object instance, boolean forceAccess) {
        if (forceAccess && !field.isAccessible()) {
            field.setAccessible(true);
        } else {
            AccessChecker.checkAccessible(field);
        }
        Object data = null;
        try {
            data = field.get(instance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return data;
    }
}
