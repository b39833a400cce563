/*
 * Reads an Android system property by calling SystemProperties.get(key, default) through
 * reflection.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyReader {


	/**
	 * 获取系统属性
	 * @param key 键
	 * @param defaultValue 默认值
	 * @return 系统属性
	 */
	public static String getProperty(String key, String defaultValue) {
		String property;
		try {
			// The class is looked up by name on every call.
			Class clz = loadSystemPropertiesClass();
			Method get = clz.getMethod("get", String.class, String.class);
			property = (String) get.invoke(null, key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
			property = "";
		}
		return property;
	}

	private static Class loadSystemPropertiesClass() throws ClassNotFoundException {
		return Class.forName("android.os.SystemProperties");
	}
}
