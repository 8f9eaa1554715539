package com.pridelix.broadband.view;

/**
 * Item-click form of ThrottledClickListener: subclasses override onThrottledItemClick, which runs
 * at most once per 600 ms.
 */
public abstract class ThrottledItemClickListener extends ThrottledClickListener {
}
