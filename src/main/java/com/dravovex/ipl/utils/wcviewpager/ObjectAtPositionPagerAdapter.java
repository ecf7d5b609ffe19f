/*
 * Records the object built for each page position in a SparseArray so it can be looked up later
 * with getObjectAtPosition. WrapContentViewPager uses that lookup to measure the current page.
 * instantiateItem and destroyItem are final and hand the work to the abstract methods, which keeps
 * the record in step with the pager.
 */
package com.dravovex.ipl.utils.wcviewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

// A PagerAdapter that keeps the object instantiated at each position
public abstract class ObjectAtPositionPagerAdapter extends PagerAdapter {

    /**
     * Holds only the positions that are currently instantiated, so a lookup for any other position
     * returns null.
     */
    private final SparseArray<Object> objects = new SparseArray<>();

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = instantiateItemObject(container, position);
        objects.put(position, object);
        return object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before destroyItemObject runs, so a lookup during destruction
        // already returns null.
        objects.remove(position);
        destroyItemObject(container, position, object);
    }

    public Object getObjectAtPosition(int position) {
        return objects.get(position);
    }

    public abstract Object instantiateItemObject(ViewGroup container, int position);

    public abstract void destroyItemObject(ViewGroup container, int position, Object object);
}
