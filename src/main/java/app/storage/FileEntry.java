/*
 * Mutable record pairing a File with a name string and a validity flag.
 */
package app.storage;

import java.io.File;

/**
 * 文件项。
 */
public final class FileEntry {

    public File file;
    
    public String name;
    public boolean valid;
}
