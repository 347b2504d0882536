package com.ElreVan.Api.publicApi;

/** Result of a runtime permission request made through the application context. */
public interface ElreVan_Api_PermissionResultCallback {
    void onGranted();

    void onRejected();
}
