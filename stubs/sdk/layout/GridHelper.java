// Stand-in for Alibaba vlayout's GridLayoutHelper under its second name.
package layout;

public class GridHelper extends GridLayoutHelper {

    public GridHelper(int spanCount) {
        super(spanCount);
    }
}
