package com.tormedex.bean.comment;

/**
 * 书籍评论
 */
public class BookCommentInfo {
}
