/*
 * Extends ResponseResult, with both task lists inside one TaskListData under data.
 */
package com.bratetix.commonapp.pojo.sign;

import com.bratetix.commonapp.module.home.hot.TaskListData;
import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * Answer of v2/yindex/task: the new-user tasks (task) and the daily tasks (task_day).
 */
public class SignTaskResponse extends ResponseResult {
    public TaskListData data;
}
