package com.ElreVan.Api.publicApi;

/** Result of choosing where a drawing is saved. */
public interface ElreVan_Api_ConfirmSavePathCallback {
    void onCancel();

    void onConfirm(String path, int fileFormat);

    void onError(int errCode);
}
