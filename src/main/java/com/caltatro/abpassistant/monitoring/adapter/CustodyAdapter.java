/*
 * Binds a list of wear-machine section beans into a RecyclerView that mixes date header rows with
 * patient monitoring rows, picking the row kind from each bean's type field. A monitoring row
 * shows the patient's name, age, alarm and total blood-pressure counts, registration time, gender
 * icon and a ring that fills with the seconds elapsed since monitoring started. The ring is red
 * while the process state is "1000" or "0000" and teal otherwise. Taps on a row or on its end
 * button reach the OnItemClickListener with the adapter position. setWearMachineRecord swaps the
 * list and redraws every row.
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

import com.caltatro.abpassistant.common.core.module.WearMachineSectionBean;
import com.caltatro.abpassistant.common.utils.StringUtils;
import com.caltatro.abpassistant.common.widget.views.CircleProgressBar;
import com.caltatro.abpassistant.monitoring.R;

import java.util.List;

public class CustodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private LayoutInflater mInflater;
    private List<WearMachineSectionBean> entity;
    private Context context;
    /**
     * View type codes: getItemViewType maps a bean whose type is 1 to TYPE_ITEM and any other bean
     * to TYPE_HEADER.
     */
    private static final int TYPE_ITEM=1;
    private static final int TYPE_HEADER=0;
    /**
     * onItemClick receives the position of a tapped row, and onEndMonitorClick receives the
     * position of the row whose end button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int data);

        void onEndMonitorClick(View view, int data);
    }
    /**
     * The row and button listeners set in setHolderItemValues call this without a null check, so
     * it must be set before rows can be tapped. onClick below does check it for null.
     */
    public OnItemClickListener mOnItemClickListener = null;
    /**
     * Both entries share one color, so the ring is drawn without a visible gradient;
     * finishedColors is the finished-state counterpart.
     */
    private int[] ongoingColors = new int[]{Color.parseColor("#FF5D64"), Color.parseColor("#FF5D64")};
    private int[] finishedColors = new int[]{Color.parseColor("#2ac2d9"), Color.parseColor("#2ac2d9")};
    /**
     * The given list reference is kept as-is, so later changes to it appear only after a notify
     * call.
     */
    public CustodyAdapter(Context context, List<WearMachineSectionBean> wearList) {
        mInflater = LayoutInflater.from(context);
        entity = wearList;
        this.context=context;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind against the new list.
     */
    public void setWearMachineRecord(List<WearMachineSectionBean> wearList) {
        entity = wearList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * A header inflates section_header into a LastHolder, and an item inflates item_custody into a
     * Holder. getItemViewType only ever returns these two codes.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;

        switch (viewType) {
            case TYPE_HEADER:
                holder = new LastHolder(mInflater.inflate(R.layout.section_header, parent, false));

                break;
            case TYPE_ITEM:
                View view= LayoutInflater.from(context).inflate(R.layout.item_custody, parent, false);
                holder=new Holder(view);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class. Item rows store their position as the view tag,
        // which onClick reads back.
        if (holder instanceof Holder) {
            setHolderItemValues((Holder) holder, position);
            holder.itemView.setTag(position);
            holder.itemView.setFocusable(true);
        } else {
            holder.itemView.setFocusable(true);
            setLastHolderItemValues((LastHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports one row, and an empty list reports none.
        return entity!=null?entity.size():1;
    }

    public int getItemViewType(int position) {
        return entity.get(position).type==1? TYPE_ITEM:TYPE_HEADER;
    }

    /**
     * hour (elapsed seconds) and hours (elapsed whole hours) start at "0", so a row without a
     * start date has zero elapsed time.
     */
    private void setHolderItemValues(final Holder itemHolder, final int position) {

        String hour="0";
        String hours="0";
        itemHolder.circleProgressBar.setCircleWidth(4);
        itemHolder.beginTv.setText("登记时间: "+entity.get(position).entity.createDate);
        itemHolder.nameTv.setText(StringUtils.isEmpty(entity.get(position).entity.partyName));
        itemHolder.ageTv.setText(StringUtils.isEmpty(entity.get(position).entity.age+context.getResources().getString(R.string.yearsOld)));
        // Shows the alarm count and the total count joined by a slash.
        itemHolder.numberTv.setText(StringUtils.isEmpty(entity.get(position).entity.bpAlarmCount)+"/"+StringUtils.isEmpty(""+entity.get(position).entity.bpCount));

        if(entity.get(position).entity.monitorStartDate==null){
            itemHolder.circleProgressBar.setProgress(0, 100);
        }else{
            // diff is in milliseconds. Example: a start 90 minutes ago gives diff 5,400,000, hours
            // "1" and hour "5400".
            long diff= System.currentTimeMillis()-StringUtils.getStringToDate(entity.get(position).entity.monitorStartDate);
            hours=String.valueOf(diff/(1000*60*60));
            hour=String.valueOf(diff/1000);

        }

        // "1000" and "0000" count as running, so the ring is red and the end button is shown. Any
        // other state falls to the finished branch.
        if(entity.get(position).entity.processState.equals("1000")||entity.get(position).entity.processState.equals("0000")){
            itemHolder.circleProgressBar.setSecondColor(Color.parseColor("#FF5D64"));
            itemHolder.circleProgressBar.setColorArray(ongoingColors);
            itemHolder.endBt.setVisibility(View.VISIBLE);
            // For an interval of "不限时" or empty, the ring shows ∞ and its maximum grows in steps
            // with the elapsed hours: up to 24 gives 86400, 25 to 71 gives 259200, 72 to 95 gives
            // 345600, and later values give 432000. Example: at 30 hours, hour is 108000 against
            // 259200, so the ring is about 42% full.
            if(entity.get(position).entity.monitorInterval.equals("不限时")||entity.get(position).entity.monitorInterval.equals("")){
                itemHolder.circleProgressBar.setText("∞");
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
                // A fixed interval is in hours and the ring maximum is interval × 3600 seconds.
                // Example: "24" gives the label "24h" and a maximum of 86400.
                itemHolder.circleProgressBar.setText(entity.get(position).entity.monitorInterval+"h");
                itemHolder.circleProgressBar.setProgress(Integer.parseInt(hour), Integer.parseInt(entity.get(position).entity.monitorInterval)*3600);
            }


        }else{
            // A finished row shows the finished label, a full teal ring (100 of 100) and no end
            // button.
            itemHolder.circleProgressBar.setText(context.getResources().getString(R.string.finished));
            itemHolder.circleProgressBar.setSecondColor(Color.parseColor("#2ac2d9"));
            itemHolder.circleProgressBar.setColorArray(finishedColors);
            itemHolder.circleProgressBar.setProgress(100, 100);
            itemHolder.endBt.setVisibility(View.GONE);
        }

        // With a null gender the icon is cleared, so a recycled holder drops the previous row's
        // image.
        if (entity.get(position).entity.gender != null) {
            if (entity.get(position).entity.gender.equals("F")) {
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
     * The title comes from the bean's createDate, or is "待检测" when that is null.
     */
    private void setLastHolderItemValues(LastHolder holder,
                                         int position) {
       if(entity.get(position).entity.createDate!=null){
            holder.title.setText(entity.get(position).entity.createDate);

        }else{
            holder.title.setText("待检测");
        }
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

    /**
     * Caches the section_header title view.
     */
    class LastHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LastHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.head_tv);
        }
    }


    /**
     * Forwards the click to onItemClick with the position that onBindViewHolder stored in the
     * view's tag. It does nothing while no listener is set.
     */
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }


}
