/*
 * Lists blood-pressure readings in a RecyclerView, mixing date header rows with reading rows
 * according to each BpmDataSectionBean's type field. A reading row shows the systolic, diastolic
 * and heart-rate values, the formatted measurement time and a posture icon. Once
 * setHospitalAlarmScope supplies limits, systolic and diastolic text is dark when strictly inside
 * its range and red otherwise. Before that, the text color stays as the layout or an earlier bind
 * left it. Both setters call notifyDataSetChanged so every visible row rebinds.
 */
package com.caltatro.abpassistant.monitoring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltatro.abpassistant.common.core.module.BpmDataSectionBean;
import com.caltatro.abpassistant.common.core.module.HospitalAlarmScope;
import com.caltatro.abpassistant.common.utils.StringUtils;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.monitoring.R;

import java.text.ParseException;
import java.util.List;

public class CustodyRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<BpmDataSectionBean> entity;
    private Context context;
    /**
     * The codes are reversed here: a reading is view type 0 and a header is 1.
     */
    private static final int TYPE_ITEM=0;
    private static final int TYPE_HEADER=1;
    /**
     * Holds the alarm limits. It stays null until setHospitalAlarmScope is called, and while it is
     * null no coloring is applied.
     */
    private HospitalAlarmScope.ResultBean resultBean;
    public CustodyRecycleViewAdapter(Context context, List<BpmDataSectionBean> wearList) {
        mInflater = LayoutInflater.from(context);
        entity = wearList;
        this.context=context;
    }
    public void setHospitalAlarmScope(HospitalAlarmScope.ResultBean resultBean) {
        this.resultBean = resultBean;
        notifyDataSetChanged();
    }
    public void setWearMachineRecord(List<BpmDataSectionBean> wearList) {
        entity = wearList;
        notifyDataSetChanged();
    }


    /**
     * A header inflates section_header into a LastHolder, and a reading inflates
     * item_custody_details into a Holder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;

        switch (viewType) {
            case TYPE_HEADER:
                holder = new LastHolder(mInflater.inflate(R.layout.section_header, parent, false));

                break;
            case TYPE_ITEM:
                View view= LayoutInflater.from(context).inflate(R.layout.item_custody_details, parent, false);
                holder=new Holder(view);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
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
        // A bean whose type is 1 becomes a header, and any other bean becomes a reading.
        return entity.get(position).type==1? TYPE_HEADER:TYPE_ITEM;
    }

    private void setHolderItemValues(final Holder itemHolder, final int position) {

        final int systolicPressure=entity.get(position).entity.systolicPressure;
        final int diastolicPressure=entity.get(position).entity.diastolicPressure;
        final int hr=entity.get(position).entity.hr;
        if(resultBean!=null) {
            // Both bounds are exclusive. Example: with a minimum of 90 and a maximum of 140, 139
            // is dark while 90 and 140 turn red.
            if (systolicPressure>resultBean.getMinSys()&&systolicPressure<resultBean.getMaxSys()) {
                itemHolder.ssyValueTv.setTextColor(Color.parseColor("#4b3f3f"));
            } else {
                itemHolder.ssyValueTv.setTextColor(Color.RED);
            }

            if (diastolicPressure>resultBean.getMinDia()&&diastolicPressure<resultBean.getMaxDia()) {
                itemHolder.szyValueTv.setTextColor(Color.parseColor("#4b3f3f"));
            } else {
                itemHolder.szyValueTv.setTextColor(Color.RED);
            }
        }
        itemHolder.ssyValueTv.setText(systolicPressure+"");
        // If the date cannot be parsed, the ParseException is caught and printed, and the time
        // view keeps whatever text it held before.
        try {
            itemHolder.clsjValueTv.setText(StringUtils.isEmpty(Utils.exchangeStringTime(entity.get(position).entity.date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        itemHolder.szyValueTv.setText(diastolicPressure+"");
        // Values are turned into text by concatenation, because a bare int passed to setText would
        // be read as a resource id.
        itemHolder.xlValueTv.setText(hr+"");

       // Posture codes "0" to "3" choose the icon. Only "1" shows the second icon; every other
       // row hides it. Unknown codes and null leave the old first icon in place.
       itemHolder.zsValue.setVisibility(View.GONE);
       if(entity.get(position).entity.position!=null){
           if(entity.get(position).entity.position.equals("0")){
               itemHolder.zsValueTv.setBackground(context.getResources().
                       getDrawable(R.drawable.bpdata_icon_sleep));
           }else if(entity.get(position).entity.position.equals("1")){
               itemHolder.zsValue.setVisibility(View.VISIBLE);
               itemHolder.zsValueTv.setBackground(context.getResources().
                       getDrawable(R.drawable.bpdata_icon_stand));
               itemHolder.zsValue.setBackground(context.getResources().
                       getDrawable(R.drawable.bpdata_icon_sit));
           }else  if(entity.get(position).entity.position.equals("2")){
               itemHolder.zsValueTv.setBackground(context.getResources().
                       getDrawable(R.drawable.bpdata_icon_move));
           }else  if(entity.get(position).entity.position.equals("3")){
               itemHolder.zsValueTv.setBackground(context.getResources().
                       getDrawable(R.drawable.bpdata_icon_run));
           }
       }



    }


    /**
     * The header title is the bean's date, or "待检测" when the date is null.
     */
    private void setLastHolderItemValues(LastHolder holder,
                                         int position) {
        if(entity.get(position).entity.date!=null){
            holder.title.setText(entity.get(position).entity.date);

        }else{
            holder.title.setText("待检测");
        }

    }


    /**
     * Caches the time, systolic, diastolic and heart-rate text views and the two posture image
     * views.
     */
    class Holder extends RecyclerView.ViewHolder {
        public TextView clsjValueTv;
        public TextView ssyValueTv;
        public TextView szyValueTv;
        public TextView xlValueTv;
        public ImageView zsValueTv;
        public ImageView zsValue;
        public Holder(View itemView) {
            super(itemView);
            clsjValueTv=itemView.findViewById(R.id.clsj_value_tv);
            ssyValueTv=itemView.findViewById(R.id.ssy_value_tv);
            szyValueTv=itemView.findViewById(R.id.szy_value_tv);
            xlValueTv=itemView.findViewById(R.id.xl_value_tv);
            zsValueTv=itemView.findViewById(R.id.zs_value_tv);
            zsValue=itemView.findViewById(R.id.zs_value);

        }
    }

    class LastHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LastHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.head_tv);
        }
    }



}
