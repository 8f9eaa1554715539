/*
 * For each String a flatMap step emits, calls owner.queryByItem, which sends only item.mac and
 * item.name through addDevice; in updateSurfNet it runs after the rename step.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.SurfNetInfoItem;

import rx.functions.Func1;

final class ItemQueryFunc implements Func1 {

	private final SurfNetRouteApi owner;
	private final SurfNetInfoItem item;

	private ItemQueryFunc(SurfNetRouteApi owner, SurfNetInfoItem item) {
		this.owner = owner;
		this.item = item;
	}

	public static Func1 create(SurfNetRouteApi owner, SurfNetInfoItem item) {
		return new ItemQueryFunc(owner, item);
	}

	@Override
	public Object call(Object o) {
		String result = (String) o;
		return owner.queryByItem(item, result);
	}
}
