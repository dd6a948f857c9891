/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.tormedex.database.bean;

public class BookInfo {
}
