package app.view;

import app.base.BaseView;

/**
 * getCurrentItemData returns the page count and channel count in one int array.
 */
public interface ChannelView extends BaseView {
    /**
     * 设置当前选中的ViewPge
     *
     * @param index viewPage索引
     */
    void setCurrentItem(int index);

    /**
     * 获取当前pag和频道的数量
     *
     * @return 返回页面数量和频道的数量
     */
    int[] getCurrentItemData();

    /**
     * 清除fragment 并销毁掉
     */
    void destroyView();
}
