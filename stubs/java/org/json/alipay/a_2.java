// Stand-in for the JSON classes of the Alipay SDK (not to be had): a parsed JSON array, a() its
// length and a(i) its i-th value.
package org.json.alipay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class a_2 {
    public final List<Object> values;

    public a_2(Collection<?> values) {
        this.values = new ArrayList<>(values);
    }

    public int a() {
        return values.size();
    }

    public Object a(int index) {
        return values.get(index);
    }
}
