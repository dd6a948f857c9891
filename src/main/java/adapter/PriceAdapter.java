/*
 * ListView adapter for super-member price options, each a TextView reading name, price in yuan and
 * deadline. The chosen row is tracked by index, not by object, and shown through the activated
 * state. A tap only passes the position to VipRechargeView; the highlight changes when
 * setSelectedIndex is called. setData decides whether an old index survives a reload.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.bean.SuperMoneyBean;
import com.tormedex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import app.view.VipRechargeView;

/**
 * 超级会员价格列表
 */
public class PriceAdapter extends BaseAdapter {
    private final VipRechargeView view;
    private final List<SuperMoneyBean> list = new ArrayList<>();
    /**
     * -1 means nothing chosen; after setData with keepIndex it may point past the list, which
     * getSelectedMoney treats as no choice.
     */
    private int selectedIndex = -1;

    public PriceAdapter(VipRechargeView view) {
        this.view = view;
    }

    /**
     * @param keepIndex   保留原选中位置（超出新列表时不选）
     * @param selectFirst 选中第一项
     */
    public void setData(List<SuperMoneyBean> data, boolean keepIndex, boolean selectFirst) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // selectFirst wins over keepIndex, and with both false the choice is cleared. E.g. old
        // index 3, a new list of 2 and keepIndex: the index stays 3 and getSelectedMoney returns
        // null.
        if (selectFirst) {
            selectedIndex = 0;
        } else if (!keepIndex) {
            selectedIndex = -1;
        }
        notifyDataSetChanged();
    }

    public SuperMoneyBean getSelectedMoney() {
        // The range check covers both -1 and a kept index beyond the list.
        return selectedIndex >= 0 && selectedIndex < list.size() ? list.get(selectedIndex) : null;
    }

    /**
     * @param clear true 时取消选中
     */
    public void setSelectedIndex(boolean clear, int index) {
        selectedIndex = clear ? -1 : index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SuperMoneyBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView when ListView passes one; only new views get padding and background,
        // while text, state and listener are reset on every call.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            int padding = DisplayUtils.dip2px(parent.getContext(), 12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackgroundResource(R.drawable.selector_recharge_money_vip);
        }
        SuperMoneyBean money = list.get(position);
        textView.setText(money.getName() + "  " + money.price + "元 / " + money.getDeadline());
        // Activated, not selected, marks the chosen row here.
        textView.setActivated(position == selectedIndex);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this call's position, so a reused view reports the row it now shows.
                view.setSelectedIndex(position);
            }
        });
        return textView;
    }
}
