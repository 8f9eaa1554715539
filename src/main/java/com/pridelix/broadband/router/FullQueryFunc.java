/*
 * For each String a flatMap step emits, calls owner.queryFull, which sends item's mac, name,
 * osType and alias through addDeviceAlias and returns that Observable.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.SurfNetInfoItem;

import rx.functions.Func1;

final class FullQueryFunc implements Func1 {

	private final SurfNetRouteApi owner;
	private final SurfNetInfoItem item;

	private FullQueryFunc(SurfNetRouteApi owner, SurfNetInfoItem item) {
		this.owner = owner;
		this.item = item;
	}

	public static Func1 create(SurfNetRouteApi owner, SurfNetInfoItem item) {
		return new FullQueryFunc(owner, item);
	}

	@Override
	public Object call(Object o) {
		String result = (String) o;
		return owner.queryFull(item, result);
	}
}
