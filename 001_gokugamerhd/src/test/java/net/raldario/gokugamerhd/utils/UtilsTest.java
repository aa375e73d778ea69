/*
 * Unit tests of Utils helpers and of Paginator, run without a plugin: utilsRules covers names,
 * location text and back, flat distance and free slots, and paginatorPagesAndRemoves traces a
 * Paginator with pages of 3.
 */
package net.raldario.gokugamerhd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import net.raldario.gokugamerhd.utils.viewer.Paginator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class UtilsTest {

    @Test
    public void utilsRules() {
        // Locations are read back in the worlds of a running server.
        new Server();
        // The material's constant name comes back as capitalized words split by a space.
        assertEquals("Skull Item", Utils.getFancyName(Material.SKULL_ITEM));

        Location location = new Location(Bukkit.getWorld("world"), 1.5, 64.0, -3.25);
        // The text is the world name then x, y and z, joined by a comma and a space.
        assertEquals("world, 1.5, 64.0, -3.25", Utils.serializeLocation(location));
        Location back = Utils.deserializeLocation(Utils.serializeLocation(location));
        // Reading the text back must find the very same world object through Bukkit.
        assertSame(location.getWorld(), back.getWorld());
        assertEquals(Arrays.asList(1.5, 64.0, -3.25), Arrays.asList(back.getX(), back.getY(), back.getZ()));

        // The height is ignored: sqrt(3*3 + 4*4) is 5 although y differs by 100.
        assertEquals(5.0, Utils.getDistance2D(new Location(null, 0, 0, 0), new Location(null, 3, 100, 4)), 0);
        // A null slot and an AIR stack count as free and the skull does not, giving 2.
        assertEquals(2, Utils.freeSlots(new ItemStack[]{null, new ItemStack(Material.AIR), new ItemStack(Material.SKULL_ITEM)}));
    }

    @Test
    public void paginatorPagesAndRemoves() {
        // Four items with pages of 3 give the pages [1, 2, 3] and [4].
        Paginator<Integer> paginator = new Paginator<>(3);
        paginator.addAll(Arrays.asList(1, 2, 3, 4));
        assertEquals(2, paginator.size());
        assertEquals(Arrays.asList(1, 2, 3), paginator.getPage(0));
        assertEquals(Collections.singletonList(4), paginator.getLastPage());
        // Page 2 is past the end and page -1 is before the start, so both give null.
        assertNull(paginator.getPage(2));
        assertNull(paginator.getPage(-1));

        // A page left empty is dropped; later items don't move forward.
        paginator.remove(Arrays.asList(2, 4));
        // Removing 2 and 4 leaves [1, 3] on page 0 and empties page 1, which is dropped; 5 is then
        // added to page 0, making [1, 3, 5].
        assertEquals(1, paginator.size());
        assertEquals(Arrays.asList(1, 3), paginator.getLastPage());
        paginator.add(5);
        assertEquals(Arrays.asList(1, 3, 5), paginator.getPage(0));
        paginator.remove(new Integer[]{1, 3, 5});
        assertTrue(paginator.isEmpty());
        assertNull(paginator.getLastPage());
    }
}
