package com.ElreVan.Api.publicApi;

/** Result of a file upload handed to the bridge. */
public interface ElreVan_Api_UploadFileResultCallback {
    void cancelUpload(int index);

    void uploadFileFinish(String path);
}
