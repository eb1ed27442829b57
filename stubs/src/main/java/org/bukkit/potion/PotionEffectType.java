// Stand-in for Bukkit's PotionEffectType: the vanilla effects under their Bukkit names.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, CONFUSION, REGENERATION, DAMAGE_RESISTANCE,
	FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER, WEAKNESS, POISON, WITHER, HEALTH_BOOST,
	ABSORPTION, SATURATION;

	// Null for a name that is no effect.
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType t : values())
			if (t.name().equalsIgnoreCase(name)) return t;
		return null;
	}
}
