package net.raldario.gokugamerhd.utils.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds items in pages of at most perPage. add only ever appends to the last page.
 */
public class Paginator<T> {

    private final List<List<T>> pages;

    private final int perPage;

    public Paginator(int perPage) {
        this.pages = new ArrayList<>();

        this.perPage = perPage;
    }

    /**
     * Returns null instead of throwing when the index is out of range. A returned page is a
     * read-only view.
     */
    public List<T> getPage(int index) {
        if (pages.isEmpty() || 0 > index) {
            return null;
        }

        if (index > size() - 1) {
            return null;
        }

        return Collections.unmodifiableList(pages.get(index));
    }

    public List<List<T>> getPages() {
        return Collections.unmodifiableList(pages);
    }

    /**
     * On an empty Paginator the index is -1, so this returns null.
     */
    public List<T> getLastPage() {
        return getPage(pages.size() - 1);
    }


    /**
     * Add an object to this Paginator
     * @param object Object to add
     */
    public void add(T object) {
        // A new page is opened when there are no pages or the last page is full. With perPage 3,
        // the fourth add opens page index 1.
        if (pages.isEmpty() || pages.get(pages.size() - 1).size() == perPage) {
            pages.add(new ArrayList<>());
        }

        pages.get(pages.size() - 1).add(object);
    }

    /**
     * Add {@link List} of objects to this Paginator
     * @param list {@link List} to add
     */
    public void addAll(List<T> list) {
        for (T object : list) {
            add(object);
        }
    }

    /**
     * Use {@link #addAll(List)} instead when possible
     * @see #addAll(List)
     */
    public void addAll(T[] list) {
        for (T object : list) {
            add(object);
        }
    }

    /**
     * Removes an Object from this Paginator
     * @param object Object to remove
     */
    public void remove(T object) {
        // Removes the first equal element from each page and drops any page left empty, so size()
        // counts only non-empty pages. Later items are not moved forward, so an earlier page can
        // end up holding fewer than perPage.
        Iterator<List<T>> iterator = pages.iterator();
        while (iterator.hasNext()) {
            List<T> page = iterator.next();
            page.remove(object);
            if (page.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes a {@link List} of objects from this Paginator
     * @param list {@link List} of objects to remove
     */
    public void remove(List<T> list) {
        for (T object : list) {
            remove(object);
        }
    }

    /**
     * Use {@link #remove(List)} instead when possible
     * @see #remove(List)
     */
    public void remove(T[] list) {
        for (T object : list) {
            remove(object);
        }
    }

    public int size() {
        return pages.size();
    }

    public boolean exist(int page) {
        return 0 <= page && size() > page;
    }

    public boolean isEmpty() {
        return pages.isEmpty();
    }

}
