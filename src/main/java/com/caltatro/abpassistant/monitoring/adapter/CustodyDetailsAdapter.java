/*
 * Feeds a ListView with blood-pressure record details, one inflated item_details row per
 * BpRecordDetail, and reuses rows through a ViewHolder kept in the view tag. Each row shows the
 * item's label text. In portrait orientation, a "Case ID" or "监护业务号" label gets a trailing
 * newline. setBpRecordDetail swaps the backing list and asks the list to redraw.
 */
package com.caltatro.abpassistant.monitoring.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltatro.abpassistant.common.core.module.BpRecordDetail;
import com.caltatro.abpassistant.monitoring.R;

import java.util.ArrayList;
import java.util.List;

public class CustodyDetailsAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 before setBpRecordDetail is first called.
     */
    List<BpRecordDetail> bpRecordDetails = new ArrayList<BpRecordDetail>();

    public final class ViewHolder {

        TextView label;
        TextView value;


    }

    private LayoutInflater mInflater;
    private Context context;

    public CustodyDetailsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference and redraws the rows from it.
     */
    public void setBpRecordDetail(List<BpRecordDetail> resultBean) {
        this.bpRecordDetails = resultBean;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        // Returns the list size, which is 0 for an empty list.
        return bpRecordDetails.size() > 0 ? bpRecordDetails.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return bpRecordDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates its layout and stores its holder in the tag. A recycled row reads the
        // holder back and skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_details, null);
            holder = new ViewHolder();


            holder.value = convertView.findViewById(R.id.value_tv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BpRecordDetail item = bpRecordDetails.get(position);
        // The orientation is read from the current configuration on every getView call, so rows
        // drawn after a rotation follow the new orientation.
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {

            if (item.label.equals("Case ID") || item.label.equals("监护业务号")) {

                holder.value.setText(item.label);
            } else {
                holder.value.setText(item.label);
            }
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait only, these two labels get a newline appended.
            if (item.label.equals("Case ID") || item.label.equals("监护业务号")) {

                holder.value.setText(item.label + "\n");
            } else {
                holder.value.setText(item.label);
            }
        }


        return convertView;
    }


}
