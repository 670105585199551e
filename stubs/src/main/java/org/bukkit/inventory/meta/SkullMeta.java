// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.inventory.meta;

import java.util.Objects;

/** A head's data: whose head it is. */
public class SkullMeta extends ItemMeta {
	private String owner;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SkullMeta && Objects.equals(owner, ((SkullMeta) other).owner);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(owner);
	}
}
