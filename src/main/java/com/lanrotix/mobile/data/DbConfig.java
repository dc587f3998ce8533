/*
 * Holds the database name, its version, the table name and that table's create statement.
 */
package com.lanrotix.mobile.data;

public class DbConfig {
    public static  String dbName = "lanrotix";
    public static String tableName = "count";
    public static int dbVersion = 1;
    public static String tables = "CREATE "+" TABLE "+ tableName +" (id INTEGER PRIMARY KEY AUTOINCREMENT,content)";
}
