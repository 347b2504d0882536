package com.ElreVan.Api.publicApi;

/**
 * The engine library (libZWDwgJni.so) that this viewer binds to. The host downloads it as the
 * plug-in package "cad2.zip", so the version this API expects is 2.
 */
public class ElreVan_Api_SoManager {
    public static final int sSoVersion = 2;

    public static int getSoVersion() {
        return sSoVersion;
    }
}
