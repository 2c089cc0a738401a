/*
 * Finds child views by id. hold caches each lookup in a SparseArray stored as the parent view's
 * tag, so repeated calls skip findViewById.
 */
package com.syrenor.mactivepro.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {


    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // Assumes the tag is unused or is already this cache; any other tag object throws
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A missing id is stored as null and searched again on the next call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
