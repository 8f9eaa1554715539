/*
 * Turns a String emitted by an RxJava flatMap step into the next request: owner.queryAliasCopy
 * renames the device at item.mac to the captured param.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.SurfNetInfoItem;

import rx.functions.Func1;

final class AliasQueryFunc implements Func1 {

	private final SurfNetRouteApi owner;
	private final SurfNetInfoItem item;
	private final String param;

	private AliasQueryFunc(SurfNetRouteApi owner, SurfNetInfoItem item, String param) {
		this.owner = owner;
		this.item = item;
		this.param = param;
	}

	public static Func1 create(SurfNetRouteApi owner, SurfNetInfoItem item, String param) {
		return new AliasQueryFunc(owner, item, param);
	}

	@Override
	public Object call(Object o) {
		// A non-String emission fails here with ClassCastException.
		String result = (String) o;
		return owner.queryAliasCopy(item, param, result);
	}
}
