// Stand-in for SmartRefreshLayout 1.x's layout interface (see SmartRefreshLayout): the 2.x one.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
