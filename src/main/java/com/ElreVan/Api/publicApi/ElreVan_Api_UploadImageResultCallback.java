package com.ElreVan.Api.publicApi;

/** Result of an annotation image upload handed to the bridge. */
public interface ElreVan_Api_UploadImageResultCallback {
    void uploadImageFail(int errorCode);

    void uploadImageFinish(String remoteFileId);
}
