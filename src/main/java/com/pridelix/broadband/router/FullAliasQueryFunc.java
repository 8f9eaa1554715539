/*
 * Bridges an RxJava flatMap step: the emitted String goes with the captured item and param to
 * owner.queryFullAlias, whose Observable renames item.mac to param.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.SurfNetInfoItem;

import rx.functions.Func1;

final class FullAliasQueryFunc implements Func1 {

	private final SurfNetRouteApi owner;
	private final SurfNetInfoItem item;
	private final String param;

	private FullAliasQueryFunc(SurfNetRouteApi owner, SurfNetInfoItem item, String param) {
		this.owner = owner;
		this.item = item;
		this.param = param;
	}

	public static Func1 create(SurfNetRouteApi owner, SurfNetInfoItem item, String param) {
		return new FullAliasQueryFunc(owner, item, param);
	}

	@Override
	public Object call(Object o) {
		// Any other emitted type throws ClassCastException here.
		String result = (String) o;
		return owner.queryFullAlias(item, param, result);
	}
}
