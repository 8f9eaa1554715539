/*
 * Caches a message row's description and time labels, plus the owning adapter.
 */
package com.pridelix.broadband.adapter;

import android.widget.TextView;

/** 
 * MessageAdapter的View持有者
 */
class MessageViewHolder {
	TextView descText;
	TextView timeText;

	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
