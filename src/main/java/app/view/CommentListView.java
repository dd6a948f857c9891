/*
 * Declares calls for a book comment list: filling data with an int type, stopping the load, and
 * the no-more, error, empty and content states.
 */
package app.view;

import com.tormedex.bean.comment.BookCommentInfo;

import app.base.BaseView;

/**
 * 图书评论列表
 */
public interface CommentListView extends BaseView {

    void fillData(BookCommentInfo commentList, int type);

    void stopLoad();

    void noMore();

    void onError();

    void showEmpty();

    void showView();

}
