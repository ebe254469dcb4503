package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;

/**
 * One entry of getAppVersion: the first is the release, the second the patch files.
 * versionCode : 6
 * versionContent : what the release brings
 * apkUrl : where its APK downloads from
 * dexPatchName / dexPatchUrl, tpatchName / tpatchUrl : the patch files
 */
public class VersionInfo implements Serializable {

    /**
     * Field names are the reply's keys. A missing versionCode reads as 0 and a missing string as
     * null. The class is Serializable so an entry can travel in an Intent or Bundle.
     */
    private int versionCode;
    private String versionContent;
    private String apkUrl;
    private String dexPatchName;
    private String dexPatchUrl;
    private String tpatchName;
    private String tpatchUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDexPatchName() {
        return dexPatchName;
    }

    public String getDexPatchUrl() {
        return dexPatchUrl;
    }

    public String getTpatchName() {
        return tpatchName;
    }

    public String getTpatchUrl() {
        return tpatchUrl;
    }

    @Override
    public String toString() {
        return "VersionInfo{versionCode=" + versionCode + ", versionContent='" + versionContent + "', apkUrl='" + apkUrl
                + "', dexPatchName='" + dexPatchName + "', dexPatchUrl='" + dexPatchUrl + "', tpatchName='" + tpatchName
                + "', tpatchUrl='" + tpatchUrl + "'}";
    }
}
