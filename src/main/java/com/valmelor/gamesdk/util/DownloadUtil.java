/*
 * Opens URLs in an outside viewer and downloads lists of files into a private "xksdk" directory
 * under the application. The list download runs on an AsyncTask, fetching files one after another
 * with the shared OkHttp client and stopping at the first failure. It then reports 4096 or 4097 to
 * the callback. Each file is first written under its name plus ".atmp" and renamed only when
 * complete, so the final name never holds a partial download.
 */
package com.valmelor.gamesdk.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.http.Download;
import com.valmelor.gamesdk.http.HttpManager;
import org.joor.Reflect;
import com.valmelor.gamesdk.keep.XKCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    /**
     * Hands the URL to whatever app handles ACTION_VIEW, usually a browser; if none can start, the
     * error is only printed.
     */
    public static void downloadFile(Context aty, String path) {
        // 跳转到浏览器下载
        Uri uri = Uri.parse(path);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            aty.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void download(final List<Download> list, final XKCallback<String> callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // Files are fetched in list order, and files finished before a failure stay on
                // disk.
                for (Download download : list) {
                    boolean down = DownloadUtil.download(download.getPath(), download.getName());
                    if (!down) {
                        Log.e("TAG", "下载最新sdk文件失败");
                        return false;
                    }
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // Runs on the main thread, giving 4096 only if every file succeeded; an empty list
                // also gives 4096. The params string is always empty.
                callback.onResult(aBoolean ? 4096 : 4097, "");
            }
        }.execute();
    }

    private static String getAppDir() {
        // Reads the "application" field that BelnoDorSDK.initSDK sets, so downloads need that step
        // first.
        Application application = (Application) Reflect.on(XKGameSdk.defaultSDK()).get("application");
        File dirSDK = application.getDir("xksdk", Context.MODE_PRIVATE);
        if (!dirSDK.exists()) {
            dirSDK.mkdirs();
        }
        return dirSDK.getAbsolutePath() + File.separator;
    }

    private static boolean download(String update_url, String fileName) {
        InputStream is;
        FileOutputStream fos = null;
        Response response = null;
        String appdir = getAppDir();
        File tempDown = new File(appdir, fileName + ".atmp");
        // A leftover temp file from an earlier attempt is deleted and recreated empty before
        // writing starts.
        if (tempDown.exists()) {
            tempDown.delete();
            try {
                tempDown.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        Request request = new Request.Builder().url(update_url).build();
        Call call = HttpManager.getOkHttpClient().newCall(request);
        try {
            response = call.execute();
            // A non-success HTTP status returns false without writing anything.
            if (!response.isSuccessful()) {
                return false;
            }
            // The body is copied in 2048-byte chunks until read returns -1.
            byte[] buf = new byte[2048];

            is = response.body().byteStream();
            fos = new FileOutputStream(tempDown);

            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            // 下载完成后将临时文件替换为目标文件
            File dest = new File(appdir, fileName);
            // The old target is removed first, so the rename can take its name.
            if (dest.exists()) {
                dest.delete();
            }
            tempDown.renameTo(dest);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, closing the file stream and the HTTP response.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {
                response.close();
            }
        }

    }
}
