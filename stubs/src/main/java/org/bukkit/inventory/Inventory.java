package org.bukkit.inventory;

/** Stand-in for a Bukkit inventory: a title and its slots. */
public class Inventory {

    private final String title;
    private final ItemStack[] contents;

    /**
     * Any size is accepted; Bukkit's createInventory requires a multiple of 9.
     */
    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }
}
