/*
 * Static helpers for a Bukkit plugin covering '&' colour codes, names of upper-case constants,
 * location text, horizontal distance, and item and name checks. The methods stand alone, except
 * that the list colorize and removeColor build on colorize and the two alphanumeric checks share
 * one compiled pattern.
 */
package net.raldario.gokugamerhd.utils;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * General Utilities Class.
 */
public class Utils {

    /**
     * Shorter ChatColor#translateAlternateColorCodes
     * @param string String to colorize
     * @return Colored String
     */
    public static String colorize(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Takes one item from the held stack; when only one is left the slot is set to null, which
     * empties the hand.
     */
    public static void removeOneFromHand(Player player) {
        ItemStack hand = player.getItemInHand();
        if (hand == null)
            return;
        if (hand.getAmount() > 1)
            hand.setAmount(hand.getAmount() - 1);
        else
            hand = null;
        player.setItemInHand(hand);
    }

    /**
     * Keeps each word's first letter as in the constant name and lower-cases the rest, so
     * DIAMOND_SWORD becomes "Diamond Sword".
     */
    public static String getFancyName(Material material) {
        String[] words = material.name().replace("_", " ").split(" ");
        StringBuilder builder = new StringBuilder();
        for(String word : words)
            builder.append(word.substring(0, 1)).append(word.substring(1, word.length()).toLowerCase()).append(" ");

        return builder.toString().trim();
    }

    public static String serializeLocation(Location l) {
        return l.getWorld().getName() + ", " + l.getX() + ", " + l.getY() + ", " + l.getZ();
    }

    /**
     * Expects exactly the serializeLocation format, split on comma plus space; the world is looked
     * up by name, so it must be loaded.
     */
    public static Location deserializeLocation(String l) {
        String[] args = l.split(", ");

        return new Location(Bukkit.getWorld(args[0]), Double.parseDouble(args[1]),
                Double.parseDouble(args[2]), Double.parseDouble(args[3]));
    }

    /**
     * Modified version of Location#distance that ignores the Y axis
     * @param l Location A
     * @param loc Location B
     * @return Distance from A to B not including Axis Y
     */
    public static double getDistance2D(Location l, Location loc) {
        // Uses only X and Z, so (0, 64, 0) to (3, 10, 4) gives 5.
        return Point2D.distance(l.getX(), l.getZ(), loc.getX(), loc.getZ());
    }

    public static ChatColor getRandomColor() {
        ChatColor[] chatColors = ChatColor.values();
        // Draws from every ChatColor value, formatting codes such as BOLD and RESET included.
        return chatColors[ThreadLocalRandom.current().nextInt(chatColors.length)];
    }

    public static List<String> colorize(List<String> list) {
        List<String> colorized = new ArrayList<>();
        for(String row : list) {
            colorized.add(colorize(row));
        }

        return colorized;
    }

    public static int freeSlots(ItemStack[] inventory) {
        int freeSlots = 0;
        for(ItemStack stack : inventory) {
            if (stack == null || stack.getType() == Material.AIR)
                freeSlots++;
        }

        return freeSlots;
    }

    /**
     * Replaces every literal occurrence in each row and returns a new list, leaving the input
     * unchanged.
     */
    public static List<String> replace(List<String> list, String toReplace, String replacement) {
        List<String> newList = new ArrayList<>();

        for(String row : list) {
            newList.add(row.replace(toReplace, replacement));
        }

        return newList;
    }

    public static String removeColor(String string) {
        // Translating first lets both '&' codes and already translated codes be stripped.
        return ChatColor.stripColor(colorize(string));
    }

    public static boolean haveEnchant(ItemStack stack, Enchantment enchantment) {
        return stack != null && stack.containsEnchantment(enchantment);
    }

    /**
     * Requires an exact level, so asking for level 2 on a level 3 item gives false.
     */
    public static boolean haveEnchant(ItemStack stack, Enchantment enchantment, int level) {
        return stack != null && stack.containsEnchantment(enchantment) && stack.getEnchantmentLevel(enchantment) == level;
    }

    /**
     * Matches any single character outside ASCII letters and digits.
     */
    private static final Pattern pattern = Pattern.compile("[^A-Za-z0-9]");

    public static String replaceNonAlphanumeric(String name) {
        // Removes every match, so "Bob_1!" becomes "Bob1".
        return pattern.matcher(name).replaceAll("");
    }

    public static boolean containsNonAlphanumeric(String name) {
        return pattern.matcher(name).find();
    }

    /**
     * Like getFancyName but splits only on underscores, so "IRON_INGOT" becomes "Iron Ingot" and
     * spaces stay inside words.
     */
    public static String fixName(String string) {
        StringBuilder builder = new StringBuilder();
        for(String word : string.split("_"))
            builder.append(word.substring(0, 1)).append(word.substring(1, word.length()).toLowerCase()).append(" ");

        return builder.toString().trim();
    }
    
}
