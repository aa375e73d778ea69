package us.swiftex.custominventories.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Small replacement for the custominventories item builder that StatusViewer calls: an item
 * stack with a name, lore ('&amp;' colour codes) and a head's owner.
 */
public class CustomItem {

    private final ItemStack item;

    private CustomItem(ItemStack item) {
        this.item = item;
    }

    public static Builder builder(Material material, int amount, short data) {
        return new Builder(new ItemStack(material, amount, data));
    }

    public ItemStack getItem() {
        return item;
    }

    public static class Builder {

        private final ItemStack item;
        private final ItemMeta meta;

        private Builder(ItemStack item) {
            this.item = item;
            this.meta = item.getItemMeta();
        }

        public Builder setName(String name) {
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
            return this;
        }

        public Builder setLore(String[] lore) {
            List<String> lines = new ArrayList<>();
            for (String line : lore) {
                lines.add(ChatColor.translateAlternateColorCodes('&', line));
            }
            meta.setLore(lines);
            return this;
        }

        public Builder setSkullOwner(String owner) {
            if (meta instanceof SkullMeta) {
                ((SkullMeta) meta).setOwner(owner);
            }
            return this;
        }

        public CustomItem build() {
            item.setItemMeta(meta);
            return new CustomItem(item);
        }
    }
}
