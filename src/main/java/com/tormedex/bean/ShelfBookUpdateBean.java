/*
 * Declares an empty type with an empty nested BookUpdate type; neither has fields or methods.
 */
package com.tormedex.bean;

public class ShelfBookUpdateBean {

    public static class BookUpdate {
    }
}
