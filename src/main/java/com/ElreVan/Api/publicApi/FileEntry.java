package com.ElreVan.Api.publicApi;

/** An entry of the application context's file stack: a drawing path and its metadata type. */
public class FileEntry {
    public String path;
    public int metaDataType;
}
