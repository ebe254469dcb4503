/*
 * Builds a fixed listing of four bundles in code. Each bundle is a BundleInfo holding its package
 * name, a tag, two flags and collections of the components it declares. generateBundleInfo creates
 * the listing and attaches one map keyed by package name. For each bundle it then allocates empty
 * collections, wires them into the BundleInfo, fills the activities (and remote fragments for two
 * bundles) and inserts the entry. Nothing outside the method is read, and every call returns new
 * objects, so a caller can change the result without touching later calls.
 */
package android.taobao.atlas.bundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AtlasBundleInfoGenerator {

    /**
     * Returns a new listing on each call, with entries in insertion order: account, monitoring,
     * wearingmachine, me.
     */
    public static BundleListing generateBundleInfo() {

        // A LinkedHashMap keeps insertion order, so iterating bundles yields them in the order of
        // the puts below, which a plain HashMap would not.
        LinkedHashMap<String, BundleListing.BundleInfo> bundles = new LinkedHashMap<>();
        BundleListing bundleListing = new BundleListing();
        // The map is attached before it is filled, and later puts still show through
        // bundleListing.bundles because both refer to the same map object.
        bundleListing.bundles = bundles;

        // Every collection field is given its own empty container, including unused ones such as
        // services and receivers, so none of them is left null on this entry.
        BundleListing.BundleInfo bundleInfo0 = new BundleListing.BundleInfo();
        HashMap<String, Boolean> activities = new HashMap<>();
        HashMap<String, Boolean> services = new HashMap<>();
        HashMap<String, Boolean> receivers = new HashMap<>();
        HashMap<String, Boolean> contentProviders = new HashMap<>();
        HashMap<String, String> remoteFragments = new HashMap<>();
        HashMap<String, String> remoteViews = new HashMap<>();
        HashMap<String, String> remoteTransactors = new HashMap<>();
        List<String> dependency = new ArrayList<>();
        bundleInfo0.activities = activities;
        bundleInfo0.services = services;
        bundleInfo0.receivers = receivers;
        bundleInfo0.contentProviders = contentProviders;
        bundleInfo0.remoteFragments = remoteFragments;
        bundleInfo0.remoteViews = remoteViews;
        bundleInfo0.remoteTransactors = remoteTransactors;
        bundleInfo0.dependency = dependency;
        bundleInfo0.unique_tag = "dotcml6iix6y";
        bundleInfo0.pkgName = "com.caltatro.abpassistant.account";
        bundleInfo0.isInternal = true;
        bundleInfo0.isMBundle = true;
        // Each activity class name is a key mapped to false, and every activity entry in this
        // listing uses that same value.
        activities.put("com.caltatro.abpassistant.account.activity.ForgetPasswordActivity", false);
        activities.put("com.caltatro.abpassistant.account.activity.LoginActivity", false);
        activities.put("com.caltatro.abpassistant.account.activity.NewPasswordActivity", false);
        // Keyed by the pkgName set just above, so a repeated package name would replace the
        // earlier entry while keeping that entry's original position in iteration.
        bundles.put(bundleInfo0.pkgName, bundleInfo0);

        BundleListing.BundleInfo bundleInfo1 = new BundleListing.BundleInfo();
        HashMap<String, Boolean> activities1 = new HashMap<>();
        HashMap<String, Boolean> services1 = new HashMap<>();
        HashMap<String, Boolean> receivers1 = new HashMap<>();
        HashMap<String, Boolean> contentProviders1 = new HashMap<>();
        HashMap<String, String> remoteFragments1 = new HashMap<>();
        HashMap<String, String> remoteViews1 = new HashMap<>();
        HashMap<String, String> remoteTransactors1 = new HashMap<>();
        List<String> dependency1 = new ArrayList<>();
        bundleInfo1.activities = activities1;
        bundleInfo1.services = services1;
        bundleInfo1.receivers = receivers1;
        bundleInfo1.contentProviders = contentProviders1;
        bundleInfo1.remoteFragments = remoteFragments1;
        bundleInfo1.remoteViews = remoteViews1;
        bundleInfo1.remoteTransactors = remoteTransactors1;
        bundleInfo1.dependency = dependency1;
        bundleInfo1.unique_tag = "39wtqhevcsm9q";
        bundleInfo1.pkgName = "com.caltatro.abpassistant.monitoring";
        bundleInfo1.isInternal = true;
        bundleInfo1.isMBundle = true;
        // This bundle declares two activities, and its only other content is a single remote
        // fragment.
        activities1.put("com.caltatro.abpassistant.monitoring.activity.CustodyDetailsActivity", false);
        activities1.put("com.caltatro.abpassistant.monitoring.activity.SearchActivity", false);
        // remoteFragments maps an action string to the fragment class behind it, and only this
        // bundle and the me bundle put anything here.
        remoteFragments1.put("atlas.fragment.intent.action.CustodyFragment", "com.caltatro.abpassistant.monitoring.fragment.CustodyFragment");
        bundles.put(bundleInfo1.pkgName, bundleInfo1);

        BundleListing.BundleInfo bundleInfo2 = new BundleListing.BundleInfo();
        HashMap<String, Boolean> activities2 = new HashMap<>();
        HashMap<String, Boolean> services2 = new HashMap<>();
        HashMap<String, Boolean> receivers2 = new HashMap<>();
        HashMap<String, Boolean> contentProviders2 = new HashMap<>();
        HashMap<String, String> remoteFragments2 = new HashMap<>();
        HashMap<String, String> remoteViews2 = new HashMap<>();
        HashMap<String, String> remoteTransactors2 = new HashMap<>();
        List<String> dependency2 = new ArrayList<>();
        bundleInfo2.activities = activities2;
        bundleInfo2.services = services2;
        bundleInfo2.receivers = receivers2;
        bundleInfo2.contentProviders = contentProviders2;
        bundleInfo2.remoteFragments = remoteFragments2;
        bundleInfo2.remoteViews = remoteViews2;
        bundleInfo2.remoteTransactors = remoteTransactors2;
        bundleInfo2.dependency = dependency2;
        bundleInfo2.unique_tag = "16gmop6v0xknf";
        bundleInfo2.pkgName = "com.caltatro.abpassistant.wearingmachine";
        bundleInfo2.isInternal = true;
        bundleInfo2.isMBundle = true;
        // Same pattern as the bundles above: two activities and nothing in the other collections.
        activities2.put("com.caltatro.abpassistant.wearingmachine.activity.CaptureActivity", false);
        activities2.put("com.caltatro.abpassistant.wearingmachine.activity.ValidationConfirmActivity", false);
        bundles.put(bundleInfo2.pkgName, bundleInfo2);

        // This variable has no number suffix, but it is the fourth bundle and is built exactly
        // like the three above.
        BundleListing.BundleInfo bundleInfo = new BundleListing.BundleInfo();
        HashMap<String, Boolean> activities3 = new HashMap<>();
        HashMap<String, Boolean> services3 = new HashMap<>();
        HashMap<String, Boolean> receivers3 = new HashMap<>();
        HashMap<String, Boolean> contentProviders3 = new HashMap<>();
        HashMap<String, String> remoteFragments3 = new HashMap<>();
        HashMap<String, String> remoteViews3 = new HashMap<>();
        HashMap<String, String> remoteTransactors3 = new HashMap<>();
        List<String> dependency3 = new ArrayList<>();
        bundleInfo.activities = activities3;
        bundleInfo.services = services3;
        bundleInfo.receivers = receivers3;
        bundleInfo.contentProviders = contentProviders3;
        bundleInfo.remoteFragments = remoteFragments3;
        bundleInfo.remoteViews = remoteViews3;
        bundleInfo.remoteTransactors = remoteTransactors3;
        bundleInfo.dependency = dependency3;
        bundleInfo.unique_tag = "3e17z3aptaucx";
        bundleInfo.pkgName = "com.caltatro.abpassistant.me";
        bundleInfo.isInternal = true;
        bundleInfo.isMBundle = true;
        activities3.put("com.caltatro.abpassistant.me.activity.PrivacyPolicyActivity", false);
        activities3.put("com.caltatro.abpassistant.me.activity.UserTcpActivity", false);
        activities3.put("com.caltatro.abpassistant.me.activity.TcpAndClauseActivity", false);
        // The action string follows the same atlas.fragment.intent.action prefix as the monitoring
        // bundle's fragment entry.
        remoteFragments3.put("atlas.fragment.intent.action.MeFragment", "com.caltatro.abpassistant.me.fragment.MeFragment");
        bundles.put(bundleInfo.pkgName, bundleInfo);

        // The returned listing holds four entries, each with its own set of collections.
        return bundleListing;
    }
}
