/*
 * Caches findViewById results in a SparseArray kept as the root view's tag, so repeated lookups on
 * a reused view skip the tree search; that tag must not hold anything else.
 */
package com.android.mmj.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T findCachedView(final View view, final int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // An id that is not found is cached as null and searched again next time.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
