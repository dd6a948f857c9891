/*
 * One RecyclerView holder class, shared by the store adapters, that can wrap any of many store
 * view classes. The constructor tests the item view against those classes in a fixed order and
 * keeps it in the field of the first class it matches, leaving all other view fields null. Each
 * bind method then forwards its data to one of those fields. Most bind methods do nothing when the
 * holder wraps a different view, but several call their field with no null check, so an adapter
 * must only call the method that matches the view it built.
 */
package app.store.templet;

import presenter.StoreActionListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.PageView.PageState;
import com.tormedex.view.store.BookGridItemView;
import com.tormedex.view.store.BookRangeView;
import com.tormedex.view.store.BottomView;
import com.tormedex.view.store.ChannelView;
import com.tormedex.view.store.ClickableTempletView;
import com.tormedex.view.store.FourItemView;
import com.tormedex.view.store.GridBookView;
import com.tormedex.view.store.HeaderTempletView;
import com.tormedex.view.store.ListBookView;
import com.tormedex.view.store.ListItemView;
import com.tormedex.view.store.ListSubItemView;
import com.tormedex.view.store.ListTitleView;
import com.tormedex.view.store.LowerTempletView;
import com.tormedex.view.store.PairItemView;
import com.tormedex.view.store.RangeTempletView;
import com.tormedex.view.store.SingleSubItemView;
import com.tormedex.view.store.SingleSubTempletView;
import com.tormedex.view.store.SingleTempletView;
import com.tormedex.view.store.SixItemView;
import com.tormedex.view.store.SpaceTopView;
import com.tormedex.view.store.StateView;
import com.tormedex.view.store.SubItemPairView;
import com.tormedex.view.store.SubItemTempletView;
import com.tormedex.view.store.SubItemsHeadView;
import com.tormedex.view.store.SubItemsView;
import com.tormedex.view.store.SubPairHeadView;
import com.tormedex.view.store.SubPairView;
import com.tormedex.view.store.SubTempletView;
import com.tormedex.view.store.TwoItemTempletView;
import com.tormedex.view.store.VipInfoView;
import com.tormedex.view.store.VipView;
import com.tormedex.view.store.PhbView;
import com.tormedex.view.store.SigleBooKViewV;

import java.util.ArrayList;

public class TempletViewHolder extends RecyclerView.ViewHolder {

    /**
     * At most one of these view fields is non-null. It is set once by the constructor, and nothing
     * here replaces it later.
     */
    private SingleTempletView singleView;
    private RangeTempletView rangeView;
    private SubTempletView subTempletView;
    private TwoItemTempletView twoItemView;
    private SubItemTempletView subItemView;
    private HeaderTempletView headerView;
    private SubItemPairView subItemPairView;
    private BookRangeView bookRangeView;
    private SigleBooKViewV singleBookView;
    private ListBookView listBookView;
    private GridBookView gridBookView;
    private ListItemView listItemView;
    private ClickableTempletView clickableView;
    private SubItemsView subItemsView;
    private VipView vipClickView;
    private StateView stateView;
    private VipInfoView vipInfoView;
    private ChannelView channelView;
    private CommenSingleBookView commonBookView;
    private PhbView phbView;
    private ListSubItemView listSubItemView;
    private SingleSubItemView singleSubItemView;
    private SubItemsView subItemListView;
    private ListTitleView listTitleView;
    private PairItemView pairItemView;
    private LowerTempletView lowerView;
    private SingleSubTempletView singleSubTempletView;
    private SubPairView subPairView;
    private SubItemsHeadView subItemsHeadView;
    private BottomView bottomView;
    private SubPairHeadView subPairHeadView;
    private BookGridItemView bookGridItemView;
    private FourItemView fourItemView;
    private SixItemView sixItemView;
    private SpaceTopView spaceTopView;

    /**
     * Time in milliseconds of the last click that bindCommon's listener let through. It is a
     * holder field, so it is shared by every listener this holder installs and survives rebinding.
     * Its starting value of 0 lets the first click pass.
     */
    private long lastClickTime = 0L;

    public TempletViewHolder(View itemView) {
        super(itemView);
        if (itemView != null) {
            // Order matters: a view that is an instance of more than one listed class is stored
            // only in the first field it matches, and bind methods that read a later field will
            // not reach it.
            if (itemView instanceof SingleTempletView) {
                singleView = (SingleTempletView) itemView;
            } else if (itemView instanceof RangeTempletView) {
                rangeView = (RangeTempletView) itemView;
            } else if (itemView instanceof SubTempletView) {
                subTempletView = (SubTempletView) itemView;
            } else if (itemView instanceof TwoItemTempletView) {
                twoItemView = (TwoItemTempletView) itemView;
            } else if (itemView instanceof SubItemTempletView) {
                subItemView = (SubItemTempletView) itemView;
            } else if (itemView instanceof HeaderTempletView) {
                headerView = (HeaderTempletView) itemView;
            } else if (itemView instanceof SubItemPairView) {
                subItemPairView = (SubItemPairView) itemView;
            } else if (itemView instanceof BookRangeView) {
                bookRangeView = (BookRangeView) itemView;
            } else if (itemView instanceof SigleBooKViewV) {
                singleBookView = (SigleBooKViewV) itemView;
            } else if (itemView instanceof ListBookView) {
                listBookView = (ListBookView) itemView;
            } else if (itemView instanceof GridBookView) {
                gridBookView = (GridBookView) itemView;
            } else if (itemView instanceof ListItemView) {
                // The ListItemView built by SubTempletAdapter lands here, which is the field
                // bindListItem reads.
                listItemView = (ListItemView) itemView;
            } else if (itemView instanceof ClickableTempletView) {
                clickableView = (ClickableTempletView) itemView;
            } else if (itemView instanceof SubItemsView) {
                // The SubItemsView built by SingleViewTempletAdapter lands here, which is the
                // field bindRange reads.
                subItemsView = (SubItemsView) itemView;
            } else if (itemView instanceof VipInfoView) {
                vipInfoView = (VipInfoView) itemView;
            } else if (itemView instanceof StateView) {
                stateView = (StateView) itemView;
            } else if (itemView instanceof VipView) {
                vipClickView = (VipView) itemView;
            } else if (itemView instanceof ChannelView) {
                channelView = (ChannelView) itemView;
            } else if (itemView instanceof CommenSingleBookView) {
                commonBookView = (CommenSingleBookView) itemView;
            } else if (itemView instanceof PhbView) {
                phbView = (PhbView) itemView;
            } else if (itemView instanceof ListSubItemView) {
                listSubItemView = (ListSubItemView) itemView;
            } else if (itemView instanceof SingleSubItemView) {
                singleSubItemView = (SingleSubItemView) itemView;
            } else if (itemView instanceof SubItemsView) {
                subItemListView = (SubItemsView) itemView;
            } else if (itemView instanceof ListTitleView) {
                listTitleView = (ListTitleView) itemView;
            } else if (itemView instanceof PairItemView) {
                // The PairItemView built by TempletListAdapter lands here for bindPairItem.
                pairItemView = (PairItemView) itemView;
            } else if (itemView instanceof LowerTempletView) {
                lowerView = (LowerTempletView) itemView;
            } else if (itemView instanceof SingleSubTempletView) {
                singleSubTempletView = (SingleSubTempletView) itemView;
            } else if (itemView instanceof SubPairView) {
                subPairView = (SubPairView) itemView;
            } else if (itemView instanceof SubItemsHeadView) {
                subItemsHeadView = (SubItemsHeadView) itemView;
            } else if (itemView instanceof BottomView) {
                bottomView = (BottomView) itemView;
            } else if (itemView instanceof SubPairHeadView) {
                subPairHeadView = (SubPairHeadView) itemView;
            } else if (itemView instanceof BookGridItemView) {
                bookGridItemView = (BookGridItemView) itemView;
            } else if (itemView instanceof FourItemView) {
                fourItemView = (FourItemView) itemView;
            } else if (itemView instanceof SixItemView) {
                sixItemView = (SixItemView) itemView;
            } else if (itemView instanceof SpaceTopView) {
                spaceTopView = (SpaceTopView) itemView;
            }
        }
    }

    /**
     * Like the other guarded binders, this is a no-op unless the holder wraps the matching view.
     */
    public void bindTemplet(TempletInfo templet) {
        if (singleView != null) {
            singleView.bind(templet);
        }
    }

    public void bindTempletRange(TempletInfo templetInfo,int index,int rank) {
        if (rangeView != null) {
            rangeView.bind(templetInfo,index,rank);
        }
    }

    /**
     * The view's bind takes the presenter first, then the item and the module; row and rank pass
     * through unchanged.
     */
    public void bindSubTemplet(SubTempletInfo item, StoreActionListener presenter, TempletInfo moduleInfo,int row,int rank) {
        if (subTempletView != null) {
            subTempletView.bind(presenter,item,moduleInfo, row, rank);
        }
    }

    public void bindTwoItemTemplet(TempletInfo templet) {
        if (twoItemView != null) {
            twoItemView.bind(templet);
        }
    }


    /**
     * Fills a SubItemPairView, not the subItemView field; bindSubItemTemplet below is the one that
     * fills a SubItemTempletView.
     */
    public void bindSubItem(TempletInfo templetInfo, SubTempletInfo subTempletInfo,int position) {
        if (subItemPairView != null) {
            subItemPairView.bind(templetInfo,subTempletInfo,position);
        }
    }

    public void bindSubItemTemplet(TempletInfo templetInfo, SubTempletInfo subTempletInfo,int position) {
        if (subItemView != null) {
            subItemView.bind(templetInfo,subTempletInfo,position);
        }
    }

    public void bindHeaderTemplet(TempletInfo templetInfo, SubTempletInfo subTempletInfo,int position) {
        if (headerView != null) {
            headerView.bind(templetInfo,subTempletInfo,position);
        }
    }


    /**
     * There is no null check here: call this only on a holder that wraps a BookRangeView, or the
     * null field throws NullPointerException.
     */
    public void bindBookRange(TempletInfo templetInfo, int pos,int topRank) {
        bookRangeView.bind(templetInfo, pos,topRank);
    }

    public void bindPhb(TempletInfo templetInfo) {
        if (phbView != null) {
            phbView.bind(templetInfo);
        }
    }

    /**
     * Has an effect only on a ClickableTempletView; other holders drop the listener.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        if (clickableView != null) {
            clickableView.setClickListener(onClickListener);
        }
    }

    /**
     * Unlike setClickListener, this is unguarded and requires a ClickableTempletView.
     */
    public void bindClickable(TempletInfo templet) {
        clickableView.bind(templet);
    }

    /**
     * Requires a SigleBooKViewV holder. The presenter is handed over before bind runs. Like the
     * three binders after it, this method has no null check, so calling it on any other holder
     * throws NullPointerException.
     */
    public void bindSingleBook(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreActionListener storeActionListener, boolean isForClick, int curPosition, int maxIndex, int moduleType) {
        singleBookView.setTempletPresenter(storeActionListener);
        singleBookView.bind(subTempletInfo, templetInfo, isForClick, curPosition, maxIndex, moduleType);
    }

    public void bindListBook(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreActionListener storeActionListener, boolean isForClick, int curPosition, int maxIndex, int moduleType) {
        listBookView.setTempletPresenter(storeActionListener);
        listBookView.bind(subTempletInfo, templetInfo, isForClick, curPosition, maxIndex, moduleType);
    }

    public void bindGridBook(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreActionListener storeActionListener, boolean isForClick,int curPosition,int maxIndex, int moduleType) {
        gridBookView.setTempletPresenter(storeActionListener);
        gridBookView.bind(subTempletInfo, templetInfo, isForClick, curPosition,maxIndex, moduleType);
    }

    /**
     * Fills the SingleSubItemView. It has no isForClick flag, and subTempletInfo reaches the view
     * first, ahead of templetInfo.
     */
    public void bindSmallBook(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreActionListener storeActionListener, int curPosition,int maxIndex, int moduleType) {
        singleSubItemView.setTempletPresenter(storeActionListener);
        singleSubItemView.bind(subTempletInfo, templetInfo, curPosition,maxIndex,moduleType);
    }

    /**
     * Passes templetInfo before subTempletInfo, the reverse of bindSmallBook; bindListSubItem
     * does the same.
     */
    public void bindListItem(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreActionListener storeActionListener, int curPosition,int maxIndex, int moduleType) {
        listItemView.setTempletPresenter(storeActionListener);
        listItemView.bind(templetInfo, subTempletInfo, curPosition,maxIndex,moduleType);
    }

    /**
     * Requires a ListSubItemView; SubTempletAdapter calls this only for a layout type other than
     * 1.
     */
    public void bindListSubItem(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreActionListener storeActionListener, int curPosition,int maxIndex, int moduleType) {
        listSubItemView.setTempletPresenter(storeActionListener);
        listSubItemView.bind(templetInfo, subTempletInfo, curPosition,maxIndex,moduleType);
    }


    /**
     * moduleType and rank pass straight to the SubItemsView; SingleViewTempletAdapter sends either
     * -10 and -10 or 4 and 1001.
     */
    public void bindRange(TempletInfo item, int moduleType, int rank) {
        if (subItemsView != null) {
            subItemsView.bind(item, moduleType, rank);
        }
    }

    /**
     * Requires a VipInfoView; there is no null check.
     */
    public void bindWithListener(TempletInfo templetInfo, VipInfoTemplet.TempletClickListener listener) {
        vipInfoView.bind(templetInfo, listener);
    }

    /**
     * Requires a StateView; there is no null check.
     */
    public void setPageState(PageState pageState) {
        stateView.setState(pageState);
    }

    /**
     * When the view exists, the presenter is always set first. With isHead true, the view's
     * no-argument bind runs and templetInfo is ignored. Otherwise only the first valid channel is
     * used, and nothing is bound when templetInfo is null, the channel list is null or empty, or
     * the first channel or its vipInfo is null.
     */
    public void bindVip(TempletInfo templetInfo, boolean isHead, StoreActionListener presenter) {
        if (vipClickView != null) {
            vipClickView.setTempletPresenter(presenter);
            if (isHead) {
                vipClickView.bind();
            } else {
                if (templetInfo != null) {
                    ArrayList<SubTempletInfo> subInfos = templetInfo.getValidChannels();
                    if (subInfos != null && subInfos.size() > 0) {
                        SubTempletInfo subInfo = subInfos.get(0);
                        if (subInfo != null && subInfo.vipInfo != null) {
                            vipClickView.bind(subInfo.vipInfo);
                        }
                    }
                }
            }
        }
    }

    public void bindChannel(SubTempletInfo item, int pos) {

        if (channelView != null) {
            channelView.bind(item, pos);
        }
    }

    /**
     * Binds only the first item of the list and replaces the view's click listener on each call,
     * so the latest item and flags win. When the list is null or empty, or its first entry is
     * null, neither bind nor setOnClickListener runs, so any listener from an earlier bind stays
     * in place.
     */
    public void bindCommon(final TempletInfo item, final StoreActionListener listener, final boolean isSingle, int moduleType, int bookLine) {
        if (commonBookView != null) {
            if (item != null && item.items != null && item.items.size() > 0) {
                final SubTempletInfo subInfo = item.items.get(0);
                if (subInfo != null) {
                    commonBookView.bind(item, subInfo, moduleType, bookLine);
                    commonBookView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click counts only if more than 500 ms have passed since the last
                            // counted one. For example, clicks at 1000, 1300 and 1600 ms count the
                            // first and third, since 300 is not over 500 but 600 is. Rejected
                            // clicks leave lastClickTime unchanged.
                            long time = System.currentTimeMillis();
                            if (time - lastClickTime > 500) {
                                lastClickTime = time;
                                // Every counted click reports the book id first and then sends one
                                // onAction. Single books send 9, 1006 and the id; others send 6,
                                // 1006, the templet and the id.
                                listener.onBookClick(subInfo.id);
                                if (isSingle) {
                                    listener.onAction(9, 1006, subInfo.id);
                                } else {
                                    listener.onAction(6, 1006, item, subInfo.id);
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Like every binder from here down, this is a no-op unless the holder wraps the matching view.
     */
    public void bindListTitle(TempletInfo templetInfo) {
        if (listTitleView != null) {
            listTitleView.bind(templetInfo);
        }
    }

    public void bindPairItem(TempletInfo templetInfo, SubTempletInfo subTempletInfo) {
        if (pairItemView != null) {
            pairItemView.bind(templetInfo, subTempletInfo);
        }
    }

    public void bindSingleSubTemplet(TempletInfo info) {
        if (singleSubTempletView != null) {
            singleSubTempletView.bind(info);
        }
    }

    public void bindSubPair(TempletInfo info, SubTempletInfo item) {
        if (subPairView != null) {
            subPairView.bind(info, item);
        }
    }

    public void bindSubItemsHead(TempletInfo info, SubTempletInfo item) {
        if (subItemsHeadView != null) {
            subItemsHeadView.bind(info, item);
        }
    }

    public void bindSubPairHead(TempletInfo info, SubTempletInfo item) {
        if (subPairHeadView != null) {
            subPairHeadView.bind(info, item);
        }
    }


    public void bindLower(TempletInfo templetInfo) {
        if (lowerView != null) {
            lowerView.bind(templetInfo);
        }
    }

    public void bindBottom(TempletInfo templetInfo) {
        if (bottomView != null) {
            bottomView.bind(templetInfo);
        }
    }

    public void bindAsItem(SubTempletInfo item, int position) {
        if (bookGridItemView != null) {
            bookGridItemView.bind(item);
        }
    }

    public void bindFourItem(TempletInfo templetInfo, SubTempletInfo item) {
        if (fourItemView != null) {
            fourItemView.bind(templetInfo, item);
        }
    }

    /**
     * Fills a SixItemView; other holders ignore the call.
     */
    public void bindUi(TempletInfo templetInfo, SubTempletInfo item) {
        if (sixItemView != null) {
            sixItemView.bind(templetInfo, item);
        }
    }

    public void bindSpaceTop(TempletInfo templetInfo) {
        if (spaceTopView != null) {
            spaceTopView.bind(templetInfo);
        }
    }
}
