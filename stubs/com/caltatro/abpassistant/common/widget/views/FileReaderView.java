package com.caltatro.abpassistant.common.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the X5 (Tencent TBS) file reader the agreement pages show their documents in: a
 * renderer that can't be had. It opens the file and shows its name and text plainly.
 */
public class FileReaderView extends TextView {

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String filePath) {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            setText(file.getName() + "\n\n" + new String(data, 0, read, "UTF-8"));
        } catch (IOException e) {
            setText(file.getName() + ": " + e.getMessage());
        }
    }

    public void stop() {
        setText(null);
    }
}
