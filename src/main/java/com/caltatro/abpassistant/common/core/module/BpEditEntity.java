/*
 * Serializable pairing of a WearMachineInfo with viewConfig, a list of rows that each hold
 * ResultInfo entries; its only constructor takes both, and neither is checked for null.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;
import java.util.List;

public class BpEditEntity implements Serializable {


    public WearMachineInfo wearMachineInfo;
    public List<List<ResultInfo>> viewConfig;

    @Override
    public String toString() {
        return "BpEditEntity{" +
                "wearMachineInfo=" + wearMachineInfo +
                ", viewConfig=" + viewConfig +
                '}';
    }

    public BpEditEntity(WearMachineInfo wearMachineInfo, List<List<ResultInfo>> viewConfig) {
        this.wearMachineInfo = wearMachineInfo;
        this.viewConfig = viewConfig;
    }
}
