/*
 * Maps the black-list response in loadSurfNets through flagExtraItems: each macList entry gets
 * index 2, and an empty macList yields a fresh empty list.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.SurfNetInfo;

import rx.functions.Func1;

final class SurfNetExtractMapper implements Func1 {

	private static final SurfNetExtractMapper INSTANCE = new SurfNetExtractMapper();

	private SurfNetExtractMapper() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		SurfNetInfo result = (SurfNetInfo) o;
		return SurfNetListLoader.flagExtraItems(result);
	}
}
