/*
 * Adds every interface a class implements to the caller's set, whether declared directly, on a
 * superclass or on a superinterface.
 */
package unnamed;

import java.util.HashSet;

/**
 * 收集一个类及其父类实现的全部接口（按发现顺序）
 */
final class PreferenceStore {

    static void collectHierarchy(Class<?> cls, HashSet<Class> out) {
        while (cls != null) {
            for (Class<?> itf : cls.getInterfaces()) {
                // Recurses only on interfaces not seen before, so a shared superinterface is
                // walked once.
                if (out.add(itf)) {
                    collectHierarchy(itf, out);
                }
            }
            cls = cls.getSuperclass();
        }
    }
}
