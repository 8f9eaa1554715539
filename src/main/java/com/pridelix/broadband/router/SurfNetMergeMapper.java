/*
 * Maps the normal-list response in loadSurfNets through mergeAndFlag, which appends wired and wifi
 * hosts to macList and tags every entry with index 0.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.SurfNetInfo;

import rx.functions.Func1;

final class SurfNetMergeMapper implements Func1 {

	private static final SurfNetMergeMapper INSTANCE = new SurfNetMergeMapper();

	private SurfNetMergeMapper() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		SurfNetInfo result = (SurfNetInfo) o;
		return SurfNetListLoader.mergeAndFlag(result);
	}
}
