// Stand-in for Bukkit's PluginManager: it calls each listener's EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	final List<Object[]> handlers = new ArrayList<>(); // annotation, method, listener

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null) handlers.add(new Object[] { h, m, listener });
		}
		handlers.sort(Comparator.comparing(h -> ((EventHandler) h[0]).priority()));
	}

	// Runs every handler whose parameter the event is, in priority order, skipping those that ignore it once cancelled.
	public void callEvent(Event event) {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (!m.getParameterTypes()[0].isInstance(event) || ((EventHandler) h[0]).ignoreCancelled() && event.isCancelled()) continue;
			try {
				m.invoke(h[2], event);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
