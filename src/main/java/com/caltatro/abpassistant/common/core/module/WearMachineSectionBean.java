/*
 * Turns a flat list of BpRecordList.Records into rows for a sectioned list. getData groups
 * consecutive records by the date string that Utils.exchangeStringDate derives from each
 * createDate, then emits one SECTION row per group, followed by one ITEM row per record. A section
 * row's entity is a bare Records whose only set field is createDate. toString returns that field,
 * so both row kinds render from entity.createDate.
 */
package com.caltatro.abpassistant.common.core.module;

import com.caltatro.abpassistant.common.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WearMachineSectionBean {
    /**
     * Fixed at construction; getData sets it to SECTION (0) or ITEM (1).
     */
    public  final int type;
    public BpRecordList.Records entity;
    /**
     * getData leaves both positions at 0; only the four-argument constructor or the setters fill
     * them.
     */
    public int sectionPosition;//段头所在位置
    public int listPosition;//item所在位置
    public static final int SECTION = 0;
    public static final int ITEM = 1;

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public BpRecordList.Records getEntity() {
        return entity;
    }

    public void setEntity(BpRecordList.Records entity) {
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

    public WearMachineSectionBean(int type, BpRecordList.Records messages) {
        this.type = type;
        this.entity = messages;
    }

    public WearMachineSectionBean(int type, BpRecordList.Records messages, int sectionPosition, int listPosition) {
        this.type = type;
        this.entity = messages;
        this.sectionPosition = sectionPosition;
        this.listPosition = listPosition;
    }

    @Override
    public String toString() {
        // entity must be non-null here, or this throws.
        return entity.createDate;
    }

    public static ArrayList<WearMachineSectionBean> getData(List<BpRecordList.Records> details) {
        ArrayList<WearMachineSectionBean> warnSectionBeans = new ArrayList<>();

        //键值对，key为只含有createDate的段头,
        // value为一组日期相同的记录
        Map<BpRecordList.Records, List<BpRecordList.Records>> map = new LinkedHashMap<>();

        // The same key object is reused while consecutive records share a date and replaced when
        // the date changes; dates a, a, b yield SECTION a, ITEM, ITEM, SECTION b, ITEM, with
        // LinkedHashMap keeping that order.
        BpRecordList.Records key = new BpRecordList.Records();//段头只取用了createDate
        for (int i = 0; i < details.size(); i++) {

            try {
                String date = Utils.exchangeStringDate(details.get(i).createDate);
                // A new key is made only when the current key already has a non-empty date and the
                // new date is non-null and different, so the first record and a null date stay on
                // the current key.
                if (key.createDate != null && !"".equals(key.createDate) && date != null) {
                    if (!date.equals(key.createDate)) {
                        key = new BpRecordList.Records();
                    }
                }
                key.createDate = date;


                List<BpRecordList.Records> values = map.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                }
                values.add(details.get(i));
                map.put(key, values);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Iterator<Map.Entry<BpRecordList.Records, List<BpRecordList.Records>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BpRecordList.Records, List<BpRecordList.Records>> entry = iterator.next();
            BpRecordList.Records sectionEntity = entry.getKey();
            warnSectionBeans.add(new WearMachineSectionBean(SECTION, sectionEntity));//section
            for (BpRecordList.Records warnDetailEntity : entry.getValue()) {
                warnSectionBeans.add(new WearMachineSectionBean(ITEM, warnDetailEntity));//item
            }

        }

        return warnSectionBeans;
    }
}
