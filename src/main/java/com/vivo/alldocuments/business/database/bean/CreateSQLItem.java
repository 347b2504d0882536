/*
 * Describes one table: its CREATE TABLE and CREATE INDEX statements and the schema version that
 * added it, which DbOpenHelper.onUpgrade compares with the old version.
 */
package com.vivo.alldocuments.business.database.bean;

public class CreateSQLItem {
    public int createVersion;
    public String tableName;
    public String createTableSQL;
    public String createIndexSQL;

    public CreateSQLItem(int createVersion, String tableName, String createTableSQL, String createIndexSQL) {
        this.createVersion = createVersion;
        this.tableName = tableName;
        this.createTableSQL = createTableSQL;
        this.createIndexSQL = createIndexSQL;
    }
}
