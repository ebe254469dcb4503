/*
 * Holds framework settings: an instance version and several static values, one of which is the
 * bundle listing as JSON text. bundleInfo is an array with one object per bundle, carrying the
 * same fields a BundleInfo holds plus a version string. autoStart and outApp keep boolean values
 * as strings.
 */
package android.taobao.atlas.framework;

public class FrameworkProperties {
    /**
     * Readable only through getVersion on an instance, while the static fields need no instance.
     */
    private String version = "1.0.5";

    /**
     * As a static final boolean with a constant initializer, this is a compile-time constant, so
     * code that reads it gets the value inlined.
     */
    public static final boolean compressInfo = false;
    /**
     * Not final, so it can be reassigned at run time. The bundles appear in the same order and
     * with the same unique_tag values as the generator's, and each version joins two parts with @.
     */
    public static String bundleInfo = "[{\"activities\":[\"com.smodock.abpassistant.account.activity.ForgetPasswordActivity\",\"com.smodock.abpassistant.account.activity.LoginActivity\",\"com.smodock.abpassistant.account.activity.NewPasswordActivity\"],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.smodock.abpassistant.account\",\"receivers\":[],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[],\"unique_tag\":\"dotcml6iix6y\",\"version\":\"1.0.5@1.0.0\"},{\"activities\":[\"com.smodock.abpassistant.monitoring.activity.CustodyDetailsActivity\",\"com.smodock.abpassistant.monitoring.activity.SearchActivity\"],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.smodock.abpassistant.monitoring\",\"receivers\":[],\"remoteFragments\":{\"atlas.fragment.intent.action.CustodyFragment\":\"com.smodock.abpassistant.monitoring.fragment.CustodyFragment\"},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[],\"unique_tag\":\"39wtqhevcsm9q\",\"version\":\"1.0.5@1.0.3\"},{\"activities\":[\"com.smodock.abpassistant.wearingmachine.activity.CaptureActivity\",\"com.smodock.abpassistant.wearingmachine.activity.ValidationConfirmActivity\"],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.smodock.abpassistant.wearingmachine\",\"receivers\":[],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[],\"unique_tag\":\"16gmop6v0xknf\",\"version\":\"1.0.5@1.0.0\"},{\"activities\":[\"com.smodock.abpassistant.me.activity.PrivacyPolicyActivity\",\"com.smodock.abpassistant.me.activity.UserTcpActivity\",\"com.smodock.abpassistant.me.activity.TcpAndClauseActivity\"],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.smodock.abpassistant.me\",\"receivers\":[],\"remoteFragments\":{\"atlas.fragment.intent.action.MeFragment\":\"com.smodock.abpassistant.me.fragment.MeFragment\"},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[],\"unique_tag\":\"3e17z3aptaucx\",\"version\":\"1.0.5@1.0.3\"}]";
    /**
     * Held as text, so any reader must compare against or parse the string "true" itself.
     */
    public static String autoStart = "true";
    public static String outApp = "false";

    public String getVersion() {
        return this.version;
    }
}
