package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an item's meta: its shown name and lore. */
public class ItemMeta {

    private String displayName;
    private List<String> lore = new ArrayList<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    /**
     * With no lore set this gives an empty list, where Bukkit gives null.
     */
    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }
}
