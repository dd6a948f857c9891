/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.tormedex.bean;

public class UpdateAppBean {
}
