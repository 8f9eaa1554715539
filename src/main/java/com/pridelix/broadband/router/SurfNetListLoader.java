/*
 * Loads the device list by fetching a normal list and a black list, tagging each entry's index by
 * source (0 normal, 2 black), and concatenating them. Each combined list is published into
 * surfNetList as it passes through the returned Observable.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.api.BaseRepository;
import com.pridelix.broadband.module.entities.SurfNetInfo;
import com.pridelix.broadband.module.entities.SurfNetInfoItem;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ObservableValue;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func2;

public class SurfNetListLoader extends BaseRepository {

	/**
	 * Receives each merged list emitted by loadSurfNets, via ListPublisherAction.
	 */
	public ObservableValue<ArrayList<SurfNetInfoItem>> surfNetList = new ObservableValue<>();

	public Observable<ArrayList<SurfNetInfoItem>> loadSurfNets() {
		VmsApiClient normalApi = new VmsApiClient();
		VmsApiClient blackApi = new VmsApiClient();

		Observable<ArrayList<SurfNetInfoItem>> normalSurfNets = normalApi.getRouterNormalList2()
				.map(SurfNetMergeMapper.instance());

		Observable<ArrayList<SurfNetInfoItem>> blackSurfNets = blackApi.getRouterBlackList2()
				.map(SurfNetExtractMapper.instance());

		// Zip waits for both responses; normal entries come first in the result, then black
		// entries.
		return Observable.zip(normalSurfNets, blackSurfNets,
				new Func2<ArrayList<SurfNetInfoItem>, ArrayList<SurfNetInfoItem>, ArrayList<SurfNetInfoItem>>() {
					@Override
					public ArrayList<SurfNetInfoItem> call(ArrayList<SurfNetInfoItem> surfNetInfoItems, ArrayList<SurfNetInfoItem> surfNetInfoItems2) {
						ArrayList<SurfNetInfoItem> surfNetInfoItems3 = new ArrayList<SurfNetInfoItem>();
						surfNetInfoItems3.addAll(surfNetInfoItems);
						surfNetInfoItems3.addAll(surfNetInfoItems2);
						return surfNetInfoItems3;
					}
				}
		).doOnNext(ListPublisherAction.create(this));
	}

	final void publishList(ArrayList list) {
		surfNetList.setValue(list);
	}

	static ArrayList flagExtraItems(SurfNetInfo respon) {
		ArrayList surfNetInfoItems;
		// A null macList throws NullPointerException here.
		if(respon.macList.size() == 0){
			surfNetInfoItems = new ArrayList();
		} else {
			for(SurfNetInfoItem item : respon.macList){
				item.index = 2;
			}
			// The response's own list is returned and its items are changed in place, not copied.
			surfNetInfoItems =  respon.macList;
		}
		return surfNetInfoItems;
	}

	static ArrayList mergeAndFlag(SurfNetInfo respon) {
		ArrayList localList;
		// Only the wired and wifi host lists decide emptiness; when both are empty, entries
		// already in macList are dropped.
		if(respon.hostInfoWire.size() == 0 && respon.hostInfoWifi.size() == 0) {
			localList = new ArrayList();
		} else {
			// Appends to the response's macList: for example 1 macList, 2 wired and 3 wifi entries
			// give a 6-entry list, all tagged 0.
			respon.macList.addAll(respon.hostInfoWire);
			respon.macList.addAll(respon.hostInfoWifi);
			for(SurfNetInfoItem item : respon.macList){
				item.index = 0;
			}
			localList = respon.macList;
		}
		return localList;
	}
}
