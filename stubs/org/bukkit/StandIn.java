// Bukkit API stand-in (see README.md).
package org.bukkit;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays any interface of entities, inventories, equipment and item meta by keeping what each setter
 * was given: setX(v) stores v under X, and getX() or isX() reads it back. An unset value reads as
 * null, 0, false, an empty array or the first constant of an enum; an unset inventory or equipment
 * is made on first read. clear() forgets all values. Entities read their world from their
 * location.
 */
public class StandIn implements InvocationHandler {

	public final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public <T> T as(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.equals("equals")) {
			return proxy == args[0];
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("toString")) {
			return values.toString();
		} else if (name.equals("clear")) {
			values.clear();
			return null;
		} else if (name.equals("getWorld")) {
			return ((Location) values.get("Location")).getWorld();
		} else if (name.startsWith("set")) {
			values.put(name.substring(3), args[0]);
			return type == boolean.class ? true : null;
		}
		String key = name.replaceFirst("^(get|is)", "");
		Object value = values.get(key);
		if (value instanceof Location) {
			return ((Location) value).clone();
		} else if (value != null) {
			return value;
		} else if (type.isPrimitive()) {
			return Array.get(Array.newInstance(type, 1), 0);
		} else if (type.isArray()) {
			return Array.newInstance(type.getComponentType(), 0);
		} else if (type.isEnum()) {
			return type.getEnumConstants()[0];
		} else if (type.getPackage().getName().equals("org.bukkit.inventory")) {
			values.put(key, new StandIn().as(type));
			return values.get(key);
		}
		return null;
	}
}
