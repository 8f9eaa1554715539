/*
 * Caches child-view lookups per parent in a SparseArray stored as the parent's tag, so repeat
 * lookups skip findViewById. The parent's tag must hold nothing else, or the cast fails.
 */
package com.pridelix.broadband.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<>();
			view.setTag(viewHolder);
		}

		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}

		return (T) childView;
	}
}
