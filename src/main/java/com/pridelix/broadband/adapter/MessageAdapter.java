/*
 * Binds message-center rows: the message content, its createTime formatted as "yyyy-MM-dd
 * HH:mm:ss", and both texts coloured as read or unread. A MessageViewHolder is stored as each new
 * view's tag, so the label lookups happen only when a row is first inflated.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.MessageInfo;
import com.pridelix.broadband.util.TimeFormatUtil;

import java.util.List;

/**
 * 消息中心的adapter
 *
 */
public class MessageAdapter extends BaseAdapter {
	private List<MessageInfo> messages;
	
	private Context context;

    public MessageAdapter(Context context, List<MessageInfo> messages){
    	this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // messages must not be null, since size is called on it directly.
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View v;
        MessageViewHolder holder;
        if(convertView == null) {
            // Inflated without a parent, so the row's root layout parameters are not resolved
            // against the list.
            v = View.inflate(context, R.layout.adapter_message_center, null);
            holder = new MessageViewHolder(this);
            holder.descText = (TextView) v.findViewById(R.id.tv_message_center_desc);
            holder.timeText = (TextView) v.findViewById(R.id.tv_message_center_time);
            v.setTag(holder);
        } else {
            v = convertView;
            // Every view this adapter creates carries a MessageViewHolder tag, so the cast holds
            // for recycled rows.
            holder= (MessageViewHolder) v.getTag();
        }
        MessageInfo message = messages.get(i);
        holder.descText.setText(message.content);
        holder.timeText.setText(TimeFormatUtil.format(message.createTime, "yyyy-MM-dd HH:mm:ss"));
        // isRead equal to 1 uses the read colour, and any other value uses the unread colour. Both
        // branches set colours because the view may be recycled.
        if(message.isRead == 1) {
            holder.descText.setTextColor(context.getResources().getColor(R.color.message_center_item_desc_time_already_read));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.message_center_item_desc_time_already_read));
        }else {
            holder.descText.setTextColor(context.getResources().getColor(R.color.message_center_item_desc_time_un_read));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.message_center_item_desc_time_un_read));
        }
        return v;
    }
    
}
