/*
 * Classifies files by extension using one lazily built table. getFileInfoMap fills sFileInfoMap on
 * first use with one entry per lowercase extension, each a map holding FileType, CanOpen, FileIcon
 * and MimeType. The lookup methods take the path extension with ZWString.pathExtension, lowercase
 * it, check hasExtension and read one key, falling back to false, UNKNOWN, 0 or an empty string.
 * Several extensions share a FileType, so dxf, dws and dwt count as drawings and the office
 * formats as DOC.
 */
package com.ElreVan.Api.publicApi;

import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;

import java.util.HashMap;

public class ElreVan_Api_FileTypeManager
{
    //File Type
    public enum FileType
    {
        /**
         * Returned by fileType for any extension missing from the table.
         */
        UNKNOWN,
        /**
         * Also used for dxf, dws and dwt; deleteFileAtPath in ElreVan_Api_FileManager checks for
         * it.
         */
        DWG,
        DWF,
        IMAGE,
        PDF,
        /**
         * isNeedDownloadFile is true only for this type.
         */
        FONT,
        DOC,
        MOVIE,
        TXT,
        /**
         * Used for the stb and ctb plot style tables.
         */
        PS,
        OBJ,
        ZIP,
        RAR,
        SEVENZ
    }

    //Map storage with FileInfo
    public static HashMap sFileInfoMap = null;


    //==============================================================================================
    //===============================File Info Map==================================================
    //==============================================================================================
    public static HashMap getFileInfoMap()
    {
        // Built once; later calls return the same map, so the pre-install result and the CanOpen
        // values it sets stay fixed while the class is loaded.
        if (null == ElreVan_Api_FileTypeManager.sFileInfoMap)
        {
            // Read before any entry is built; when true, dwf, dwfx and pdf are marked as not
            // openable.
            boolean isHuaweiPreInstall = ElreVan_Api_ApplicationContext.isHuaweiPreInsVersion();
            //Initial FileInfo Map
            ElreVan_Api_FileTypeManager.sFileInfoMap = new HashMap();

            //--------------------------------------------
            //Drawing Type
            //--------------------------------------------
            HashMap dwgFileInfo = new HashMap();
            // Keys are plain strings, and the readers below cast each value back: FileType to the
            // enum, CanOpen to Boolean, FileIcon to an Integer drawable id, and MimeType to
            // String. A changed key spelling or value type breaks those casts or lookups.
            dwgFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DWG);
            dwgFileInfo.put("CanOpen", true);
            dwgFileInfo.put("FileIcon", R.drawable.icon_filetype_dwg);
            dwgFileInfo.put("MimeType", "application/dwg");
            // Table keys are lowercase because every lookup lowercases the extension first.
            sFileInfoMap.put("dwg", dwgFileInfo);

            //--------------------------------------------
            //Model Type
            //--------------------------------------------
            HashMap objFileInfo = new HashMap();
            objFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.OBJ);
            // obj gets an icon and a MIME type but cannot be opened here; isExternalFile returns
            // true for OBJ.
            objFileInfo.put("CanOpen", false);
            objFileInfo.put("FileIcon", R.drawable.icon_filetype_obj);
            objFileInfo.put("MimeType", "application/x-tgif");
            sFileInfoMap.put("obj", objFileInfo);

            //--------------------------------------------
            //DXF Type
            //--------------------------------------------
            HashMap dxfFileInfo = new HashMap();
            // dxf shares the DWG type, so it opens and is tracked like a drawing, but keeps its
            // own icon.
            dxfFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DWG);
            dxfFileInfo.put("CanOpen", true);
            dxfFileInfo.put("FileIcon", R.drawable.icon_filetype_dxf);
            dxfFileInfo.put("MimeType", "application/x-dxf");
            sFileInfoMap.put("dxf", dxfFileInfo);

            //--------------------------------------------
            //DWS Type
            //--------------------------------------------
            HashMap dwsFileInfo = new HashMap();
            // dws reuses the dwg icon and is openable like a drawing.
            dwsFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DWG);
            dwsFileInfo.put("CanOpen", true);
            dwsFileInfo.put("FileIcon", R.drawable.icon_filetype_dwg);
            dwsFileInfo.put("MimeType", "application/x-dws");
            sFileInfoMap.put("dws", dwsFileInfo);

            //--------------------------------------------
            //DWT Type
            //--------------------------------------------
            HashMap dwtFileInfo = new HashMap();
            // dwt, the template format that getDwtFilePath copies, is also treated as DWG.
            dwtFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DWG);
            dwtFileInfo.put("CanOpen", true);
            dwtFileInfo.put("FileIcon", R.drawable.icon_filetype_dwg);
            dwtFileInfo.put("MimeType", "application/x-dwt");
            sFileInfoMap.put("dwt", dwtFileInfo);

            //--------------------------------------------
            //DWF Type
            //--------------------------------------------
            HashMap dwfFileInfo = new HashMap();
            dwfFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DWF);
            // The flag is inverted: the file is openable unless the pre-install check returned
            // true.
            dwfFileInfo.put("CanOpen", !isHuaweiPreInstall);
            dwfFileInfo.put("FileIcon", R.drawable.icon_filetype_dwf);
            dwfFileInfo.put("MimeType", "application/x-dwf");
            sFileInfoMap.put("dwf", dwfFileInfo);

            //--------------------------------------------
            //DWFX Type
            //--------------------------------------------
            HashMap dwfxFileInfo = new HashMap();
            // dwfx is grouped with dwf under DWF and follows the same pre-install rule.
            dwfxFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DWF);
            dwfxFileInfo.put("CanOpen", !isHuaweiPreInstall);
            dwfxFileInfo.put("FileIcon", R.drawable.icon_filetype_dwfx);
            dwfxFileInfo.put("MimeType", "model/vnd.dwfx+xps");
            sFileInfoMap.put("dwfx", dwfxFileInfo);

            //--------------------------------------------
            //PDF Type
            //--------------------------------------------
            HashMap pdfFileInfo = new HashMap();
            // pdf has its own PDF type but the same pre-install dependent CanOpen as dwf.
            pdfFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.PDF);
            pdfFileInfo.put("CanOpen", !isHuaweiPreInstall);
            pdfFileInfo.put("FileIcon", R.drawable.icon_filetype_pdf);
            pdfFileInfo.put("MimeType", "application/pdf");
            sFileInfoMap.put("pdf", pdfFileInfo);

            /**************************************************************/
            /***********************Font Type******************************/
            //ttf
            HashMap ttfFileInfo = new HashMap();
            // Font files are never opened; isNeedDownloadFile reports them instead.
            ttfFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.FONT);
            ttfFileInfo.put("CanOpen", false);
            ttfFileInfo.put("FileIcon", R.drawable.icon_filetype_ttf);
            ttfFileInfo.put("MimeType", "application/x-font-ttf");
            sFileInfoMap.put("ttf", ttfFileInfo);
            //ttc
            HashMap ttcFileInfo = new HashMap();
            // ttc reuses the ttf MIME type.
            ttcFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.FONT);
            ttcFileInfo.put("CanOpen", false);
            ttcFileInfo.put("FileIcon", R.drawable.icon_filetype_ttc);
            ttcFileInfo.put("MimeType", "application/x-font-ttf");
            sFileInfoMap.put("ttc", ttcFileInfo);
            //shx
            HashMap shxFileInfo = new HashMap();
            shxFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.FONT);
            shxFileInfo.put("CanOpen", false);
            // shx uses a secondary font icon.
            shxFileInfo.put("FileIcon", R.drawable.icon_filetype_font_secondary);
            shxFileInfo.put("MimeType", "application/x-qgis");
            sFileInfoMap.put("shx", shxFileInfo);

            /**************************************************************/
            /***********************Image Type*****************************/
            //jpeg
            HashMap jpegFileInfo = new HashMap();
            // The image entries share one icon and cannot be opened here; isExternalFile returns
            // true for IMAGE.
            jpegFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.IMAGE);
            jpegFileInfo.put("CanOpen", false);
            jpegFileInfo.put("FileIcon", R.drawable.icon_filetype_picture);
            jpegFileInfo.put("MimeType", "image/jpeg");
            sFileInfoMap.put("jpeg", jpegFileInfo);
            //jpg
            HashMap jpgFileInfo = new HashMap();
            // jpg and jpeg map to the same MIME type, so either is sent to other apps as
            // image/jpeg.
            jpgFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.IMAGE);
            jpgFileInfo.put("CanOpen", false);
            jpgFileInfo.put("FileIcon", R.drawable.icon_filetype_picture);
            jpgFileInfo.put("MimeType", "image/jpeg");
            sFileInfoMap.put("jpg", jpgFileInfo);
            //bmp
            HashMap bmpFileInfo = new HashMap();
            bmpFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.IMAGE);
            bmpFileInfo.put("CanOpen", false);
            bmpFileInfo.put("FileIcon", R.drawable.icon_filetype_picture);
            bmpFileInfo.put("MimeType", "image/bmp");
            sFileInfoMap.put("bmp", bmpFileInfo);
            //png
            HashMap pngFileInfo = new HashMap();
            pngFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.IMAGE);
            pngFileInfo.put("CanOpen", false);
            pngFileInfo.put("FileIcon", R.drawable.icon_filetype_picture);
            pngFileInfo.put("MimeType", "image/png");
            sFileInfoMap.put("png", pngFileInfo);
            //gif
            HashMap gifFileInfo = new HashMap();
            gifFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.IMAGE);
            gifFileInfo.put("CanOpen", false);
            gifFileInfo.put("FileIcon", R.drawable.icon_filetype_picture);
            gifFileInfo.put("MimeType", "image/gif");
            sFileInfoMap.put("gif", gifFileInfo);

            /**************************************************************/
            /***********************Document Type*****************************/
            //doc
            HashMap docFileInfo = new HashMap();
            // The six office extensions all become DOC and differ only by icon and MIME type.
            docFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DOC);
            docFileInfo.put("CanOpen", false);
            docFileInfo.put("FileIcon", R.drawable.icon_filetype_doc);
            docFileInfo.put("MimeType", "application/msword");
            sFileInfoMap.put("doc", docFileInfo);
            //docx
            HashMap docxFileInfo = new HashMap();
            // docx reuses the doc MIME string, so mimeType returns the same value for both; pptx
            // and xlsx follow the same pattern.
            docxFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DOC);
            docxFileInfo.put("CanOpen", false);
            docxFileInfo.put("FileIcon", R.drawable.icon_filetype_doc);
            docxFileInfo.put("MimeType", "application/msword");
            sFileInfoMap.put("docx", docxFileInfo);
            //ppt
            HashMap pptFileInfo = new HashMap();
            // ppt and pptx share the ppt icon.
            pptFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DOC);
            pptFileInfo.put("CanOpen", false);
            pptFileInfo.put("FileIcon", R.drawable.icon_filetype_ppt);
            pptFileInfo.put("MimeType", "application/vnd.ms-powerpoint");
            sFileInfoMap.put("ppt", pptFileInfo);
            //pptx
            HashMap pptxFileInfo = new HashMap();
            pptxFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DOC);
            pptxFileInfo.put("CanOpen", false);
            pptxFileInfo.put("FileIcon", R.drawable.icon_filetype_ppt);
            pptxFileInfo.put("MimeType", "application/vnd.ms-powerpoint");
            sFileInfoMap.put("pptx", pptxFileInfo);
            //xls
            HashMap xlsFileInfo = new HashMap();
            xlsFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DOC);
            xlsFileInfo.put("CanOpen", false);
            xlsFileInfo.put("FileIcon", R.drawable.icon_filetype_excel);
            xlsFileInfo.put("MimeType", "application/vnd.ms-excel");
            sFileInfoMap.put("xls", xlsFileInfo);
            //xlsx
            HashMap xlsxFileInfo = new HashMap();
            xlsxFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.DOC);
            xlsxFileInfo.put("CanOpen", false);
            xlsxFileInfo.put("FileIcon", R.drawable.icon_filetype_excel);
            xlsxFileInfo.put("MimeType", "application/vnd.ms-excel");
            sFileInfoMap.put("xlsx", xlsxFileInfo);

            /**************************************************************/
            /***********************Media Type*****************************/
            //mp4
            HashMap mp4FileInfo = new HashMap();
            // The video entries map to MOVIE; mp4 and mpeg share a MIME type.
            mp4FileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.MOVIE);
            mp4FileInfo.put("CanOpen", false);
            mp4FileInfo.put("FileIcon", R.drawable.icon_filetype_video);
            mp4FileInfo.put("MimeType", "video/mpeg");
            sFileInfoMap.put("mp4", mp4FileInfo);
            //avi
            HashMap aviFileInfo = new HashMap();
            // avi has its own MIME type but the same video icon.
            aviFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.MOVIE);
            aviFileInfo.put("CanOpen", false);
            aviFileInfo.put("FileIcon", R.drawable.icon_filetype_video);
            aviFileInfo.put("MimeType", "video/x-msvideo");
            sFileInfoMap.put("avi", aviFileInfo);
            //mpeg
            HashMap mpegFileInfo = new HashMap();
            mpegFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.MOVIE);
            mpegFileInfo.put("CanOpen", false);
            mpegFileInfo.put("FileIcon", R.drawable.icon_filetype_video);
            mpegFileInfo.put("MimeType", "video/mpeg");
            sFileInfoMap.put("mpeg", mpegFileInfo);

            /**************************************************************/
            /***********************Plain Type*****************************/
            //for txt
            HashMap txtFileInfo = new HashMap();
            // txt maps to TXT, which isExternalFile also counts.
            txtFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.TXT);
            txtFileInfo.put("CanOpen", false);
            txtFileInfo.put("FileIcon", R.drawable.icon_filetype_txt);
            txtFileInfo.put("MimeType", "text/plain");
            sFileInfoMap.put("txt", txtFileInfo);

            /**************************************************************/
            /***********************Print Style Type*****************************/
            HashMap stbFileInfo = new HashMap();
            // Plot style tables use PS and the generic binary MIME type.
            stbFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.PS);
            stbFileInfo.put("CanOpen", false);
            stbFileInfo.put("FileIcon", R.drawable.icon_filetype_stb);
            stbFileInfo.put("MimeType", "application/octet-stream");
            sFileInfoMap.put("stb", stbFileInfo);

            // ctb differs from stb only by its key and icon.
            HashMap ctbFileInfo = new HashMap();
            ctbFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.PS);
            ctbFileInfo.put("CanOpen", false);
            ctbFileInfo.put("FileIcon", R.drawable.icon_filetype_ctb);
            ctbFileInfo.put("MimeType", "application/octet-stream");
            sFileInfoMap.put("ctb", ctbFileInfo);

            /**************************************************************/
            /***********************Compress Type*****************************/
            //zip
            HashMap zipFileInfo = new HashMap();
            // zip, rar and 7z each get their own FileType, and isZipFile accepts all three.
            zipFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.ZIP);
            zipFileInfo.put("CanOpen", false);
            zipFileInfo.put("FileIcon", R.drawable.icon_filetype_zip);
            zipFileInfo.put("MimeType", "application/x-zip-compressed");
            sFileInfoMap.put("zip", zipFileInfo);

            //rar
            HashMap rarFileInfo = new HashMap();
            rarFileInfo.put("FileType", ElreVan_Api_FileTypeManager.FileType.RAR);
            rarFileInfo.put("CanOpen", false);
            rarFileInfo.put("FileIcon", R.drawable.icon_filetype_rar);
            // rar falls back to the generic binary MIME type.
            rarFileInfo.put("MimeType", "application/octet-stream");
            sFileInfoMap.put("rar", rarFileInfo);

            //7z
            HashMap sevenzFileInfo = new HashMap();
            // The key is 7z while the enum constant is SEVENZ, because a Java identifier cannot
            // start with a digit.
            sevenzFileInfo.put("FileType", FileType.SEVENZ);
            sevenzFileInfo.put("CanOpen", false);
            sevenzFileInfo.put("FileIcon", R.drawable.icon_filetype_7z);
            sevenzFileInfo.put("MimeType", "application/x-7z-compressed");
            sFileInfoMap.put("7z",  sevenzFileInfo);
        }
        // Returns the live map, so adding or removing keys through it changes every later lookup.
        return ElreVan_Api_FileTypeManager.sFileInfoMap;
    }

    //==============================================================================================
    //===============================Extension Check================================================
    //==============================================================================================
    public static boolean hasExtension(String extension)
    {
        boolean hasExtension = false;
        // An empty extension is rejected without touching the table; a null extension throws
        // NullPointerException here.
        if ( extension.equalsIgnoreCase(""))
        {
            hasExtension = false;
        }else
        {
            // containsKey is case sensitive, so callers pass the lowercased extension.
            hasExtension = ElreVan_Api_FileTypeManager.getFileInfoMap().containsKey(extension);
        }

        return hasExtension;
    }

    //==============================================================================================
    //===============================Public Method==================================================
    //==============================================================================================
    //Check Extendsion of File
    public static boolean isSupportFileFormat(String path)
    {
        // Example: a path ending in .DXF gives DXF, which is lowercased to dxf and found in the
        // table, so the format counts as supported.
        String extension = ZWString.pathExtension(path);
        extension = extension.toLowerCase();
        return ElreVan_Api_FileTypeManager.hasExtension(extension);
    }

    //Can open the file or not
    public static boolean canOpenFile(String path)
    {
        String extension = ZWString.pathExtension(path);
        extension = extension.toLowerCase();
        boolean canOpen = false;
        if (ElreVan_Api_FileTypeManager.hasExtension(extension))
        {
            HashMap FileInfo = (HashMap) ElreVan_Api_FileTypeManager.getFileInfoMap().get(extension);
            // CanOpen is stored as a Boolean and unboxed here; for dwf, dwfx and pdf its value
            // depends on the pre-install flag.
            canOpen = (Boolean) FileInfo.get("CanOpen");
        }
        return canOpen;
    }

    /**
     * deleteFileAtPath and the is* helpers below all classify paths through this method.
     */
    public static FileType fileType(String path)
    {
        String extension = ZWString.pathExtension(path);
        extension = extension.toLowerCase();
        FileType fileType = FileType.UNKNOWN;
        if (ElreVan_Api_FileTypeManager.hasExtension(extension))
        {
            HashMap FileInfo = (HashMap) ElreVan_Api_FileTypeManager.getFileInfoMap().get(extension);
            // Example: a path ending in .dws returns DWG, not a separate type.
            fileType = (FileType) FileInfo.get("FileType");
        }
        return fileType;
    }

    /**
     * The icon is looked up the same way as CanOpen, returning a drawable id from the FileIcon
     * key.
     */
    public static Integer fileTypeIcon(String path)
    {
        String extension = ZWString.pathExtension(path);
        extension = extension.toLowerCase();
        // 0 is returned for an unknown extension; Android never assigns it as a resource id, so
        // callers should treat it as no icon.
        Integer fileIcon = 0;
        if (ElreVan_Api_FileTypeManager.hasExtension(extension))
        {
            HashMap FileInfo = (HashMap) ElreVan_Api_FileTypeManager.getFileInfoMap().get(extension);
            fileIcon = (Integer)FileInfo.get("FileIcon");
        }
        return fileIcon;
    }

    public static boolean isExternalFile(String path)
    {
        FileType fileType = fileType(path);
        // DWG, DWF, PDF, FONT, PS, the archive types and UNKNOWN all give false.
        return fileType == FileType.IMAGE
                || fileType == FileType.DOC
                || fileType == FileType.MOVIE
                || fileType == FileType.TXT
                || fileType == FileType.OBJ;
    }

    public static boolean isNeedDownloadFile(String path)
    {
        FileType fileType = fileType(path);
        // Only ttf, ttc and shx map to FONT.
        return fileType == FileType.FONT;
    }

    public static boolean isZipFile(String path){
        FileType fileType = fileType(path);
        // Example: a path ending in .7Z lowercases to 7z, maps to SEVENZ and counts as an archive.
        return fileType == FileType.ZIP || fileType == FileType.RAR || fileType == FileType.SEVENZ;
    }
    public static String mimeType(String path)
    {
        // Stays empty for an unknown extension; openFileWithOtherApp passes this value as the
        // intent's data type.
        String mimeType = "";
        String extension = ZWString.pathExtension(path);
        extension = extension.toLowerCase();
        if (ElreVan_Api_FileTypeManager.hasExtension(extension))
        {
            HashMap FileInfo = (HashMap) ElreVan_Api_FileTypeManager.getFileInfoMap().get(extension);
            mimeType = (String)FileInfo.get("MimeType");
        }
        return mimeType;
    }
}
