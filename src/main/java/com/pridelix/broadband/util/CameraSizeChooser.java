/*
 * Picks a camera preview or picture size whose width/height ratio is closest to a target. Both
 * pickers first sort the caller's list in place by ascending width with one shared SizeComparator,
 * then scan it. Only a strictly smaller ratio difference replaces the current choice, so on a tie
 * the narrower size wins.
 */
package com.pridelix.broadband.util;

import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

public class CameraSizeChooser {
	private static CameraSizeChooser instance = null;
	private SizeComparator sizeComparator = new SizeComparator(CameraSizeChooser.this);

	private CameraSizeChooser() {

	}

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static CameraSizeChooser getInstance() {
		if (instance == null) {
			instance = new CameraSizeChooser();
		}
		return instance;
	}

	public float getAspectDifference(Camera.Size size, float aspectRatio) {
		return Math.abs((float) size.width / (float) size.height - aspectRatio);
	}

	/**
	 * 相机在预览时，选取最接近的宽高比，并满足最小高度
	 * 
	 * @param aspectRatio
	 *            宽高比
	 */
	public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizelist, float aspectRatio, int minheight) {
		Collections.sort(sizelist, sizeComparator);
		int index = -1;
		int i = 0;
		float minDelate = 1000;
		for (Camera.Size size : sizelist) {
			if (size.height >= minheight && minDelate > getAspectDifference(size, aspectRatio)) {
				minDelate = getAspectDifference(size, aspectRatio);
				index = i;
			}
			i++;
		}
		// If no size is at least minheight tall, the method falls back to the last entry, which is
		// the widest after sorting.
		if (index == -1) {
			index = sizelist.size() - 1;
		}
		return sizelist.get(index);
	}

	/**
	 * 相机在拍照时，选取最接近的宽高比，长边不小于最小高度且小于1080
	 * 
	 * @param aspectRatio
	 *            宽高比
	 */
	public Camera.Size getOptimalPictureSize(List<Camera.Size> sizelist, float aspectRatio, int minheight) {
		Collections.sort(sizelist, sizeComparator);
		int index = 0;
		int i = 0;
		float minDelate = 1000;

		for (Camera.Size size : sizelist) {
			// The longer side is tested, so with minheight 720 a 960x720 size qualifies, while
			// 1280x720 and 1920x1080 are skipped.
			int height = (size.height > size.width) ? size.height : size.width;
			if (height >= minheight && height < 1080) {
				// If no size has its longer side in [minheight, 1080), index stays 0 and the
				// narrowest size is returned.
				if (index == 0) {
					index = i;
				}
				if (minDelate > getAspectDifference(size, aspectRatio)) {
					minDelate = getAspectDifference(size, aspectRatio);
					index = i;
				}

			}
			i++;
		}

		return sizelist.get(index);
	}

}
