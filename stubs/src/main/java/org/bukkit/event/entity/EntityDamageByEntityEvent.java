// Stand-in for Bukkit's EntityDamageByEntityEvent: one entity hits another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		super(entity, DamageCause.ENTITY_ATTACK);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
