package app.view;

import android.app.Activity;

import com.tormedex.bean.comment.BookCommentInfo;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * BookCommentView
 */
public interface BookCommentView extends BaseView {

    /**
     * 获取上下文
     */
    Activity getActivity();

    /**
     * 刷新书籍详情评论数据。
     *
     * @param bookCommentInfos 评论列表。
     * @param bookId           书籍ID。
     */
    void notifyBookDetailRefresh(ArrayList<BookCommentInfo> bookCommentInfos, String bookId);
}
