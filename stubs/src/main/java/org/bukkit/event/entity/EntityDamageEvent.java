// Stand-in for Bukkit's EntityDamageEvent: an entity is hurt by a cause.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	final Entity entity;
	final DamageCause cause;

	/**
	 * Bukkit's constructor also takes a damage amount; this stub carries none.
	 */
	public EntityDamageEvent(Entity entity, DamageCause cause) {
		super(null);
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public enum DamageCause {
		ENTITY_ATTACK, FALL, DROWNING, LAVA, FIRE, FIRE_TICK, STARVATION, SUFFOCATION, POISON, BLOCK_EXPLOSION, ENTITY_EXPLOSION, WITHER, THORNS
	}
}
