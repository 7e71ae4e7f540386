// Stands in for the Baidu map SDK's OverlayOptions: what to add to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay build();
}
