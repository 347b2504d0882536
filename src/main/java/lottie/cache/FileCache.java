/*
 * Copies a stream into a file under the app cache directory, named from cacheKey and a Lottie
 * FileExtension. cacheKey and context must be set before writeToCache runs, and the method closes
 * the input stream it is given whether or not the copy succeeds.
 */
package lottie.cache;

import android.content.Context;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCache {
    public String cacheKey;
    public Context context;

    //将输入流写入缓存目录中的临时文件
    public final File writeToCache(InputStream fileInputStream, FileExtension fileExtension) throws IOException {
        String tempFileName = buildFileName(cacheKey, fileExtension, true);
        File temporaryFile = new File(context.getCacheDir(), tempFileName);
        try {
            // The nested finally blocks close the output first and the input second, so both are
            // released even when a read or write throws.
            OutputStream output = new FileOutputStream(temporaryFile);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = fileInputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            fileInputStream.close();
        }
        return temporaryFile;
    }

    //根据传入的键和扩展名生成文件名
    public static String buildFileName(String url, FileExtension extension, boolean isTemp) {
        String extended = isTemp ? extension.tempExtension() : extension.extension;
        // \W+ strips every non-word character; e.g. the key "a/b-c.json" becomes "abcjson" before
        // the prefix and extension are added.
        return "lottie_cache_" + url.replaceAll("\\W+", "") + extended;
    }
}
