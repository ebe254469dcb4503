/*
 * Downloads a URL with HTTP GET into a temporary ".tmp" file beside the target path, then renames
 * it to the target once the whole body has been read. run() does the blocking work and is meant to
 * run on a worker thread. It reports progress at most about every 200 ms, then one SUCCESSFUL or
 * FAILED result. Both callbacks are posted through App's handler, so the listener runs on that
 * handler's thread. An IOException deletes the temp file and gives FAILED, and so does a reply
 * other than 200.
 */
package com.caltatro.abpassistant.utlis;

import com.caltatro.abpassistant.common.app.App;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements Runnable {
    /**
     * Shared by every instance, so concurrent downloads create parent directories and temp files
     * one at a time.
     */
    public static final Object lock = new Object();

    private String url;
    private String filePath;
    private DownloadListener downloadListener;

    public FileDownloader(String filePath, String url, DownloadListener downloadListener) {
        this.filePath = filePath;
        this.url = url;
        this.downloadListener = downloadListener;
    }

    /**
     * 关闭IO流
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Writing to filePath plus ".tmp" keeps a partial body off the final path; a leftover temp
        // file from an earlier run is removed first.
        File file = new File(filePath + ".tmp");
        DownloadResult downloadResult = DownloadResult.FAILED;

        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;

        if (file.exists()) {
            file.delete();
        }

        //apk安装文件
        File apkFile = new File(filePath);

        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Five seconds for the connection and five for each read.
            httpURLConnection.setConnectTimeout(5 * 1000);
            httpURLConnection.setReadTimeout(5 * 1000);
            httpURLConnection.setRequestMethod("GET");
            // Identity encoding keeps the body uncompressed, so the bytes counted below are the
            // bytes the Content-Length header describes.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.getContentLength();
            int responseCode = httpURLConnection.getResponseCode();

            // Only 200 counts as a download; any other code, including other 2xx codes, leaves the
            // result FAILED.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();

                synchronized (lock) {
                    // Creates any missing directories on filePath's parent under the shared lock
                    // before the temp file is created.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                outputStream = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                // getContentLength returns -1 when the server sends no length, and interim
                // progress callbacks then carry that value as totalSize.
                int totalSize = httpURLConnection.getContentLength();
                int currentSize = 0;

                int len;
                long start = System.currentTimeMillis();

                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                    currentSize += len;

                    // The timer is checked after each read of up to 1024 bytes; a one-second
                    // download yields roughly four interim callbacks plus the final one.
                    if (System.currentTimeMillis() - start > 200) {
                        start = System.currentTimeMillis();
                        onProgressChange(totalSize, currentSize);
                    }
                }

                outputStream.flush();
                // The final callback passes currentSize as both values, so listeners always see a
                // full ratio even if totalSize was unknown.
                onProgressChange(currentSize, currentSize);
                //下载完成将temp文件改为需要安装的文件
                file.renameTo(apkFile);

                downloadResult = DownloadResult.SUCCESSFUL;
            } else {
                file.deleteOnExit();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Flushes whatever was written before the temp file is deleted.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            file.delete();
        } finally {
            // Runs on every path, so the stream is closed and the connection released before the
            // finish callback is posted.
            closeQuietly(outputStream);

            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        onDownloadFinish(downloadResult);
    }

    /**
     * 下载进度回调
     *
     * @param totalSize   文件总大小
     * @param currentSize 当前文件的进度
     */
    private void onProgressChange(final int totalSize, final int currentSize) {
        // Posted as a new Runnable; the null check on the listener happens when the handler
        // delivers it, not when it is posted.
        App.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onProgressChange(filePath, totalSize, currentSize);
                }
            }
        });
    }

    /***
     * 下载完成回调
     *
     */
    private void onDownloadFinish(final DownloadResult downloadResult) {
        App.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onDownloadFinish(filePath, downloadResult);
                }
            }
        });
    }

    /**
     * The only two outcomes passed to onDownloadFinish.
     */
    public enum DownloadResult {
        SUCCESSFUL,
        FAILED
    }

    /**
     * The tag each callback receives is the filePath given to the constructor.
     */
    public interface DownloadListener {
        /**
         * 下载进度回调
         *
         * @param tag         标记
         * @param totalSize   文件总大小
         * @param currentSize 当前文件的进度
         */
        void onProgressChange(String tag, int totalSize, int currentSize);

        /**
         * 下载完成回调
         *
         * @param tag 标记
         */
        void onDownloadFinish(String tag, DownloadResult downloadResult);
    }
}
