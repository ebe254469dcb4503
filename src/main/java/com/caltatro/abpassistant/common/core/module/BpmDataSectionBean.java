/*
 * Flattens blood-pressure readings into one sectioned list for display. Each run of consecutive
 * readings with the same converted date yields a SECTION entry, followed by one ITEM entry per
 * reading. Headers are fresh BpmDataList objects that hold only that date; items wrap the caller's
 * readings, whose minutes getData overwrites.
 */
package com.caltatro.abpassistant.common.core.module;

import com.caltatro.abpassistant.common.utils.StringUtils;
import com.caltatro.abpassistant.common.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BpmDataSectionBean {
    public final static int ITEM = 0;   //组内成员
    public final static int SECTION = 1;//组头
    public final int type;

    public BpmData.BpmDataList entity;
    /**
     * getData uses the two-argument constructor, so this and listPosition stay 0 unless the
     * four-argument constructor or a setter fills them.
     */
    public int sectionPosition;    //组头
    public int listPosition;       //组内成员
    public int getSectionPosition() {
        return sectionPosition;
    }
    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }
    public BpmData.BpmDataList getEntity() {
        return entity;
    }
    public void setEntity(BpmData.BpmDataList entity) {
        this.entity = entity;
    }
    public int getListPosition() {
        return listPosition;
    }
    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }
    public int getType() {
        return type;
    }
    public BpmDataSectionBean(int type, BpmData.BpmDataList entity) {
        this.type = type;
        this.entity = entity;
    }
    public BpmDataSectionBean(int type, BpmData.BpmDataList entity, int sectionPosition, int listPosition) {
        this.type = type;
        this.entity = entity;
        this.sectionPosition = sectionPosition;
        this.listPosition = listPosition;
    }

    @Override
    public String toString() {
        // Headers print their converted date and items their raw date, since getData writes the
        // converted value only onto headers.
        return  entity.getDate();
    }

    public static List<BpmDataSectionBean> getData(List<BpmData.BpmDataList> details) {

        List<BpmDataSectionBean> recordList = new LinkedList<>();
        // Insertion order is kept, so sections come out in the order their headers were created.
        Map<BpmData.BpmDataList, List<BpmData.BpmDataList>> warnRecordList = new LinkedHashMap<BpmData.BpmDataList, List<BpmData.BpmDataList>>();
        BpmData.BpmDataList header = new BpmData.BpmDataList();

        for (int i = 0; i < details.size(); i++) {
            try {
                String dateStr = Utils.exchangeStringDate(details.get(i).getDate());
                // dataId is never assigned on headers here, so this test passes once a date is set
                // and the split rests on the date check alone. Only the previous header is
                // compared, so converted dates A, A, B give two sections but A, B, A gives three.
                if (header.getDate()!= null && !"".equals(header.dataId)) {
                    if (!dateStr.equals(header.getDate())) {//与上一个日期不一样时，新建一个对象
                        header = new BpmData.BpmDataList();
                    }
                }
                header.setDate(dateStr);
                List<BpmData.BpmDataList> detail = warnRecordList.get(header);
                if (detail == null) {
                    detail = new ArrayList<BpmData.BpmDataList>();
                }

                String date=details.get(i).getDate();
                date = Utils.exchangeStringTime(date);

                String minu="";
               // A result of 0 leaves minutes empty; any other result becomes its decimal text,
               // e.g. 30 gives "30".
               if( StringUtils.getMinutes(date)==0){
                   minu="";
               }
                else {
                   minu=minu+StringUtils.getMinutes(date);
               }
                details.get(i).setMinutes(minu);
                detail.add(details.get(i));
                warnRecordList.put(header,detail);
            } catch (ParseException e) {
                // If either conversion throws, this reading is skipped: its trace is printed, it
                // joins no section and its minutes stay as they were.
                e.printStackTrace();
            }
        }
        Iterator<Map.Entry<BpmData.BpmDataList, List<BpmData.BpmDataList>>> iterator = warnRecordList.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<BpmData.BpmDataList, List<BpmData.BpmDataList>> entry = iterator.next();
            BpmData.BpmDataList sectionHeader =entry.getKey();

            recordList.add(new BpmDataSectionBean(BpmDataSectionBean.SECTION, sectionHeader));    //添加该日期的分组头
            List<BpmData.BpmDataList> brief = entry.getValue();      //获取每一组数据
            for (BpmData.BpmDataList detail : brief) {
                recordList.add(new BpmDataSectionBean(BpmDataSectionBean.ITEM, detail));     //把每一组数据添加到分组子项中
            }
        }
        return recordList;
    }
}
