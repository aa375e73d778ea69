/*
 * Holds two values fixed at construction; SimpleCache uses it to pair each value with its expiry
 * time.
 */
package net.raldario.gokugamerhd.utils;

/**
 * An immutable key and value pair.
 */
public class IEntry<K, V> {

    private final K key;
    private final V value;

    public IEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
