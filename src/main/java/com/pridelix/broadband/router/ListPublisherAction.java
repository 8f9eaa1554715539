/*
 * Side-effect hook for doOnNext: each merged list passing through the loader's stream is stored
 * into owner.surfNetList via publishList, and the emission itself is not changed.
 */
package com.pridelix.broadband.router;

import java.util.ArrayList;

import rx.functions.Action1;

final class ListPublisherAction implements Action1 {

	private final SurfNetListLoader owner;

	private ListPublisherAction(SurfNetListLoader owner) {
		this.owner = owner;
	}

	public static Action1 create(SurfNetListLoader owner) {
		return new ListPublisherAction(owner);
	}

	@Override
	public void call(Object o) {
		ArrayList result = (ArrayList) o;
		owner.publishList(result);
	}
}
