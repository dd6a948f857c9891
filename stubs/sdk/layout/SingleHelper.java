// Stand-in for Alibaba vlayout's SingleLayoutHelper under its second name.
package layout;

public class SingleHelper extends SingleLayoutHelper {
}
