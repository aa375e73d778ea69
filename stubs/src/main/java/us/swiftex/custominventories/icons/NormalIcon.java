package us.swiftex.custominventories.icons;

import org.bukkit.inventory.ItemStack;

import us.swiftex.custominventories.utils.CustomItem;

/** Small replacement for the custominventories icon that StatusViewer builds: the item it shows. */
public class NormalIcon {

    private final CustomItem item;

    public NormalIcon(CustomItem item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item.getItem();
    }
}
