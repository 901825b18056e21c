/*
 * Supplies String rows to a wheel picker. Each row inflates item_list and puts the string at that
 * position into its item_name TextView. The strings come from mList, a field inherited from
 * BaseWheelAdapter.
 */
package com.talrator.jiajinglling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrator.jiajinglling.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<String> {
    private Context mContext;

    public MyWheelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first time a row is made, it is inflated and its TextView is cached in a ViewHolder
        // stored as the view's tag. A reused convertView skips both inflation and findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list, null);
            holder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position must be a valid index into mList, or get throws IndexOutOfBoundsException.
        holder.textView.setText(mList.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
