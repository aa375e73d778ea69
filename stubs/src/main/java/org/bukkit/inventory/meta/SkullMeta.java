package org.bukkit.inventory.meta;

/** Stand-in for a player head's meta: whose head it is. */
public class SkullMeta extends ItemMeta {

    private String owner;

    public String getOwner() {
        return owner;
    }

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
