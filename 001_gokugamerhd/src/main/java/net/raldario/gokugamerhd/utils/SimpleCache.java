package net.raldario.gokugamerhd.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A map whose entries expire a fixed number of seconds after they are put.
 */
public class SimpleCache<K, V> {

    private final long lifeMillis;
    /**
     * Each value with the time, in milliseconds, at which it expires.
     */
    private final Map<K, IEntry<V, Long>> entries = new HashMap<>();

    public SimpleCache(long seconds) {
        // A lifetime of 0 makes every get miss, since the expiry equals the put time.
        this.lifeMillis = TimeUnit.SECONDS.toMillis(seconds);
    }

    public void put(K key, V value) {
        // Putting a key again replaces its value and restarts its clock.
        entries.put(key, new IEntry<>(value, System.currentTimeMillis() + lifeMillis));
    }

    /**
     * Returns null for a key never put, removed or expired.
     */
    public V get(K key) {
        IEntry<V, Long> entry = entries.get(key);
        if (entry == null) return null;
        // Expiry is only checked here, so an expired entry stays in the map until it is read.
        if (System.currentTimeMillis() >= entry.getValue()) {
            entries.remove(key);
            return null;
        }
        return entry.getKey();
    }

    public void remove(K key) {
        entries.remove(key);
    }
}
