package com.ElreVan.Api.Utilities;

public enum ZcPaletteManager$FileState {
    SYNC, // 本地与服务器同步
    SERVERADD, // 服务器已添加
    SERVERUPDATE, // 服务器已更新
    SERVERDELETE, // 服务器已经删除
    LOCALADD, // 本地添加
    LOCALUPDATE, // 本地更新
    LOCALDELETE, // 本地刪除
    /**
     * Renaming constants changes name() and valueOf() results.
     */
    UNKOWN,
}
