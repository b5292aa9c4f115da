/*
 * Holds the table and column names for saved game progress, and the statement that creates the
 * table with difficult as its integer primary key and an integer level column.
 */
package com.valtaza.longer.mmemory.db;

/**
 * Game表
 *
 */
public class GameTable

{

    public static final String GAMEDB = "game_DB_table";
    public static final String ID = "id";

    public static final String DIFFICULT = "difficult";

    public static final String LEVEL = "level";



    /**

     * 手动建表

     */

    public static final String createGameTable = "create table " + GAMEDB

            + "(" + DIFFICULT + " integer primary key ,"

            + LEVEL + " integer(4))"

            ;



}
