/*
 * Adapts a list of RechargeMoneyBean to RecyclerView rows. Each bean's view_type chooses which of
 * three item views it gets. Binding passes the item view the bean, its position and the beans on
 * either side of it, so a row can match its neighbour in a two-column grid. The adapter also holds
 * the RechargeView listener, which every bind hands on to the item view, and the itemType given at
 * construction, which every item view it creates receives. selectMoney changes the beans' selected
 * flags in place. Setters do not notify the RecyclerView, so callers must request the redraw
 * themselves.
 */
package com.tormedex.view.recharge;

import app.view.RechargeView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tormedex.bean.recharge.RechargeMoneyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额adpater
 */
public class RechargeMoneyAdapter extends RecyclerView.Adapter<RechargeMoneyAdapter.MoneyViewHolder> {
    /**
     * The same list instance is kept for the adapter's whole life. setMoneyList refills it, and
     * getMoneyList returns it as is, so callers see and change the live contents.
     */
    private List<RechargeMoneyBean> moneyList = new ArrayList<>();
    /**
     * Passed to every item view this adapter creates.
     */
    private int itemType = 0;
    private RechargeView listener;

    public void setListener(RechargeView listener) {
        this.listener = listener;
    }

    public RechargeMoneyAdapter(int type) {
        this.itemType = type;
    }

    public List<RechargeMoneyBean> getMoneyList() {
        return moneyList;
    }

    /**
     * The incoming list's references are copied into the adapter's own list. Adding to or removing
     * from the caller's list later has no effect here, but the bean objects are shared, so
     * selection flags set here are visible to the caller. A null list leaves the adapter empty. No
     * change notification is sent.
     */
    public void setMoneyList(List<RechargeMoneyBean> list) {
        if (moneyList != null && moneyList.size() > 0) {
            moneyList.clear();
        }
        if (list != null) {
            moneyList.addAll(list);
        }
    }

    @Override
    public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view_type 1 gets a money item and 2 gets an "other" item. Any other value, including the
        // default type 0 used for a null bean, gets the default item view.
        if (viewType == 1) {
            return new MoneyViewHolder(new RechargeMoneyItemView(parent.getContext(), itemType));
        } else if (viewType == 2) {
            return new MoneyViewHolder(new RechargeOtherItemView(parent.getContext(), itemType));
        }
        return new MoneyViewHolder(new RechargeDefaultItemView(parent.getContext(), itemType));
    }

    @Override
    public int getItemCount() {
        return moneyList.size();
    }

    @Override
    public void onBindViewHolder(final MoneyViewHolder holder, final int position) {
        // Positions past the end of the list are skipped.
        if (moneyList == null || position >= moneyList.size()) {
            return;
        }
        RechargeMoneyBean bean = moneyList.get(position);
        RechargeMoneyBean preBean = null;
        // The beans next to the current one are looked up so the item view can see its grid
        // partner. Position 0 gets no previous bean and the last position gets no next bean.
        if (position - 1 >= 0 && position - 1 < moneyList.size()) {
            preBean = moneyList.get(position - 1);
        }
        RechargeMoneyBean nextBean = null;
        if (position + 1 >= 0 && position + 1 < moneyList.size()) {
            nextBean = moneyList.get(position + 1);
        }
        // A null entry leaves the holder as it was last bound.
        if (bean != null) {
            holder.bindMoney(bean, position, preBean, nextBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (moneyList != null && position < moneyList.size() && moneyList.get(position) != null) {
            return moneyList.get(position).getView_type();
        }
        return super.getItemViewType(position);
    }

    /**
     * An inner class, so bindMoney reads the adapter's current listener. The constructor sets
     * exactly one of the three typed fields, chosen by the item view's class.
     */
    class MoneyViewHolder extends RecyclerView.ViewHolder {
        public RechargeMoneyItemView moneyItem;
        public RechargeOtherItemView otherItem;
        public RechargeDefaultItemView couponItem;

        public MoneyViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                if (itemView instanceof RechargeMoneyItemView) {
                    moneyItem = (RechargeMoneyItemView) itemView;
                } else if (itemView instanceof RechargeOtherItemView) {
                    otherItem = (RechargeOtherItemView) itemView;
                } else if (itemView instanceof RechargeDefaultItemView) {
                    couponItem = (RechargeDefaultItemView) itemView;
                }
            }
        }

        /**
         * 绑定数据
         *
         * @param bean     bean
         * @param position position
         * @param preBean  preBean
         * @param nextBean nextBean
         */
        public void bindMoney(RechargeMoneyBean bean, int position, RechargeMoneyBean preBean, RechargeMoneyBean nextBean) {
            // The listener is set again on every bind. A listener supplied through setListener
            // after holders were created therefore still reaches rows that are recycled.
            if (moneyItem != null) {
                moneyItem.setListUI(listener);
                moneyItem.bindMoney(bean, position, preBean, nextBean);
            } else if (otherItem != null) {
                otherItem.setListUI(listener);
                otherItem.bindMoney(bean, position, preBean, nextBean);
            } else if (couponItem != null) {
                couponItem.setListUI(listener);
                couponItem.bindMoney(bean, position, preBean, nextBean);
            }
        }
    }


    /**
     * 设置选中金额
     *
     * @param bean bean
     */
    public void selectMoney(RechargeMoneyBean bean) {
        // Beans are matched by id. The matching bean becomes selected, every other non-null bean
        // is cleared, and the listener is told so the coupon view can refresh for that amount. No
        // redraw is triggered here.
        if (moneyList != null && moneyList.size() > 0) {
            for (RechargeMoneyBean money : moneyList) {
                if (money != null && money.getId().equals(bean.getId())) {
                    money.isSelected = true;
                    listener.referenceCouponView(bean);
                } else if (money != null) {
                    money.isSelected = false;
                }
            }
        }
    }

}
