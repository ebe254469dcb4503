package com.caltatro.abpassistant.common.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            setText(file.getName() + "\n\n" + pageText(new String(data, 0, read, "ISO-8859-1")));
        } catch (IOException e) {
            setText(file.getName() + ": " + e.getMessage());
        }
    }

    /**
     * The text that the pages' content streams draw: each literal string shown by Tj or TJ, one
     * line per text object. Compressed streams and font encodings are beyond this stand-in.
     */
    private static String pageText(String pdf) {
        StringBuilder text = new StringBuilder();
        Matcher stream = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL).matcher(pdf);
        while (stream.find()) {
            String content = stream.group(1);
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < content.length(); i++) {
                char c = content.charAt(i);
                if (c == '(') {
                    int depth = 1;
                    for (i++; i < content.length() && depth > 0; i++) {
                        c = content.charAt(i);
                        if (c == '\\' && i + 1 < content.length()) {
                            c = content.charAt(++i);
                            c = c == 'n' ? '\n' : c;
                        } else if (c == '(') {
                            depth++;
                        } else if (c == ')' && --depth == 0) {
                            break;
                        }
                        line.append(c);
                    }
                } else if (content.startsWith("ET", i) && line.length() > 0) {
                    text.append(line).append('\n');
                    line.setLength(0);
                }
            }
            text.append(line);
        }
        return text.toString().trim();
    }

    public void stop() {
        setText(null);
    }
}
