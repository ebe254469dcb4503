/*
 * Fills a list view with one text row per BpRecordDetail value. Rows are reused when recycled, and
 * setBpRecordDetail swaps in a whole new list and refreshes. Row height is adjusted so each value
 * lines up with its label row.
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

/**
 * The value column beside CustodyDetailsAdapter's labels: one row per detail, its value.
 */
public class CustodyDetailsValueAdapter extends BaseAdapter {

    private List<BpRecordDetail> bpRecordDetails = new ArrayList<BpRecordDetail>();
    private LayoutInflater mInflater;

    public CustodyDetailsValueAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setBpRecordDetail(List<BpRecordDetail> resultBean) {
        // The list is held by reference, not copied; passing null makes getCount throw on the next
        // layout pass.
        this.bpRecordDetails = resultBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bpRecordDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return bpRecordDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh row is inflated only when none is recycled; a recycled row is filled again
            // below.
            convertView = mInflater.inflate(R.layout.item_details, null);
        }
        BpRecordDetail item = bpRecordDetails.get(position);
        TextView value = convertView.findViewById(R.id.value_tv);
        // CustodyDetailsAdapter gives the case-ID label an extra line in portrait; its value keeps that height.
        boolean caseId = item.label.equals("Case ID") || item.label.equals("监护业务号");
        // Example: a case-ID row in portrait gets at least two lines, while any other row, or any
        // row in landscape, gets one. The value is set on every call because a recycled row may
        // still carry a previous two.
        value.setMinLines(caseId && value.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 1);
        value.setText(item.value);
        return convertView;
    }
}
