/*
 * Last step of updateSurfNet's default branch: the String from addSpeedLimitRule is handed with
 * the captured item and param to owner.queryAlias, which renames item.mac to param.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.SurfNetInfoItem;

import rx.functions.Func1;

final class SimpleQueryFunc implements Func1 {

	private final SurfNetRouteApi owner;
	private final SurfNetInfoItem item;
	private final String param;

	private SimpleQueryFunc(SurfNetRouteApi owner, SurfNetInfoItem item, String param) {
		this.owner = owner;
		this.item = item;
		this.param = param;
	}

	public static Func1 create(SurfNetRouteApi owner, SurfNetInfoItem item, String param) {
		return new SimpleQueryFunc(owner, item, param);
	}

	@Override
	public Object call(Object o) {
		// Non-String input throws ClassCastException.
		String result = (String) o;
		return owner.queryAlias(item, param, result);
	}
}
