/*
 * Groups file extensions, lowercase and without a leading dot, into three static lists that the
 * class initializer fills once. designFormats holds design and office-suite formats. textFormats
 * covers PDF, word-processing, spreadsheet, presentation and plain-text or source-code files, and
 * ebookFormats holds e-book and web formats. The class is abstract and has no other members, so
 * the lists are reached only through these fields. They are mutable ArrayLists, so an add or
 * remove anywhere changes them for every reader.
 */
package app.documents;

import java.util.ArrayList;

public abstract class DocumentFormats {

    // 设计、办公等文件格式
    public static final ArrayList designFormats;
    // 文档文本格式
    public static final ArrayList textFormats;
    // 电子书格式
    public static final ArrayList ebookFormats;

    static {
        designFormats = new ArrayList();
        textFormats = new ArrayList();
        ebookFormats = new ArrayList();

        // String equality is case-sensitive, so contains on these lists matches "PDF" only after
        // the caller lowercases it.
        designFormats.add("key");
        designFormats.add("numbers");
        designFormats.add("pages");
        designFormats.add("vsdx");
        designFormats.add("vsd");
        designFormats.add("md");
        designFormats.add("ai");
        designFormats.add("dwf");
        designFormats.add("dwg");
        designFormats.add("dws");
        designFormats.add("dwt");
        designFormats.add("fenbevo");
        designFormats.add("psd");

        textFormats.add("pdf");

        textFormats.add("doc");
        textFormats.add("docx");
        textFormats.add("dot");
        textFormats.add("wps");
        textFormats.add("dotx");
        textFormats.add("docm");
        textFormats.add("dotm");

        textFormats.add("rtf");

        textFormats.add("xls");
        textFormats.add("xlsx");
        textFormats.add("csv");
        textFormats.add("et");
        textFormats.add("ett");
        textFormats.add("xlt");
        textFormats.add("xltx");
        textFormats.add("xlsm");

        textFormats.add("ppt");
        textFormats.add("pptx");
        textFormats.add("pot");
        textFormats.add("potx");
        textFormats.add("pps");
        textFormats.add("ppsx");
        textFormats.add("dps");
        textFormats.add("dpt");
        textFormats.add("pptm");
        textFormats.add("potm");
        textFormats.add("ppsm");

        textFormats.add("txt");
        textFormats.add("log");
        textFormats.add("lrc");
        textFormats.add("c");
        textFormats.add("cpp");
        textFormats.add("h");
        textFormats.add("asm");
        textFormats.add("s");
        textFormats.add("java");
        textFormats.add("asp");
        textFormats.add("bat");
        textFormats.add("bas");
        textFormats.add("prg");
        textFormats.add("cmd");

        ebookFormats.add("epub");
        ebookFormats.add("mobi");
        ebookFormats.add("chm");
        ebookFormats.add("html");
        ebookFormats.add("umd");
    }
}
