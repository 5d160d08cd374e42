/*
 * Holds one process-wide shell that loads the SDK implementation from dex files in the app's
 * private xksdk directory and forwards each public call to it. init loads the library on its first
 * successful call and then passes through to the loaded ISdk. Until something is loaded, every
 * other forwarding method does nothing or returns null. The update logic asks a server, named by a
 * system property, for a newer version, downloads the listed files, and reports through the
 * callback on the main looper. Null callbacks and activities are rejected with checked exceptions
 * before any state changes.
 */
package com.valmelor.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valmelor.gamesdk.core.ISdk;
import com.valmelor.gamesdk.exception.XKCallbackNullException;
import com.valmelor.gamesdk.exception.XKMissActivityException;
import com.valmelor.gamesdk.exception.XKPayInfoNullException;
import com.valmelor.gamesdk.http.Download;
import com.valmelor.gamesdk.http.HttpManager;
import com.valmelor.gamesdk.keep.GameParamInfo;
import com.valmelor.gamesdk.keep.OrderInfo;
import com.valmelor.gamesdk.keep.PaymentInfo;
import com.valmelor.gamesdk.keep.XKCallback;
import com.valmelor.gamesdk.keep.XKLogLevel;
import com.valmelor.gamesdk.util.DownloadUtil;
import com.valmelor.gamesdk.util.UpdateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.DexClassLoader;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SDK 外壳：下载、加载最新的 sdk 库，并把每个调用交给加载的 {@link ISdk}
 */
public class XKGameSdk {
    /** 更新服务器地址的系统属性 */
    public static final String UPDATE_URL = "xksdk.update.url";
    /**
     * Resolved through a DexClassLoader, which asks its parent loader first, so a copy on the
     * app's own classpath is used before the downloaded files.
     */
    private static final String SDK_CLASS = "com.valmelor.gamesdk.core.XKSdkImpl";
    /**
     * Eager singleton: defaultSDK returns this one object, so sdk and application are shared by
     * every caller.
     */
    private static final XKGameSdk INSTANCE = new XKGameSdk();

    /**
     * Assigned in init only while sdk is still null; loadLibrary and updateSdk both read it, so
     * they depend on init having run first.
     */
    private Application application;
    /**
     * Stays null until loadLibrary succeeds; every forwarding method tests it first.
     */
    private ISdk sdk;

    public static XKGameSdk defaultSDK() {
        return INSTANCE;
    }

    /**
     * Joins the absolute path of each file in the xksdk directory with the path separator, so
     * a.jar and b.jar give "…/a.jar:…/b.jar". It then instantiates SDK_CLASS with this class's
     * loader as parent. An empty directory gives an empty path, which leaves only the parent to
     * find the class. If anything throws, sdk keeps its old value.
     */
    private void loadLibrary() throws Exception {
        StringBuilder dexPath = new StringBuilder();
        for (File file : application.getDir("xksdk", Context.MODE_PRIVATE).listFiles()) {
            // The separator goes only between entries, never before the first.
            if (dexPath.length() > 0) {
                dexPath.append(File.pathSeparator);
            }
            dexPath.append(file.getAbsolutePath());
        }
        ClassLoader loader = new DexClassLoader(dexPath.toString(), null, null, XKGameSdk.class.getClassLoader());
        // newInstance needs a public no-argument constructor, and the cast fails unless the class
        // implements ISdk.
        sdk = (ISdk) loader.loadClass(SDK_CLASS).newInstance();
    }

    /**
     * Reports 4096 with an empty string at once when the property is unset. Otherwise it sends the
     * installed version and useAir as query parameters. OkHttp calls back on its own thread, so
     * both outcomes are posted to the main looper before the callback or onUpdateAnswer runs.
     */
    private void updateSdk(final XKCallback<String> callback, boolean useAir) {
        String url = System.getProperty(UPDATE_URL);
        if (url == null) {
            callback.onResult(4096, "");
            return;
        }
        // Captured once, so onUpdateAnswer compares against the same number that was sent.
        final int current = UpdateUtil.getVersionCode(application);
        // For example, version 485 and useAir false give "?version=485&air=false" after the
        // property's URL.
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder()
                .addQueryParameter("version", String.valueOf(current))
                .addQueryParameter("air", String.valueOf(useAir)).build();
        final Handler main = new Handler(Looper.getMainLooper());
        HttpManager.getOkHttpClient().newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(4097, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Reading the body can fail after the headers arrive; that case reuses onFailure,
                // so the caller still gets exactly one 4097.
                final String answer;
                try {
                    answer = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateAnswer(answer, current, callback);
                    }
                });
            }
        });
    }

    /**
     * Expects {"version": n, "files": [{"name", "path"}, …]}. If n is not above current, it
     * reports 4096 with no download: current 485 with answer 485 downloads nothing, while 486
     * downloads. Any parse or missing-key error becomes 4097 with the exception's message.
     */
    private void onUpdateAnswer(String answer, int current, final XKCallback<String> callback) {
        try {
            JSONObject json = new JSONObject(answer);
            final int version = json.getInt("version");
            if (version <= current) {
                callback.onResult(4096, "");
                return;
            }
            JSONArray files = json.getJSONArray("files");
            List<Download> list = new ArrayList<>();
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                list.add(new Download(file.getString("name"), file.getString("path")));
            }
            DownloadUtil.download(list, new XKCallback<String>() {
                @Override
                public void onResult(int eventCode, String params) {
                    // The version is stored only after 4096, so a failed download keeps the old
                    // number and the next check still sees the update as newer.
                    if (eventCode == 4096) {
                        UpdateUtil.setVersionCode(application, version);
                    }
                    // Every download event is passed on unchanged, whatever its code.
                    callback.onResult(eventCode, params);
                }
            });
        } catch (Exception e) {
            callback.onResult(4097, e.getMessage());
        }
    }

    /**
     * The callback is checked before the activity, so a call with both null throws
     * XKCallbackNullException. A load failure reports 4097 with the message and leaves sdk null,
     * so the next init tries loading again.
     */
    public void init(Activity activity, XKLogLevel logLevel, boolean sensitive, GameParamInfo info, String versionName, XKCallback<String> callback) throws XKCallbackNullException, XKMissActivityException {
        if (callback == null) {
            throw new XKCallbackNullException();
        }
        if (activity == null) {
            throw new XKMissActivityException();
        }
        if (sdk == null) {
            try {
                application = activity.getApplication();
                loadLibrary();
            } catch (Exception e) {
                callback.onResult(4097, e.getMessage());
                return;
            }
        }
        // The second argument to the loaded init is always null.
        sdk.init(activity, null, logLevel, sensitive, info, versionName, callback);
    }

    /**
     * Throws for a null callback even when nothing is loaded; with no library, a valid listener is
     * simply not registered.
     */
    public void setLogoutNotifyListener(XKCallback<String> callback) throws XKCallbackNullException {
        if (callback == null) {
            throw new XKCallbackNullException();
        }
        if (sdk != null) {
            sdk.setLogoutNotifyListener(callback);
        }
    }

    public void login(XKCallback<String> callback) throws XKCallbackNullException {
        if (callback == null) {
            throw new XKCallbackNullException();
        }
        // Before init, the callback is never called.
        if (sdk != null) {
            sdk.login(callback);
        }
    }

    public void logout() {
        if (sdk != null) {
            sdk.logout();
        }
    }

    public void enterUserCenter(XKCallback<String> callback) throws XKCallbackNullException {
        if (callback == null) {
            throw new XKCallbackNullException();
        }
        if (sdk != null) {
            sdk.enterUserCenter(callback);
        }
    }

    /**
     * Each of the three id getters returns null until a library is loaded.
     */
    public String getUuid() {
        return sdk == null ? null : sdk.getUuid();
    }

    public String getUnid() {
        return sdk == null ? null : sdk.getUnid();
    }

    public String getUsid() {
        return sdk == null ? null : sdk.getUsid();
    }

    /**
     * The callback is checked before info, so pay(null, null) throws XKCallbackNullException.
     */
    public void pay(PaymentInfo info, XKCallback<OrderInfo> callback) throws XKCallbackNullException, XKPayInfoNullException {
        if (callback == null) {
            throw new XKCallbackNullException();
        }
        if (info == null) {
            throw new XKPayInfoNullException();
        }
        if (sdk != null) {
            sdk.pay(info, callback);
        }
    }

    /**
     * The four float-button methods forward only when a library is loaded; otherwise they do
     * nothing.
     */
    public void createFloatButton(Activity activity) {
        if (sdk != null) {
            sdk.createFloatButton(activity);
        }
    }

    public void showFloatButton(Activity activity) {
        if (sdk != null) {
            sdk.showFloatButton(activity);
        }
    }

    public void hideFloatButton(Activity activity) {
        if (sdk != null) {
            sdk.hideFloatButton(activity);
        }
    }

    public void destoryFloatButton(Activity activity) {
        if (sdk != null) {
            sdk.destoryFloatButton(activity);
        }
    }

    /**
     * Assumes the SDK was initialised.
     */
    public void exitSDK(Activity activity, XKCallback<String> callback) throws XKCallbackNullException, XKMissActivityException {
        exitSDK(activity, true, callback);
    }

    /**
     * When sdkInited is false or nothing is loaded, this reports 4112 with an empty string at
     * once, on the calling thread, without consulting the library.
     */
    public void exitSDK(Activity activity, boolean sdkInited, XKCallback<String> callback) throws XKCallbackNullException, XKMissActivityException {
        if (callback == null) {
            throw new XKCallbackNullException();
        }
        if (activity == null) {
            throw new XKMissActivityException();
        }
        if (sdkInited && sdk != null) {
            sdk.exitSDK(activity, callback);
        } else {
            callback.onResult(4112, "");
        }
    }
}
