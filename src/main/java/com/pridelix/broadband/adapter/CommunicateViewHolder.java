/*
 * Holds the content and time labels a CommunicateAdapter row binds.
 */
package com.pridelix.broadband.adapter;

import android.widget.TextView;

class CommunicateViewHolder {
	public TextView contentText;
	public TextView timeText;
}
