// Stand-in for SmartRefreshLayout 1.x's classic header (see SmartRefreshLayout): the served 2.x one.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
