/*
 * Shows monitoring-record search results as a flat RecyclerView list with no header rows, one
 * item_custody row per BpRecordList.Records. Each row shows the name, age, alarm and total counts,
 * registration time, gender icon and a ring of seconds since monitoring started. The ring is red,
 * with the end button shown, while the process state is "1000" or "0000". In any other state the
 * ring is teal and full and the button is hidden. Taps on a row or its end button reach the
 * OnItemClickListener with the row position, and setWearMachineRecord swaps the list and redraws
 * it.
 */
package com.caltatro.abpassistant.monitoring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.common.utils.StringUtils;
import com.caltatro.abpassistant.common.widget.views.CircleProgressBar;
import com.caltatro.abpassistant.monitoring.R;

import java.util.List;

public class SearchRecycleViewAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BpRecordList.Records> entity;
    private Context context;
    /**
     * The only view type that creates a holder.
     */
    private static final int TYPE_ITEM=1;
    /**
     * Returned for an empty list, which has no rows, so onCreateViewHolder needs no case for it.
     */
    private static final int TYPE_EMPTY=0;
    public interface OnItemClickListener {
        void onItemClick(View view, int data);

        void onEndMonitorClick(View view, int data);
    }
    /**
     * The row and end-button listeners call this without a null check, so it must be set before
     * rows can be tapped.
     */
    public OnItemClickListener mOnItemClickListener = null;
    /**
     * Each array uses one color twice, so the running (red) and finished (teal) rings have no
     * visible gradient.
     */
    private int[] ongoingColors = new int[]{Color.parseColor("#FF5D64"), Color.parseColor("#FF5D64")};
    private int[] finishedColors = new int[]{Color.parseColor("#2ac2d9"), Color.parseColor("#2ac2d9")};
    /**
     * No inflater is cached. onCreateViewHolder inflates from the stored context.
     */
    public SearchRecycleViewAdapter(Context context, List<BpRecordList.Records> wearList) {
        entity = wearList;
        this.context=context;
    }

    public void setWearMachineRecord(List<BpRecordList.Records> wearList) {
        entity = wearList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * Only TYPE_ITEM builds a Holder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case TYPE_ITEM:
                View view= LayoutInflater.from(context).inflate(R.layout.item_custody, parent, false);
                holder=new Holder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each item row stores its position as the view tag.
        if (holder instanceof Holder) {
            setHolderItemValues((Holder) holder, position);
            holder.itemView.setTag(position);
            holder.itemView.setFocusable(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list has no rows.
        return entity!=null?entity.size():0;
    }

    public int getItemViewType(int position) {
        // Every position gets TYPE_ITEM while the list has entries.
        return entity!=null&&entity.size()>0? TYPE_ITEM:TYPE_EMPTY;
    }

    /**
     * hour (elapsed seconds) and hours (elapsed whole hours) default to "0", so a row without a
     * start date has zero elapsed time.
     */
    private void setHolderItemValues(final Holder itemHolder, final int position) {

        String hour="0";
        String hours="0";
        itemHolder.circleProgressBar.setCircleWidth(4);
        itemHolder.beginTv.setText("登记时间: "+entity.get(position).createDate);
        itemHolder.nameTv.setText(StringUtils.isEmpty(entity.get(position).partyName));
        itemHolder.ageTv.setText(StringUtils.isEmpty(entity.get(position).age+context.getResources().getString(R.string.yearsOld)));
        // Shows the alarm count and the total count joined by a slash.
        itemHolder.numberTv.setText(StringUtils.isEmpty(entity.get(position).bpAlarmCount)+"/"+StringUtils.isEmpty(""+entity.get(position).bpCount));

        if(entity.get(position).monitorStartDate==null){
            itemHolder.circleProgressBar.setProgress(0, 100);
        }else{
            // Example: a start 50 hours ago gives diff 180,000,000 ms, hours "50" and hour
            // "180000".
            long diff= System.currentTimeMillis()-StringUtils.getStringToDate(entity.get(position).monitorStartDate);
            hours=String.valueOf(diff/(1000*60*60));
            hour=String.valueOf(diff/1000);

        }

        // "1000" and "0000" are the running states. Every other state takes the finished branch.
        if(entity.get(position).processState.equals("1000")||entity.get(position).processState.equals("0000")){
            itemHolder.circleProgressBar.setSecondColor(Color.parseColor("#FF5D64"));
            itemHolder.circleProgressBar.setColorArray(ongoingColors);
            itemHolder.endBt.setVisibility(View.VISIBLE);
            // With an interval of "不限时" or empty, the ring shows ∞ and its maximum steps up with
            // the elapsed hours: up to 24 gives 86400, 25 to 71 gives 259200, 72 to 95 gives
            // 345600, and later values give 432000. Example: at 50 hours, 180000 against 259200
            // fills about 69% of the ring.
            if(entity.get(position).monitorInterval.equals("不限时")||entity.get(position).monitorInterval.equals("")){
                itemHolder.circleProgressBar.setText("∞");
                // This bracket includes zero hours, which is also the value for a missing start
                // date.
                if(Integer.parseInt(hours)<=24){
                    itemHolder.circleProgressBar.setProgress(Integer.parseInt(hour), 86400);
                }else if(Integer.parseInt(hours)>24&&Integer.parseInt(hours)<72){
                    itemHolder.circleProgressBar.setProgress(Integer.parseInt(hour), 259200);
                }else if(Integer.parseInt(hours)>=72&&Integer.parseInt(hours)<96){
                    itemHolder.circleProgressBar.setProgress(Integer.parseInt(hour), 345600);
                }else{
                    itemHolder.circleProgressBar.setProgress(Integer.parseInt(hour), 432000);

                }
            }else{
                itemHolder.circleProgressBar.setText(entity.get(position).monitorInterval+"h");
                // A fixed interval in hours sets the maximum to interval × 3600. Example: "12"
                // gives the label "12h" and a maximum of 43200, so after 6 hours (21600 seconds)
                // the ring is half full.
                itemHolder.circleProgressBar.setProgress(Integer.parseInt(hour), Integer.parseInt(entity.get(position).monitorInterval)*3600);
            }


        }else{
            // A finished row shows a full teal ring (100 of 100) with the finished label and hides
            // the end button.
            itemHolder.circleProgressBar.setText(context.getResources().getString(R.string.finished));
            itemHolder.circleProgressBar.setSecondColor(Color.parseColor("#2ac2d9"));
            itemHolder.circleProgressBar.setColorArray(finishedColors);
            itemHolder.circleProgressBar.setProgress(100, 100);
            itemHolder.endBt.setVisibility(View.GONE);
        }

        // A null gender clears the recycled icon.
        if (entity.get(position).gender != null) {
            if (entity.get(position).gender.equals("F")) {
                itemHolder.sexIamge.setBackgroundDrawable(context.getResources().
                        getDrawable(R.drawable.default_icon_female));
            } else {
                itemHolder.sexIamge.setBackgroundDrawable(context.getResources().
                        getDrawable(R.drawable.default_icon_male));
            }
        } else {
            itemHolder.sexIamge.setBackgroundDrawable(null);
        }
        // The listeners are replaced on every bind and capture that bind's position, so a recycled
        // holder reports its current row.
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
        itemHolder.endBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onEndMonitorClick(v,position);
            }
        });




    }

    /**
     * Looks up the item_custody child views once, so a bind only sets their values.
     */
    class Holder extends RecyclerView.ViewHolder {
        public CircleProgressBar circleProgressBar;
        public ImageView sexIamge;
        public Button endBt;
        public TextView nameTv;
        public TextView ageTv;
        public TextView numberTv;
        public TextView beginTv;
        public View rootView;
        public Holder(View itemView) {
            super(itemView);

            rootView=itemView;
            circleProgressBar=itemView.findViewById(R.id.circleProgressBar);
            sexIamge=itemView.findViewById(R.id.gender_image);
            nameTv=itemView.findViewById(R.id.name_tv);
            ageTv=itemView.findViewById(R.id.age_tv);
            numberTv=itemView.findViewById(R.id.number_tv);
            beginTv=itemView.findViewById(R.id.begin_tv);
            endBt=itemView.findViewById(R.id.end_bt);

        }
    }




}
