/*
 * Tells whether a reflected field can be read without setAccessible by requiring public modifiers
 * on both the field and its declaring class; a null field gives false.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 字段是否无需 setAccessible 即可访问（公开字段且所在类公开）
 */
final class AccessChecker {

    static boolean checkAccessible(Field field) {
        return field != null
                && Modifier.isPublic(field.getModifiers())
                && Modifier.isPublic(field.getDeclaringClass().getModifiers());
    }
}
