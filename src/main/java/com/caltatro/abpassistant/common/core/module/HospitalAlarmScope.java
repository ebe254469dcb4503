/*
 * Reply model for getHospitalAlarmScope: a code and msg plus one ResultBean of alarm bounds. The
 * bounds are a min and max each for Hr, Dia, Sys, Spo2, Resp, PulseRate and Temperature, alongside
 * a scope id and a hospital id. They use three numeric kinds, int, Integer and Double, so each
 * getter's null behavior differs and callers must handle them separately.
 */
package com.caltatro.abpassistant.common.core.module;

public class HospitalAlarmScope {

    /**
     * code : 0
     * msg :
     * result : {"scopeId":1,"hosId":0,"minHr":0,"maxHr":0,"minDia":0,"maxDia":0,"minSys":0,"maxSys":0,"minSpo2":0,"maxSpo2":0,"minResp":0,"maxResp":0,"minPulseRate":0,"maxPulseRate":0,"minTemperature":0,"maxTemperature":0}
     */

    public String code;
    public String msg;
    /**
     * A single object, not a list, so a reply holds one set of bounds.
     */
    public ResultBean result;

    @Override
    public String toString() {
        // result prints through ResultBean.toString, which also labels itself HospitalAlarmScope,
        // so nested log output shows that name twice.
        return "HospitalAlarmScope{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * A non-static inner class: creating one in code needs an enclosing instance, as in scope.new
     * ResultBean(), and each instance holds a reference to that outer object.
     */
    public class ResultBean {
        /**
         * scopeId : 1
         * hosId : 0
         * minHr : 0
         * maxHr : 0
         * minDia : 0
         * maxDia : 0
         * minSys : 0
         * maxSys : 0
         * minSpo2 : 0
         * maxSpo2 : 0
         * minResp : 0
         * maxResp : 0
         * minPulseRate : 0
         * maxPulseRate : 0
         * minTemperature : 0
         * maxTemperature : 0
         */

        private int scopeId;
        private int hosId;
        /**
         * Primitive int, as are the Spo2, Resp and PulseRate bounds: an unset bound reads 0, the
         * same as an explicit 0, so these getters cannot report a missing limit.
         */
        private int minHr;
        private int maxHr;
        /**
         * Boxed Integer, as are the three below, so a missing limit stays null. getMinDia through
         * getMaxSys may return null, and unboxing that into an int throws NullPointerException.
         */
        private Integer minDia;
        private Integer maxDia;
        private Integer minSys;
        private Integer maxSys;
        private int minSpo2;
        private int maxSpo2;
        private int minResp;
        private int maxResp;
        private int minPulseRate;
        private int maxPulseRate;
        /**
         * Double, so temperature bounds may be fractional or null; check for null before unboxing
         * into a double.
         */
        private Double minTemperature;
        private Double maxTemperature;

        public int getScopeId() {
            return scopeId;
        }

        public void setScopeId(int scopeId) {
            this.scopeId = scopeId;
        }

        public int getHosId() {
            return hosId;
        }

        public void setHosId(int hosId) {
            this.hosId = hosId;
        }

        public int getMinHr() {
            return minHr;
        }

        public void setMinHr(int minHr) {
            this.minHr = minHr;
        }

        public int getMaxHr() {
            return maxHr;
        }

        public void setMaxHr(int maxHr) {
            this.maxHr = maxHr;
        }

        public Integer getMinDia() {
            return minDia;
        }

        public void setMinDia(Integer minDia) {
            this.minDia = minDia;
        }

        public Integer getMaxDia() {
            return maxDia;
        }

        public void setMaxDia(Integer maxDia) {
            this.maxDia = maxDia;
        }

        public Integer getMinSys() {
            return minSys;
        }

        public void setMinSys(Integer minSys) {
            this.minSys = minSys;
        }

        public Integer getMaxSys() {
            return maxSys;
        }

        public void setMaxSys(Integer maxSys) {
            this.maxSys = maxSys;
        }

        public int getMinSpo2() {
            return minSpo2;
        }

        public void setMinSpo2(int minSpo2) {
            this.minSpo2 = minSpo2;
        }

        public int getMaxSpo2() {
            return maxSpo2;
        }

        public void setMaxSpo2(int maxSpo2) {
            this.maxSpo2 = maxSpo2;
        }

        public int getMinResp() {
            return minResp;
        }

        public void setMinResp(int minResp) {
            this.minResp = minResp;
        }

        public int getMaxResp() {
            return maxResp;
        }

        public void setMaxResp(int maxResp) {
            this.maxResp = maxResp;
        }

        public int getMinPulseRate() {
            return minPulseRate;
        }

        public void setMinPulseRate(int minPulseRate) {
            this.minPulseRate = minPulseRate;
        }

        public int getMaxPulseRate() {
            return maxPulseRate;
        }

        public void setMaxPulseRate(int maxPulseRate) {
            this.maxPulseRate = maxPulseRate;
        }

        public Double getMinTemperature() {
            return minTemperature;
        }

        public void setMinTemperature(Double minTemperature) {
            this.minTemperature = minTemperature;
        }

        public Double getMaxTemperature() {
            return maxTemperature;
        }

        public void setMaxTemperature(Double maxTemperature) {
            this.maxTemperature = maxTemperature;
        }

        @Override
        public String toString() {
            // Every value is single-quoted, numbers included, so an absent boxed bound shows as
            // minDia='null' and an unset int as '0'.
            return "HospitalAlarmScope{" +
                    "scopeId='" + scopeId + '\'' +
                    ", hosId='" + hosId + '\'' +
                    ", minHr='" + minHr + '\'' +
                    ", maxHr='" + maxHr + '\'' +
                    ", minDia='" + minDia + '\'' +
                    ", maxDia='" + maxDia + '\'' +
                    ", minSys='" + minSys + '\'' +
                    ", maxSys='" + maxSys + '\'' +
                    ", minSpo2='" + minSpo2 + '\'' +
                    ", maxSpo2='" + maxSpo2 + '\'' +
                    ", minResp='" + minResp + '\'' +
                    ", maxResp='" + maxResp + '\'' +
                    ", minPulseRate='" + minPulseRate + '\'' +
                    ", maxPulseRate='" + maxPulseRate + '\'' +
                    ", minTemperature='" + minTemperature + '\'' +
                    ", maxTemperature='" + maxTemperature + '\'' +
                    '}';
        }
    }
}
