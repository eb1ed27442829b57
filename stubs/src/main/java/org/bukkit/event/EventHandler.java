// Stand-in for Bukkit's EventHandler: marks a listener method that takes one event.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	EventPriority priority() default EventPriority.NORMAL;

	// True: not called for an event that an earlier handler cancelled.
	boolean ignoreCancelled() default false;
}
