/*
 * Loads external APK plugins and starts their activities, either directly in the host or through
 * proxy activities. A plugin is accepted by loadApk only when its signing certificate, read from
 * the archive entries, equals a signature built from a hard-coded hex string; it is then given its
 * own DexClassLoader, AssetManager and Resources and cached by package name. The first accepted
 * APK switches the shared mode flag to plugin mode, after which startPluginActivityForResult looks
 * up the cached package, loads the target class with that package's class loader and redirects the
 * intent to a proxy activity chosen by the class's base type. So loadApk must succeed for a
 * package before its activities can be started in plugin mode.
 */
package com.hg.dynamicload.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import com.hg.activity.HGBasePluginActivity;
import com.hg.activity.HGBasePluginFragmentActivity;
import com.hg.activity.HGProxyActivity;
import com.hg.activity.HGProxyFragmentActivity;
import com.hg.utils.HGLog;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Process-wide singleton that holds the plugin cache and the direct-or-plugin mode flag shared by
 * every caller.
 */
public class HGPluginManager
{
    // 启动插件的结果码
    public static final int START_RESULT_SUCCESS = 0;
    /**
     * Returned when plugin mode is on but no cached package matches the intent's package name, and
     * also by startPluginActivity when any exception escapes.
     */
    public static final int START_RESULT_NO_PKG = 1;
    /**
     * Returned when the loaded class extends neither supported plugin base class.
     */
    public static final int START_RESULT_TYPE_ERROR = 2;
    /**
     * Returned when the plugin's class loader cannot find the resolved class name.
     */
    public static final int START_RESULT_NO_CLASS = 3;

    private static final String TAG = "HGPluginManager";

    private static HGPluginManager sInstance;
    /**
     * Holds the application context rather than the caller's context, so an Activity passed to
     * getInstance is not kept alive by the singleton.
     */
    private Context mContext;

    /**
     * One entry per package name; a later loadApk for the same package returns the cached entry
     * even if apkPath differs.
     */
    private final HashMap<String, HGPluginPackage> mPackagesHolder = new HashMap<String, HGPluginPackage>();

    // 0: 直接方式, 1: 插件方式
    private int mFrom = 0;

    private HGPluginManager(Context context)
    {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking creates the instance once; the context argument matters only on that
     * first call and is ignored afterwards.
     */
    public static HGPluginManager getInstance(Context context)
    {
        if (sInstance == null)
        {
            synchronized (HGPluginManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new HGPluginManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns null when the signature check fails or the archive cannot be parsed as a package;
     * otherwise returns the new or cached package.
     */
    public HGPluginPackage loadApk(String apkPath)
    {
        HGPluginPackage hgpp = null;

        Signature signature = getSignature();
        if (signatureVerification(new File(apkPath), signature))
        {
            // 能够成功的加载 apk 文件表示宿主与插件之间采用插件方式交互,而不是直接方式
            mFrom = 1;
            // 获取到插件应用相关信息
            PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            // 如果信息获取正常
            if (packageInfo != null)
            {
                // The package name from the archive, not the file path, is the cache key and the
                // name callers later pass in the intent.
                final String packageName = packageInfo.packageName;
                hgpp = mPackagesHolder.get(packageName);
                // 如果 HashMap 中不存在该插件对应的 HGPluginPackage 对象
                if (hgpp == null)
                {
                    // The class loader, assets and resources are built only on a cache miss, so
                    // each package is set up once.
                    DexClassLoader classLoader = createDexClassLoader(apkPath);
                    AssetManager assetManager = createAssetManager(apkPath);
                    // Resources are built on top of the AssetManager just created, so this order
                    // must hold.
                    Resources resources = createResources(assetManager);

                    // 创建 HGPluginPackage 对象
                    hgpp = new HGPluginPackage(packageName, apkPath, classLoader, assetManager, resources, packageInfo);
                    mPackagesHolder.put(packageName, hgpp);
                }
            }
        }

        return hgpp;
    }

    private DexClassLoader createDexClassLoader(String apk)
    {
        // Optimized dex output goes to the app-private "dex" directory; no native library path is
        // given.
        File dexOutputDir = mContext.getDir("dex", Context.MODE_PRIVATE);
        final String dexOutputPath = dexOutputDir.getAbsolutePath();
        // The host's class loader is the parent, so with the usual parent-first delegation the
        // plugin sees host classes such as the plugin base activities, and a host class shadows a
        // plugin class of the same name.
        DexClassLoader loader = new DexClassLoader(apk, dexOutputPath, null, mContext.getClassLoader());

        return loader;
    }

    private AssetManager createAssetManager(String apk)
    {
        AssetManager assetManager = null;
        try
        {
            // AssetManager has no public way to add an APK path, so the method is found and called
            // by reflection; any failure yields null.
            assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, apk);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            assetManager = null;
        }

        return assetManager;
    }

    private Resources createResources(AssetManager assetManager)
    {
        Resources superRes = this.mContext.getResources();

        // Reusing the host's display metrics and configuration makes plugin resources resolve for
        // the same screen density and locale as the host.
        return new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
    }

    public HGPluginPackage getPackage(String packageName)
    {
        return mPackagesHolder.get(packageName);
    }

    /**
     * 启动插件 Activity，不需要返回结果。
     * @param context 上下文
     * @param intent  意图
     * @return 操作结果
     */
    public int startPluginActivity(Context context, HGIntent intent)
    {
        // Starts as START_RESULT_SUCCESS and stays so only if the call below returns it.
        int result = 0;
        try
        {
            // A request code of -1 asks for no result. Any exception is logged here and not
            // rethrown; it is reported as START_RESULT_NO_PKG, never as success.
            result = this.startPluginActivityForResult(context, intent, -1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = START_RESULT_NO_PKG;
        }

        return result;
    }

    /**
     * 启动插件 Activity
     *
     * @param context 上下文
     * @param intent 意图
     * @param requestCode 请求码
     * @return 操作结果
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public int startPluginActivityForResult(Context context, HGIntent intent, int requestCode)
    {
        // 如果当前是直接方式
        if (mFrom == 0)
        {
            // 设置类信息
            intent.setClassName(this.mContext, intent.getPluginClass());
            // 启动任务
            this.performStartActivityForResult(context, intent, requestCode);

            // In direct mode the plugin class is assumed to live in the host, so no lookup, class
            // check or proxy is involved.
            return START_RESULT_SUCCESS;
        } else
        {
            // 如果是插件方式
            // 获取用户期望的插件包名
            String packageName = intent.getPluginPackage();
            // 如果包名不存在，抛出异常
            if (packageName == null)
            {
                // A missing package name is an error in plugin mode; startPluginActivity turns
                // this exception into START_RESULT_NO_PKG.
                throw new NullPointerException("disallow null packageName.");
            }

            // 获取到指定的插件包信息
            HGPluginPackage pluginPackage = mPackagesHolder.get(packageName);
            // 如果指定的包名在插件中没有找到
            if (pluginPackage == null)
            {
                return START_RESULT_NO_PKG;
            }

            // 类加载器
            DexClassLoader classLoader = pluginPackage.classLoader;

            // 获取将要被启动的 Acitivity 的完整名字
            String className = intent.getPluginClass();
            // 如果当前期望启动的类不存在
            if (className == null)
            {
                // 则使用插件默认的类进行加载
                className = pluginPackage.getDefaultActivity();
            }

            // 如果类名以'.'开头
            if (className.startsWith("."))
            {
                // 添加包名
                className = packageName + className;
            }

            // 通过插件的类加载器加载目标类
            Class<?> clazz;
            try
            {
                // Example: package "com.a.b" with class ".Main" was expanded above to
                // "com.a.b.Main", which is the name loaded here.
                clazz = classLoader.loadClass(className);
            } catch (ClassNotFoundException e)
            {
                // 类不存在
                e.printStackTrace();
                return START_RESULT_NO_CLASS;
            }

            // 如果是 HGBasePluginActivity 子类
            if (HGBasePluginActivity.class.isAssignableFrom(clazz))
            {
                // HGBasePluginActivity is tested first, so a class matching both base types goes
                // to HGProxyActivity.
                intent.setClass(this.mContext, HGProxyActivity.class);
            }
            // 如果是 FragmentActivity 子类
            else if (HGBasePluginFragmentActivity.class.isAssignableFrom(clazz))
            {
                intent.setClass(this.mContext, HGProxyFragmentActivity.class);
            } else
            {
                // 不支持的插件类型，无法启动
                return START_RESULT_TYPE_ERROR;
            }


            // 将要被启动的类进行重新赋值
            intent.putExtra("extra.class", className);
            // The intent now targets a proxy class, so the real plugin class and package survive
            // only in these two extras.
            intent.putExtra("extra.package", packageName);

            this.performStartActivityForResult(context, intent, requestCode);

            return START_RESULT_SUCCESS;
        }
    }

    private void performStartActivityForResult(Context context, HGIntent intent, int requestCode)
    {
        // Only an Activity can receive a result; for any other context the request code is dropped
        // and a plain start is made.
        if (context instanceof Activity)
        {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else
        {
            context.startActivity(intent);
        }
    }

    /**
     * Returns null when the file is null, cannot be opened, is not consistently signed, or any
     * step throws.
     */
    private Signature getApkSignature(File apkFile)
    {
        Signature sig = null;
        try
        {

            if (apkFile != null)
            {
                final List<String> signatures = new ArrayList<String>();

                final JarFile jarFile = new JarFile(apkFile);
                try
                {
                    // The manifest entry's certificates serve as the reference that every other
                    // entry must match.
                    final JarEntry je = jarFile.getJarEntry("AndroidManifest.xml");
                    // One buffer is shared by all entry reads, since the bytes are discarded and
                    // only the read itself matters.
                    final byte[] readBuffer = new byte[8192];
                    final Certificate[] certs = loadCertificates(jarFile, je, readBuffer);
                    if (certs != null && allEntriesSignedBy(jarFile, certs, readBuffer))
                    {
                        for (final Certificate c : certs)
                        {
                            // Each certificate is turned into lowercase hex of its encoded form,
                            // the form the Signature constructor accepts.
                            final String sigChars = toCharsString(c.getEncoded());
                            signatures.add(sigChars);
                        }
                    }
                }
                finally
                {
                    jarFile.close();
                }

                if (signatures != null && signatures.size() > 0)
                {
                    // Only the first certificate is compared, so a plugin signed with several
                    // certificates is judged by the first one alone.
                    String signatureHexString = signatures.get(0);
                    HGLog.d("HGPluginManager", "t:" + signatureHexString);
                    sig = new Signature(signatureHexString);
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return sig;
    }


    /**
     * Any exception, including the one raised when getApkSignature returns null and equals is
     * called on it, results in false.
     */
    public boolean signatureVerification(File apkFile, Signature answer)
    {

        boolean flag = false;
        try
        {
            Signature sig = getApkSignature(apkFile);
            if (sig.equals(answer))
            {
                HGLog.d("SignCheck", "验证成功");
                flag = true;
            } else
            {
                HGLog.d("SignCheck", "验证失败");
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return flag;
    }


    private Signature getSignature()
    {
        // Reference signature as hex text; it is parsed on every call.
        String keyStorePlain = "308203833082026ba003020102020452433ca0300d06092a864886f70d01010b05003071310c300a06035504061303303836310f300d06035504080c06e4b88ae6b5b7310f300d06035504070c06e4b88ae6b5b731153013060355040a0c0ce4b88ae6b5b7e79086e683b331153013060355040b0c0ce4b88ae6b5b7e79086e683b33111300f06035504030c08696465616c5f68673020170d3135303632393032343233345a180f32313135303630353032343233345a3071310c300a06035504061303303836310f300d06035504080c06e4b88ae6b5b7310f300d06035504070c06e4b88ae6b5b731153013060355040a0c0ce4b88ae6b5b7e79086e683b331153013060355040b0c0ce4b88ae6b5b7e79086e683b33111300f06035504030c08696465616c5f686730820122300d06092a864886f70d01010105000382010f003082010a0282010100811d8f2428cb55ea433113e5fee51e547bcdc639df7ef79b246dff573ad26920e362229fcd485163c0cd3ec2fac79049c622d3ff50b13bcd8c6ef512a31cbcd969c6a8f750fc99c3efa11a7eabbe746f0168a19f141fd0c62023d77fd1cf0f7f6642b8f25c47546aded967127c7e61020ba649662cd5f37e56d89f41d4b0da798f607ec68ca7e22139d7b0a443295112d0348a5fac4cba5a6ed5400a0ee70afb87a62031e947f3664a3fbd9e213f444cc75e1405ecee6ef1652c871ca72ff8dc8c2271e1678bef0c86cafb715de4233d133e4bd8662abb389afb03bcd5b6dbb03287c2346b3a1ba087c48938bfb8878dae771576bc279f5db8ca185bd48e91e10203010001a321301f301d0603551d0e0416041413ef8fdec79bfc436b558af2917e0de9c8551f68300d06092a864886f70d01010b050003820101005ac33ab1386ab779b5044558a3a55c29df1b96edebcbc71d96d69383b5b8191b0a25c701329d868f722f8f38f4daf3aacdfdd2c51dac3ad5c0018e8eff3da477eb3c79bf9b1a3e85fe19264ff61f2e27e55458fe6a0f38f0b3f834edb1acefcceb3e99533f0ae148cefc9d7026d89d9eb3e600d2a2a5fd64e747ce3218cbef693ddc437882bfece09f96d4cc0f357b677d5527578bf658ee9b5d05a05afc1926e084ab0fc715a85c3d7e08385b27a57a4773feb7ecd909fbb29f1722c06340904174c90687d92651dd2484751497914ce0fccce50de956b86a16c493a8ca0c617b67901b0af1dfb503a83968518f60970ec20bb04b36fd3a4673b3b76d564c1a";
        try
        {
            String str = keyStorePlain;
            Signature answer = new Signature(str);
            return answer;
        } catch (Exception e)
        {
            e.printStackTrace();
            // A null answer makes every check fail, because Signature.equals never matches null.
            return null;
        }


    }


    private static Certificate[] loadCertificates(final JarFile jarFile,
                                                  final JarEntry je, final byte[] readBuffer)
    {
        try
        {
            // We must read the stream for the JarEntry to retrieve
            // its certificates.
            final InputStream is = jarFile.getInputStream(je);
            try
            {
                // Reading to the end is what lets JarFile verify the entry; the bytes themselves
                // are not used.
                while (is.read(readBuffer, 0, readBuffer.length) != -1)
                {
                    // not using
                }
            }
            finally
            {
                is.close();
            }
            // Null for an entry with no signature, which the callers treat as a failed check.
            return je != null ? je.getCertificates() : null;
        } catch (final IOException e)
        {
        }
        return null;
    }


    /**
     * True only if every non-directory entry outside META-INF carries exactly the given
     * certificates; an archive with no such entries passes.
     */
    private static boolean allEntriesSignedBy(final JarFile jarFile, final Certificate[] certs,
                                              final byte[] readBuffer)
    {
        final List<Certificate> expected = Arrays.asList(certs);
        final Enumeration<JarEntry> entries = jarFile.entries();
        while (entries.hasMoreElements())
        {
            final JarEntry entry = entries.nextElement();
            // META-INF holds the signature files themselves, which are not signed by the
            // certificates they contain.
            if (entry.isDirectory() || entry.getName().startsWith("META-INF/"))
            {
                continue;
            }
            final Certificate[] entryCerts = loadCertificates(jarFile, entry, readBuffer);
            // Example: expected {A}; an entry with {A} passes, {A, B} fails on length, and an
            // unsigned entry fails on null.
            if (entryCerts == null || entryCerts.length != certs.length
                    || !expected.containsAll(Arrays.asList(entryCerts)))
            {
                return false;
            }
        }
        return true;
    }


    /**
     * Encodes each byte as two lowercase hex digits, high nibble first.
     */
    private static String toCharsString(final byte[] bytes)
    {
        final int len = bytes.length;
        final char[] chars = new char[len * 2];
        for (int j = 0; j < len; j++)
        {
            final byte v = bytes[j];
            // Masking with 0xf strips the sign extension of the shift: byte -1 gives (-1 >> 4) &
            // 0xf = 15, so 0xFF becomes "ff", and 0x3F becomes "3f".
            final int d = (v >> 4) & 0xf;
            chars[j * 2] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
            final int d2 = v & 0xf;
            chars[j * 2 + 1] = (char) (d2 >= 10 ? ('a' + d2 - 10)
                    : ('0' + d2));
        }
        return new String(chars);
    }
}
