package app.store.templet;

/**
 * 会员信息模板
 */
public class VipInfoTemplet {

    /**
     * 模板里的点击
     */
    public interface TempletClickListener {
    }
}
