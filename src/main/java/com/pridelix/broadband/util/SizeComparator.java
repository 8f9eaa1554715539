/*
 * Orders Camera.Size objects by width alone, smallest first, for the sorts in CameraSizeChooser.
 * Equal widths compare as 0, so sizes that differ only in height keep their order because
 * Collections.sort is stable.
 */
package com.pridelix.broadband.util;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 比较两个相机尺寸的宽度， 从小到大排列
 */
public class SizeComparator implements Comparator {
	final CameraSizeChooser owner;

	public SizeComparator(CameraSizeChooser cameraSizeChooser) {
		this.owner = cameraSizeChooser;
	}

	/**
	 * 宽 从小到大
	 */
	public int compareWidth(Camera.Size left, Camera.Size right) {
		return left.width == right.width ? 0 : left.width > right.width ? 1 : -1;
	}

	@Override
	public int compare(Object left, Object right) {
		return compareWidth((Camera.Size) left, (Camera.Size) right);
	}

}
