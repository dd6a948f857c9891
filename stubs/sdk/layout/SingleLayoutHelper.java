// Stand-in for Alibaba vlayout's SingleLayoutHelper (imported here without its package prefix): one full-width row.
package layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class SingleLayoutHelper extends LayoutHelper {
}
