/*
 * Returns FileProvider's MIME type, except that paths ending in one of seven listed extensions get
 * application/ followed by that extension.
 */
package com.vivo.alldocuments.business.database;

import android.net.Uri;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {

    @Override
    public final String getType(Uri uri) {
        String type = super.getType(uri);
        // The first matching suffix wins, and endsWith is case-sensitive, so a path ending in .DWG
        // keeps FileProvider's type.
        if (uri.getPath().endsWith(".numbers")) {
            type = "application/numbers";
        } else if (uri.getPath().endsWith(".pages")) {
            type = "application/pages";
        } else if (uri.getPath().endsWith(".fenbevo")) {
            type = "application/fenbevo";
        } else if (uri.getPath().endsWith(".dwg")) {
            type = "application/dwg";
        } else if (uri.getPath().endsWith(".dws")) {
            type = "application/dws";
        } else if (uri.getPath().endsWith(".dxf")) {
            type = "application/dxf";
        } else if (uri.getPath().endsWith(".dwt")) {
            type = "application/dwt";
        }
        return type;
    }
}
