package android.taobao.atlas.bundleInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for Atlas core's bundle listing (atlas-core is not on Maven Central): the fields that
 * {@link AtlasBundleInfoGenerator} fills in, one {@link BundleInfo} per bundle package.
 */
public class BundleListing {

    public LinkedHashMap<String, BundleInfo> bundles;

    public static class BundleInfo {
        public HashMap<String, Boolean> activities;
        public HashMap<String, Boolean> services;
        public HashMap<String, Boolean> receivers;
        public HashMap<String, Boolean> contentProviders;
        public HashMap<String, String> remoteFragments;
        public HashMap<String, String> remoteViews;
        public HashMap<String, String> remoteTransactors;
        public List<String> dependency;
        public String unique_tag;
        public String pkgName;
        public boolean isInternal;
        public boolean isMBundle;
    }
}
